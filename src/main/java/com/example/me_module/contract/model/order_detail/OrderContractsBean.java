package com.example.me_module.contract.model.order_detail;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

/**
 * 订单的合同列表（商城 /api/javamalls/app/contract/orderReturnContract.htm 与 4S /app/getContractDetail.html）
 * status：空或 2 可预览，1 审核中，3 已失效
 */
public class OrderContractsBean extends ModelDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String json) {
        return null;
    }

    public static class DataBean {
        private String contractName;
        private String fileUrl;
        private String status;
        /** 纸质合同的地址（没有电子合同 fileUrl 时用它） */
        private String contractPath;

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContractPath() {
            return contractPath;
        }
    }
}
