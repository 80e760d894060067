/*
 * Lists TimeEntity.DataBean sale activities in item_onsale_area_new rows, binding title, contents,
 * creation time and a Glide-loaded image through a ViewHolder. For each row, getView formats the
 * current time and compares it with the item's end_time. It shows the serv_time marker only when
 * the end time is not later than now.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.TimeEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListOnSaleAdapter extends BaseAdapter {
    private List<TimeEntity.DataBean> list;
    private Context context;
    public ListOnSaleAdapter(Context context, List<TimeEntity.DataBean> list) {
        this.list = list;
        this.context=context;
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
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_onsale_area_new, null);
            viewHolder = new ViewHolder();
            viewHolder.showCase = (TextView) view.findViewById(R.id.tv_sale_showcase);
            viewHolder.te_cutn = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.activyt_veir = (TextView) view.findViewById(R.id.activyt_veir);
            viewHolder.imagBigView = (ImageView) view.findViewById(R.id.iv_sale_big_img);
            viewHolder.serv_time=(ImageView)view.findViewById(R.id.serv_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Date day = new Date();
        // A new formatter is built on every call; its pattern is the layout end_time must share
        // for the numeric comparison below to hold.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.e("time:", df.format(day));
        String  to_day=    df.format(day);
        String end_time=list.get(i).getEnd_time();
        if(end_time!=null) {
            // Stripping '-', whitespace and ':' turns the yyyy-MM-dd HH:mm:ss layout into a
            // yyyyMMddHHmmss digit run, so numeric order matches time order; any other non-digit
            // character makes Long.valueOf throw NumberFormatException.
            long today_time = Long.valueOf(to_day.replaceAll("[-\\s:]", ""));
            long yes_time = Long.valueOf(end_time.replaceAll("[-\\s:]", ""));
            Log.e("long_time:",today_time+"++++"+yes_time);

            // Equal values count as ended, so the marker appears from the exact end second.
            if (yes_time > today_time) {
                viewHolder.serv_time.setVisibility(View.GONE);
            }else {
                viewHolder.serv_time.setVisibility(View.VISIBLE);
            }
        }else {
            // A missing end time hides the marker.
            viewHolder.serv_time.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null field into the text "null" instead of failing.
        viewHolder.te_cutn.setText(""+list.get(i).getCreatetime());
        viewHolder.activyt_veir.setText(""+list.get(i).getContents());
        viewHolder.showCase.setText(""+list.get(i).getTitle());

        Glide.with(context).load(list.get(i).getImg_url()).into(viewHolder.imagBigView);




        return view;
    }

    class ViewHolder {
        private TextView showCase,activyt_veir,te_cutn;
        private ImageView imagBigView,serv_time;
    }
}
