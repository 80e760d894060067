/*
 * Renders MyAssetDto reward records through the BaseRecyclerAdapter hooks. bindDate fills each
 * row's hint, reward source, time, point count and headings, and itemClick sends a tapped record
 * to an activity. Both hooks branch on typeStatus, handling "0" and "1".
 */
package com.eltara.mvp.muhedakit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmJIfenMesgeActivity;
import com.eltara.mvp.contract.meContract.model.MyAssetDto;
import com.eltara.mvp.contract.meContract.view.activity.IntegralActivity;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

import java.util.List;

/**
 *  我的资产列表
 */
public class MyAssetAdapter extends BaseRecyclerAdapter<MyAssetDto> {
    private Context mContext;
    public MyAssetAdapter(List<MyAssetDto> list, int resourceId,Context mContext) {
        super(list, resourceId);
        this.mContext=mContext;
    }

    @Override
    void bindDate(BaseRecyclerViewHolder holder, MyAssetDto myAssetDto) {
        SpannableStringBuilder style=new SpannableStringBuilder(myAssetDto.getMessagePoint());
        // Greys the first five characters of the message point text; a string shorter than five
        // characters makes setSpan throw IndexOutOfBoundsException.
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_hui)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.getView(R.id.tv_hint)).setText(style);
        // The prefix "奖励来源：" is exactly five characters long, so the grey span covers just the
        // label and leaves the goods name in the default color.
        SpannableStringBuilder style1=new SpannableStringBuilder("奖励来源："+myAssetDto.getContent().getGoodName());
        style1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_hui)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.getView(R.id.tv_location)).setText(style1);
        ((TextView)holder.getView(R.id.tv_time)).setText(myAssetDto.getSendTime());
        ((TextView)holder.getView(R.id.tv_inegration)).setText(myAssetDto.getContent().getPointCount());
        //0未委托    1已委托
        if("0".equals(myAssetDto.getTypeStatus())){
            ((TextView) holder.getView(R.id.tv_location)).setVisibility(View.INVISIBLE);
            // The source line above was made INVISIBLE rather than GONE, so it still takes up its
            // space in the layout.
            holder.setTextView(R.id.tv_title,"积分未委托");
            holder.setTextView(R.id.tv_message,"未委托积分");
        }else{
            ((TextView) holder.getView(R.id.tv_location)).setVisibility(View.VISIBLE);
            holder.setTextView(R.id.tv_title,"奖励到账");
            holder.setTextView(R.id.tv_message,"奖励到账");
        }
    }

    @Override
    void itemClick(Context context, MyAssetDto myAssetDto) {
        // Switching on typeStatus throws NullPointerException if it is null; values other than "0"
        // and "1" ignore the click.
        switch (myAssetDto.getTypeStatus()){
            case "0":
                // Started for a result with request code 0, which the hosting activity's
                // onActivityResult receives; the cast requires an Activity context.
                Intent intent=new Intent(context, IntegralActivity.class);
                ((Activity) context).startActivityForResult(intent, 0);
                break;
            case "1":
                IntentToActivity.skipActivity((Activity)context,EmJIfenMesgeActivity.class);
                break;
        }
    }
}
