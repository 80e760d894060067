/*
 * Shows the return detail for one order, fetched by the presenter with the intent extra "id" as
 * the key. When the result arrives, resetView shows the page description text and then renders the
 * state view chosen by the server's pageType. That value is matched against five string keys, and
 * keys "2", "3" and "4" all map to the same end view. The content list is then filled from
 * getmList.
 */
package com.example.me_module.contract.view.activity;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IApplyReturnDetailContract;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetailConfig;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.contract.presenter.ApplyReturnDetailPresenterImpl;
import com.example.me_module.contract.view.assembly.ReturnDetailBuyerReturn;
import com.example.me_module.contract.view.assembly.ReturnDetailEnd;
import com.example.me_module.contract.view.assembly.ReturnDetailSellerProcess;
import com.example.me_module.databinding.ActivityApplyReturnDetailBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

public class ApplyReturnDetailActivity extends BaseMvpActivity<ApplyReturnDetailPresenterImpl, ApplyReturnDetailConfig, ActivityApplyReturnDetailBinding> implements IApplyReturnDetailContract.View {
    /**
     * These keys are compared with the pageType string that comes back from the server, and a
     * pageType outside "0" to "4" has no entry in stateMapConfig.
     */
    private final String SELLER_PROCESS = "0";//申请退货  卖家处理中
    private final String BUYER_RETURN = "1";//卖家审核  买家退货
    private final String END = "2";//卖家收货
    private final String END_OTHER = "3";//卖家拒绝退货
    private final String END_SET = "4";//其他（平台修改退货状态）
    private String orderId = "";

    public void initMapConfig() {
        stateMapConfig.put(SELLER_PROCESS, ReturnDetailSellerProcess.class);
        stateMapConfig.put(BUYER_RETURN, ReturnDetailBuyerReturn.class);
        stateMapConfig.put(END, ReturnDetailEnd.class);
        // Three end states share one view class, so any difference between them has to come from
        // the DTO it receives.
        stateMapConfig.put(END_OTHER, ReturnDetailEnd.class);
        stateMapConfig.put(END_SET, ReturnDetailEnd.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_return_detail;
    }

    @Override
    protected ApplyReturnDetailPresenterImpl creatPresenter() {
        return new ApplyReturnDetailPresenterImpl();
    }

    @Override
    protected ApplyReturnDetailConfig creatConfig() {
        return new ApplyReturnDetailConfig();
    }

    @Override
    protected void initView() {
        setTitle("退货详情");
        mBinding.setHandlers(this);

    }

    @Override
    protected void init() {
        initMapConfig();
        orderId = getIntent().getStringExtra("id");
        presenter.commitApplyReturnDetail(orderId);
    }


    @Override
    protected void replaceLoad() {
        presenter.commitApplyReturnDetail(orderId);
    }


    @Override
    public void resetView(ApplyReturnDetilDto applyReturnConDto) {
        // The description text is set before setData and does not depend on pageType.
        mBinding.text.setText(applyReturnConDto.getData().getPageDesc());
        setData(applyReturnConDto);
    }

    @Override
    public void resetDataView(Boolean isSuccess) {

    }

    private void setData(ApplyReturnDetilDto applyReturnConDto) {
        // The order id is put into the DTO before the state view receives it, so the chosen view
        // can read the id.
        applyReturnConDto.setId(orderId);
        mBinding.svApplyReturnDetail.setData(applyReturnConDto.getData().getPageType(), stateMapConfig, applyReturnConDto);
        mBinding.cvApplyReturnDetail.setData(this, applyReturnConDto.getData().getmList());
    }
}
