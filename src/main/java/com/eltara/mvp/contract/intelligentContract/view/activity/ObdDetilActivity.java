/*
 * Shows the OBD order detail screen for the order number passed as the "orderNum" extra. On
 * creation it sets the title and back button, asks a SearchOBDOrderInfoPresenterImpl to look up
 * that order, and wires the go button to DriveActivity. The two-argument resetView reveals the
 * bottom bar only when a device is bound and the order is not yet confirmed; the other view
 * callbacks do nothing.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltara.R;
import com.eltara.databinding.ActivityObdDetilBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.intelligentContract.iContract.ISearchOBDInfoContract;
import com.eltara.mvp.contract.intelligentContract.presenter.SearchOBDOrderInfoPresenterImpl;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

@Route(path = "/main/ObdDetilActivity")
public class ObdDetilActivity extends BaseDBActivity<ActivityObdDetilBinding> implements View.OnClickListener,
	 ISearchOBDInfoContract.View{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_obd_detil;
    }

    @Override
    protected void onCreatInit() {
        initView();
        init();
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
    public void error() {

}

    @Override
    public void resetView(Boolean aBoolean) {

}

    public void initView(){
        setCenterTitle("OBD");
        setLeftBlack();
    }

    public void init(){
        Intent intent = getIntent();
        // A missing extra passes null to the presenter.
        String orderNum = intent.getStringExtra("orderNum");
        // The presenter is held only by this local variable.
        SearchOBDOrderInfoPresenterImpl searchOBDOrderInfoPresenter=new SearchOBDOrderInfoPresenterImpl(this);
        searchOBDOrderInfoPresenter.searchOBDOrderInfo(orderNum);

        mBinding.btnObdDetailGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_obd_detail_go:
                IntentToActivity.skipActivity(this, DriveActivity.class);
                break;
        }
    }

    @Override
    public void resetView(Boolean isBindDevice, Boolean isOrderConfirmed) {
        // The bar is never hidden here, so it keeps the visibility the layout gives it unless this
        // condition holds.
        if(isBindDevice && !isOrderConfirmed){
            mBinding.llObdDetailBottom.setVisibility(View.VISIBLE);
        }
    }
}
