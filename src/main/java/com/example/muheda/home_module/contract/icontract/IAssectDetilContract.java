/*
 * Pairs an asset-detail presenter's popUp call with a view that receives String data.
 */
package com.example.muheda.home_module.contract.icontract;

import com.mhd.basekit.config.IBaseView;

public interface IAssectDetilContract {

    interface Presenter {

        void popUp();

    }

    interface View extends IBaseView<String> {

    }
}
