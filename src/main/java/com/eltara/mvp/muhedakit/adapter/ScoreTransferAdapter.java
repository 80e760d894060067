package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.ScoreExportEntity;

import java.util.List;

/**
 * Rows of the 积分转移记录: points, time and note.
 */
public class ScoreTransferAdapter extends BaseAdapter {
    private Context context;
    private List<ScoreExportEntity> list;

    public ScoreTransferAdapter(Context context, List<ScoreExportEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_record, null);
        }
        ScoreExportEntity item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(item.getScore());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getCreateTime());
        ((TextView) convertView.findViewById(R.id.tv_remark)).setText(item.getStatus());
        return convertView;
    }
}
