/*
 * Loads per-device monthly reward records from the server and shows them, with a call button that
 * checks permissions and asks for confirmation before dialing. onCreate sets up the views and the
 * presenter. Each onResume runs a fresh DataAsyncTask, which posts userUuid and frame_no off the
 * UI thread and parses data.mainValue into one DailyRewardInfo per device. On the UI thread the
 * task fills infos, passes every device's DataBean to the presenter and renders the first device
 * through initUi. With more than one device, a tab strip over a pager of blank fragments lets
 * onTabSelect re-render from infos. mList backs the record list; isFrist lets only the first error
 * or resetView callback after each load render entry 0.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.DailyRewardInfo;
import com.eltara.mvp.contract.meContract.iContract.IAllDateRewardContract;
import com.eltara.mvp.contract.meContract.presenter.AllDateRewardPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.DailyRewardAdapter;
import com.eltara.mvp.muhedakit.adapter.OdbAdapter;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.mvp.muhedakit.util.ViewFindUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts both as the tab listener for tabLayout_5 and as the view that mIAllDateRewardPresenter
 * calls back into.
 */
public class DailyRewardAcitivity extends BaseActivity implements OnTabSelectListener, IAllDateRewardContract.View {

    /**
     * Starts the SIM check, the permission flow and the confirmation dialog set up in initData.
     */
    @ViewInject(R.id.bt_tianjiashebei)
    private Button callPhone;
    @ViewInject(R.id.iv_title_bar)
    private ImageView titleBack;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    @ViewInject(R.id.back_lin)
    private LinearLayout goBack;
    /**
     * Lists mList through mAdapter; initData gives it a layout manager that never scrolls
     * vertically.
     */
    @ViewInject(R.id.recy_daily_reward_datas)
    private RecyclerView mRecyclerView;
    /**
     * hasData and hasNoData are always toggled as a pair, so only one of the two panels is visible
     * at a time.
     */
    @ViewInject(R.id.ll_reward_have_data)
    private LinearLayout hasData;
    @ViewInject(R.id.ll_have_no_data)
    private LinearLayout hasNoData;
    /**
     * The summary block and its divider show only when isUnfreezeComplete is 0 or 2; initUi hides
     * them for any other value.
     */
    @ViewInject(R.id.shu_ju)
    private RelativeLayout shu_ju;
    @ViewInject(R.id.shu_ju_line)
    private View shu_ju_line;
    @ViewInject(R.id.line)
    private View line;
    /**
     * The date range is shown only in state 0; state 2 hides it.
     */
    @ViewInject(R.id.date)
    private TextView date;
    @ViewInject(R.id.monitor)
    private TextView monitor;
    @ViewInject(R.id.up_number)
    private TextView up_number;
    @ViewInject(R.id.warm_prompt)
    private TextView warm_prompt;
    private WaitLoadingDialog mDialog;
    private MyDialog mMyDialog;
    private DailyRewardAdapter mAdapter;
    /**
     * Rows shown by mAdapter; initUi refills this same instance with clear and addAll, then
     * notifies the adapter.
     */
    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList=new ArrayList<>();
    /**
     * Ties the permission request in initPerssion to its branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE_DAYILY = 146;
    /**
     * Read from the intent in initData and sent to the server as the carNumber parameter.
     */
    private String frame_no;
    private String relatedId;
    private ViewPager vp_data;
    private SlidingTabLayout tabLayout_5;
    private IAllDateRewardContract.Presenter mIAllDateRewardPresenter;
    /**
     * Set to true in onPreExecute and to false by the first error or resetView that renders entry
     * 0.
     */
    private boolean isFrist=true;
    private OdbAdapter mOdbAdapter;
    /**
     * Device results of the last load that returned a non-empty array; the index of each entry
     * matches its tab position and its slot in the title array.
     */
    private List<DailyRewardInfo> infos=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before injection so that the @ViewInject ids resolve against
        // it.
        setContentView(R.layout.activity_daily_reward);
        mIAllDateRewardPresenter = new AllDateRewardPresenterImpl(this);
        // Injection has to come before initData, which uses titleBack, goBack, callPhone and
        // mRecyclerView right away.
        x.view().inject(this);
        relatedId = getIntent().getStringExtra("relatedId");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen drops the rows on display; they come back when the new load's
        // initUi refills mList.
        if(mList!=null){
            mList.clear();
        }
        loadData();
    }

    private void loadData() {
        // A new task is built for every load because an AsyncTask instance can run only once.
        DataAsyncTask dataAsyncTask = new DataAsyncTask();
        dataAsyncTask.execute(relatedId);
    }

    private void initData() {
        frame_no = getIntent().getStringExtra("frame_no");
        // The title bar icon is hidden and the back layout is shown in its place; tapping it
        // closes the activity.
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
                if(PhoneUtils.isSimCardReady()){
                    // From API 23 the READ_PHONE_STATE and CALL_PHONE checks run before the call
                    // dialog. Below that, the dialog opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                }else{
                    Toast.makeText(DailyRewardAcitivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A single loading dialog serves every load; onPreExecute shows it, and it is dismissed by
        // an empty response, by zero infos, or by the first error or resetView.
        mDialog = new WaitLoadingDialog(DailyRewardAcitivity.this);
        mDialog.setCanceledOnTouchOutside(true);
        mAdapter=new DailyRewardAdapter(DailyRewardAcitivity.this,mList);
        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Goes straight to makeCall when both permissions are already held; otherwise it asks for both
     * at once and leaves the next step to onRequestPermissionsResult.
     */
    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int callPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        // Any value other than PERMISSION_GRANTED (0) for either permission triggers a request.
        // The answer arrives in onRequestPermissionsResult under the same request code.
        if (permissionCheck != 0 || callPermissionCheck != 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                    REQUEST_READ_PHONE_STATE_DAYILY); // 自定义的code
        } else {
            makeCall();
        }
    }
    /**
     * Builds one blank Fragment per title so the pager has as many pages as there are devices; the
     * pages hold no content and only drive the tab strip. For example, titles {"A","B"} give two
     * fragments and two tabs, and switching tabs re-renders through onTabSelect.
     */
    public void initOdbAdapter(String[] title) {

        // The pager and the tab strip are not injected fields, so they are looked up from the
        // window's decor view.
        View view = getWindow().getDecorView();
        vp_data = ViewFindUtils.find(view, R.id.vp);

        ArrayList<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < title.length; i++) {
            fragments.add(new Fragment());
        }

        mOdbAdapter = new OdbAdapter(getSupportFragmentManager(), fragments, title);

        vp_data.setAdapter(mOdbAdapter);
        // Runs after the adapter is set, because setViewPager builds its tabs from the pager's
        // adapter titles.
        initTabLayout(view);


    }

    private void initTabLayout(View view) {
        // Making the strip visible here reverses the GONE set by onPostExecute for single-device
        // results.
        tabLayout_5 = ViewFindUtils.find(view, R.id.tl_odb);
        tabLayout_5.setVisibility(View.VISIBLE);
        tabLayout_5.setViewPager(vp_data);
        tabLayout_5.setOnTabSelectListener(this);
    }

    /**
     * Only shows the confirmation dialog; the dial itself happens in versionListener when OK is
     * pressed.
     */
    private void makeCall() {
        mMyDialog = new MyDialog(DailyRewardAcitivity.this,
                R.style.MyDialog, "提示", "4000-123-456", "拨打", "取消",
                versionListener);
        mMyDialog.show();
    }

    /**
     * Dials only when both permissions are granted; indexes 0 and 1 follow the order of the array
     * requested in initPerssion. A denial ends the flow without any message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_DAYILY:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
        }
    }
    /**
     * A tab position is an index into infos, because the titles were built in infos order.
     */
    @Override
    public void onTabSelect(int position) {
        // Guards against a tab index that has no matching entry, since infos is replaced on each
        // load.
        if(position<infos.size()){
            tabLayout_5.setCurrentTab(position);
            tabLayout_5.postInvalidate();
            initUi(infos.get(position));
        }
    }

    /**
     * Renders one device. A code other than "200" or a null data object shows the no-data panel.
     * Otherwise mList is replaced with the device's logs and isUnfreezeComplete picks the summary:
     * 0 shows the monitor text, count, date range and reminder; 2 shows the waiting-for-reward
     * text, count and reminder with the date hidden; any other value hides the summary block.
     */
    private void initUi(DailyRewardInfo dailyRewardInfo) {
        if(dailyRewardInfo.getCode().equals("200")){
            if(dailyRewardInfo.getData()!=null ){
                hasData.setVisibility(View.VISIBLE);
                hasNoData.setVisibility(View.GONE);
                mList.clear();
                // doInBackground starts each device's list as an empty ArrayList and replaces it
                // only when drivingScoreLogsList holds an array.
                mList.addAll(dailyRewardInfo.getData().getDrivingScoreLogsList());
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if(dailyRewardInfo.getData().getIsUnfreezeComplete()==0){
                    shu_ju.setVisibility(View.VISIBLE);
                    shu_ju_line.setVisibility(View.VISIBLE);
                    date.setVisibility(View.VISIBLE);
                    // The string resources take format arguments; R.string.date gets the start and
                    // end of the period.
                    monitor.setText(getString(R.string.monitor_time));
                    up_number.setText(getString(R.string.count,(dailyRewardInfo.getData().getCount())));
                    date.setText(getString(R.string.date,dailyRewardInfo.getData().getPreStartTime(),dailyRewardInfo.getData().getPreEndTime()));
                    warm_prompt.setText(getString(R.string.warm_prompt, dailyRewardInfo.getData().getRemindNotice()));
                }else if(dailyRewardInfo.getData().getIsUnfreezeComplete()==2){
                    shu_ju.setVisibility(View.VISIBLE);
                    shu_ju_line.setVisibility(View.VISIBLE);
                    date.setVisibility(View.GONE);
                    up_number.setText(getString(R.string.count, (dailyRewardInfo.getData().getCount())));
                    monitor.setText(getString(R.string.Wait_for_the_reward));
                    warm_prompt.setText(getString(R.string.warm_prompt, dailyRewardInfo.getData().getRemindNotice()));
                }else{
                    shu_ju.setVisibility(View.GONE);
                    shu_ju_line.setVisibility(View.GONE);
                }
            }else{
                // A success code with no data object is shown the same way as a failed code.
                hasData.setVisibility(View.GONE);
                hasNoData.setVisibility(View.VISIBLE);
            }
        }else{
            hasData.setVisibility(View.GONE);
            hasNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reselecting the current tab keeps what is already shown.
     */
    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Left empty; DataAsyncTask shows the loading dialog itself in onPreExecute.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    /**
     * On the first presenter failure after a load, dismisses the loading dialog and renders infos
     * entry 0; it expects infos to hold at least one entry. Later callbacks in the same load do
     * nothing until onPreExecute sets isFrist again.
     */
    @Override
    public void error() {
        if (isFrist) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();

            }
            DailyRewardInfo dailyRewardInfo=infos.get(0);
            initUi(dailyRewardInfo);

            isFrist = false;

        }
    }

    /**
     * Presenter messages are not shown on screen.
     */
    @Override
    public void toastMessage(String meg) {

    }

    /**
     * Same path as error: the first callback after a load dismisses the dialog and renders infos
     * entry 0, and later ones are ignored while isFrist is false.
     */
    @Override
    public void resetView(String s) {
        if (isFrist) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();

            }
            DailyRewardInfo dailyRewardInfo=infos.get(0);

            initUi(dailyRewardInfo);


            isFrist = false;

        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the presenter makes a task that finishes after destruction skip its presenter
        // calls and rendering, through the null check in onPostExecute.
        if (mIAllDateRewardPresenter != null) {
            mIAllDateRewardPresenter.destory();
            mIAllDateRewardPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Handles both buttons of the call dialog, telling them apart by view id.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    mMyDialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    // 拨打电话
                    mMyDialog.dismiss();
                    // ACTION_CALL dials without opening the dialer screen and needs CALL_PHONE.
                    // From API 23 the permission flow obtains it before makeCall; below that it is
                    // granted at install.
                    String number = "4000-123-456";
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + number));
                    startActivity(intent);
                    break;
            }

        }
    };

    /**
     * Returns Object because the result is either a DailyRewardInfo or an error String. The full
     * device list travels separately through mResult, which is written in doInBackground and read
     * in onPostExecute.
     */
    private class DataAsyncTask extends AsyncTask<String, Void, Object> {

        private List<DailyRewardInfo> mResult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set again on every load so the next error or resetView callback renders the new
            // data.
            isFrist=true;
            mDialog.show();
        }
        @Override
        protected Object doInBackground(String... strings) {
            // Returns null on an empty mainValue array, a message String on a non-200 status or
            // any exception, or entry 0 of the parsed list on success. onPostExecute ignores null.
            String url = Common.url + "/api/point/getEveryMonthReward.html";
            // Sends userUuid from Common.user and carNumber from frame_no to the monthly reward
            // endpoint.
            List<NameValuePair> listmap = new ArrayList<>();
            listmap.add(new BasicNameValuePair("userUuid", Common.user.getUuid()));
            listmap.add(new BasicNameValuePair("carNumber", frame_no));
            Object object=null;
            try {
                // Pauses the background thread for one second before the request, so the loading
                // dialog stays up at least that long.
                Thread.sleep(1000);
                // Index 0 of the result is compared against "200" as the status, and index 1 is
                // parsed as the JSON body.
                String[] respone = HttpUtils.doPost(url, listmap);
                if ("200".equals(respone[0])) {
                    JSONObject jsonObject = new JSONObject(respone[1]);
                    // If data or mainValue is missing, the call on the null result throws. The
                    // catch below then turns that into the error message.
                    JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("mainValue");
                    // doInBackground is off the UI thread, so the no-data panel is switched
                    // through hasData.post. object stays null here, so onPostExecute skips all its
                    // UI work.
                    if(jsonArray.length()<1){
                        hasData.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                hasData.setVisibility(View.GONE);
                                hasNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    }else{
                        // infos is replaced only when a non-empty array arrives, on the UI thread
                        // in onPostExecute. An empty response leaves the previous entries in place.
                        List<DailyRewardInfo> result = new ArrayList<>();
                        // Builds one DailyRewardInfo per mainValue entry. For example, a two-entry
                        // array gives a result of size two, and infos then holds two devices.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> scoreSendLogsBean=new ArrayList<>();
                            // An entry without drivingScoreLogsList keeps the empty list, so
                            // initUi's addAll still gets a list.
                            if(jsonArray.optJSONObject(i).optJSONArray("drivingScoreLogsList")!=null){
                                String scoreSendLogs=jsonArray.optJSONObject(i).optJSONArray("drivingScoreLogsList").toString();
                                // fastjson maps the array text straight onto the log bean class.
                                scoreSendLogsBean = JSON.parseArray(scoreSendLogs,DailyRewardInfo.DataBean.DrivingScoreLogsListBean.class);

                            }
                            JSONObject jTemp = jsonArray.optJSONObject(i);
                            DailyRewardInfo dailyRewardInfo=new DailyRewardInfo();
                            dailyRewardInfo.setDeviceName(jTemp.optString("deviceName"));
                            dailyRewardInfo.setIsMainDevice(jTemp.optInt("isMainDevice"));
                            // success, code and message come from the top-level response and are
                            // copied onto every device, so each tab passes initUi's "200" check
                            // the same way.
                            dailyRewardInfo.setSuccess(jsonObject.optBoolean("success"));
                            dailyRewardInfo.setCode(jsonObject.optString("code"));
                            dailyRewardInfo.setMessage(jsonObject.optString("message"));

                            DailyRewardInfo.DataBean dataBean=new DailyRewardInfo.DataBean();
                            dataBean.setDriveRecorder(jTemp.optString("driveRecorder"));
                            dataBean.setPreStartTime(jTemp.optString("preStartTime"));
                            dataBean.setPreEndTime(jTemp.optString("preEndTime"));
                            dataBean.setRemindNotice(jTemp.optString("remindNotice"));
                            dataBean.setHardware(jTemp.optInt("hardware"));
                            // optInt gives 0 for a missing key, so an entry without
                            // isUnfreezeComplete renders as state 0.
                            dataBean.setIsUnfreezeComplete(jTemp.optInt("isUnfreezeComplete"));
                            dataBean.setDrivingScoreLogsList(scoreSendLogsBean);
                            dailyRewardInfo.setData(dataBean);
                            result.add(dailyRewardInfo);

                        }
                        mResult = result;
                        // Only the first device is returned for the initial render; the rest reach
                        // the UI through mResult and infos.
                        object=result.get(0);
                    }
                } else {
                    // A non-200 status becomes the same message string as an exception, and
                    // onPostExecute shows it as a toast.
                    object = "网络连接异常";
                }

            } catch (Exception e) {
                e.printStackTrace();
                object = "网络连接异常";
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object s) {
            super.onPostExecute(s);
            // mResult stays null after an empty array, a non-200 status or an exception, and infos
            // then keeps the previous load's entries.
            if(mResult!=null){
                infos.clear();
                infos.addAll(mResult);
            }
            // Skips everything when the result is null (empty array) or when onDestroy has already
            // released the presenter.
            if(s!=null && mIAllDateRewardPresenter!=null){
                // Collects the tab titles in infos order and hands each device's DataBean to the
                // presenter, whose later error or resetView callback renders entry 0 once.
                String[] title = new String[infos.size()];
                for (int i = 0; i < infos.size(); i++) {
                    title[i] = infos.get(i).getDeviceName();
                    if(infos.get(i)!=null){
                        mIAllDateRewardPresenter.getData(infos.get(i).getData());

                    }
                }

                // More than one device gets the pager, the tabs and the divider; a single device
                // hides both the divider and the tab strip.
                if (infos.size() > 1) {
                    initOdbAdapter(title);
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                    ViewFindUtils.find(getWindow().getDecorView(), R.id.tl_odb).setVisibility(View.GONE);
                }
                if (infos.size() > 1) {
                    initOdbAdapter(title);
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                    ViewFindUtils.find(getWindow().getDecorView(), R.id.tl_odb).setVisibility(View.GONE);
                }

                // With no entries the loop makes no presenter call, so no error or resetView would
                // dismiss the dialog; it is dismissed here.
                if(infos.size()==0){
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }

                // A String result is an error message from a non-200 status or a failed request.
                // Any other non-null result is the first device's info.
                if(s instanceof String){
                    Toast.makeText(DailyRewardAcitivity.this, (String) s,Toast.LENGTH_SHORT).show();
                }else{
                    DailyRewardInfo dailyRewardInfo=(DailyRewardInfo)s;
                    initUi(dailyRewardInfo);

                }
            }
        }
    }

    /**
     * Builds a fixed response text in the layout doInBackground parses: top-level success, code
     * and message, and data.mainValue entries with drivingScoreLogsList, deviceName and
     * isMainDevice. It also has a noMainValue array, which doInBackground never reads.
     */
    private String getTest() {
        String str="{\n" +
                "\t\"success\": true,\n" +
                "\t\"code\": \"200\",\n" +
                "\t\"message\": \"调用成功！\",\n" +
                "\t\"data\": {\n" +
                "\t\t\"mainValue\": [{\n" +
                "\t\t\t\"drivingScoreLogsList\": [{\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-05-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-06-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-07-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-08-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-09-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 99.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-10-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-11-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 96.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-12-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-01-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 96.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-02-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 91.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-03-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-04-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-05-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-06-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-07-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-08-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}],\n" +
                "\t\t\t\"deviceName\": \"IDAS1\",\n" +
                "\t\t\t\"isMainDevice\": 0\n" +
                "\t\t},{\n" +
                "\t\t\t\"drivingScoreLogsList\": [{\n" +
                "\t\t\t\t\"drivingScore\": 99.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-05-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 60\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-06-09\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 60\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-07-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 70\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-08-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-09-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 99.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-10-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-11-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 96.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2017-12-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-01-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 96.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-02-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 91.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-03-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-04-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-05-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 98.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-06-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-07-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 60.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-08-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 100\n" +
                "\t\t\t}, {\n" +
                "\t\t\t\t\"drivingScore\": 20.00,\n" +
                "\t\t\t\t\"unfreezeTime\": \"2018-012-14\",\n" +
                "\t\t\t\t\"unfreezeRatio\": 10\n" +
                "\t\t\t}],\n" +
                "\t\t\t\"deviceName\": \"IDAS1\",\n" +
                "\t\t\t\"isMainDevice\": 0\n" +
                "\t\t}],\n" +
                "\t\t\"noMainValue\": [{\n" +
                "\t\t\t\"startTime\": \"2018-01-20\",\n" +
                "\t\t\t\"endTime\": \"2019-01-20\",\n" +
                "\t\t\t\"lastUnfreezeTime\": \"2018-01-20\",\n" +
                "\t\t\t\"lastUnfreezeTimeAbbreviation\": \"01/20\",\n" +
                "\t\t\t\"totalUnfreezeCount\": 12,\n" +
                "\t\t\t\"unfreezeCount\": 0,\n" +
                "\t\t\t\"totalUnfreezeNum\": 0,\n" +
                "\t\t\t\"unfrozenNum\": 0,\n" +
                "\t\t\t\"unfreezeNum\": 0,\n" +
                "\t\t\t\"scoreSendLogs\": [],\n" +
                "\t\t\t\"deviceName\": \"IDAS2\",\n" +
                "\t\t\t\"isMainDevice\": 1\n" +
                "\t\t}]\n" +
                "\t}\n" +
                "}";

        return str;
    }
}
