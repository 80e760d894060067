package com.example.muheda.intelligent_module.contract.icontract;

import com.mhd.basekit.config.IBaseView;

public interface IEditServiceContract {
    interface Presenter {
        /**
         * Sends the source and target code strings. The view gets a String result.
         */
        void saveServer(String sourceCodeStr,String targetCodeStr);
    }

    interface View extends IBaseView<String> {
    }
}
