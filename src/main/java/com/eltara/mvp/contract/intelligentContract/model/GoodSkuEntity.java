package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * One specification of a goods (its name, its mark in the inventory table) with its options.
 */
public class GoodSkuEntity implements Serializable {
    private String name;
    private String mark;
    private List<GoodInvertoryBean> beanList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<GoodInvertoryBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<GoodInvertoryBean> beanList) {
        this.beanList = beanList;
    }
}
