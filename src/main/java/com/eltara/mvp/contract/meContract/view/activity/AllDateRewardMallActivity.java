/*
 * Shows reward release records for the user's devices. onCreate picks labels from the intent's
 * order flag and, when a user is logged in and a related id or flag is present, calls initData.
 * initData starts a DailyRewardsMallThread that holds DateHandler, and messages on that handler
 * reach dateMessageDispose. For code 10120 it parses a JSON array into dllDateInfors, adds one tab
 * per device when there are several, and passes each entry to the presenter. The first resetView
 * or error callback renders device 0 through initUi, and tab taps swap jifen and call initUi
 * again. The state they share is jifen, oldOrder and dllDateInfors.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.intelligentContract.model.ScoreSendLogsBean;
import com.eltara.mvp.contract.meContract.iContract.IAllDateRewardContract;
import com.eltara.mvp.contract.meContract.model.AllDate_RewardEntity;
import com.eltara.mvp.contract.meContract.model.DllDateInfors;
import com.eltara.mvp.contract.meContract.presenter.AllDateRewardPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.JIfenDineAdpter;
import com.eltara.mvp.muhedakit.adapter.OdbAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.mvp.muhedakit.util.SpannableStringUtils;
import com.eltara.mvp.muhedakit.util.ViewFindUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.DailyRewardsMallThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AllDateRewardMallActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener, IAllDateRewardContract.View {
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int REQUEST_READ_PHONE_STATE_ALLDATE = 0x00039;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.gaibian_time)
    private TextView gaibian_time;
    @ViewInject(R.id.gaibian_zhi)
    private TextView gaibian_zhi;
    @ViewInject(R.id.bt_tianjiashebei)
    private Button bt_tianjiashebei;
    @ViewInject(R.id.tv_jianglidate)
    private TextView tv_jianglidate;
    @ViewInject(R.id.tv_qishitime)
    private TextView tv_qishitimes;
    @ViewInject(R.id.tv_jieshutime)
    private TextView tv_jieshutime;
    @ViewInject(R.id.tv_jifendianl)
    private TextView tv_jifendianl;
    @ViewInject(R.id.tv_totaldianliang)
    private TextView tv_totaldianliang;
    @ViewInject(R.id.tv_jijiangfafang)
    private TextView tv_jijiangfafang;
    @ViewInject(R.id.monitor)
    private TextView monitor;
    @ViewInject(R.id.date)
    private TextView date;
    @ViewInject(R.id.up_number)
    private TextView up_number;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.my_data_number)
    private RelativeLayout my_data_number;
    @ViewInject(R.id.right_img)
    private ImageView right_img;
    @ViewInject(R.id.warm_prompt)
    private TextView warm_prompt;
    /**
     * Worker started by initData; a new instance replaces it on each call.
     */
    DailyRewardsMallThread Thread;
    @ViewInject(R.id.tv_number_shu)
    private TextView tv_number_shu;
    //设备信息
    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;
    @ViewInject(R.id.tv_zongdainliang)
    private TextView tv_zongdainliang;
    @ViewInject(R.id.tv_xianyifafangw)
    private TextView tv_xianyifafangw;
    @ViewInject(R.id.tv_yijiedong)
    private TextView tv_yijiedong;
    @ViewInject(R.id.tianjias)
    private TextView tianjias;
    @ViewInject(R.id.xianshifafang)
    private LinearLayout xianshifafang;
    @ViewInject(R.id.jianglidianliang)
    private TextView jianglidianliang;
    /**
     * Container for the monitoring and count block; initUi shows or hides it according to the
     * unfreeze state.
     */
    @ViewInject(R.id.shu_ju)
    private RelativeLayout shu_ju;
    @ViewInject(R.id.listview)
    private LoadMoreListView listview;
    /**
     * Rebuilt on every initUi call so the list always shows the logs of the device that is
     * currently selected.
     */
    private JIfenDineAdpter mJIfenDineAdpter;
    private String relatedId;
    /**
     * Filled by inint; only its widthPixels value is read.
     */
    private DisplayMetrics displaysMetrics;
    private double fDensity;
    private double width;
    private IAllDateRewardContract.Presenter mIAllDateRewardPresenter;
    /**
     * Starts at 1 and is not reassigned in this class, so initData always shows the loading
     * indicator.
     */
    private int pageNo = 1;
    private int pageSize = 6;
    /**
     * Created together with the activity so it can be handed to each worker thread that initData
     * starts.
     */
    private DateHandler handler = new DateHandler(this);
    private MyDialog dialog;
    private OdbAdapter mOdbAdapter;
    private ViewPager vp_data;
    private SlidingTabLayout tabLayout_5;
    private View line;
    /**
     * Holds the order flag as text. onCreate takes it from the intent extra, where a missing extra
     * becomes the string "null". initUi then overwrites it with the selected entity's flag: "1"
     * chooses points labels, "2" chooses value labels, and anything else chooses amount labels.
     */
    private String oldOrder;
    /**
     * Entity of the device currently shown. It is set from dllDateInfors in dateMessageDispose and
     * onTabSelect, and initUi reads every displayed value from it, so it must be set before initUi
     * runs.
     */
    AllDate_RewardEntity jifen;
    /**
     * Intent extra passed unchanged to the worker thread.
     */
    private String frame_no;
    @ViewInject(R.id.ll_idads)
    private LinearLayout ll_idads;
    @ViewInject(R.id.ll_obd)
    private LinearLayout ll_obd;

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog(int code) {

    }

    /**
     * Like resetView, it renders device 0 only the first time either one runs. The guard stops
     * later callbacks, one per device requested in dateMessageDispose, from redrawing over the tab
     * the user has chosen.
     */
    @Override
    public void error() {
        // 请求错误时显示第一个设备的数据
        if (isFrist == true) {
            CommonUtil.dismissLoadding();
            // Relies on dateMessageDispose having filled dllDateInfors and set jifen before asking
            // the presenter.
            List<ScoreSendLogsBean> scoreSendLogsBean = dllDateInfors.get(0).getScoreSendLogsBean();
            initUi(scoreSendLogsBean);
            isFrist = false;
        }
    }

    @Override
    public void toastMessage(String error) {

    }

    @Override
    public void resetView(String data) {

        if (isFrist == true) {
            CommonUtil.dismissLoadding();
            List<ScoreSendLogsBean> scoreSendLogsBean = dllDateInfors.get(0).getScoreSendLogsBean();
            initUi(scoreSendLogsBean);
            isFrist = false;
        }
    }

    /**
     * Fills the whole reward panel from jifen, with scoreSendLogsBean as the list rows. The order
     * flag is read from jifen first so that the labels match this device. An empty log list swaps
     * the list area for the device info panel, which shows a no-reward text. With logs, the panel
     * shows the count of unfrozen months. The status block depends on getIsUnfreezeComplete: 0
     * shows the count, the date range and a notice; 2 hides the date and shows the waiting text;
     * any other value hides the block.
     */
    private void initUi(List<ScoreSendLogsBean> scoreSendLogsBean){
        oldOrder=jifen.getNewOrderFlag()+"";
        xianshifafang.setVisibility(View.VISIBLE);
        shebeixinx.setVisibility(View.GONE);
        mJIfenDineAdpter = new JIfenDineAdpter(this, scoreSendLogsBean, handler, relatedId);
        listview.setAdapter(mJIfenDineAdpter);
        // 如果没有数据的时候
        gaibian_time.setText("解冻时间");
        if (scoreSendLogsBean.size() == 0) {
            if (oldOrder.equals("1")) {
                tv_zongdainliang.setText("总积分");
                tv_xianyifafangw.setText("已发积分");
                gaibian_zhi.setText("解冻积分");
            } else if ("2".equalsIgnoreCase(oldOrder)) {
                tv_zongdainliang.setText("总价值");
                tv_xianyifafangw.setText("累计发放点量");
                gaibian_zhi.setText("发放点量");
                gaibian_time.setText("发放时间");
            } else {
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");
                gaibian_zhi.setText("解冻点量");
            }
            // Shows unfrozen months over total months, for example 3/12 when getUnfreezeCount is 3
            // and getTotalUnfreezeCount is 12.
            tv_number_shu.setText(jifen.getUnfreezeCount()+"/"+jifen.getTotalUnfreezeCount());
            tv_yijiedong.setText("未得到奖励");
            xianshifafang.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.VISIBLE);
            tianjias.setText("暂无奖励");
        } else {
            if (oldOrder.equals("1")) {
                tv_zongdainliang.setText("总积分");
                tv_xianyifafangw.setText("已发积分");
                gaibian_zhi.setText("解冻积分");
            } else if ("2".equalsIgnoreCase(oldOrder)) {
                tv_zongdainliang.setText("总价值");
                tv_xianyifafangw.setText("累计发放点量");
                gaibian_zhi.setText("发放点量");
            gaibian_time.setText("发放时间");
            } else {
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");
                gaibian_zhi.setText("解冻点量");
            }


            tv_yijiedong.setText("已经" + "解冻"+jifen.getUnfreezeCount()+"个月");
            // For flag "2" this replaces the text just set with issued wording; the count stays
            // the same.
            if ("2".equalsIgnoreCase(oldOrder)){
                tv_yijiedong.setText("已发放"+jifen.getUnfreezeCount()+"个月");
            }
            tv_number_shu.setText(jifen.getUnfreezeCount()+"/"+jifen.getTotalUnfreezeCount() );
        }

        // 盾基本数据
        tv_jianglidate.setText(jifen.getLastUnfreezeTime());
        tv_qishitimes.setText(jifen.getStartTime());
        tv_jieshutime.setText(jifen.getEndTime());
        tv_jifendianl.setText(jifen.getUnfreezeNum());
        // For flag "2" the total shows the subsidy quota followed by a smaller currency suffix at
        // half size; other flags show the plain total.
        if ("2".equalsIgnoreCase(oldOrder)){
            tv_totaldianliang.setText(SpannableStringUtils.getBuilder(jifen.getSubsidyTotalQuota()+"").
                    append("元").setProportion(0.5f).create());
        }else{
            tv_totaldianliang.setText(jifen.getTotalUnfreezeNum());
        }

        tv_jijiangfafang.setText(jifen.getUnfrozenNum());
        // 根据解冻状态显示数据区域
        if (jifen.getIsUnfreezeComplete() == 0) {
            shu_ju.setVisibility(View.VISIBLE);
            date.setVisibility(View.VISIBLE);
            monitor.setText(getString(R.string.monitor_time));
            up_number.setText(getString(R.string.count, jifen.getCount()));
            date.setText(getString(R.string.date, jifen.getPreStartTime(), jifen.getPreEndTime()));
            warm_prompt.setText(getString(R.string.warm_prompt, jifen.getRemindNotice()));
        } else if (jifen.getIsUnfreezeComplete() == 2) {
            shu_ju.setVisibility(View.VISIBLE);
            date.setVisibility(View.GONE);
            up_number.setText(getString(R.string.count, jifen.getCount()));
            monitor.setText(getString(R.string.Wait_for_the_reward));
            warm_prompt.setText(getString(R.string.warm_prompt, jifen.getRemindNotice()));
        } else {
            shu_ju.setVisibility(View.GONE);
        }
    }

    // 解冻盾请求的数据
    private List<DllDateInfors> dllDateInfors = new ArrayList<>();

    /**
     * Runs on the main thread through DateHandler, so it can change views directly. The obj of
     * message 10120 must be a JSON array string. Codes 10121, 1013421 and 10119 only close the
     * loading indicator and show an empty-state panel.
     */
    private void dateMessageDispose(Message msg) {
        switch (msg.what) {
            // 全部盾的信息
            case 10120:
                String respone1 = msg.obj.toString();
                try {
                    JSONArray jsonArray = new JSONArray(respone1);
                    // For an empty array the labels follow the current oldOrder, which here is
                    // still the intent value. The break leaves the switch and skips the size check
                    // below.
                    if (jsonArray.length() <= 0) {
                        CommonUtil.dismissLoadding();
                        gaibian_time.setText("解冻时间");
                        if (oldOrder.equals("1")) {
                            tv_zongdainliang.setText("总积分");
                            tv_xianyifafangw.setText("已发积分");
                            gaibian_zhi.setText("解冻积分");
                        } else if ("2".equalsIgnoreCase(oldOrder)) {
                            tv_zongdainliang.setText("总价值");
                            tv_xianyifafangw.setText("累计发放点量");
                            gaibian_zhi.setText("发放点量");
                            gaibian_time.setText("发放时间");
                        } else {
                            tv_zongdainliang.setText("总点量");
                            tv_xianyifafangw.setText("已发点量");
                            gaibian_zhi.setText("解冻点量");
                        }
                        tv_number_shu.setText("0/12");
                        tv_yijiedong.setText("未得到奖励");
                        xianshifafang.setVisibility(View.GONE);
                        shebeixinx.setVisibility(View.VISIBLE);
                        tianjias.setText("暂无奖励");
                        break;
                    } else {
                        jsonArray.optJSONObject(0);
                        // Cleared before filling so that a repeated 10120 message replaces the
                        // devices instead of appending them.
                        dllDateInfors.clear();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject dllAllInforDetails = jsonArray.optJSONObject(k);
                            DllDateInfors dlldate = new DllDateInfors();
                            // The whole device object is mapped to the entity by fastjson. The
                            // scoreSendLogs array is parsed on its own, and when it is missing the
                            // device gets an empty list, so initUi never receives null.
                            AllDate_RewardEntity AllDate_RewardEntity = JSON.parseObject(dllAllInforDetails.toString(), AllDate_RewardEntity.class);
                            dlldate.setmAllDate_RewardEntity(AllDate_RewardEntity);
                            JSONArray jsonArrays = dllAllInforDetails.optJSONArray("scoreSendLogs");
                            List<ScoreSendLogsBean> scoreSendLogsBeans = new ArrayList<>();
                            if (jsonArrays != null) {
                                scoreSendLogsBeans = JSON.parseArray(jsonArrays.toString(), ScoreSendLogsBean.class);
                            }
                            dlldate.setScoreSendLogsBean(scoreSendLogsBeans);
                            dllDateInfors.add(dlldate);
                        }
                        String[] title = new String[dllDateInfors.size()];
                        for (int i = 0; i < dllDateInfors.size(); i++) {
                            title[i] = dllDateInfors.get(i).getmAllDate_RewardEntity().getDeviceName();
                        }
                        // Tabs appear only for two or more devices; with one device the divider
                        // and the tab strip are hidden.
                        if (title.length > 1) {
                            initOdbAdapter(title);
                            line.setVisibility(View.VISIBLE);
                        } else {
                            line.setVisibility(View.GONE);
                            ViewFindUtils.find(getWindow().getDecorView(), R.id.tl_odb).setVisibility(View.GONE);
                        }
                        // Points jifen at the first device so that the first presenter callback
                        // renders device 0.
                        jifen=dllDateInfors.get(0).getmAllDate_RewardEntity();

                        // Asks the presenter once per device. The null check stops the loop once
                        // onDestroy has released the presenter, for example when a message arrives
                        // late.
                        for (int i = 0; i < dllDateInfors.size() && mIAllDateRewardPresenter != null; i++) {
                            mIAllDateRewardPresenter.getData(dllDateInfors.get(i).getmAllDate_RewardEntity());
                        }
                    }
                    if (dllDateInfors.size() == 0) {
                        CommonUtil.dismissLoadding();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Sent back through the same handler, so the default panel is drawn on a later
                    // pass of the message loop.
                    handler.sendEmptyMessage(10121);
                }
                break;
            // 无数据时的默认显示
            case 10121:
                CommonUtil.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");
                break;
            // 无数据时的默认显示
            case 1013421:
                CommonUtil.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");
                tianjias.setText("暂无奖励");
                break;
            // 无数据时的默认显示
            case 10119:
                CommonUtil.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
                tv_number_shu.setText("0/0");
                // Differs from 10121 and 1013421 only in showing points labels instead of amount
                // labels.
                tv_zongdainliang.setText("总积分");
                tv_xianyifafangw.setText("已发积分");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before x.view().inject so the injected fields can find their
        // views.
        setContentView(R.layout.activity_all_date__reward_);
        mIAllDateRewardPresenter = new AllDateRewardPresenterImpl(this);
        frame_no = getIntent().getStringExtra("frame_no");
        x.view().inject(this);
        line = findViewById(R.id.line);
        // 传递的值
        relatedId = getIntent().getStringExtra("relatedId");
        // Appending "" turns a missing extra into the text "null", which the check below compares
        // against.
        oldOrder = getIntent().getStringExtra("oldOrder") + "";
        // 设置公共的头样式
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        bt_tianjiashebei.setOnClickListener(this);
        bt_tianjiashebei.setText("立即领取");
        back_image.setOnClickListener(this);
        back_image.setBackgroundResource(R.mipmap.bike_back);
        my_data_number.setOnClickListener(this);
        right_img.setImageResource(R.mipmap.message_car);
        right_img.setVisibility(View.VISIBLE);
        right_img.setOnClickListener(this);
        // 获取屏幕尺寸
        inint();
        // 如果没有登录默认显示数据
        gaibian_time.setText("解冻时间");
        // Without a logged-in user, only default empty labels are shown and no request is made.
        if (Common.user == null) {

            tv_number_shu.setText("0/12");
            tv_zongdainliang.setText("总点量");
            tv_xianyifafangw.setText("已发点量");
            xianshifafang.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.VISIBLE);
            tianjias.setText("暂无奖励");
        } else {

            // No related id and no order flag in the intent: show the empty state without loading.
            if (relatedId == null && "null".equals(oldOrder)) {
                tv_zongdainliang.setText("总点量");
                xianshifafang.setVisibility(View.GONE);
                tv_xianyifafangw.setText("已发点量");
                tv_number_shu.setText("0/12");
                tv_yijiedong.setText("未得到奖励");
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
            } else {
                if (oldOrder.equals("0")) {
                    tv_zongdainliang.setText("总点量");
                    tv_xianyifafangw.setText("已发点量");
                    tv_yijiedong.setText("未得到奖励");
                    tv_number_shu.setText("0/12");
                } else if ("2".equalsIgnoreCase(oldOrder)) {
                    tv_zongdainliang.setText("总价值");
                    tv_xianyifafangw.setText("累计发放点量");
                    gaibian_zhi.setText("发放点量");
                    gaibian_time.setText("发放时间");
                } else if (oldOrder.equals("1")) {
                    tv_zongdainliang.setText("总积分");
                    tv_xianyifafangw.setText("已发积分");
                }
                // Labels are set from the intent flag first; initUi sets them again from each
                // entity once data arrives.
                initData();
            }
        }
    }

    // OBDAdapter 创建好后设置adapter
    public void initOdbAdapter(String[] title) {
        View decorView = getWindow().getDecorView();
        vp_data = ViewFindUtils.find(decorView, R.id.vp);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            fragments.add(new Fragment());
        }
        mOdbAdapter = new OdbAdapter(getSupportFragmentManager(), fragments, title);
        vp_data.setAdapter(mOdbAdapter);
        initTabLayout(decorView);
    }

    private void initTabLayout(View decorView) {
        tabLayout_5 = ViewFindUtils.find(decorView, R.id.tl_odb);
        tabLayout_5.setVisibility(View.VISIBLE);
        tabLayout_5.setViewPager(vp_data);
        tabLayout_5.setOnTabSelectListener(this);
    }

    // 切换到解冻盾
    @Override
    public void onTabSelect(int position) {
        // Ignores positions with no matching entry. jifen is set before initUi because initUi
        // reads it.
        if (position < dllDateInfors.size()) {
            tabLayout_5.setCurrentTab(position);
            jifen = dllDateInfors.get(position).getmAllDate_RewardEntity();
            initUi(dllDateInfors.get(position).getScoreSendLogsBean());
            tabLayout_5.postInvalidate();
            getWindow().getDecorView().postInvalidate();
        }
    }

    // 分别设置ss/obdview 显示状态
    public void viewState(int position) {
        // Position 0 shows only ll_idads and 1 shows only ll_obd; any other value hides both, and
        // INVISIBLE keeps their layout space.
        ll_idads.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ll_obd.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * If CALL_PHONE is already granted, the dialog opens at once; otherwise the system is asked
     * and onRequestPermissionsResult opens it after a grant.
     */
    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE, },
                    REQUEST_READ_PHONE_STATE_ALLDATE);
        } else {
            makeCall();
        }
    }

    // 拨打客服电话的弹出框
    private void makeCall() {
        // versionListener is an instance field set when the activity is built, so it already
        // exists here even though it is declared further down.
        dialog = new MyDialog(AllDateRewardMallActivity.this, R.style.MyDialog, "提示", "4000-123-456", "拨打", "取消", versionListener);
        dialog.show();
    }

    /**
     * Starts true; the first resetView or error clears it so that only that first callback
     * renders.
     */
    private boolean isFrist = true;
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-123-456";
                    // Uses the CALL action, which dials directly; this is why CALL_PHONE is
                    // checked before the dialog on newer devices.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE:
                // A denial, or an empty result array, opens nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }

    /*在获取屏幕大小*/
    private void inint() {
        displaysMetrics = getResources().getDisplayMetrics();
        width = displaysMetrics.widthPixels;
        // Width in pixels minus 60 px and 51 dp, divided by 100. For example, width 1080 at
        // density 3 gives dip2px 153 and (1080 - 60 - 153) / 100 = 8.67.
        fDensity = (width - 60.00 - dip2px(this, 51)) / 100.0;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole number for positive values;
        // 100 px at density 3 gives (int)(33.83) = 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding; 51 dp at density 2.75 gives 140.25 + 0.5 = 140.75, cast to 140.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.right_img:
                // 跳转到服务界面
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Intent intent = new Intent(this, Market_WebView_Activity.class);
                    intent.putExtra("code", 3);
                    intent.putExtra("title", "44");
                    // The page path is appended to the base held in Common.MHD_DEVICES.
                    intent.putExtra("type", Common.MHD_DEVICES + "DTB_directions/DTB_directions.html");
                    startActivity(intent);
                } else {
                    CommonUtil.toast(this, "未检测到可用网络");
                }
                break;
            case R.id.my_data_number:
                Intent intent = new Intent(this, DeviceDataActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_tianjiashebei:
                // The SIM check comes first, so without a ready SIM neither the permission request
                // nor the dialog is shown.
                if (PhoneUtils.isSimCardReady()) {
                    // From API 23 on, CALL_PHONE is checked or requested before the dialog.
                    // Below that, the dialog opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Needs network access; without it only a toast appears and the panels keep the labels set in
     * onCreate. Each call starts a new thread with the current relatedId, oldOrder and frame_no.
     */
    public void initData() {
        if (NetWorkUtils.isNetworkConnected(AllDateRewardMallActivity.this)) {
            Thread = new DailyRewardsMallThread(handler, relatedId, oldOrder, frame_no);
            if (pageNo==1){
                CommonUtil.showLoadding(this, Thread);
            }
            Thread.start();
        } else {
            CommonUtil.toast(AllDateRewardMallActivity.this, "未检测到可用网络");
        }
    }

    /**
     * 历史数据的Handler 静态内部类
     */
    private static class DateHandler extends Handler {
        WeakReference<AllDateRewardMallActivity> allDate_reward_activityWeakReference;

        public DateHandler(AllDateRewardMallActivity allDate_reward_activity) {
            allDate_reward_activityWeakReference = new WeakReference<AllDateRewardMallActivity>(allDate_reward_activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllDateRewardMallActivity allDate_reward_activity = allDate_reward_activityWeakReference.get();
            if (allDate_reward_activity != null) {
                allDate_reward_activity.dateMessageDispose(msg);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after destory also stops the per-device request loop in
        // dateMessageDispose if a late message arrives.
        if (mIAllDateRewardPresenter!=null){
            mIAllDateRewardPresenter.destory();
            mIAllDateRewardPresenter=null;
        }
        super.onDestroy();
    }
}
