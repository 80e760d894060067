/*
 * Shows a score count, a creation time and a grant source, each read as a string extra from the
 * launching Intent, in three text views under a fixed title.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdvanceDetailActivity extends BaseActivity implements View.OnClickListener {
    private  String score_count;
    private  String create_time;
    private  String grant_source;
    @ViewInject(R.id.tscore_count)
    private TextView tscore_counts;
    @ViewInject(R.id.tcreate_time)
    private TextView tcreate_time;
    @ViewInject(R.id.tgrant_source)
    private TextView tgrant_source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanvedetailactivity);
        x.view().inject(this);
        inintView();


    }

    private void inintView() {
        // getStringExtra returns null for a missing extra, and setText with null leaves that view
        // empty.
        score_count=getIntent().getStringExtra("score_count");
        create_time=getIntent().getStringExtra("create_time");
        grant_source=getIntent().getStringExtra("grant_source");
        setCenterTitle("提升详情");
        setLeftBlack();
        tscore_counts.setText(score_count);
        tcreate_time.setText(create_time);
        tgrant_source.setText(grant_source);
    }

    /**
     * The activity is not registered as a click listener on any view here, so this method does
     * nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
