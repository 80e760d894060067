/*
 * Feeds a list of plan rows, each showing a price with the 元 suffix and a plan name, and
 * highlights one row chosen by index. Row taps are not handled here; they go to the
 * IPhotoWholeClick listener. That listener decides whether to call changeState, which stores the
 * new index and redraws so getView repaints each visible row with the selected or plain look.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ScanRecherEntity;

import java.util.List;

public class ScabnAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ScanRecherEntity> list;
    /**
     * Receives row taps. It must be set before any row is tapped, because the click handler calls
     * it directly.
     */
    private IPhotoWholeClick mPhotoWholeClicks;
    private Context context;
    /**
     * This starts at 0, so the first row shows as selected until changeState is called.
     */
    private int selectorPosition = 0;

    public ScabnAdapter(Context context, List<ScanRecherEntity> list) {
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return list != null ? position : 0;
    }

    class ViewHolder {
        TextView wenjian_vip, price_v;
        RelativeLayout selelct_csaeb;
        View selelct_csaebs;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row inflates the layout once and caches its child views in a
        // ViewHolder tag, and a reused row reads them back. Every field below must therefore be
        // set again on each call.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.vip_sacne_activity, null);// 绑定布局

            holder.wenjian_vip = (TextView) convertView.findViewById(R.id.wenjian_vip);
            holder.selelct_csaeb = (RelativeLayout) convertView.findViewById(R.id.selelct_csaeb);
            holder.price_v = (TextView) convertView.findViewById(R.id.price_v);

            holder.selelct_csaebs = convertView.findViewById(R.id.selelct_csaebs);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();// 直接复用convertview
        }

        ScanRecherEntity scaneprice = list.get(position);

        holder.wenjian_vip.setText(scaneprice.getPlan_price() + "元");
        holder.price_v.setText(scaneprice.getPlan_name());

        // Hidden first, because a recycled row may still show the marker from a checked entity.
        // The text colors set inside this branch are always replaced by the selection branch
        // below.
        holder.selelct_csaebs.setVisibility(View.INVISIBLE);
        if (scaneprice.isCheckout()) {
            holder.selelct_csaebs.setVisibility(View.VISIBLE);

            holder.wenjian_vip.setTextColor(context.getResources().getColor(R.color.white));

            holder.price_v.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.selelct_csaeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoWholeClicks.siglePhotoClicks(position);
            }
        });

        // Selection is by index alone: after changeState(2), only the third row gets the selected
        // background and text color, and every other row is repainted plain.
        if (selectorPosition == position) {
            holder.selelct_csaeb.setBackgroundResource(R.drawable.csasdeivfrrs);
            holder.wenjian_vip.setTextColor(Color.parseColor("#fffefe"));// 设置字体颜色
            holder.price_v.setTextColor(Color.parseColor("#fffefe"));// 设置字体颜色
        } else {
            holder.selelct_csaeb.setBackgroundResource(R.drawable.csasdeivfrr);
            holder.wenjian_vip.setTextColor(Color.parseColor("#57c29d"));// 设置字体颜色
            holder.price_v.setTextColor(Color.parseColor("#57c29d"));// 设置字体颜色

        }

        return convertView;
    }

    /**
     * Changes only the highlighted index, not any entity's checked flag.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();// 刷新一下View
    }

    public interface IPhotoWholeClick {
        void siglePhotoClicks(int position);
    }
    public void setIPhotoWholeClick(IPhotoWholeClick mPhotoWholeClick) {
        this.mPhotoWholeClicks = mPhotoWholeClick;
    }
}
