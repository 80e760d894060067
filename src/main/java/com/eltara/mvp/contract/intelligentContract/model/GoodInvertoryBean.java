package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;

/**
 * One option of a goods specification. states: "1" selectable, "2" selected, "0" sold out.
 */
public class GoodInvertoryBean implements Serializable {
    private String id;
    private String name;
    private String states;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
