/*
 * Contract for choosing a car: the presenter asks for one page of cars, and the view receives a
 * list of FrameNosBean entries.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadChooseCarDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

public interface IUploadChooseCarContract {
    interface Presenter{
        void getCarList(int pageNo,int pageSize);
    }
    interface View extends IBaseView<List<UploadChooseCarDto.DataBean.FrameNosBean>>{
    }
}
