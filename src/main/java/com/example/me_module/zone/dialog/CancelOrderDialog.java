/*
 * Shows a bottom sheet of refund reasons and reports the one picked to a click listener. setData
 * preselects the first reason. The adapter built in init gets this dialog as its ICancelOrder and
 * reports taps through getReasonStr and getIdStr. The confirm button packs the reason and id into
 * the button's tag before calling the listener. setData must run before init, since init hands the
 * adapter the list held at that moment and a later setData only replaces the field.
 */
package com.example.me_module.zone.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.me_module.R;
import com.example.me_module.adapter.CancelOrderRecyclerAdapter;
import com.example.me_module.contract.icontract.ICancelOrder;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.databinding.DialogCancelOrderBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderDialog extends BaseDialogFragment<DialogCancelOrderBinding> implements ICancelOrder {
    private CancelOrderRecyclerAdapter cancelOrderRecyclerAdapter;
    private List<OrderOperateDto.OrderOperateBean.ReasonBean> mDataList = new ArrayList<>();
    private View.OnClickListener mFunction = null;
    private String title;
    private String reason;
    private String mId;

    /**
     * Not cancelable, so back and outside taps do not close it; the close icon and the confirm
     * button call dismiss.
     */
    public CancelOrderDialog() {
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT, 0);
        settWindowAnimations(R.style.AnimDownInDownOutOverShoot);
        setCancelable(false);
        setGravity(Gravity.BOTTOM);
    }

    public CancelOrderDialog(String title) {
        this();
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_order;
    }

    @Override
    protected void initView() {
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFunction != null) {
                    // If no row was tapped, mId is still empty, so the first reason's id and
                    // description are used, matching the row setData preselected.
                    if (TextUtils.isEmpty(mId) && mDataList.size() > 0) {
                        mId = mDataList.get(0).getRefundReasonId();
                        reason = mDataList.get(0).getRefundReasonDesc();
                    }
                    // The listener reads the choice from the tag: reason "Wrong size" with id "7"
                    // becomes "Wrong size-7". With an empty list and no pick, both parts are null
                    // and the tag is "null-null".
                    v.setTag(reason + "-" + mId);
                    mFunction.onClick(v);
                }
                dismiss();
            }
        });
        mBinding.tvTitle.setText(title);
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvOrderCancel.setLayoutManager(linearLayoutManager);
        cancelOrderRecyclerAdapter = new CancelOrderRecyclerAdapter(mDataList, R.layout.item_cancel_order, this);
        mBinding.rvOrderCancel.setAdapter(cancelOrderRecyclerAdapter);
    }

    /**
     * Marks the first reason chosen and stores its description, but leaves mId unset; the id is
     * filled in at confirm time if no row is tapped.
     */
    public void setData(List<OrderOperateDto.OrderOperateBean.ReasonBean> dataList) {
        if (dataList != null && dataList.size() != 0) {
            dataList.get(0).choose = true;
            reason = dataList.get(0).getRefundReasonDesc();
        }

        mDataList = dataList;
    }

    public void setCallBack(View.OnClickListener function) {
        mFunction = function;
    }

    /**
     * Left empty, because this dialog takes the choice through getReasonStr and getIdStr.
     */
    @Override
    public void getReason(WebDataDto.DetailBean bean) {

    }

    @Override
    public void getReasonStr(String str) {
        this.reason = str;
    }

    @Override
    public void getIdStr(String str) {
        mId = str;
    }
}
