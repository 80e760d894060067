package com.eltara.mvp.contract.meContract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.Integral2;
import com.eltara.mvp.muhedakit.adapter.IntegralAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.EntrustThread2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//我的积分
public class MyScoreActivity extends BaseActivity{
    private ListView list;
    private TextView title_text;
    private LinearLayout back_lin;
    private List<Integral2> integral2;
    /**
     * The handler holds only a weak reference, so a pending message does not keep a finished
     * activity alive. Messages arriving after the activity is collected are dropped.
     */
    private ScoreHandler handler = new ScoreHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitymyscore);
        title_text=(TextView)findViewById(R.id.title_text);
        title_text.setText("我的积分");
        back_lin=(LinearLayout) findViewById(R.id.back_lin);
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list=(ListView)findViewById(R.id.myscore_list) ;
        // The loading indicator is tied to this thread and shown before it starts.
        Thread thread = new EntrustThread2(handler);
        CommonUtil.showLoadding(this, thread);
        thread.start();

    }

    private void scoreMessageDispose(Message msg) {
        switch (msg.what){
            // 10071 carries the score list in obj and 10072 carries error text. Both close the
            // loading indicator. Any other code is ignored and leaves it showing.
            case 10071:
                CommonUtil.dismissLoadding();
                // obj must be an ArrayList of Integral2, or this cast throws.
                integral2  = (ArrayList<Integral2>) msg.obj;
                list.setAdapter(new IntegralAdapter(this, integral2));
                break;
            case 10072:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

    private static class ScoreHandler extends Handler {
        WeakReference<MyScoreActivity> myScoreActivityWeakReference;

        public ScoreHandler(MyScoreActivity myScoreActivity) {
            myScoreActivityWeakReference = new WeakReference<>(myScoreActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyScoreActivity myScoreActivity = myScoreActivityWeakReference.get();
            if (myScoreActivity != null) myScoreActivity.scoreMessageDispose(msg);
        }
    }


}
