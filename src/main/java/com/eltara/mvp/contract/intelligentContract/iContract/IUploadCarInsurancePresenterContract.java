/*
 * Splits an insurance upload flow into presenter requests and view callbacks. The requests check a
 * token, create a new one, list items for a token, upload a File for an order and delete an item
 * by order id. The view is typed on CarInsuranceResultDto. It gets upload and delete outcomes as a
 * success flag plus a message, and it also has a no-argument haveNoItems callback.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.intelligentContract.model.CarInsuranceResultDto;

import java.io.File;

public interface IUploadCarInsurancePresenterContract {
    interface View extends IBaseView<CarInsuranceResultDto> {
        void showTokenVisiable(boolean result);
        void getNewToken(String tokenId);
        void haveNoItems();
        void showUploadResult(boolean result,String message);
        void showDeleteResult(boolean result,String message);
    }

    interface Presenter extends IBasePresenter {
        void checkTokenVisiable(String tokenId);
        /**
         * Takes the current token id plus a request string; the view's matching callback for a
         * fresh token is getNewToken.
         */
        void createNewToken(String tokenId,String requestStr);
        void getUploadInsuranceItems(String tokenId);
        void uploadInsurance(String tokenId, String orderId, File bitFile);
        void deletInsuranceItem(String orderId);
    }

}
