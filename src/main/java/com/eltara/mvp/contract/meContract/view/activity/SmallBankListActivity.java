/*
 * Lets the user pick a branch bank for a head bank and returns the choice to the caller. onCreate
 * sets up the views, takes the bank code from the launching intent's action string, and starts
 * SelectSubBankByHeadBankThread with the handler while a loading dialog shows. Messages sent to
 * SmallBankHandler are passed on to smallBankMessageDispose: code 10117 fills the list from
 * msg.obj, and 10118 shows msg.obj as a toast. Picking a row or pressing back finishes with result
 * code 23, and an item click adds the chosen entity under "bank".
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.SmallBankEntity;
import com.eltara.mvp.muhedakit.adapter.SmallBankListAdpter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.SelectSubBankByHeadBankThread;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SmallBankListActivity extends BaseActivity {

    private TextView title_text;
    private LinearLayout back_lin, top_lin;
    private ListView listview;
    private SmallBankListAdpter adapter;
    private String bankCode;
    /**
     * Replaced as a whole by the list in message 10117; the item click indexes into it, so it must
     * be the same list the adapter shows.
     */
    private List<SmallBankEntity> bankList = new ArrayList<>();
    /**
     * Created together with the activity on the main thread, so its messages are handled there; it
     * holds the activity only weakly.
     */
    private SmallBankHandler handler = new SmallBankHandler(this);

    //消息处理事件
    private void smallBankMessageDispose(Message msg) {
        switch (msg.what) {
            case 10117:
                // 数据添加到列表中
                CommonUtil.dismissLoadding();
                // The cast assumes obj holds a List of SmallBankEntity for this code; any other
                // object throws ClassCastException here.
                bankList = (List<SmallBankEntity>) msg.obj;
                // A new adapter is built on each result rather than updating an existing one, so a
                // second 10117 message fully replaces the rows.
                adapter = new SmallBankListAdpter(this, bankList);
                listview.setAdapter(adapter);
                break;
            case 10118:
                CommonUtil.dismissLoadding();
                // toString is called on msg.obj directly, so this code requires a non-null obj.
                CommonUtil.toast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banklist);
        initView();
        initData();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        back_lin.setVisibility(View.VISIBLE);
        listview = (ListView) findViewById(R.id.listview);
        top_lin = (LinearLayout) findViewById(R.id.top_lin);
        top_lin.setVisibility(View.GONE);
        title_text.setText("选择支行");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(onclick);
        // The head bank code arrives as the intent's action, not as an extra; initData runs after
        // initView, so it sees this value.
        bankCode = getIntent().getAction();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // SmallBankEntity must be Serializable, otherwise this cast throws when a row is
                // tapped.
                mIntent.putExtra("bank", (Serializable) bankList.get(position));
                setResult(23, mIntent);
                finish();
            }
        });
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    Intent mIntent = new Intent();
                    // Back returns the same code 23, but its intent has no "bank" extra, so it
                    // differs from a selection only by that missing extra.
                    setResult(23, mIntent);
                    finish();
                    break;

            }
        }

    };

    private void initData() {
        // Without a network only a toast appears: no thread starts and the list stays empty.
        if (NetWorkUtils.isNetworkConnected(this)) {
            SelectSubBankByHeadBankThread thread = new SelectSubBankByHeadBankThread(handler, bankCode);
            // The loading dialog is tied to the thread before it starts, and both result codes
            // dismiss it.
            CommonUtil.showLoadding(SmallBankListActivity.this, thread);
            thread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    /**
     * Static, so it keeps no implicit reference to the activity; the weak reference lets the
     * activity be collected while the thread is still running.
     */
    private static class SmallBankHandler extends Handler {
        WeakReference<SmallBankListActivity> smallBankListActivityWeakReference;

        public SmallBankHandler(SmallBankListActivity smallBankListActivity) {
            smallBankListActivityWeakReference = new WeakReference<>(smallBankListActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SmallBankListActivity smallBankListActivity = smallBankListActivityWeakReference.get();
            // If the activity has been collected, the message is ignored and nothing on screen
            // changes.
            if (smallBankListActivity != null) {
                smallBankListActivity.smallBankMessageDispose(msg);
            }
        }
    }
}
