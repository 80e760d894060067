package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;
import java.util.List;

public class SmallBankEntity implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
