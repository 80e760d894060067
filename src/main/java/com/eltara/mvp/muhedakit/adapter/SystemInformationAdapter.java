/*
 * Fills a BaseAdapter list of system messages: each row shows a LogisDto's send time, its
 * content's title and ticker, and an image only when the content flag is "1". getView inflates the
 * systeminformation layout only when no recycled view is given. It stores the looked-up widgets in
 * a GoldViewHolder kept as the view's tag, so later calls reuse them without searching again.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.LogisDto;

import java.util.List;

public class SystemInformationAdapter extends BaseAdapter {

    private  Context mContext;
    private List<LogisDto> list;

    public SystemInformationAdapter(Context context, List<LogisDto> list) {
        this.mContext=context;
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
        // The row id is the position itself, so an item's id changes when items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoldViewHolder ViewHolder;

        if(view==null){
            // Inflated with a null parent, so the layout params of the layout's root are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.systeminformation, null);

            ViewHolder = new GoldViewHolder();

            //定位View
            ViewHolder.shop_conr=(TextView)view.findViewById(R.id.shop_conr);
            ViewHolder.ruhf_time=(TextView)view.findViewById(R.id.ruhf_time);
            ViewHolder.tv_name=(TextView)view.findViewById(R.id.tv_name);

            ViewHolder.setve_code=(ImageView)view.findViewById(R.id.setve_code);
//          设置TAG
            view.setTag(ViewHolder);

        }else{
            ViewHolder = (GoldViewHolder)view.getTag();
        }
        //时间
        ViewHolder.ruhf_time.setText(list.get(i).getSendTime());
        ViewHolder.tv_name.setText( list.get(i).getContent().getTitle());
        ViewHolder.shop_conr.setText( list.get(i).getContent().getTicker());
        String flag = list.get(i).getContent().getFlag();
        // Putting the constant first keeps a null flag on the hidden branch instead of throwing.
        // The else also hides the image on a row recycled from a flagged item.
        if("1".equals(flag)){
            ViewHolder.setve_code.setVisibility(View.VISIBLE);
            ViewHolder.setve_code.setBackgroundResource(R.mipmap.secekt);
        }else {
            ViewHolder.setve_code.setVisibility(View.GONE);
        }
        return view;
    }


    class GoldViewHolder {


        private TextView ruhf_time;
        private TextView tv_name;
        private  TextView shop_conr;


        private ImageView setve_code;

    }
}
