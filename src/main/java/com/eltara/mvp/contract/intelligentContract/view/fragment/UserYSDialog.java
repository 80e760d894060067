/*
 * Privacy-policy dialog that the user must accept. A check image toggles isCheck and greys the
 * agree button when it is off. Agree while checked asks a presenter to record the agreement, and
 * resetView closes the dialog only on true. The link text opens the policy page in
 * WebViewFaqActivity. getInstance hands out one shared instance, so the check state carries over
 * between showings.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.view.View;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.UserYsDialogBinding;
import com.eltara.mvp.base.BaseDialogFragment;
import com.eltara.mvp.contract.intelligentContract.iContract.IAgreePrivacyContract;
import com.eltara.mvp.contract.intelligentContract.presenter.AgreePrivacyPresenterImpl;
import com.eltara.mvp.contract.meContract.view.activity.WebViewFaqActivity;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

import engineer.jsp.log.ToastUtil;

import java.util.HashMap;

public class UserYSDialog extends BaseDialogFragment<UserYsDialogBinding> implements IAgreePrivacyContract.View, View.OnClickListener {
    private static UserYSDialog mUserYSDialog = null;
    private Boolean isCheck = true;

    public UserYSDialog() {
        // Not cancelable, so the dialog closes only through the close icon or an accepted
        // agreement, both of which call dismiss().
        setDialogSizeRatio(0.8, 0);
        setCancelable(false);
    }

    /**
     * Creates the instance on the first call under a class lock and returns that same object
     * afterwards.
     */
    public static UserYSDialog getInstance() {
        if (mUserYSDialog == null) {
            synchronized (UserYSDialog.class) {
                if (mUserYSDialog == null) {
                    mUserYSDialog = new UserYSDialog();
                }
            }
        }

        return mUserYSDialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_ys_dialog;
    }

    @Override
    protected void initView() {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvDetailLine.setOnClickListener(this);
        mBinding.cbCheck.setOnClickListener(this);
        mBinding.btnAgree.setOnClickListener(this);
        // The initial look follows isCheck, which starts true; because the instance is shared, a
        // later showing reflects the last toggle.
        mBinding.cbCheck.setImageResource(isCheck ? R.mipmap.check_true : R.mipmap.check_false);
        mBinding.btnAgree.setBackgroundResource(isCheck ? R.drawable.button_obd_shape : R.drawable.button_obd_shape_grey);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_agree:
                if(isCheck){
                    // A new presenter is created on each tap with this dialog as its view; only a
                    // true value arriving in resetView closes the dialog.
                    AgreePrivacyPresenterImpl mAgreePrivacyPresenterImpl = new AgreePrivacyPresenterImpl(this);
                    mAgreePrivacyPresenterImpl.getAgreePrivacyData();
                }else{
                    ToastUtil.show(getActivity(),"请先了解政策");
                }
                break;
            case R.id.tv_detail_line:
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Title_Name", "星禾隐私权政策");
                // Passes the policy title and Common.userYsUrl as extras for the web view screen.
                hashMap.put("Web_URL", Common.userYsUrl);
                IntentToActivity.skipActivityAndValue(getActivity(), WebViewFaqActivity.class,hashMap);
                break;
            case R.id.cb_check:
                // The image and background are changed before isCheck is flipped, so the branch
                // reads the old value: checked turns grey and unchecked, and unchecked turns
                // active again.
                if(isCheck){
                    mBinding.cbCheck.setImageResource(R.mipmap.check_false);
                    mBinding.btnAgree.setBackgroundResource(R.drawable.button_obd_shape_grey);
                }else{
                    mBinding.cbCheck.setImageResource(R.mipmap.check_true);
                    mBinding.btnAgree.setBackgroundResource(R.drawable.button_obd_shape);
                }
                isCheck = !isCheck;
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void resetView(Boolean isAgree) {
        if(isAgree){
            dismiss();
        }
    }

    @Override
    public void error() {

    }
}
