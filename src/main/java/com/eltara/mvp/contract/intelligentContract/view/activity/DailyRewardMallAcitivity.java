/*
 * Shows a user's monthly reward records, with one page per device, loaded by a background task and
 * passed to a presenter. Each onResume starts DataAsyncTask, which posts the user id and
 * relatedId, turns every entry of data.mainValue into a DailyRewardInfo, and hands the list back
 * on the UI thread into infos. onPostExecute calls the presenter for each entry, builds device
 * tabs when there is more than one entry, and renders the first entry with initUi. After each
 * load, the first error or resetView callback renders entry 0 again, gated by isFrist, and
 * selecting a tab renders the matching entry. A hotline button goes through SIM and permission
 * checks before a confirmation dialog places the call.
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
import com.eltara.mvp.contract.meContract.presenter.AllDateRewardMallPresenterImpl;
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
 * 每月奖励
 */

public class DailyRewardMallAcitivity extends BaseActivity implements OnTabSelectListener,IAllDateRewardContract.View {

    /**
     * Request code shared by the READ_PHONE_STATE request in initPerssion and the CALL_PHONE
     * request in the dialog listener, so onRequestPermissionsResult cannot tell them apart and
     * answers either grant by showing the call dialog again.
     */
    private final static int REQUEST_READ_PHONE_STATE_DAYILY = 0x92;
    /**
     * Fields marked with ViewInject stay null until x.view().inject runs in onCreate, so no view
     * may be touched before that call.
     */
    @ViewInject(R.id.recy_daily_reward_datas)
    private RecyclerView mRecyclerView;
    private DailyRewardAdapter mAdapter;
    @ViewInject(R.id.title_text)
    private TextView titleContent;
    @ViewInject(R.id.iv_title_bar)
    private ImageView titleBack;
    @ViewInject(R.id.bt_tianjiashebei)
    private Button callPhone;
    //是否有数据
    @ViewInject(R.id.ll_have_no_data)
    private LinearLayout hasNoData;
    @ViewInject(R.id.ll_reward_have_data)
    private LinearLayout hasData;
    @ViewInject(R.id.back_lin)
    private LinearLayout goBack;
    @ViewInject(R.id.line)
    private View line;
    @ViewInject(R.id.shu_ju)
    private RelativeLayout shu_ju;
    //监控
    @ViewInject(R.id.monitor)
    private TextView  monitor;
    @ViewInject(R.id.up_number)
    private TextView up_number;
    //数据
    @ViewInject(R.id.date)
    private TextView date;
    @ViewInject(R.id.warm_prompt)
    private TextView warm_prompt;
    /**
     * Extra read in initData and passed unchanged to the presenter together with every entry's
     * data.
     */
    private String frame_no;
    /**
     * Extra read in onCreate; DataAsyncTask sends it as the orderNumber form field.
     */
    private String relatedId;
    /**
     * Backing rows for mAdapter; initUi clears and refills this same list object before notifying
     * the adapter built from it, so the field must not be reassigned.
     */
    private List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> mList=new ArrayList<>();
    private MyDialog mMyDialog;
    private ViewPager vp_data;
    private OdbAdapter mOdbAdapter;
    /**
     * Set to null in onDestroy; onPostExecute checks for null, so a load that finishes after
     * destruction skips the presenter calls.
     */
    private AllDateRewardMallPresenterImpl mIAllDateRewardPresenter;
    /**
     * Loading dialog shown in onPreExecute and dismissed by the empty-result runnable, by
     * onPostExecute when infos is empty, or by the first error or resetView callback.
     */
    private WaitLoadingDialog mDialog;
    /**
     * Set true by each load's onPreExecute and false by the first error or resetView callback, so
     * later callbacks from the same load leave the screen as it is.
     */
    private boolean isFrist=true;
    @ViewInject(R.id.shu_ju_line)
    private View shu_ju_line;
    /**
     * One entry per device from the latest successful load, in server order, and tab position i
     * shows entry i. A failed or empty load leaves the previous list in place.
     */
    private  List<DailyRewardInfo> infos=new ArrayList<>();
    /**
     * Assigned only in initTabLayout, which runs only when more than one device entry is loaded.
     */
    private SlidingTabLayout tabLayout_5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reward);
        // The presenter is created before view injection, and relatedId is read before initData
        // wires the views; the first load waits for onResume.
        mIAllDateRewardPresenter = new AllDateRewardMallPresenterImpl(this);
        x.view().inject(this);
        relatedId=getIntent().getStringExtra("relatedId");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also runs on every return to the screen, the data is fetched again each
        // time, starting from an empty row list that initUi refills when data arrives.
        if (mList != null) {
            mList.clear();
        }
        loadData();
    }

    private void loadData() {
       // A new task is created on every call, because an AsyncTask instance can be executed only
       // once; the argument is the same relatedId that the task reads from the field.
       DataAsyncTask dataAsyncTask = new DataAsyncTask();
        dataAsyncTask.execute(relatedId);
    }

    private void initData() {
        frame_no=getIntent().getStringExtra("frame_no");
        // The title bar's image is hidden, and back_lin is shown in its place to close the screen.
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
                // Calls are offered only when a SIM is ready. On Android N and later the
                // READ_PHONE_STATE check comes first; on older versions the confirmation dialog
                // opens directly.
                if (PhoneUtils.isSimCardReady()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                     initPerssion();
                    }else {
                        makeCall();
                    }

                }else{
                    Toast.makeText(DailyRewardMallAcitivity.this,"未检测到Sim卡",Toast.LENGTH_SHORT).show();
                }
            }
        });
        mDialog=new WaitLoadingDialog(this);
        // Tapping outside only closes the loading dialog; nothing cancels the task, so the load
        // still renders when it finishes.
        mDialog.setCanceledOnTouchOutside(true);
       mAdapter = new DailyRewardAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//如果你不需要滑动就在这里改,true可以滑动，false不能滑动
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initPerssion() {
        // 验证是否许可权限
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        //请求权限
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // A denial produces no call dialog, because onRequestPermissionsResult reacts only to
            // a grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE_DAYILY);
        }else{
            makeCall();
        }
    }


    /**
     * 初始化适配器
     */
    public void initOdbAdapter(String[] title){
        // One placeholder Fragment is built per title, so the pager has exactly as many pages as
        // device names. The pages have no content of their own, and the tab strip only selects
        // which entry initUi renders. For example, titles "A" and "B" give two empty pages and two
        // tabs.
        View decorView = getWindow().getDecorView();
        vp_data = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            fragments.add(new Fragment());
        }
        mOdbAdapter = new OdbAdapter(getSupportFragmentManager(), fragments, title);
        vp_data.setAdapter(mOdbAdapter);
        initTabLayout(decorView);

    }
    /**
     * 初始化标题栏
     */
    private void initTabLayout(View decorView) {
        tabLayout_5 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_odb);
        tabLayout_5.setVisibility(View.VISIBLE);
        // The strip is bound to the pager and made visible here, because the single-device path in
        // onPostExecute hides it.
        tabLayout_5.setViewPager(vp_data);
        tabLayout_5.setOnTabSelectListener(this);
    }

    private void makeCall() {
        // Confirmation dialog showing the hotline number with call and cancel buttons;
        // versionListener handles the button pressed.
        mMyDialog= new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打",
                "取消", versionListener);
        mMyDialog.show();
    }

    MyDialog.LeaveMyDialogListener versionListener=new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    mMyDialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    mMyDialog.dismiss();
                    // The dialed number repeats the literal shown in makeCall, so the two must be
                    // changed together.
                    String number = "4000-000-000";
                    // Without CALL_PHONE, the permission is requested and the call is skipped. A
                    // grant reaches onRequestPermissionsResult, which shows the dialog again, so
                    // the user has to confirm once more.
                    if (ContextCompat.checkSelfPermission(DailyRewardMallAcitivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DailyRewardMallAcitivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_DAYILY);
                        break;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,
                                           int[] grantResults) {
        switch (requestCode){
            case REQUEST_READ_PHONE_STATE_DAYILY:
                // The result array is empty when the request is interrupted, and only a grant of
                // the first permission opens the dialog.
                if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                    makeCall();
                }
                break;
            default:
        }

    }


    @Override
    public void onTabSelect(int position) {
        // Guards against a tab position with no matching entry, since infos is replaced on each
        // load.
        if(position<infos.size()) {
            // Keeps the strip's highlighted tab in step and redraws it before rendering the chosen
            // device's entry.
            tabLayout_5.setCurrentTab(position);
            tabLayout_5.postInvalidate();
            initUi(infos.get(position));
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int flag) {


    }

    /**
     * Presenter callback. After each load, the first call of this or resetView dismisses the
     * loading dialog and renders entry 0, which onPostExecute has already rendered when the load
     * succeeded.
     */
    @Override
    public void error() {
        if(isFrist) {//只在首次回调时刷新界面
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            DailyRewardInfo dailyRewardInfo = infos.get(0);
            initUi(dailyRewardInfo);
            isFrist=false;
        }
    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Behaves like error(), sharing the same flag, so whichever of the two arrives first does the
     * rendering; the string argument is not read.
     */
    @Override
    public void resetView(String s) {
        if(isFrist) {//只在首次回调时刷新界面
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            DailyRewardInfo dailyRewardInfo = infos.get(0);
            initUi(dailyRewardInfo);
            isFrist=false;
        }

    }
    /**
     * Shows the records only when code is "200" and data is non-null; otherwise the no-data panel
     * shows. Inside the records view, isUnfreezeComplete picks the summary block. A value of 0
     * shows count, date range and notice under the monitor_time label. A value of 2 shows count
     * and notice under the waiting label and hides the date. Any other value hides the block. For
     * example, an entry parsed without isUnfreezeComplete gets 0 from optInt and shows a date row
     * built from preStartTime and preEndTime, which optString makes empty strings when they are
     * absent.
     */
    private void initUi(DailyRewardInfo modelData) {
        if (modelData.getCode().equals("200")) {
            if (modelData.getData()!=null) {
                hasData.setVisibility(View.VISIBLE);
                hasNoData.setVisibility(View.GONE);
                mList.clear();
                // Replaces the rows in the shared list, then reaches the adapter through the
                // RecyclerView and tells it the whole data set changed.
                mList.addAll(modelData.getData().getDrivingScoreLogsList());
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if (modelData.getData().getIsUnfreezeComplete()==0) {
                    shu_ju.setVisibility(View.VISIBLE);
                    shu_ju_line.setVisibility(View.VISIBLE);
                    date.setVisibility(View.VISIBLE);
                    monitor.setText(getString(R.string.monitor_time));
                    up_number.setText(getString(R.string.count,modelData.getData().getCount()));
                    date.setText(getString(R.string.date,modelData.getData().getPreStartTime(),modelData.getData().getPreEndTime()));
                    warm_prompt.setText(getString(R.string.warm_prompt,modelData.getData().getRemindNotice()));
                } else if (modelData.getData().getIsUnfreezeComplete()==2) {
                    shu_ju.setVisibility(View.VISIBLE);
                    shu_ju_line.setVisibility(View.VISIBLE);
                    date.setVisibility(View.GONE);
                    up_number.setText(getString(R.string.count,modelData.getData().getCount()));
                    monitor.setText(getString(R.string.Wait_for_the_reward));
                    warm_prompt.setText(getString(R.string.warm_prompt,modelData.getData().getRemindNotice()));
                } else {
                    // The block is hidden, but its texts keep whatever an earlier render set.
                    shu_ju.setVisibility(View.GONE);
                    shu_ju_line.setVisibility(View.GONE);
                }
            } else {
                hasData.setVisibility(View.GONE);
                hasNoData.setVisibility(View.VISIBLE);
            }
        } else {
            hasData.setVisibility(View.GONE);
            hasNoData.setVisibility(View.VISIBLE);
        }


    }
    @Override
    protected void onDestroy() {
        // Releases and nulls the presenter before the base teardown, so results of a still-running
        // task skip the getData calls.
        if (mIAllDateRewardPresenter != null) {
            mIAllDateRewardPresenter.destory();
            mIAllDateRewardPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Returns a fixed sample response in the shape doInBackground parses: success, code and
     * message at the top level, and data.mainValue holding per-device objects with
     * drivingScoreLogsList, deviceName and isMainDevice. Its data.noMainValue array is not read by
     * doInBackground.
     */
    private String getTest() {
        return "{\n\t\"success\": true,\n\t\"code\": \"200\",\n\t\"message\": \"调用成功！\",\n\t\"data\": {\n\t\t\"mainValue\": [{\n\t\t\t\"drivingScoreLogsList\": [{\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-05-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2017-06-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2017-07-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-08-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-09-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 99.00,\n\t\t\t\t\"unfreezeTime\": \"2017-10-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-11-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 96.00,\n\t\t\t\t\"unfreezeTime\": \"2017-12-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-01-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 96.00,\n\t\t\t\t\"unfreezeTime\": \"2018-02-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 91.00,\n\t\t\t\t\"unfreezeTime\": \"2018-03-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-04-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-05-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-06-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2018-07-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2018-08-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}],\n\t\t\t\"deviceName\": \"IDAS1\",\n\t\t\t\"isMainDevice\": 0\n\t\t},{\n\t\t\t\"drivingScoreLogsList\": [{\n\t\t\t\t\"drivingScore\": 99.00,\n\t\t\t\t\"unfreezeTime\": \"2017-05-14\",\n\t\t\t\t\"unfreezeRatio\": 60\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2017-06-09\",\n\t\t\t\t\"unfreezeRatio\": 60\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2017-07-14\",\n\t\t\t\t\"unfreezeRatio\": 70\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-08-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-09-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 99.00,\n\t\t\t\t\"unfreezeTime\": \"2017-10-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2017-11-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 96.00,\n\t\t\t\t\"unfreezeTime\": \"2017-12-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-01-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 96.00,\n\t\t\t\t\"unfreezeTime\": \"2018-02-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 91.00,\n\t\t\t\t\"unfreezeTime\": \"2018-03-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-04-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-05-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 98.00,\n\t\t\t\t\"unfreezeTime\": \"2018-06-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2018-07-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 60.00,\n\t\t\t\t\"unfreezeTime\": \"2018-08-14\",\n\t\t\t\t\"unfreezeRatio\": 100\n\t\t\t}, {\n\t\t\t\t\"drivingScore\": 20.00,\n\t\t\t\t\"unfreezeTime\": \"2018-012-14\",\n\t\t\t\t\"unfreezeRatio\": 10\n\t\t\t}],\n\t\t\t\"deviceName\": \"IDAS1\",\n\t\t\t\"isMainDevice\": 0\n\t\t}],\n\t\t\"noMainValue\": [{\n\t\t\t\"startTime\": \"2018-01-20\",\n\t\t\t\"endTime\": \"2019-01-20\",\n\t\t\t\"lastUnfreezeTime\": \"2018-01-20\",\n\t\t\t\"lastUnfreezeTimeAbbreviation\": \"01/20\",\n\t\t\t\"totalUnfreezeCount\": 12,\n\t\t\t\"unfreezeCount\": 0,\n\t\t\t\"totalUnfreezeNum\": 0,\n\t\t\t\"unfrozenNum\": 0,\n\t\t\t\"unfreezeNum\": 0,\n\t\t\t\"scoreSendLogs\": [],\n\t\t\t\"deviceName\": \"IDAS2\",\n\t\t\t\"isMainDevice\": 1\n\t\t}]\n\t}\n}";
    }

    //json数据异步
    private class DataAsyncTask extends AsyncTask<String, Void, Object> {
        /**
         * Set only when the parse yields entries. onPostExecute copies it into infos on the UI
         * thread, so infos is written only from the UI thread.
         */
        private List<DailyRewardInfo> loaded;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the first-callback flag before any callback of this load can arrive, and
            // shows the dialog on the UI thread.
            isFrist=true;
            mDialog.show();
        }

        @Override
        protected Object doInBackground(String... params) {
            Object result = null;
            // The form body carries the signed-in user's uuid and relatedId as orderNumber; the
            // params passed to execute are not read.
            String url=Common.url+"/api/point/shop/getEveryMonthReward.html";
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            nameValuePair.add(new BasicNameValuePair("userUuid", Common.user.getUuid()));
            nameValuePair.add(new BasicNameValuePair("orderNumber",relatedId));
            try {
                // Waits one second on the background thread before the request is posted.
                Thread.sleep(1000);
                   // doPost's result is used as a pair: index 0 holds the status compared with
                   // "200", and index 1 holds the response body.
                   String respone[]= HttpUtils.doPost(url,nameValuePair);
                if("200".equals(respone[0])){//当访问成功时
                    String resultString=respone[1];
                    JSONObject jsonObject =new JSONObject(resultString);
                    // If data or mainValue is missing, this throws a NullPointerException. The
                    // catch below turns that into the error message, which onPostExecute shows.
                    JSONArray array=jsonObject.optJSONObject("data").optJSONArray("mainValue");
                    // With an empty mainValue, the no-data panel is shown by posting to the view's
                    // thread, since views must not be touched on this background thread. The
                    // result stays null, so onPostExecute does nothing.
                    if(array.length()<1){//主设备不存在
                        hasData.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mDialog!=null&&mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                hasData.setVisibility(View.GONE);
                                hasNoData.setVisibility(View.VISIBLE);
                            }
                        });
                        result=null;
                    }else{
                        List<DailyRewardInfo> list = new ArrayList<>();
                        // Each mainValue object becomes one DailyRewardInfo. The top-level
                        // success, code and message are copied into every entry, and the device
                        // fields fill its DataBean. Missing fields fall back to optString's empty
                        // string and optInt's 0, and a missing drivingScoreLogsList leaves an
                        // empty list rather than null.
                        for(int i=0;i<array.length();i++) {
                            List<DailyRewardInfo.DataBean.DrivingScoreLogsListBean> scoreSendLogsBean = new ArrayList<>();
                            if(array.optJSONObject(i).optJSONArray("drivingScoreLogsList")!=null){
                                String jsonArrayStr= array.optJSONObject(i).optJSONArray("drivingScoreLogsList").toString();
                                scoreSendLogsBean = JSON.parseArray(jsonArrayStr, DailyRewardInfo.DataBean.DrivingScoreLogsListBean.class);
                            }
                            JSONObject jobject = array.optJSONObject(i);
                            DailyRewardInfo dailyRewardInfo = new DailyRewardInfo();
                            dailyRewardInfo.setDeviceName(jobject.optString("deviceName"));
                            dailyRewardInfo.setIsMainDevice(jobject.optInt("isMainDevice"));
                            dailyRewardInfo.setSuccess(jsonObject.optBoolean("success"));
                            dailyRewardInfo.setCode(jsonObject.optString("code"));
                            dailyRewardInfo.setMessage(jsonObject.optString("message"));
                            DailyRewardInfo.DataBean bean = new DailyRewardInfo.DataBean();
                            bean.setDriveRecorder(jobject.optString("driveRecorder"));
                            bean.setPreStartTime(jobject.optString("preStartTime"));
                            bean.setPreEndTime(jobject.optString("preEndTime"));
                            bean.setRemindNotice(jobject.optString("remindNotice"));
                            bean.setHardware(jobject.optInt("hardware"));
                            bean.setIsUnfreezeComplete(jobject.optInt("isUnfreezeComplete"));

                            bean.setDrivingScoreLogsList(scoreSendLogsBean);
                            dailyRewardInfo.setData(bean);
                            list.add(dailyRewardInfo);
                        }
                        // The first array entry is returned for immediate display, and the whole
                        // list is kept in loaded. For example, two objects in mainValue give infos
                        // a size of 2, and page 0 shows the first object.
                        result=list.get(0);//取主设备当page0启动
                        loaded=list;
                    }
                    }else{
                    // A non-200 status yields the same message string as an exception, and
                    // onPostExecute shows it as a toast.
                    result="网络连接异常";
                }
            } catch (Exception e) {
               e.printStackTrace();
               result="网络连接异常";
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Object result) {
            super.onPostExecute(result);
            // A failed or empty load leaves loaded null, so infos keeps the entries from the
            // previous load.
            if (loaded != null) {
                infos = loaded;
            }
            // A null result means the empty-mainValue runnable has already updated the screen. An
            // error string still runs this block with whatever infos holds, before the toast.
            if (result != null) {
                String[] title=new String[infos.size()];
                // Tab titles come from deviceName, and the presenter is called once per entry with
                // its DataBean and frame_no; only the first error or resetView callback that
                // follows re-renders.
                for(int i=0;i<infos.size();i++) {
                    title[i]=infos.get(i).getDeviceName();
                    if (infos.get(i) != null && mIAllDateRewardPresenter != null) {//先请求的主设备；
                        mIAllDateRewardPresenter.getData(infos.get(i).getData(), frame_no);
                    }
                    }

                // More than one entry builds the pager and tab strip and shows the divider; one
                // entry or none hides both. For example, a size of 2 gives two tabs, and a size of
                // 1 shows only that entry's records with no tabs.
                if(infos.size()>1){
                    initOdbAdapter(title);
                    line.setVisibility(View.VISIBLE);
                }else{
                    line.setVisibility(View.GONE);
                    ViewFindUtils.find(getWindow().getDecorView(), R.id.tl_odb).setVisibility(View.GONE);
                }
                    if(infos.size()>1){
                        initOdbAdapter(title);
                        line.setVisibility(View.VISIBLE);
                    }else{
                        line.setVisibility(View.GONE);
                        ViewFindUtils.find(getWindow().getDecorView(), R.id.tl_odb).setVisibility(View.GONE);
                    }
                    // With no entries no presenter call is made, so the dialog is dismissed here;
                    // otherwise it stays up until the first callback.
                    if(infos.size()==0){//当没有数据返回时dialog消失
                        if (mDialog!=null&&mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                    // An error string becomes a toast, and a DailyRewardInfo, which is entry 0 of
                    // infos, is rendered at once.
                    if (result instanceof String) {
                        Toast.makeText(DailyRewardMallAcitivity.this,(String)result,Toast.LENGTH_SHORT).show();
                    } else {
                        DailyRewardInfo modelData= (DailyRewardInfo) result;
                        initUi(modelData);
                    }
            }
        }


    }
}
