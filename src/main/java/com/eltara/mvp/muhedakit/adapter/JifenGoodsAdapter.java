/*
 * Shows points goods in a grid with picture, name, price and a points label. When the footer is
 * enabled, the last list position shows a shared FooterView instead of its goods item, sized to
 * the screen width. Callers switch the footer with setFootreViewEnable and can change its status
 * through setFooterViewStatus or getFooterView.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.homepageContract.model.MarkcetEntity;
import com.eltara.view.FooterView;

import java.util.List;

public class JifenGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<MarkcetEntity> list;
    private LayoutInflater inflater;
    private FooterView footerView;
    /**
     * Off by default, so every position shows a goods cell until a caller enables the footer.
     */
    private boolean footerViewEnable = false;//默认为false；

    public JifenGoodsAdapter(Context context, List<MarkcetEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //判断是否是最后一个item
        if (footerViewEnable && position == list.size() - 1) {
            if (footerView == null) {
                footerView = new FooterView(parent.getContext());
                // The width comes from the display of the adapter's context cast to Activity, so
                // the context must be an Activity.
                AbsListView.LayoutParams pl = new AbsListView.LayoutParams(getDisplayWidth((Activity)context), AbsListView.LayoutParams.WRAP_CONTENT);
                footerView.setLayoutParams(pl);
            }
            // The footer's status is set to 1 every time the last position is bound.
            setFooterViewStatus(1);
            return footerView;
        }
        // The footer has no goods holder in its tag, so when it comes back as convertView a fresh
        // cell is inflated instead of reusing it.
        if (convertView == null || (convertView != null && convertView == footerView)) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_score_grid, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.picture);
           holder.mscore_nu = (TextView) convertView.findViewById(R.id.mscore_nu);
           holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
           holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MarkcetEntity store = list.get(position);
        if (store.getIntegral()!=null && store.getIntegral().size() > 0) {
            // Each entry rewrites the same text, so only the last entry stays visible. A null or
            // empty list hides the view.
            for (int i = 0; i < store.getIntegral().size(); i++) {
                holder.mscore_nu.setVisibility(View.VISIBLE);
                holder.mscore_nu.setText("返" + store.getIntegral().get(i).getScoreNum() + store.getIntegral().get(i).getScore());
            }
        }else {
            // INVISIBLE, not GONE, keeps the label's space so cells stay the same height.
            holder.mscore_nu.setVisibility(View.INVISIBLE);

        }

        holder.tv_jiage.setText("¥" + store.getPrice());
        holder.tv_name.setText(store.getName());

        String imagepath = store.getImgUrl();
        holder.picture.setScaleType(ImageView.ScaleType.FIT_XY);
        // The loader is skipped when the picture's tag already equals this path, so a recycled
        // cell showing the same image is not reloaded. imagepath must be non-null, since equals is
        // called on it.
        if (!imagepath.equals(holder.picture.getTag())) {
            ImageLoader.loadRoundImage(context, imagepath, holder.picture, 5);
        }

        return convertView;
    }

    public boolean isFooterViewEnable() {
        return footerViewEnable;
    }

    public void setFootreViewEnable(boolean enable) {
        this.footerViewEnable = enable;
    }

    class ViewHolder {
        ImageView picture;
        TextView tv_name,tv_jiage,mscore_nu;
    }

    /**
     * 获得屏幕宽度（px）
     */
    private int getDisplayWidth(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        return width;
    }
    public FooterView getFooterView() {
        return footerView;
    }
    /**
     * This does nothing until the footer has been created by binding the last position with the
     * footer enabled.
     */
    public void setFooterViewStatus(int status){
        if(footerView != null){
            footerView.setStatus(status);
        }
    }

}
