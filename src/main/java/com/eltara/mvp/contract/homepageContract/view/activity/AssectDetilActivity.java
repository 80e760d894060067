/*
 * Shows an explanation screen with a back button and a confirm button. Confirm sends a GET for the
 * logged-in user's uuid to the asset-account endpoint below. Whatever the outcome, the screen
 * closes once the request is done.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.util.Log;
import android.view.View;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.databinding.AssectDetilOldmBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.muhedakit.util.RequestParamsUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AssectDetilActivity extends BaseDBActivity<AssectDetilOldmBinding>{
    /**
     * Built from Common.url when the activity is constructed, so it uses the base address in
     * effect at that moment.
     */
    private final String ASSECT_URL = Common.url + "/api/AssetAccount/updateNeedPopUp.html";

    @Override
    protected int getLayoutId() {
        return R.layout.assect_detil_oldm;
    }

    @Override
    protected void onCreatInit() {


        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("说明页");
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.btnLoginOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads Common.user directly, so this button expects a user to be logged in.
                popUp(ASSECT_URL, Common.user.getUuid());
            }
        });




    }
    /**
     * Builds the request through RequestParamsUtil and sends it with this activity as context; the
     * response body is only logged.
     */
    public void popUp(String url, String Uuid) {

        RequestParams params=  RequestParamsUtil.getAssectRequestParams(url,Uuid);
        HttpUtil.sendGet(AssectDetilActivity.this, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.d("--------rereree--", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are dropped here; onFinished still runs afterwards and closes the screen.
                return;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel alike, so every confirm
                // click ends this activity.
                finish();
            }
        });
    }

}
