package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class BankEntity implements Serializable {
    private String bankCode;

    public String getBankCode() {
        return bankCode;
    }
    private String bankName;

    public String getBankName() {
        return bankName;
    }
    private String subNeed;

    public String getSubNeed() {
        return subNeed;
    }
}
