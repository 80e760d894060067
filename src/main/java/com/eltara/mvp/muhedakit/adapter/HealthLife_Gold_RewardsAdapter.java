/*
 * Adapts a welfare-package list for a ListView, with a header row on top. Position 0 is a prompt
 * row filled from the Wpackages object, and position n shows entry n-1 of the list with its
 * validity period and a status-dependent look. Every call inflates a new row and builds a new
 * holder, so convertView is never reused and nothing carries over from an earlier row.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Wpackages;

import java.util.List;

public class HealthLife_Gold_RewardsAdapter extends BaseAdapter {

   /**
    * Fields set for the row being built in each getView call and read only within that same call.
    */
   ViewHolder hodler;
    ViewHolder2 hodler2;
   List<Wpackages.UserWelfarePackageListEntity> ListDatas;
   private Context context;
   LayoutInflater inflater;
    Wpackages wpackages;
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;

     public HealthLife_Gold_RewardsAdapter(Context context, List<Wpackages.UserWelfarePackageListEntity> ListDatas, Wpackages wpackages) {
        this.context=context;
        this.ListDatas=ListDatas;
        inflater = LayoutInflater.from(context);
        this.wpackages=wpackages;
    }

    @Override
    public int getCount() {
        // Adds one row for the header. Example: 3 entries give 4 rows, and an empty list still
        // shows the header.
        return ListDatas.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no item, so it returns null; other positions shift down by one, so
        // position 2 returns entry 1.
        return position == 0 ? null : ListDatas.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types are declared, but BaseAdapter's default getItemViewType reports type 0
        // for every row, and getView does not use convertView.
        return 2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //有两种
        View view;
        // The layout is chosen by position alone, so only position 0 gets the prompt layout.
        if(position==0){
            view=inflater.inflate(R.layout.activity_xianshi, null);
            hodler2 = new ViewHolder2();
            hodler2.lv_xianshi= (LinearLayout) view.findViewById(R.id.lv_xianshi);
            hodler2.healthylife_gold_promptinfo=(TextView)view.findViewById(R.id.healthylife_gold_promptinfo);
            view.setTag(hodler2);
        }else{
            view = inflater.inflate(R.layout.item_redcard_list, null);
            hodler = new ViewHolder();
            hodler.tv=(TextView)view.findViewById(R.id.redcard_validday);
            hodler.img=(ImageView)view.findViewById(R.id.redcard_img);
            hodler.img2=(ImageView)view.findViewById(R.id.redcard_img2);
            hodler.jinpai=(ImageView)view.findViewById(R.id.jinpai);
            hodler.lv_dise=(RelativeLayout)view.findViewById(R.id.lv_dise);
            view.setTag(hodler);

        }

        if(position==0){
            hodler2.healthylife_gold_promptinfo.setText(wpackages.getWelfarePackagePromptInfo());

        }else {
            final Wpackages.UserWelfarePackageListEntity listPostion = ListDatas.get(position-1);

            // The validity text joins the insert time and the end time.
            hodler.tv.setText("有效期："+listPostion.getInsertTime()+"至"+listPostion.getEndTime());

           // Status "0" gives a white background, the jinpai badge and both overlays hidden.
           // Status "1" dims the background, shows the yilingqu overlay and the guoqijianpai
           // badge. Status "2" dims the background, shows the redcard_out overlay and blanks the
           // badge to white. Any other status keeps the defaults of the freshly inflated layout.
           if("0".equals(listPostion.getStatus())){
               hodler.lv_dise.setBackgroundResource(R.color.white);
               hodler.img.setVisibility(View.GONE);
               hodler.img.setImageResource(R.color.white);
               hodler.img2.setVisibility(View.GONE);
               hodler.img2.setImageResource(R.color.white);
               hodler.jinpai.setImageResource(R.mipmap.jinpai);

            }else if("1".equals(listPostion.getStatus())){
               hodler.lv_dise.setBackgroundResource(R.color.transparent10);
               hodler.img.setVisibility(View.VISIBLE);
               hodler.img.setImageResource(R.mipmap.yilingqu);
               hodler.img2.setVisibility(View.GONE);
               hodler.img2.setImageResource(R.color.white);
               hodler.jinpai.setImageResource(R.mipmap.guoqijianpai);
            }
            else if("2".equals(listPostion.getStatus())){
               hodler.lv_dise.setBackgroundResource(R.color.transparent10);
               hodler.img.setVisibility(View.GONE);
               hodler.img.setImageResource(R.color.white);
               hodler.img2.setVisibility(View.VISIBLE);
               hodler.img2.setImageResource(R.mipmap.redcard_out);
               hodler.jinpai.setImageResource(R.color.white);
            }
        }

        return view;
    }


    private class ViewHolder {
        TextView tv;
        ImageView img;
        ImageView img2;
        RelativeLayout lv_dise;
        ImageView jinpai;
    }

    private class ViewHolder2 {
        LinearLayout lv_xianshi;
        TextView healthylife_gold_promptinfo;
    }
}
