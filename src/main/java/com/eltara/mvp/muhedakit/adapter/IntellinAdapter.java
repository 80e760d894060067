/*
 * Shows a list of goods with name, price, score and a picture loaded by Glide. Each row's detail
 * area opens ShoppingDetailActivity for that goods id. With no logged-in user it passes an empty
 * password; otherwise it passes the password saved under "password" in SPUtil. Rows reuse a holder
 * kept in the view's tag.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShoppingZN;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;

import java.util.List;

public class IntellinAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ShoppingZN> list;
    private Context context;
    /**
     * The inflater comes from the context's system service. The list must be non-null for getCount
     * and binding.
     */
    public IntellinAdapter(Context context, List<ShoppingZN> list) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row is inflated and its holder cached. Otherwise the
        // cached holder is reused and every field is rebound below.
        ViewHolder holder = null;

        if(convertView == null){
            holder= new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_znshoping, null);
            holder.tv_nameshop= (TextView) convertView.findViewById(R.id.tv_nameshop);
            holder.tv_jiagev= (TextView) convertView.findViewById(R.id.tv_jiagev);
            holder.tv_ferht= (TextView) convertView.findViewById(R.id.tv_ferht);
            holder.tv_fanjifen= (TextView) convertView.findViewById(R.id.tv_fanjifen);
            holder.tv_xioangqiang= convertView.findViewById(R.id.tv_xioangqiang);
            holder.iv_bakcevttd= (ImageView) convertView.findViewById(R.id.iv_bakcevttd);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        String name = list.get(position).getGoodsName();
        String goodsPrice = list.get(position).getGoodsPrice();

        String score = list.get(position).getScore();
        // A score of exactly "0" hides both score views. The other branch shows them and sets the
        // text.
        if ("0".equals(list.get(position).getScore())){
            holder.tv_fanjifen.setVisibility(View.GONE);
            holder.tv_ferht.setVisibility(View.GONE);
        }else {
            holder.tv_fanjifen.setVisibility(View.VISIBLE);
            holder.tv_ferht.setVisibility(View.VISIBLE);
            // Only tv_ferht gets the score text. tv_fanjifen is only shown or hidden here.
            holder.tv_ferht.setText(score);
        }

        holder.tv_nameshop.setText(name);
        holder.tv_jiagev.setText(goodsPrice);

        String imagepath = list.get(position).getGoodsImg();
        // Glide loads non-empty paths; with an empty path the ImageView is cleared.
        if (!Common.isEmpty(imagepath)) {
            Glide.with(context).load(imagepath).into(holder.iv_bakcevttd);
        } else {
            Glide.with(context).load((String) null).into(holder.iv_bakcevttd);
        }

        // A new listener is set on every bind, replacing the one from the recycled row. It
        // captures this row's position to read the goods id when tapped.
        holder.tv_xioangqiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start the same screen with code 0 and the goods id. They differ
                // only in the password extra: "" for a guest, or the saved value defaulting to ""
                // when none is stored.
                if (Common.user==null){
                    Intent intent=new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("code",0);
                    intent.putExtra("id",list.get(position).getGoodsId());
                    intent.putExtra("password","");
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("code",0);
                    intent.putExtra("id",list.get(position).getGoodsId());
                    intent.putExtra("password", SPUtil.getString("password",""));
                    context.startActivity(intent);
                }

            }
        });

        return convertView;
    }
    class ViewHolder {

        private TextView tv_nameshop ;
        private TextView tv_jiagev;
        private TextView tv_ferht;
        private TextView tv_fanjifen;
        private LinearLayout tv_xioangqiang;
        private ImageView iv_bakcevttd;
    }
}
