/*
 * Shows the same refund-reason bottom sheet for a web page and answers through a JS bridge
 * callback instead of a click listener. setData preselects the first reason and keeps it as the
 * current bean, and a tapped row replaces it through getReason. Confirm sends the current bean as
 * JSON with confirm "1"; closing sends {"confirm":"0"} from onDismiss. As in the list dialog,
 * setData must come before init. setCallBack must come before the user acts, or neither answer
 * reaches the page.
 */
package com.example.me_module.zone.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.example.me_module.R;
import com.example.me_module.adapter.CancelOrderH5RecyclerAdapter;
import com.example.me_module.contract.icontract.ICancelOrder;
import com.example.me_module.contract.model.web.CallBackDto;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.databinding.DialogCancelOrderBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.view.webview.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CancelOrderH5Dialog extends BaseDialogFragment<DialogCancelOrderBinding> implements ICancelOrder {
    private CancelOrderH5RecyclerAdapter cancelOrderRecyclerAdapter;
    private List<WebDataDto.DetailBean> mDataList = new ArrayList<>();
    private CallBackFunction mFunction = null;
    private String title;
    private WebDataDto.DetailBean mDetailBean;

    /**
     * Setup matches CancelOrderDialog: bottom gravity, a custom window animation, not cancelable,
     * and the title applied later in initView.
     */
    public CancelOrderH5Dialog(String title) {
        setDialogSizeRatio(WindowManager.LayoutParams.WRAP_CONTENT, 0);
        settWindowAnimations(R.style.AnimDownInDownOutOverShoot);
        setCancelable(false);
        setGravity(Gravity.BOTTOM);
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
                    // If no row was tapped, mDetailBean is still the first item that setData
                    // chose, so the page still gets a reason.
                    mFunction.onCallBack(JsonUtil.getJson(new CallBackDto("1",mDetailBean)));
                    mFunction = null;
                }
                // dismiss leads to onDismiss; the callback was cleared above, so no confirm "0"
                // follows the "1" payload.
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
        cancelOrderRecyclerAdapter = new CancelOrderH5RecyclerAdapter(mDataList, R.layout.item_cancel_order, this);
        mBinding.rvOrderCancel.setAdapter(cancelOrderRecyclerAdapter);
    }

    /**
     * The first bean is marked chosen and kept, so confirming without a tap sends the first
     * reason. With null or empty input, nothing is preselected.
     */
    public void setData(List<WebDataDto.DetailBean> dataList) {
        if(dataList!=null &&dataList.size()!=0){
            dataList.get(0).setChoose(true);
            mDetailBean = dataList.get(0);
        }

        mDataList = dataList;
    }

    public void setCallBack(CallBackFunction function) {
        mFunction = function;
    }

    @Override
    public void getReason(WebDataDto.DetailBean bean) {
        // Takes the picked row from the adapter, which received this dialog as its ICancelOrder in
        // init; this bean becomes the confirm payload.
        mDetailBean = bean;
    }

    /**
     * Left empty, because this dialog sends the whole bean rather than separate id and description
     * strings.
     */
    @Override
    public void getReasonStr(String str) {

    }

    @Override
    public void getIdStr(String str) {

    }

    /**
     * Runs on every dismissal, including close, confirm and back. Close and back report confirm "0"
     * to the bridge; confirm has already reported and cleared the callback.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mFunction!=null){
            mFunction.onCallBack("{\"confirm\":\"0\"}");
        }
    }
}
