/*
 * Adapts the GoldMedal's gold list into one cell per entry, with each cell marked claimed or
 * unclaimed by its status. Cells are recycled through a holder kept in the view tag.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.GoldMedal;

public class HealthLife_Model_RewardsAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;
    GoldMedal goldMedals;
    /**
     * A shared holder field that getView reassigns at the start of every call before use.
     */
    private ViewHolder hodler;

    public HealthLife_Model_RewardsAdapter(Context context, GoldMedal goldMedals) {
        this.context=context;
        this.goldMedals=goldMedals;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read from the gold list each time it is asked for; a null GoldMedal or a
        // null list throws here.
        return goldMedals.getGoldList().size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed: getItem returns null and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            hodler = new ViewHolder();
            // 查找布局文件用LayoutInflater.inflate
            convertView = inflater.inflate(R.layout.item_gold_medal_list, null);
            hodler.goldmedal_img= (ImageView) convertView.findViewById(R.id.goldmedal_img);
            hodler.lv_backyans= (LinearLayout) convertView.findViewById(R.id.lv_backyans);
            // 把自定义的ViewHolder存储在View当中
            convertView.setTag(hodler);
        } else {
            // A recycled cell keeps its earlier image visibility and background until the status
            // branch below overwrites them.
            hodler = (ViewHolder) convertView.getTag();
        }
       // Status "0" hides the image and sets a white background. Status
       // "1" shows the claimed image and dims the background. Other values change nothing.
       if(goldMedals.getGoldList().get(position).getStatus().equals("0")){
           hodler.goldmedal_img.setVisibility(View.GONE);
           hodler.lv_backyans.setBackgroundResource(R.color.white);
        }else if(goldMedals.getGoldList().get(position).getStatus().equals("1")){
           hodler.goldmedal_img.setVisibility(View.VISIBLE);
           hodler.goldmedal_img.setImageResource(R.mipmap.yilingqu);
           hodler.lv_backyans.setBackgroundResource(R.color.transparent10);
       }

        return convertView;
    }

    private class ViewHolder {
        ImageView goldmedal_img;
        private LinearLayout lv_backyans;
    }
}
