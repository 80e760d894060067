/*
 * Shows the advertising layout under a transparent, empty title bar. The hooks return the layout,
 * a CommonPresenterImpl and a CommonConfig, and initView styles the title. The data step, reload
 * and click handler have no body.
 */
package com.eltara.data.contract.view.activity;

import android.view.View;

import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.eltara.data.R;
import com.eltara.data.adapter.DataListsAdapter;
import com.eltara.data.contract.model.CommonConfig;
import com.eltara.data.contract.presenter.CommonPresenterImpl;
import com.eltara.data.databinding.ActivityAdvertisingBinding;

public class AdvertisingActivity extends BaseMvpActivity<CommonPresenterImpl, CommonConfig, ActivityAdvertisingBinding>
        implements View.OnClickListener {
    private DataListsAdapter mDataListsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertising;
    }

    @Override
    protected CommonPresenterImpl creatPresenter() {
        return new CommonPresenterImpl();
    }

    @Override
    protected CommonConfig creatConfig() {
        return new CommonConfig();
    }

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Clears the title text, hides the left control and the bottom line, and sets the bar's
     * background alpha to 0.
     */
    private void initTitle() {
        setTitle("");
        base_title.enableLeftShow(false);
        base_title.setBgAlpha(0);
        base_title.enableBottomLineShow(false);
    }
}
