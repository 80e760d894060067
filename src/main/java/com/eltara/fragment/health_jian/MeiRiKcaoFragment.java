/*
 * Shows two reward counts from the server and links to a reward detail screen. Each time the
 * fragment resumes with a logged-in user, initData starts a JIangLiThread that is given the
 * handler. On message code 10712 the handler parses a JSON body and, when its "success" is "true",
 * maps the "data" object onto JiangLiEntity and writes two of its counts into the text views.
 * Message code 10072 instead shows the message object as a toast. Both codes first dismiss the
 * loading indicator held by Common.
 */
package com.eltara.fragment.health_jian;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.Health_JIangliActivity;
import com.eltara.common.Common;
import com.eltara.entity.JiangLiEntity;
import com.eltara.thread.JIangLiThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeiRiKcaoFragment extends Fragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.button_detail)
    private Button button_detail;
    @ViewInject(R.id.tv_jinpainum)
    private TextView tv_jinpainum;
    @ViewInject(R.id.tv_xuanzhangnum)
    private TextView tv_xuanzhangnum;
    /**
     * Holds the last parsed entity; it is replaced on each successful response.
     */
    private JiangLiEntity gridTagsl;
    private List<JiangLiEntity> list = new ArrayList<>();
    private JIangLiThread Thread;
    private int returnDataSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so injection and listener wiring
        // run once and the counts already shown survive the fragment's view being recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_jianglirenwu, null);
            ViewUtils.inject(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        button_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_detail:
                Intent intent = new Intent(getActivity(), Health_JIangliActivity.class);
                // The detail activity receives the "code" extra as the string "0"; what it selects
                // is decided by that activity.
                intent.putExtra("code", "0");
                startActivity(intent);
                break;
        }
    }

    //请求接口数据的
    public void initData() {
        int pageCount = 1;
        // With no connection no thread starts, so the text views keep whatever counts they showed
        // before.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Thread = new JIangLiThread(handler);
            Thread.start();
        } else {
            Common.toast(UILApplication.getInstance(), "未检测到可用网络");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user triggers no request, so the counts stay as last shown.
        if (Common.user != null) {
            initData();
        }
    }

    //处理线程返回的数据
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10072:
                    Common.dismissLoadding();
                        Common.toast(UILApplication.getInstance(), msg.obj.toString());
                    break;
                case 10712:
                    Common.dismissLoadding();
                    try {
                        String respone2 = msg.obj.toString();
                        JSONObject json = new JSONObject(respone2);
                        String success = Common.getJsonValue(json, "success");
                        if ("true".equals(success)) {
                            JSONObject jsar = json.optJSONObject("data");
                            gridTagsl = JSON.parseObject(jsar.toString(), JiangLiEntity.class);
                            // Concatenating with "" always yields a String, so setText never
                            // receives a number it would treat as a resource id.
                            tv_jinpainum.setText(gridTagsl.getAvailableWpackageCount() + "");
                            tv_xuanzhangnum.setText(gridTagsl.getAvailableGoldCount() + "");
                        } else if ("false".equals(success)) {
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

    };

}
