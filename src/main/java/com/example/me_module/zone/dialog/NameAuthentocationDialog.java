/*
 * Collects a real name and an ID number, submits them with a user type to NameAuthPresenterImpl,
 * and then answers a JS bridge callback. The presenter is created and attached to this dialog in
 * the constructor. When resetView runs, the dialog sends confirm "1" with the submitted name and
 * ID, clears the callback and dismisses. Any other dismissal makes onDismiss send {"confirm":"0"}.
 */
package com.example.me_module.zone.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.INameAuthContract;
import com.example.me_module.contract.model.web.CallBackDto;
import com.example.me_module.contract.model.web.RealNameDto;
import com.example.me_module.contract.presenter.NameAuthPresenterImpl;
import com.example.me_module.databinding.DialogNameAuthenticatoinBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.view.webview.util.JsonUtil;

public class NameAuthentocationDialog extends BaseDialogFragment<DialogNameAuthenticatoinBinding> implements INameAuthContract.View {
    private CallBackFunction mFunction = null;
    private final NameAuthPresenterImpl nameAuthPresenter;
    private String name;
    private String id;
    private String mUserType;

    public NameAuthentocationDialog() {
        setCancelable(true);
        setDialogSizeRatio(0.83, 0);
        nameAuthPresenter = new NameAuthPresenterImpl();
        nameAuthPresenter.onMvpAttachView(this, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_name_authenticatoin;
    }

    @Override
    protected void initView() {
        mBinding.setHandlers(this);
    }

    @Override
    protected void init() {

    }


    /**
     * 关闭事件
     *
     * @param view
     */
    public void closeClick(View view) {
        dismiss();
    }

    /**
     * 下一步事件
     *
     * @param view
     */
    public void nextClick(View view) {
        // Both fields are trimmed, so input of spaces only counts as empty and stops at the toast.
        name = mBinding.etName.getText().toString().trim();
        id = mBinding.etCardNum.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            ToastUtils.showShort("请补全信息");
            return;
        }
        // Arguments go ID first, then name, then the user type from setUserType, which is null if
        // setUserType was never called.
        nameAuthPresenter.nameAuth(id,name,mUserType);
    }

    public void setCallBack(CallBackFunction function) {
        mFunction = function;
    }

    public void setUserType(String userType){
        mUserType = userType;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal reports confirm "0" unless resetView has already sent its "1" payload.
        super.onDismiss(dialog);
        if (mFunction != null) {
            mFunction.onCallBack("{\"confirm\":\"0\"}");
        }
    }

    @Override
    public void resetView(String result) {
        // name and id hold the values captured by the last nextClick, not the current field text;
        // the result argument is not read.
        if (mFunction != null) {
            mFunction.onCallBack(JsonUtil.getJson(new CallBackDto("1",new RealNameDto(name,id))));
            mFunction = null;
        }
        dismiss();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
