/*
 * Shows LogisDto logistics messages in logisticsassistantactivity rows held by a GoldViewHolder.
 * Each row reads the item's content for the order date, goods name, optional order number and
 * image, then picks a status headline from typeStatus. Rows whose content is null are returned
 * without rebinding, so a recycled view keeps whatever it showed before.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.LogisDto;

import java.util.List;

public class LogisticsAssistantAdapter extends BaseAdapter {
    private Context mContext;
    private List<LogisDto> list;

    /**
     * The list is kept by reference, so changes the caller makes show up after the adapter is
     * notified.
     */
    public LogisticsAssistantAdapter(Context context, List<LogisDto> list) {
        mContext = context;
        this.list = list;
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
        GoldViewHolder ViewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.logisticsassistantactivity, null);
            ViewHolder = new GoldViewHolder();
            ViewHolder.shop_conr = (TextView) view.findViewById(R.id.shop_conr);
            ViewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            ViewHolder.tv_message = (TextView) view.findViewById(R.id.tv_message);
            ViewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            ViewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);

            view.setTag(ViewHolder);
        } else {
            ViewHolder = (GoldViewHolder) view.getTag();
        }
        if (list.get(i).getContent() != null) {
            ViewHolder.tv_time.setText(list.get(i).getContent().getOrderDate());
            ViewHolder.tv_message.setText(list.get(i).getContent().getGoodsName());
            // The flag is a string, so only the exact text "true" reveals the order number;
            // anything else, including null, hides it.
            if("true".equals(list.get(i).getContent().getShowOrderNumber())){
                ViewHolder.tv_num.setVisibility(View.VISIBLE);
                ViewHolder.tv_num.setText("订单编号："+list.get(i).getContent().getOrderNo());
            }else{
                ViewHolder.tv_num.setVisibility(View.GONE);
            }
            // Status "2" items carry an image path relative to Common.mallurl, so it is joined
            // with a slash; other statuses use the stored URL as given.
            if("2".equals(list.get(i).getTypeStatus())){
                String img_url = Common.mallurl+"/"+list.get(i).getContent().getGoodsImgUrl();
                Glide.with(mContext).load(img_url).into(ViewHolder.imageView);
            }else{
                Glide.with(mContext).load(list.get(i).getContent().getGoodsImgUrl()).into(ViewHolder.imageView);
            }
            // Switching on a String throws NullPointerException when typeStatus is null, and
            // statuses other than "0", "1" and "2" leave shop_conr with its previous text.
            switch (list.get(i).getTypeStatus()) {
                case "0":
                    ViewHolder.shop_conr.setText("商品已发货");
                    break;
                case "1":
                    ViewHolder.shop_conr.setText("商品已签收");
                    break;
                case "2":
                    ViewHolder.shop_conr.setText("商品退货成功");
                    break;
            }
        }
        return view;
    }

    class GoldViewHolder {
        private TextView shop_conr, tv_time, tv_message, tv_num;
        private ImageView imageView;
    }
}
