/*
 * Shows the buyer-return step of a return request. It displays the message from the data, turns
 * the data's express companies into a picker list, and lets the user choose a company in a dialog.
 * It then submits the chosen company id and the typed tracking number through the presenter.
 * initView must run before chooseExpress and the commit click, because it creates the list and the
 * presenter. companyId is shared between the dialog callback that sets it and the commit click
 * that reads it; on success resetDataView closes the hosting activity and posts an EventBus
 * string.
 */
package com.example.me_module.contract.view.assembly;

import Tool.DialogUtils;
import Tool.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IApplyReturnDetailContract;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.presenter.ApplyReturnDetailPresenterImpl;
import com.example.me_module.databinding.ReturnDetailBuyerReturnBinding;
import com.example.me_module.zone.dialog.CancelOrderDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:申请退货详情----买家退货页
 */

public class ReturnDetailBuyerReturn extends BaseView<ApplyReturnDetilDto, ReturnDetailBuyerReturnBinding> implements IApplyReturnDetailContract.View {
    private IApplyReturnDetailContract.Presenter mPresenter;
    private List<OrderOperateDto.OrderOperateBean.ReasonBean> list;
    /**
     * Starts empty, so a commit before any company is picked sends an empty id to shipSafe.
     */
    private String companyId = "";


    public ReturnDetailBuyerReturn(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.return_detail_buyer_return;
    }

    @Override
    protected BaseView<ApplyReturnDetilDto, ReturnDetailBuyerReturnBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        mBinding.setHandlers(this);
        mBinding.tvTime.setText(data.getData().getWordMsg());
        // The presenter gets this view, so its results come back through toastMessage, the
        // progress methods and resetDataView.
        mPresenter = new ApplyReturnDetailPresenterImpl(this);
        list = new ArrayList<>();
        // Must follow the list creation above, since getList clears and fills that list.
        getList();
        mBinding.tvDetilCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking number is trimmed, so leading or trailing spaces typed by the user
                // are not sent.
                mPresenter.shipSafe(data.getId(), companyId, mBinding.etBuyerLogis.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    /**
     * Takes a View so it can serve as a click handler. It hands the prepared company list to the
     * shared dialog and fills the label and companyId from the tapped item's tag.
     */
    public void chooseExpress(View view) {
        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog("请选择退货物流公司");
        cancelOrderDialog.setData(list);
        cancelOrderDialog.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tag is "name-id"
                String tag = view.getTag().toString();
                int dash = tag.lastIndexOf('-');
                String[] result = {tag.substring(0, dash), tag.substring(dash + 1)};
                // The tag reads "name-id", e.g. "Express-12" gives name "Express" and id "12". The
                // id follows the last "-", so a name containing "-" stays whole at index 0.
                mBinding.tvChooseExpress.setText(result[0]);
                mBinding.tvChooseExpress.setTextColor(getView().getResources().getColor(R.color.color_22262E));
                companyId = result[1];
            }
        });
        // The cast requires this view's context to be a FragmentActivity.
        cancelOrderDialog.showDialog((FragmentActivity) getView().getContext());
    }


    /**
     * The Boolean argument is ignored. The activity is finished first, then the "流程结束" string is
     * posted for any String subscriber.
     */
    @Override
    public void resetDataView(Boolean b) {
        ((Activity) getView().getContext()).finish();
        EventBus.getDefault().post("流程结束");
    }

    @Override
    public void showProgressDialog() {
        // Needs an Activity context, so this view must sit inside an activity.
        DialogUtils.getInstance().showProgressDialog((Activity) getView().getContext(), DialogUtils.SYSDiaLogType.IosType, "加载中");
    }

    @Override
    public void hideProgressDialog(int type) {
        DialogUtils.getInstance().dismissProgress();
    }

    @Override
    public void resetView(ApplyReturnDetilDto applyReturnDetilDto) {

    }

    /**
     * Reuses the refund-reason bean so the express companies fit the dialog's list type: the name
     * goes into the description and the id into the reason id. For example, company id 12 becomes
     * "12" through the string concatenation. Clearing first keeps repeated calls from duplicating
     * entries.
     */
    private void getList() {
        list.clear();
        for (int i = 0; i < data.getData().getExpressCompanysList().size(); i++) {
            OrderOperateDto.OrderOperateBean.ReasonBean detailBean = new OrderOperateDto.OrderOperateBean.ReasonBean();
            detailBean.setRefundReasonDesc(data.getData().getExpressCompanysList().get(i).getExpressCompanyName());
            detailBean.setRefundReasonId(data.getData().getExpressCompanysList().get(i).getExpressCompanyId() + "");
            list.add(detailBean);
        }
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort((Activity) getView().getContext(), message);
    }
}
