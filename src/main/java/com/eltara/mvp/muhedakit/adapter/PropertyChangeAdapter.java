/*
 * Binds score detail records into item_prochange rows, showing each record's source and score
 * count. Rows are recycled through a holder kept in the view's tag. A tap on a row passes the
 * record, with its creation time, source and score as strings, to the listener set through
 * setMyGoldItemClick, which must be set before any row is tapped.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.PropertyChangeDto;

import java.util.List;

/**
 * 资产变动明细列表
 */
public class PropertyChangeAdapter extends BaseAdapter {
    Context mContext;
    private List<PropertyChangeDto.ScoreDetailListBean> mList;
    private LayoutInflater mInflater;
    ViewHolder holder;
    public PropertyChangeAdapter(Context mContext, List<PropertyChangeDto.ScoreDetailListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Children are looked up only when the row is first inflated, and recycled rows take
            // them back from the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_prochange, null);
            holder.name_srcoe = (TextView) convertView.findViewById(R.id.name_srcoe);
            holder.suencou = (TextView) convertView.findViewById(R.id.suencou);
            holder.mLayout= (RelativeLayout) convertView.findViewById(R.id.ll_gold_item_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PropertyChangeDto.ScoreDetailListBean scoreDetailListBean = mList.get(position);
        holder.name_srcoe.setText(scoreDetailListBean.getGrant_source());
        // The "" prefix makes the score a String whatever its type, so the CharSequence overload
        // of setText is used.
        holder.suencou.setText(""+scoreDetailListBean.getScore_count());

        // A new listener per bind captures this call's position, so a recycled row reports the
        // record it now shows.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is read from mList at tap time, so it is whatever sits at the
                // captured position when the tap happens, and appending "" turns null fields into
                // "null".
                mMyGoldItemClick.itemClick(mList.get(position), mList.get(position).getCreate_time()+"",mList.get(position).getGrant_source()+"",mList.get(position).getScore_count()+"");

            }
        });

        return convertView;
    }
    private MyGoldItemClick mMyGoldItemClick;
    public void setMyGoldItemClick(MyGoldItemClick myGoldItemClick){
        this.mMyGoldItemClick = myGoldItemClick;
    }
    public interface MyGoldItemClick {
        /**
         * Arguments arrive in the order record, creation time, source, score.
         */
        void itemClick(PropertyChangeDto.ScoreDetailListBean allRankListBean,String stamp, String source,String score);
    }
    class ViewHolder {
        private TextView name_srcoe;
        private TextView suencou;
        private RelativeLayout mLayout;

    }
}
