/*
 * Shows the return application screen for one order. init reads the order id from the intent extra
 * "id" and asks the presenter for the return data, and replaceLoad sends the same request again.
 * The presenter answers through resetView, which fills the content list and renders the single
 * state view registered under key "1", after stamping the DTO with the order id. The commit button
 * only posts the integer 1 on the default EventBus.
 */
package com.example.me_module.contract.view.activity;

import android.view.View;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IApplyReturnContract;
import com.example.me_module.contract.model.apply_return.ApplyReturnConDto;
import com.example.me_module.contract.model.apply_return.ApplyReturnConfig;
import com.example.me_module.contract.presenter.ApplyReturnPresenterImpl;
import com.example.me_module.contract.view.assembly.ApplyReturnView;
import com.example.me_module.databinding.ActivityApplyReturnBinding;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;

public class ApplyReturnActivity extends BaseMvpActivity<ApplyReturnPresenterImpl, ApplyReturnConfig, ActivityApplyReturnBinding> implements IApplyReturnContract.View {
    /**
     * This is the only key put in stateMapConfig, so setData always renders ApplyReturnView.
     */
    private final String APPLY_RETURN = "1";
    private String orderId = "";

    public void initMapConfig() {
        // The map must hold this entry before setData looks up APPLY_RETURN, which is why init
        // fills it before the first request.
        stateMapConfig.put(APPLY_RETURN, ApplyReturnView.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_return;
    }

    @Override
    protected ApplyReturnPresenterImpl creatPresenter() {
        return new ApplyReturnPresenterImpl();
    }

    @Override
    protected ApplyReturnConfig creatConfig() {
        return new ApplyReturnConfig();
    }

    @Override
    protected void initView() {
        setTitle("申请退货");
        mBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is a boxed Integer, so only subscribers registered for that event type
                // receive it.
                EventBus.getDefault().post(1);
            }
        });

    }

    @Override
    protected void init() {
        initMapConfig();
        // If the extra is missing, orderId becomes null rather than keeping its empty default, and
        // that null is sent to the presenter.
        orderId = getIntent().getStringExtra("id");
        presenter.commitApplyReturn(orderId);
    }


    @Override
    protected void replaceLoad() {
        presenter.commitApplyReturn(orderId);
    }

    @Override
    public void resetView(ApplyReturnConDto applyReturnConDto) {
        setData(applyReturnConDto);
    }

    @Override
    public void isSave(boolean isTrue) {
    }

    private void setData(ApplyReturnConDto applyReturnConDto) {
        mBinding.cvApplyReturn.setData(this, applyReturnConDto.getData().getList());
        // The order id is written into the DTO before it is passed on, so the state view built
        // from it can read the id.
        applyReturnConDto.setId(orderId);
        mBinding.svApplyReturn.setData(APPLY_RETURN, stateMapConfig, applyReturnConDto);
    }
}
