/*
 * Shows orders in tabs, creating one MyOrderFragment for each entry of mTitles. The fragments sit
 * in a ViewPager that is bound to the sliding tab layout. Each entry pairs a tab label with a
 * status filter string, where "" means all orders. onNewIntent resets only the fragment currently
 * on screen.
 */
package com.example.me_module.contract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.me_module.R;
import com.example.me_module.adapter.MyOrderPageAdapter;
import com.example.me_module.contract.view.fragment.MyOrderFragment;
import com.example.me_module.databinding.ActivityMyOrderBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mhd.basekit.viewkit.view.BaseDBActivity;

import java.util.ArrayList;

@Route(path = "/me/orderActivity")
public class MyOrderActivity extends BaseDBActivity<ActivityMyOrderBinding> implements OnTabSelectListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The labels read All, Pending payment, Pending receipt and Completed, and the second element
     * of each pair is the status filter given to that tab's fragment.
     */
    private final String[][] mTitles = {{"全部", ""}, {"待付款", "order_submit"}, {"待收货", "order_shipping"}, {"已完成", "order_finish"}};

    @Override
    protected int getLayoutDBId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initDBView() {
        setTitle(getString(R.string.my_order));

    }

    @Override
    protected void initDB() {
        // Fragments are created in the same order as the titles, so page i of the pager always
        // matches title i.
        for (String[] title : mTitles) {
            mFragments.add(MyOrderFragment.getInstance(title));
        }
        MyOrderPageAdapter myOrderPageAdapter = new MyOrderPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mBinding.vpMyOrder.setAdapter(myOrderPageAdapter);
        mBinding.stlMyOrder.setViewPager(mBinding.vpMyOrder);
        mBinding.stlMyOrder.setOnTabSelectListener(this);
        mBinding.vpMyOrder.setCurrentItem(0);
    }

    @Override
    protected void initMvp(Bundle savedInstanceState) {

    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void replaceDBLoad() {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((MyOrderFragment)mFragments.get(mBinding.vpMyOrder.getCurrentItem())).reset();
    }
}
