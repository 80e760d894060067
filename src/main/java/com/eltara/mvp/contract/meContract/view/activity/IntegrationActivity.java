/*
 * Shows the user's data-asset figures (public value, business points, consumption points and the
 * total) and links to the detail, data-cube and asset-change screens. onCreatInit wires the views
 * first and then builds IntegrationPresenterImpl with this activity as its view and requests data
 * for the logged-in user. resetView, toastMessage, error and the progress methods implement the
 * contract's view side. A replace hook registered with the base class repeats the same request,
 * and onDestroy releases the presenter.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.ActivityIntegrationBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmJIfenMesgeActivity;
import com.eltara.mvp.contract.meContract.iContract.IIntegrationContract;
import com.eltara.mvp.contract.meContract.model.IntegrationDto;
import com.eltara.mvp.contract.meContract.presenter.IntegrationPresenterImpl;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.ViewContinuityClickListener;

/**
 * 我的 -- 数据资产
 */

public class IntegrationActivity extends BaseDBActivity<ActivityIntegrationBinding> implements View.OnClickListener, IIntegrationContract.View {

    private IIntegrationContract.Presenter mIntegrationPresenter;
    /**
     * Built once when the class loads, from the value Common.url has at that time.
     */
    private static final String INTEGRATION_URL = Common.url + "/app/api/account/querySibsidyDetail.html";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
    }

    public void init() {
        mIntegrationPresenter = new IntegrationPresenterImpl(this);
        // Assumes Common.user is set; the user's uuid selects whose figures are loaded.
        mIntegrationPresenter.getIntegrationData(INTEGRATION_URL, Common.user.getUuid());
        setReplaceInterface(new ReplaceInterface() {
            @Override
            public void replace() {
                // replaceShow runs before the request is sent again with the same URL and uuid.
                replaceShow();
                mIntegrationPresenter.getIntegrationData(INTEGRATION_URL, Common.user.getUuid());
            }
        });
    }

    public void initView() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("数据资产");
        mBinding.titleInclude.backLin.setOnClickListener(this);
        mBinding.ivIntegrationPublicValue.setOnClickListener(new ViewContinuityClickListener() {
            @Override
            public void onViewContinueClick(View v) {
                IntentToActivity.skipActivity(IntegrationActivity.this, EmJIfenMesgeActivity.class);
            }
        });
        mBinding.tvDataCubes.setOnClickListener(this);
        mBinding.tvAssetsChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                onBackPressed();
                break;
            case R.id.tv_data_cubes:
                startActivity(new Intent(IntegrationActivity.this, DataCubesActivity.class));
                break;
            case R.id.tv_assets_change:
                startActivity(new Intent(IntegrationActivity.this, PropertyChangeActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(IntegrationActivity.this, message);
    }

    @Override
    public void resetView(IntegrationDto integrationDto) {
        resetupdateView(integrationDto);
    }

    private void resetupdateView(IntegrationDto integrationDto) {
        mBinding.tvIntegrationPublicValueNumber.setText(integrationDto.getTotalSubsidyNum());
        // The public-value figure appears both as the number and inside the description sentence.
        mBinding.tvIntegrationPublicValueDescrip.setText("数据价值约" + integrationDto.getTotalSubsidyNum() + "元，请到点通宝查看");
        mBinding.tvIntegrationBusinessValueNumber.setText(integrationDto.getBusinessScoreCount());
        mBinding.tvIntegrationConsumeValueNumber.setText(integrationDto.getConsumptionScoreCount());
        mBinding.tvIntegrationTotal.setText("积分总数：" + integrationDto.getSubsidySum());
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        // type is passed unchanged to the base class dismiss.
        dismiss(type);
    }

    @Override
    public void error() {
        CommonUtil.toast(IntegrationActivity.this, "连接超时");
    }


    @Override
    protected void onDestroy() {
        if (mIntegrationPresenter != null) {
            // Released and set to null, so destory is called at most once even if onDestroy runs
            // again.
            mIntegrationPresenter.destory();
            mIntegrationPresenter = null;
        }
        super.onDestroy();
    }

    /*对于该事件来说，若返回false，则当前View无法捕获触摸事件，换句话说，后续的Move，Up事件将不会传递
   对于Move和Up事件来说，返回什么都不影响触摸事件的其他传递
   返回true，调用super.onTouchEvent(event)表示该事件在某个View中被处理完毕，该事件序列结束
   返回false，super.onTouchEvent(event)方法至少消费了一个Down事件，结束投递*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity hides the keyboard of the focused view, if there
        // is one.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
