/*
 * Shows the user's available reward counts and opens the reward detail screen. On each resume with
 * a logged-in user it starts a reward thread whose result returns through the handler field. The
 * handler maps the data object with fastjson and fills the two count views, or for code 10072
 * shows the message text as a toast.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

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
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.JiangLiEntity;
import com.eltara.mvp.contract.intelligentContract.view.activity.Health_JIangliActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.JIangLiThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MeiRiKcaoFragment extends Fragment implements View.OnClickListener {
    private View view;
    @ViewInject(R.id.button_detail)
    private Button button_detail;
    @ViewInject(R.id.tv_xuanzhangnum)
    private TextView tv_xuanzhangnum;
    @ViewInject(R.id.tv_jinpainum)
    private TextView tv_jinpainum;
    private JiangLiEntity gridTagsl;

    private List<JiangLiEntity> list = new ArrayList<JiangLiEntity>();
    private int returnDataSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so injection and listener setup run once per fragment
        // instance.
        if (view == null){
            view = inflater.inflate(R.layout.activity_jianglirenwu,null);
            x.view().inject(this,view);
            initView();
        }
        return view;
    }
    private void initView(){
        button_detail.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_detail:
                Intent intent = new Intent(getActivity(), Health_JIangliActivity.class);
                // The detail screen is always opened with code "0" from this button.
                intent.putExtra("code","0");
                startActivity(intent);
                break;
        }
    }

    private JIangLiThread Thread;

    public void initData() {
        int pageNo=1;
        // When offline only the toast is shown, and the counts keep their previous values.
        if (NetWorkUtils.isNetworkConnected(getActivity())){
            Thread = new JIangLiThread(handler);
            Thread.start();
        }else{
            UILApplication.getInstance();
            CommonUtil.toast(UILApplication.getContext(),"未检测到可用网络");
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 10712:
                    CommonUtil.dismissLoadding();
                    try {
                        String respone2 = msg.obj.toString();
                        JSONObject json = new JSONObject(respone2);
                        String success = Common.getJsonValue(json, "success");
                        // success is read as text; only "true" updates the views, and "false" or
                        // any other value leaves them unchanged.
                        if ("true".equals(success)) {
                            JSONObject jsar = json.optJSONObject("data");

                            // The data object is turned back into text and mapped by fastjson onto
                            // the entity's fields.
                            gridTagsl = JSON.parseObject(jsar.toString(), JiangLiEntity.class);
                            // The wpackage count goes to the jinpai view and the gold count to the
                            // xuanzhang view.
                            tv_jinpainum.setText(gridTagsl.getAvailableWpackageCount()+"");
                            tv_xuanzhangnum.setText(gridTagsl.getAvailableGoldCount()+"");

                        } else if ("false".equals(success)) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 10072:
                    CommonUtil.dismissLoadding();
                    UILApplication.getInstance();
                    // Shows the message object's text unchanged as the toast.
                    CommonUtil.toast(UILApplication.getContext(),msg.obj.toString());
                    break;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Without a logged-in user no request is made, and the counts keep whatever the views
        // already show.
        if (Common.user != null) {
            initData();
        }
    }





}
