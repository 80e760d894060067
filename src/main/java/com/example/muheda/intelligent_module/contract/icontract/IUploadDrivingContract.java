/*
 * Contract for uploading a driving picture. The presenter sends car number, frame number, image
 * file and Context, or looks up car info by frame code. The view gets details, a success flag or
 * another code.
 */
package com.example.muheda.intelligent_module.contract.icontract;

import android.content.Context;

import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingDto;
import com.mhd.basekit.config.IBaseView;

import java.io.File;

public interface IUploadDrivingContract {
    interface Presenter {
        void uploadPic(String carNo,String frameNo,File file,Context context);
        void getCarNoInfo(String frameCode);
    }

    interface View extends IBaseView<UploadDrivingDto.UploadDrivingDetail> {
        void uploadSuccess(boolean isSuccessed);
        void otherCode(String code);
    }
}
