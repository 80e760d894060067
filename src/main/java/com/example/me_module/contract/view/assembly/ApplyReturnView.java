/*
 * Form view for requesting a return on an order, driven by an ApplyReturnConDto. initView copies
 * the server's refund reasons into a CancelOrderDialog; picking one stores the parsed "text-id"
 * pair in str and shows the text. Submission arrives as any Integer event on the default EventBus:
 * onMessage reopens the reason picker while no reason is chosen, otherwise sends the order id,
 * reason id and trimmed note to presenter.applySave. When the presenter reports success through
 * isSave(true), the view opens the return detail screen, finishes its activity and posts
 * OrderListResetDto. The view registers on the bus in its constructor and must be unregistered
 * through onDestroy.
 */
package com.example.me_module.contract.view.assembly;

import Tool.DialogUtils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IApplyReturnContract;
import com.example.me_module.contract.model.apply_return.ApplyReturnConDto;
import com.example.me_module.contract.model.my_order.OrderListResetDto;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.presenter.ApplyReturnPresenterImpl;
import com.example.me_module.contract.view.activity.ApplyReturnDetailActivity;
import com.example.me_module.databinding.ViewApplyReturnBinding;
import com.example.me_module.zone.dialog.CancelOrderDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description :  申请退货
 */

public class ApplyReturnView extends BaseView<ApplyReturnConDto, ViewApplyReturnBinding> implements IApplyReturnContract.View {
    private CancelOrderDialog cancelOrderDialog;  //退货理由  自己定制
    private IApplyReturnContract.Presenter presenter;
    /**
     * Chosen reason as {text, id}; stays null until the user picks one, which onMessage uses as
     * its "not chosen" test.
     */
    private String[] str;

    public ApplyReturnView(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Registration here means every Integer posted to the default bus reaches onMessage,
        // whatever its value, until onDestroy runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_apply_return;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // The dialog and presenter are created only inside this block, so with null data later
        // clicks and bus events have nothing to call.
        if (data != null) {
            List<OrderOperateDto.OrderOperateBean.ReasonBean> mList = new ArrayList<>();
            getList(mList);
            initDialog(mList);
            presenter = new ApplyReturnPresenterImpl(this);
            mBinding.setHandlers(this);
            // Prefills the note with any return content already held in the data.
            mBinding.etApplyContent.setText(data.getData().getReturnContent());
        }
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected BaseView<ApplyReturnConDto, ViewApplyReturnBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {


    }

    @Override
    public void resetView(ApplyReturnConDto applyReturnConDto) {

    }

    @Override
    public void showProgressDialog() {
        // The host context must be an Activity for the progress dialog and for the navigation in
        // isSave.
        DialogUtils.getInstance().showProgressDialog((Activity) getView().getContext(), DialogUtils.SYSDiaLogType.IosType, "加载中");
    }

    @Override
    public void hideProgressDialog(int askCode) {
        DialogUtils.getInstance().dismissProgress();
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 选择理由
     */
    public void chooseReasonClick(View view) {
        cancelOrderDialog.showDialog((FragmentActivity) view.getContext());
    }

    @Override
    public void isSave(boolean isTrue) {
        if (isTrue) {
            // Opens the detail screen for the same order with returnStatus "3".
            IntentToActivity.skipActivity(((Activity) getView().getContext()), ApplyReturnDetailActivity.class,
                    new Object[][]{
                            {"id", data.getId()},
                            {"returnStatus", "3"}
                    });
            ((Activity) getView().getContext()).finish();
            // Posted after finishing so other screens can reload their order lists.
            EventBus.getDefault().post(new OrderListResetDto());//更新数据
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Integer tag) {
        // A submit without a chosen reason opens the picker instead of sending.
        if (str == null)
            chooseReasonClick(getView());
        else
            presenter.applySave(data.getId(), str[1], mBinding.etApplyContent.getText().toString().trim());
    }

    private void getList(List<OrderOperateDto.OrderOperateBean.ReasonBean> mList) {
        // Copies description and id of each server reason into a fresh ReasonBean, keeping order;
        // an empty list gives an empty dialog.
        for (int i = 0; i < data.getData().getRefundReasonList().size(); i++) {
            OrderOperateDto.OrderOperateBean.ReasonBean detailBean = new OrderOperateDto.OrderOperateBean.ReasonBean();
            detailBean.setRefundReasonDesc(data.getData().getRefundReasonList().get(i).getRefundReasonDesc());
            detailBean.setRefundReasonId(data.getData().getRefundReasonList().get(i).getRefundReasonId());
            mList.add(detailBean);
        }
    }

    private void initDialog(List<OrderOperateDto.OrderOperateBean.ReasonBean> mList) {
        cancelOrderDialog = new CancelOrderDialog("退货理由 ");
        cancelOrderDialog.setData(mList);
        cancelOrderDialog.setCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag reads "reason-id": the text before the last "-" is shown and the id after
                // it goes to applySave. For example, "a-b-3" gives ["a-b", "3"].
                String tag = v.getTag().toString();
                int dash = tag.lastIndexOf('-');
                str = new String[]{tag.substring(0, dash), tag.substring(dash + 1)};
                // Shows the reason text and switches its color from the placeholder styling to the
                // color_22262E resource.
                mBinding.tvChooseReason.setText(str[0]);
                mBinding.tvChooseReason.setTextColor(getView().getContext().getResources().getColor(R.color.color_22262E));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no bus event reaches a destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
