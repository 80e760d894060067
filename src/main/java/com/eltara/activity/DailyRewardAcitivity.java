/*
 * Shows a list of score-log entries loaded for the id passed in the "relatedId" extra, and offers
 * a button that dials a fixed service number. onCreate injects the views, wires the listeners and
 * binds the adapter to mList. Each onResume clears mList and starts DataAsyncTask. The task shows
 * the loading dialog, sends a GET request, parses the JSON reply with Gson, and switches between
 * the has-data and no-data layouts. The call button checks for a SIM card and, on API 23 and
 * above, for permissions, then shows MyDialog, whose confirm button starts a call intent.
 */
package com.eltara.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.DailyRewardAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.dialog.WaitLoadingDialog;
import com.eltara.entity.DailyRewardInfo;
import com.eltara.utils.HttpUtils;
import com.eltara.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每月奖励
 */

public class DailyRewardAcitivity extends BaseActivity {

    /**
     * Request code for the READ_PHONE_STATE and CALL_PHONE prompt. onRequestPermissionsResult only acts on
     * results carrying this code.
     */
    private static final int REQUEST_READ_PHONE_STATE_DAYILY = 0x92;
    /**
     * Read once in onCreate and appended as-is to the request URL; if the extra is absent, string
     * concatenation sends the text "null".
     */
    private String relatedId;
    private DailyRewardAdapter mAdapter;
    /**
     * The same list instance is given to the adapter in initData, so results must be written into
     * it in place with clear and addAll rather than by assigning a new list.
     */
    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList = new ArrayList<>();

    /**
     * A new dialog is built on each makeCall, and versionListener dismisses whichever one was
     * built last.
     */
    private MyDialog mMyDialog;

    @ViewInject(R.id.bt_tianjiashebei)
    private Button callPhone;
    @ViewInject(R.id.back_lin)
    private LinearLayout goBack;
    @ViewInject(R.id.iv_title_bar)
    private ImageView titleBack;
    @ViewInject(R.id.title_text)
    private TextView titleContent;

    @ViewInject(R.id.ll_reward_have_data)
    private LinearLayout hasData;
    @ViewInject(R.id.ll_have_no_data)
    private LinearLayout hasNoData;

    @ViewInject(R.id.recy_daily_reward_datas)
    private RecyclerView mRecyclerView;


    private WaitLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reward);
        // Injection must follow setContentView and come before initData, because initData
        // dereferences the injected view fields.
        ViewUtils.inject(this);
        relatedId = getIntent().getStringExtra("relatedId");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here, and returning
        // from the dialer or another screen reloads the list.
        if (mList != null) {
            mList.clear();
        }
        loadData();
    }

    private void loadData() {
        DataAsyncTask dataAsyncTask = new DataAsyncTask();
        dataAsyncTask.execute(relatedId);
    }

    private void initData() {
        // The title bar hides its image and shows the back layout instead; tapping it closes the
        // screen.
        titleBack.setVisibility(View.GONE);
        titleContent.setText("每月奖励");
        goBack.setVisibility(View.VISIBLE);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PhoneUtils.isSimCardReady()) {
                    // From API 23 the call dialog appears only once READ_PHONE_STATE and CALL_PHONE are granted.
                    // Older versions show it directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(DailyRewardAcitivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mDialog = new WaitLoadingDialog(this);
        // Touching outside closes the loading dialog without stopping the task, which is why
        // onPostExecute checks isShowing before dismissing it.
        mDialog.setCanceledOnTouchOutside(true);

        mAdapter = new DailyRewardAdapter(this, mList);
        // Vertical scrolling is turned off in this layout manager, so the RecyclerView does not
        // scroll its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    //初始化权限
    private void initPerssion() {

        //判断是否有权限申请
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        // Both permissions are requested together if either one is missing; the answer arrives in
        // onRequestPermissionsResult with REQUEST_READ_PHONE_STATE_DAYILY.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_DAYILY);
        } else {
            //有权限了，去放肆吧。
            makeCall();
        }

    }

    private void makeCall() {
        // The dialog's two buttons report their clicks to versionListener, which tells them apart
        // by view id.
        mMyDialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListener);
        mMyDialog.show();
    }

    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    mMyDialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    mMyDialog.dismiss();
                    String number = "4000-000-000";
                    // ACTION_CALL places the call directly rather than opening the dialer, and it
                    // needs the CALL_PHONE permission.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_DAYILY: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
            }
        }
    }

    /**
     * doInBackground returns one of three things: a DailyRewardInfo on HTTP 200, a String error
     * message on any other status, or null when an exception is thrown.
     */
    private class DataAsyncTask extends AsyncTask<String, Void, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog.show();
        }

        @Override
        protected Object doInBackground(String... strings) {
            String baseUrl = Common.url + "/app/api/score/getPointMaintainValueUnfreezeDetails.html?relatedId=" + strings[0];
            Object result;
            Map<Object, Object> params = new HashMap<>();
            try {
                // Waits one second on the background thread before sending the request, so the
                // loading dialog stays up at least that long.
                Thread.sleep(1000);
                HttpUtils.getHttpClient();
                // The code treats element 0 as the status code in text form and element 1 as the
                // response body.
                String[] respone = HttpUtils.doGet(baseUrl, params);
                if ("200".equals(respone[0])) {
                    result = new Gson().fromJson(respone[1], DailyRewardInfo.class);
                } else {
                    result = "网络连接异常";
                }
            } catch (Exception e) {
                // Any exception, including a malformed body or an interrupted sleep, yields null,
                // and onPostExecute shows the no-data layout for it.
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Only the non-200 HTTP case produces a String, which is shown as a toast while both
            // layouts stay as they were.
            if (o instanceof String) {
                Toast.makeText(DailyRewardAcitivity.this, (String) o, Toast.LENGTH_SHORT).show();
            } else {
                // A null result casts without error, and the null check below sends it to the
                // no-data layout.
                DailyRewardInfo info = (DailyRewardInfo) o;
                if (info != null && "200".equals(info.getCode())) {
                    if (info.getData() != null) {
                        hasData.setVisibility(View.VISIBLE);
                        hasNoData.setVisibility(View.GONE);
                        // Replaces the list contents with this result. An empty list still shows the
                        // has-data layout.
                        mList.clear();
                        mList.addAll(info.getData().getDrivingScoreLogsList());
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        hasData.setVisibility(View.GONE);
                        hasNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached when the result is null or the body's own code is anything other
                    // than "200".
                    hasData.setVisibility(View.GONE);
                    hasNoData.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
