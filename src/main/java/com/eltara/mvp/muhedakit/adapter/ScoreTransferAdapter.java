package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.meContract.model.ScoreExportEntity;

import java.util.List;

/**
 * Rows of the 积分转移记录: points, time and note.
 */
public class ScoreTransferAdapter extends Base<ScoreExportEntity> {

    public ScoreTransferAdapter(Context context, List<ScoreExportEntity> list) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ScoreExportEntity item = list.get(position);
        return row(convertView, R.layout.item_score_record, ScoreProduceAdapter.SCORE_ROW, item.getScore(), item.getCreateTime(), item.getStatus());
    }
}
