package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * 学校（/colleageInfo/getColleges.htm 的一项）。
 */
public class EducationCollegesDto implements Serializable {
    private String college_name;
    private int id;

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPickerViewText() {
        return college_name;
    }
}
