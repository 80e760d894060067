/*
 * Lists saved addresses with name, phone, full address and a default marker, and wires three
 * gestures per row. The edit icon and, when no JS callback was given, a row tap open
 * UpdateAddressActivity with the address; a long press asks for confirmation and then deletes it
 * through UpdateAddressPresenterImpl, with this adapter attached as the presenter's view. When the
 * presenter reports success through resetDataView, the caller's click listener is run so it can
 * react. With a JS callback, a row tap instead returns the address to the web page.
 */
package com.example.me_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IUpdateAddressContract;
import com.example.me_module.contract.model.my_address.MyAddressDto;
import com.example.me_module.contract.model.web.CallBackDto;
import com.example.me_module.contract.model.web.WebAddressDto;
import com.example.me_module.contract.presenter.UpdateAddressPresenterImpl;
import com.example.me_module.contract.view.activity.MyAddressListActivity;
import com.example.me_module.contract.view.activity.UpdateAddressActivity;
import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;
import com.mhd.basekit.viewkit.view.webview.util.JsonUtil;

import java.util.List;

public class MyAddressRecyclerAdapter extends BaseRecyclerAdapter<MyAddressDto.DataBean, BaseRecyclerViewHolder> implements IUpdateAddressContract.View {
    /**
     * Holds the last item view built in createMHDViewHolder; its only use is as the argument
     * passed to the caller's listener after a delete.
     */
    private View view;
    private UpdateAddressPresenterImpl updateAddressPresenter = new UpdateAddressPresenterImpl();
    private String isDefault;
    private View.OnClickListener mOnClickListener;
    private CallBackFunction mFunction;


    public MyAddressRecyclerAdapter(List<MyAddressDto.DataBean> list, int layoutId, View.OnClickListener onClickListener, CallBackFunction function) {
        super(list, layoutId);
        // Attaching here lets deleteAddress results come back to resetDataView on this adapter.
        updateAddressPresenter.onMvpAttachView(this, null);
        mOnClickListener = onClickListener;
        mFunction = function;
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        // Only records the item view; the null return matches the other adapters in this package.
        view = itemView;
        return null;
    }


    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, MyAddressDto.DataBean dataBean, int Position) {
        holder.setTextView(R.id.tv_name, "收件人：" + dataBean.getName());
        holder.setTextView(R.id.tv_tel, dataBean.getMobile());
        // Region and detail text are joined with no separator between them.
        holder.setTextView(R.id.tv_address, dataBean.getAddress() + dataBean.getDetail());
        holder.getView(R.id.tv_moren).setVisibility(dataBean.isIsDefault() ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind so a recycled row acts on the bean it now shows,
        // not the one it first held.
        setLongClick(holder, dataBean);
        setClick(holder, dataBean);

    }


    private void setClick(BaseRecyclerViewHolder holder, MyAddressDto.DataBean dataBean) {
        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("addressInfo", dataBean);
                holder.mContext.startActivity(new Intent(holder.mContext, UpdateAddressActivity.class).putExtras(mBundle));
            }
        });
    }


    private void setLongClick(BaseRecyclerViewHolder holder, MyAddressDto.DataBean dataBean) {
        holder.getView(R.id.cl_root).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                GeneralDlg dlg = new GeneralDlg.Builder().setTitle("提示").setMessage("是否确认删除").setTitleCenter().setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The numeric id is sent as a string by appending "".
                        updateAddressPresenter.deleteAddress(dataBean.getId() + "");
                    }
                }).create();
                // The dialog needs a FragmentActivity, so this cast assumes the list is shown
                // inside one.
                dlg.showDialog((FragmentActivity) v.getContext());
                // Returning true consumes the long press, so the row's normal tap does not also
                // run.
                return true;
            }
        });
    }

    @Override
    protected void itemClick(Context context, MyAddressDto.DataBean dataBean) {
        // Without a JS callback, a tap opens the editor. With a callback, the chosen address goes
        // back as JSON with code "1", and the hosting Activity finishes. The answered callback is
        // cleared from the Activity, so its onDestroy does not answer "0" after it.
        if (mFunction == null) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("addressInfo", dataBean);
            context.startActivity(new Intent(context, UpdateAddressActivity.class).putExtras(mBundle));
        } else {
            // The default flag is sent as text, "1" for the default address and "0" otherwise.
            isDefault = dataBean.isIsDefault() ? "1" : "0";
            mFunction.onCallBack(JsonUtil.getJson(new CallBackDto("1", new WebAddressDto(dataBean.getName(), dataBean.getMobile(), dataBean.getAddress() + dataBean.getDetail(), isDefault, dataBean.getId() + ""))));
            MyAddressListActivity.function = null;
            ((Activity) context).finish();
        }
    }

    @Override
    public void resetView(ModelDto modelDto) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int success) {

    }

    @Override
    public void resetDataView(Boolean success) {
        // Only a successful delete notifies the caller, passing the stored item view.
        if (success) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    public void toastMessage(String message) {

    }

    public void setFunction(CallBackFunction function) {
    }
}
