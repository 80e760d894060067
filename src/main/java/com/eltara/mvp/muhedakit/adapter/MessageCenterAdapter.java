/*
 * Binds MessageCenterDto.MessageInfoList entries to messagecenters rows. Title, content and time
 * go straight into TextViews, the unread count drives a badge, and the message type picks an icon.
 * A GoldViewHolder cached in the view tag spares repeated findViewById calls when the list
 * recycles rows.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.MessageCenterDto;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageCenterDto.MessageInfoList> list;
    public MessageCenterAdapter(Context context, List<MessageCenterDto.MessageInfoList> list) {
        mContext=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoldViewHolder viewHolder;
        if(view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.messagecenters,null);
            viewHolder=new GoldViewHolder();
            viewHolder.tubai=(ImageView)view.findViewById(R.id.tubai);
            viewHolder.tv_title=(TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_message=(TextView) view.findViewById(R.id.tv_message);
            viewHolder.tv_time=(TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_message_count=(TextView) view.findViewById(R.id.tv_message_count);
            // rl_message wraps the count, so the whole badge can be hidden in one call.
            viewHolder.rl_message=(RelativeLayout) view.findViewById(R.id.rl_message);
            view.setTag(viewHolder);
        }else{
            viewHolder=(GoldViewHolder) view.getTag();

        }
        viewHolder.tv_title.setText(list.get(i).getMessageInfoTitle());
        viewHolder.tv_message.setText(list.get(i).getMessageInfoContent());
        viewHolder.tv_time.setText(list.get(i).getMessageInfoTime());
        // Comparing with "0" as a string hides the badge without parsing; a null count is not
        // equal and falls through to the parse below.
        if("0".equals(list.get(i).getMessageInfoCount())){
            viewHolder.rl_message.setVisibility(View.GONE);
        }else{
            viewHolder.rl_message.setVisibility(View.VISIBLE);
            // Counts above 99 collapse to "99+": "150" shows "99+" while "42" shows as is; a
            // non-numeric or null count makes Integer.parseInt throw NumberFormatException.
            if(Integer.parseInt(list.get(i).getMessageInfoCount())>99){
                viewHolder.tv_message_count.setText("99+");
            }else{
                viewHolder.tv_message_count.setText(list.get(i).getMessageInfoCount());
            }
        }

        // Types "4" to "7" each map to one mipmap icon; any other type leaves tubai unchanged, so
        // a recycled row keeps the icon it last had.
        if("4".equals(list.get(i).getMessageInfoType())){
            viewHolder.tubai.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.xingcheanquan));
        }else if("5".equals(list.get(i).getMessageInfoType())){
            viewHolder.tubai.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zhinengchazuo));
        }else if("6".equals(list.get(i).getMessageInfoType())){
            viewHolder.tubai.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zhinenglenglian));
        }else if("7".equals(list.get(i).getMessageInfoType())){
            viewHolder.tubai.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.jingshuqi));
        }
        return view;
    }

    class GoldViewHolder{
        private TextView tv_title,tv_message,tv_time,tv_message_count;
        private RelativeLayout rl_message;
        private ImageView tubai;
    }
}
