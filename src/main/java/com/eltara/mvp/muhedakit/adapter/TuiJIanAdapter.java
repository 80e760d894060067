/*
 * Fills a grid of recommended goods. Each cell shows a product's picture, name, and price prefixed
 * with the yuan sign. When the product has integral entries, the cell also shows a rebate line
 * built from the first entry. getView inflates item_score_grid only when no recycled view is
 * given, and it keeps the cell's widgets in a ViewHolder stored as the view's tag so recycled
 * cells reuse them.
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
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.homepageContract.model.Market_Entity;

import java.util.List;

public class TuiJIanAdapter extends BaseAdapter {

    private Context context;
 
    private List<Market_Entity.OptimizeGoodsBean> list;
  
    private LayoutInflater inflater;
    
    
    public TuiJIanAdapter(Context context, List<Market_Entity.OptimizeGoodsBean> list) {
        super();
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
    
        // Every item reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
   
        final ViewHolder holder;
        if (view == null) {
          holder = new ViewHolder();
          view = inflater.inflate(R.layout.item_score_grid, null);
          holder.picture = (ImageView) view.findViewById(R.id.picture);
          holder.tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
          holder.score_nu = (TextView) view.findViewById(R.id.mscore_nu);
          holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Market_Entity.OptimizeGoodsBean store = list.get(position);
        holder.tv_name.setText(store.getName());
        holder.tv_jiage.setText("¥"+store.getPrice());
        // Only the first integral entry is shown, as the rebate prefix followed by its score
        // number and then its score. INVISIBLE keeps the line's space, so the cell keeps the same
        // layout whether or not a rebate is shown.
        if(store.getIntegral()!=null && store.getIntegral().size()>0) {
            holder.score_nu.setVisibility(View.VISIBLE);
            holder.score_nu.setText("返"+store.getIntegral().get(0).getScoreNum()+store.getIntegral().get(0).getScore());
        }else {
            holder.score_nu.setVisibility(View.INVISIBLE);
        }
        String imagepath=store.getImgUrl();
        holder.picture.setScaleType(ImageView.ScaleType.FIT_XY);
        // A URL equal to the picture's tag skips the load, and a null URL throws here before any
        // load.
        if (!imagepath.equals(holder.picture.getTag())){
            ImageLoader.loadRoundImage(context ,imagepath , holder.picture, 5);
        }
        return view;
    }
    
    class ViewHolder {
    
        ImageView picture;
        TextView tv_jiage;
        TextView score_nu;
        TextView tv_name;
    }

}
