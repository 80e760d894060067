/*
 * Renders a home-page data introduction block that starts a scrolling message view from
 * DataBroadcastRandom values and sends taps to DataActivity, a web page or LargeImageActivity.
 * initView fetches new messages only when the data's update flag is set, then clears that flag, so
 * later calls keep the cached broadcastList. onPause stops the message view and onResume restarts
 * it from that cached list, so the list must survive between those calls. An ObscurationDialog is
 * shown at most once per instance, and only while the MMKV "ISFRISTUSE" flag reads false.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.DataActivity;
import com.example.muheda.home_module.contract.view.activity.LargeImageActivity;
import com.example.muheda.home_module.databinding.HomeDataIntroduceBinding;
import com.example.muheda.home_module.zone.dialog.ObscurationDialog;
import com.example.muheda.home_module.zone.util.DataBroadcastRandom;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeDataIntroduce extends BaseView<HomeDto.TagDataIntroduce, HomeDataIntroduceBinding> {
    /**
     * Cached message values; stays null until initView sees an update, so onResume does not start
     * the message view with nothing.
     */
    private ArrayList<String> broadcastList;
    /**
     * Non-null once this instance has shown the dialog; the null check in initView keeps repeated
     * initView calls from opening a second one.
     */
    private ObscurationDialog dialog;

    public HomeDataIntroduce(Context ctx, Object data, ViewGroup view) {
        super(ctx, data, view);
        // Makes this object the binding's handler, so the layout can reach the public click
        // methods below.
        mBinding.setHandlers(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_data_introduce;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        if (data == null) {
            return;
        }
        if (data.isUpdate()) {
            // The flag is cleared before fetching, so later initView calls with the same data keep
            // the current list instead of fetching new values.
            data.setUpdate(false);
            broadcastList = DataBroadcastRandom.getBroadcastValue();
            mBinding.mqvMessage.startWithList(broadcastList);
        }
        if (!MMKVUtil.getBoolean("ISFRISTUSE",false) && dialog == null){
            dialog = new ObscurationDialog();
            dialog.setmActivityAndView(view.getContext(),mBinding.llSocreDetailShow);
            // The context is cast to FragmentActivity, so this view must be hosted in one; the
            // dialog is tied to llSocreDetailShow.
            dialog.showDialog((FragmentActivity) view.getContext());
        }
    }

    @Override
    protected BaseView<HomeDto.TagDataIntroduce, HomeDataIntroduceBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    public void driveBehaviorClick(View view) {
        toDataActivity("drive");
    }

    public void carDueClick(View view) {
        toDataActivity("car");
    }

    public void trameConsumeClick(View view) {
        toDataActivity("trame");
    }

    public void autoMessageClick(View view) {
        toDataActivity("auto");
    }

    /**
     * Shared by all four data tiles; the type goes under the "data_branch" key, e.g. carDueClick
     * sends "car".
     */
    private void toDataActivity(String type) {
        IntentToActivity.skipActivity((Activity) getView().getContext(), DataActivity.class, new Object[][]{
                {"data_branch", type},
        });
    }

    public void dataValueClick(View view) {
        // Opens the web view with the data_value string as its title and a fixed page address.
        IntentToActivity.skipActivity((Activity) getView().getContext(), MHDWebViewActivity.class, new Object[][]{
                {"title", getView().getContext().getString(R.string.data_value)},
                {"url", "http://h5.example/c/data-value/index.html"},
        });
    }

    public void classicCaseClick(View view) {
        IntentToActivity.skipActivity((Activity) getView().getContext(), LargeImageActivity.class, new Object[][]{
                {"key", "case"},
                {"title", getView().getContext().getString(R.string.classic_case)},
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the first updated initView, so resuming before any data arrives starts
        // nothing.
        if (broadcastList != null) {
            mBinding.mqvMessage.startWithList(broadcastList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops flipping while paused; onResume restarts it from the cached list.
        mBinding.mqvMessage.stopFlipping();
    }
}
