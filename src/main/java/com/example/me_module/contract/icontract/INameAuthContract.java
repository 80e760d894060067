/*
 * Presenter submits ID number, real name and user type for real-name verification; the view
 * receives a String.
 */
package com.example.me_module.contract.icontract;

import com.mhd.basekit.config.IBaseView;

/**
 * 实名认证 相关接口
 */

public interface INameAuthContract {
    interface View extends IBaseView<String> {

    }

    interface Presenter {
        void nameAuth(String userIDCard, String userTrueName, String userType);

    }


}
