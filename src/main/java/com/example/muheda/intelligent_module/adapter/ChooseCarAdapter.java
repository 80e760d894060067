/*
 * Lists FrameNosBean entries, showing each car's plate number or, when that is empty, its frame
 * number, and marks with iv_choose the entry matching the values given to setParams. A click
 * returns the chosen plate and frame numbers to the hosting Activity as result -1 (RESULT_OK) and
 * closes it. setParams only stores the two values, so it should run before rows are bound; rows
 * already on screen change only when they are bound again.
 */
package com.example.muheda.intelligent_module.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadChooseCarDto;
import com.mhd.basekit.adapterkit.BaseRecyclerAdapter;
import com.mhd.basekit.adapterkit.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Description： 选择车辆
 */
public class ChooseCarAdapter extends BaseRecyclerAdapter<UploadChooseCarDto.DataBean.FrameNosBean, BaseRecyclerViewHolder>{
    private String mCarNo;
    private String mFrameNo;

    public ChooseCarAdapter(List<UploadChooseCarDto.DataBean.FrameNosBean> mlist,int mLayoutId) {
        super(mlist,mLayoutId);
    }

    @Override
    protected BaseRecyclerViewHolder createMHDViewHolder(Context mContext, View itemView, int viewType) {
        return null;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder holder, UploadChooseCarDto.DataBean.FrameNosBean list, int position) {
        holder.setTextView(R.id.tv_no,TextUtils.isEmpty(list.getCar_card_no())?"车架号："+list.getFrame_no():"车牌号："+list.getCar_card_no());
        holder.setTextView(R.id.tv_type,list.getCar_name());
        // Hide the mark first because a recycled row may still show it from the item it displayed
        // before.
        holder.getView(R.id.iv_choose).setVisibility(View.GONE);
        // When either value is empty only the frame number counts: carno empty and frameno "X"
        // marks the row whose frame number is X, while both empty marks nothing.
        if(TextUtils.isEmpty(mCarNo) || TextUtils.isEmpty(mFrameNo)){
            if(!TextUtils.isEmpty(mFrameNo)){
                holder.getView(R.id.iv_choose).setVisibility(mFrameNo.equals(list.getFrame_no())?View.VISIBLE:View.GONE);
            }
        }else {
            // With both values present, a row is marked only when its plate number and frame
            // number both match.
            holder.getView(R.id.iv_choose).setVisibility(mCarNo.equals(list.getCar_card_no()) && mFrameNo.equals(list.getFrame_no())?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Casts the context to Activity, so the list must be hosted in one; the extras carno and
     * carnosFrame go back to the caller, then finish closes the screen.
     */
    @Override
    protected void itemClick(Context context, UploadChooseCarDto.DataBean.FrameNosBean frameNosBean) {
        ((Activity)context).setResult(-1,new Intent().putExtra("carno",frameNosBean.getCar_card_no()).putExtra("carnosFrame",frameNosBean.getFrame_no()));
        ((Activity)context).finish();
    }
    public void setParams(String carno,String frameno){
        mCarNo=carno;
        mFrameNo=frameno;
    }
}
