/*
 * Lists contracts by name inside CheckContractDialog and, on a tap, acts on the contract's status
 * text. An empty or "2" status opens the contract URL in the web view screen with the PDF control
 * and a fixed title; "1" shows a toast that the contract is under review; "3" opens
 * ContractInvalidActivity. After the status branch the dialog is dismissed, except when an empty
 * or "2" status has no URL, which returns early and leaves the dialog open.
 */
package com.example.me_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.me_module.R;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.contract.view.activity.ContractInvalidActivity;
import com.example.me_module.zone.dialog.CheckContractDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.PdfWebViewControl;

import java.util.List;

public class CheckContractRecyclerAdapter extends BaseRecyclerAdapter<WebDataDto.DetailBean, BaseRecyclerViewHolder> {
    private CheckContractDialog mCheckContractDialog;
    private Activity mActivity;

    public CheckContractRecyclerAdapter(List<WebDataDto.DetailBean> list, int layoutId, CheckContractDialog checkContractDialog, Activity activity) {
        super(list, layoutId);
        this.mCheckContractDialog = checkContractDialog;
        this.mActivity = activity;
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {

        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, WebDataDto.DetailBean detailBean, int Position) {
        holder.setTextView(R.id.tv_contract, detailBean.getName());
    }

    @Override
    protected void itemClick(Context context, WebDataDto.DetailBean detailBean) {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing status is handled the
        // same as "2".
        if (TextUtils.isEmpty(detailBean.getStatus()) ||"2".equals(detailBean.getStatus())){

            if (detailBean.getUrl()==null)return;
            IntentToActivity.skipActivity(mActivity, MHDWebViewActivity.class,
            new Object[][]{
                {"isTitleFromNet", false},
                {"MWEBVIWCONTROL", PdfWebViewControl.class.getName()},
                {"url", detailBean.getUrl()},
                {"title", "合同详情"}
            });


        }
        // These checks are separate ifs, but the status values exclude each other, so at most one
        // branch runs; any other status only dismisses the dialog.
        if ("1".equals(detailBean.getStatus())){
            ToastUtils.showShort("合同审核中，请稍后查看");

        }
        if ("3".equals(detailBean.getStatus())){

            IntentToActivity.skipActivity(mActivity, ContractInvalidActivity.class);
        }
        mCheckContractDialog.dismiss();
    }
}
