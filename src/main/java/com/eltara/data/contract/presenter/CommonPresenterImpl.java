/*
 * Presenter for the common contract: it cancels its one stored request handle when the MVP view is
 * destroyed, and its login method ignores both arguments and sends nothing.
 */
package com.eltara.data.contract.presenter;

import com.example.muheda.functionkit.netkit.util.DisposableUtil;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.eltara.data.contract.icontract.ICommonContract;

import io.reactivex.disposables.Disposable;

public class CommonPresenterImpl extends BasePresenter<ICommonContract.View> implements ICommonContract.Presenter {
    private Disposable disposable;

    @Override
    public void onMvpDestory() {
        super.onMvpDestory();
        DisposableUtil.disposableCancel(disposable);
    }

    @Override
    public void login(String userName, String password) {

    }
}
