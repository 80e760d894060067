package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class GoodInvertoryBean implements Serializable {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
    private String name;

    public void setName(String name) {
        this.name = name;
    }
    private String states;

    public void setStates(String states) {
        this.states = states;
    }
}
