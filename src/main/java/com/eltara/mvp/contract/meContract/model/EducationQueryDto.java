package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * /colleageInfo/getInfoByUuid.htm 的 data：已提交的学历信息。
 */
public class EducationQueryDto implements Serializable {
    private String areaName;
    private String collegeName;
    private String studentStatus;
    private String highestEducation;
    private String graduateTime;
    private String createTime;

    public String getAreaName() {
        return areaName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    public String getHighestEducation() {
        return highestEducation;
    }

    public String getGraduateTime() {
        return graduateTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
