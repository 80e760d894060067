/*
 * Contract for an upload detail screen: the presenter takes an id, and the view receives a single
 * DriveDetailDto.DetailBean through IBaseView, not a list.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.uploaddriving.DriveDetailDto;
import com.mhd.basekit.config.IBaseView;

public interface IUploadDetailContract {
    interface Presenter{
        /**
         * The id selects which upload detail is loaded.
         */
        void getUploadDetail(String id);
    }
    interface View extends IBaseView<DriveDetailDto.DetailBean>{
    }
}
