/*
 * Contract for requests that need no specific entity: the presenter logs in with a token and
 * package id, and the view is typed on BaseModel.
 */
package com.eltara.data.contract.icontract;

import com.example.muheda.mhdsystemkit.systemUI.conView.BaseModel;
import com.mhd.basekit.config.IBaseView;

/**
 * Describe:针对一些不用实体类的请求的通用Contract
 */

public interface ICommonContract {
    interface View extends IBaseView<BaseModel> {
    }

    interface Presenter {
        void login(String token, String packageId);

    }

}
