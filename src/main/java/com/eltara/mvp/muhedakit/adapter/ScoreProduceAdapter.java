package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.ScoreProduceEntity;

import java.util.List;

/**
 * Rows of the 积分产生记录: points, time and note.
 */
public class ScoreProduceAdapter extends Base<ScoreProduceEntity> {

    public ScoreProduceAdapter(Context context, List<ScoreProduceEntity> list) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ScoreProduceEntity item = list.get(position);
        return row(convertView, R.layout.item_score_record, SCORE_ROW, item.getScore(), item.getCreateTime(), item.getRemark());
    }

    /** The views of an item_score_record row: points, time, note. */
    static final int[] SCORE_ROW = {R.id.tv_score, R.id.tv_time, R.id.tv_remark};
}
