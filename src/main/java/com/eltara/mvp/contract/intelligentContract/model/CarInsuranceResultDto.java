package com.eltara.mvp.contract.intelligentContract.model;

/**
 * 车险保单上传记录（M /app/insurance/getInformation.htm 的 data）：图片地址、提交时间、审核状态
 * （0 审核中，1 审核通过，2 审核失败）。
 */
public class CarInsuranceResultDto {
    private String imgUrl;
    private String createtime;
    private int audit_status;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getAudit_status() {
        return audit_status;
    }
}
