/*
 * Splits step tracking into a presenter with three requests and a view with two callbacks. The
 * requests load steps for an order, upload a step count for a device number, and ask for a reward
 * by type; the view is typed on RunStepsDto and also takes a success flag and a reward type
 * string.
 */
package com.eltara.mvp.contract.intelligentContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.intelligentContract.model.RunStepsDto;

public interface IRunPresenterContract {

    interface View extends IBaseView<RunStepsDto> {
       void updataSteps(boolean isSucess);
       void getReward(String type);
    }

    interface Presenter extends IBasePresenter {
        void getRunSteps(String orderId);
        void updateStepNumber(String samsungDeviceNum, String step);
        void getStepsReward(String type);
    }
}
