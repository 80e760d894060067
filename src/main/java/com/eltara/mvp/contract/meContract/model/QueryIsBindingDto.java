package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * /user/binding/relationship.html 的 data：账号是否已关联微信。
 */
public class QueryIsBindingDto implements Serializable {
    private boolean wechatBinding;

    public boolean isWechatBinding() {
        return wechatBinding;
    }
}
