/*
 * Shows a user's reward-unfreeze records for one or more devices and lets the user call a service
 * line. onCreate reads the relatedId, oldOrder and frame_no extras and sets the labels. When a
 * user and order data exist, initData starts a DailyRewardsThread, whose results come back through
 * the weakly referencing DateHandler into dateMessageDispose. A successful reply is parsed into
 * dllDateInfors, one entry per device; with several devices their names become tab titles, and
 * each device's entity is handed to the presenter. The first presenter callback (resetView or
 * error) renders the first device through initUi, and later tab selections swap jifen and redraw
 * the same shared views.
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
import com.eltara.thread.DailyRewardsThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the presenter's view, the click listener and the tab listener at once, so every callback
 * lands on methods of this one instance and shares its fields.
 */
public class AllDate_Reward_Activity extends BaseActivity implements View.OnClickListener, OnTabSelectListener, IAllDateRewardContract.View {
    //请求码  拨打电话权限
    private static final int REQUEST_READ_PHONE_STATE_ALLDATE = 57;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.listview)
    private LoadMoreListView listview;
    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;
    @ViewInject(R.id.tv_zongdainliang)
    private TextView tv_zongdainliang;
    @ViewInject(R.id.tv_xianyifafangw)
    private TextView tv_xianyifafangw;
    @ViewInject(R.id.xianshifafang)
    private LinearLayout xianshifafang;
    @ViewInject(R.id.bt_tianjiashebei)
    private Button bt_tianjiashebei;
    @ViewInject(R.id.tianjias)
    private TextView tianjias;
    /**
     * Only initData reads pageNo, where the value 1 decides whether the loading dialog is shown;
     * no method in this class changes it.
     */
    private int pageNo = 1;
    private int pageSize = 6;
    @ViewInject(R.id.my_data_number)
    private RelativeLayout my_data_number;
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
    @ViewInject(R.id.tv_yijiedong)
    private TextView tv_yijiedong;
    @ViewInject(R.id.tv_number_shu)
    private TextView tv_number_shu;
    @ViewInject(R.id.gaibian_time)
    private TextView gaibian_time;
    @ViewInject(R.id.gaibian_zhi)
    private TextView gaibian_zhi;
    @ViewInject(R.id.jianglidianliang)
    private TextView jianglidianliang;
    @ViewInject(R.id.ll_idads)
    private LinearLayout ll_idads;
    @ViewInject(R.id.shu_ju)
    private RelativeLayout shu_ju;
    @ViewInject(R.id.up_number)
    private TextView up_number;
    @ViewInject(R.id.warm_prompt)
    private TextView warm_prompt;
    @ViewInject(R.id.monitor)
    private TextView monitor;
    @ViewInject(R.id.date)
    private TextView date;
    @ViewInject(R.id.ll_obd)
    private LinearLayout ll_obd;
    /**
     * Found by id in onCreate rather than injected; shown only when the response holds more than
     * one device and tabs are built.
     */
    private View line;
    private JIfenDineAdpter mJIfenDineAdpter;
    private ViewPager vp_data;
    private OdbAdapter mOdbAdapter;
    private String relatedId;
    private DisplayMetrics displaysMetrics;
    private double width;
    private double fDensity;
    @ViewInject(R.id.right_img)
    private ImageView right_img;
    /**
     * Starts as the oldOrder extra and is overwritten in initUi with the rendered entity's
     * new-order flag, so after the first render the label branches follow the device's flag rather
     * than the extra; "1" and "2" pick their own label sets and any other value uses the default
     * set.
     */
    private String oldOrder;
    private String frame_no;
    private MyDialog dialog;

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int totalPager) {

    }

    @Override
    public void error() {

        // Same rendering as resetView: only the first callback draws, dismissing loading and
        // showing the first device from dllDateInfors, which must already hold an entry when this
        // runs.
        if (isFrist) {

            CommonUtil.dismissLoadding();

            List<ScoreSendLogsBean> scoreSendLogsBean = dllDateInfors.get(0).getScoreSendLogsBean();

            initUi(scoreSendLogsBean);
            isFrist = false;
        }

    }

    @Override
    public void toastMessage(String msg) {

    }
    /**
     * Cleared after the first presenter callback, so callbacks for the second and later devices do
     * not draw over the first device; other devices are shown through onTabSelect instead.
     */
    private boolean isFrist = true;

    @Override
    public void resetView(String msg) {
        // getData is called once per device, so this guard makes only the first reply render,
        // using jifen as already set to the first device.
        if (isFrist) {

            CommonUtil.dismissLoadding();

            List<ScoreSendLogsBean> scoreSendLogsBean = dllDateInfors.get(0).getScoreSendLogsBean();

            initUi(scoreSendLogsBean);
            isFrist = false;
        }
    }

    /**
     * Renders the entity in jifen with the given send logs, so callers must set jifen first:
     * dateMessageDispose sets it to the first device and onTabSelect to the selected one. Each
     * call builds a new adapter and rewrites every label, which lets it run again on each tab
     * change.
     */
    private void initUi( List<ScoreSendLogsBean> scoreSendLogsBean) {
        oldOrder = jifen.getNewOrderFlag()+"";
        xianshifafang.setVisibility(View.VISIBLE);
        shebeixinx.setVisibility(View.GONE);

            mJIfenDineAdpter = new JIfenDineAdpter(this, scoreSendLogsBean, handler, relatedId);
            listview.setAdapter(mJIfenDineAdpter);

            // Reset before the branches because only flag "2" overrides this label; without it a
            // "2" device's label would persist after switching to another tab.
            gaibian_time.setText("解冻时间");


//            未达标没有奖励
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


                tv_number_shu.setText(jifen.getUnfreezeCount() + "/" + jifen.getTotalUnfreezeCount());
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

                tv_yijiedong.setText("已经解冻" + jifen.getUnfreezeCount() + "个月");
                if ("2".equalsIgnoreCase(oldOrder)) {
                    // Flag "2" replaces the text set on the line before with its own wording for
                    // the same month count.
                    tv_yijiedong.setText("已发放" + jifen.getUnfreezeCount() + "个月");
                }
                tv_number_shu.setText(jifen.getUnfreezeCount() + "/" + jifen.getTotalUnfreezeCount());
            }


            tv_jianglidate.setText(jifen.getLastUnfreezeTime());
//            开始时间

            tv_qishitimes.setText(jifen.getStartTime());
//            结束时间

            tv_jieshutime.setText(jifen.getEndTime());
//            解冻点

            tv_jifendianl.setText(jifen.getUnfreezeNum());
            // For flag "2" the total is the subsidy quota with a currency suffix appended at half
            // proportion; the other flags show the total unfreeze amount as given.
            if ("2".equalsIgnoreCase(oldOrder)) {
                tv_totaldianliang.setText(SpannableStringUtils.getBuilder("" + jifen.getSubsidyTotalQuota()).append("元").setProportion(0.5f).create());
            } else {
                tv_totaldianliang.setText(jifen.getTotalUnfreezeNum());
            }
            /// 即将发放

            tv_jijiangfafang.setText(jifen.getUnfrozenNum());

            // A status of 0 shows the prompt panel with monitor time, count, date range and
            // reminder; 2 shows it without the date line and with the waiting text; any other
            // value hides the panel.
            if (jifen.getIsUnfreezeComplete() == 0) {
//                未解冻完成
                shu_ju.setVisibility(View.VISIBLE);
                // The date line must be made visible again here because the status-2 branch hides
                // it and the same views are reused across tabs.
                date.setVisibility(View.VISIBLE);
                monitor.setText(getString(R.string.monitor_time));
                up_number.setText(getString(R.string.count, jifen.getCount()));
                date.setText(getString(R.string.date, jifen.getPreStartTime(), jifen.getPreEndTime()));
                warm_prompt.setText(getString(R.string.warm_prompt, jifen.getRemindNotice()));

            } else if (jifen.getIsUnfreezeComplete() == 2) {
//                解冻完成等待奖励
                shu_ju.setVisibility(View.VISIBLE);
                date.setVisibility(View.GONE);
                up_number.setText(getString(R.string.count, jifen.getCount()));
                monitor.setText(getString(R.string.Wait_for_the_reward));
                warm_prompt.setText(getString(R.string.warm_prompt, jifen.getRemindNotice()));

            } else {


                shu_ju.setVisibility(View.GONE);

            }


    }



    /**
     * Runs on the handler's looper for each message the request thread posts: msg.what picks the
     * outcome and, for 10120, msg.obj carries the body. Every branch dismisses the loading dialog
     * itself except the non-empty 10120 path, where resetView or error dismisses it after the
     * presenter replies.
     */
    private void dateMessageDispose(Message msg) {
        switch (msg.what) {
            // Empty state with the flag-"1" style labels and a count of "0/0".
            case 10119:
                CommonUtil.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总积分");
                tv_xianyifafangw.setText("已发积分");

                break;
            case 10120:

                try {
                    JSONArray jsonArray;
                    String respone1 = msg.obj.toString();
                    // Expects a JSON array with one object per device. A malformed body is logged,
                    // the loading dialog is dismissed and the empty state is shown.
                    jsonArray = new JSONArray(respone1);


                    if (jsonArray.length() > 0) {
                        JSONObject allReward_detail_respone = jsonArray.optJSONObject(0);

                        // Cleared before refilling so a repeated response replaces the previous
                        // devices instead of appending duplicates.
                        dllDateInfors.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.optJSONObject(i);

                            DllDateInfors infors = new DllDateInfors();

                            // Each element is read twice: fastjson maps the whole object to the
                            // entity, and the scoreSendLogs array becomes the bean list; a missing
                            // array becomes an empty list so initUi can call size() on it.
                            infors.setmAllDate_RewardEntity(JSON.parseObject(json.toString(), AllDate_RewardEntity.class));

                            JSONArray scoreSendLogs = json.optJSONArray("scoreSendLogs");

                            infors.setScoreSendLogsBean(scoreSendLogs == null ? new ArrayList<ScoreSendLogsBean>() : JSON.parseArray(scoreSendLogs.toString(), ScoreSendLogsBean.class));
                            dllDateInfors.add(infors);
                        }


                        // Titles follow dllDateInfors order, so tab position i maps to
                        // dllDateInfors.get(i) in onTabSelect.
                        String[] title = new String[dllDateInfors.size()];

                        for (int i = 0; i < dllDateInfors.size(); i++) {
                            title[i] = dllDateInfors.get(i).getmAllDate_RewardEntity().getDeviceName();
                        }
                        if (title.length > 1) {
//                        有多个解冻设备
                            initOdbAdapter(title);
                            line.setVisibility(View.VISIBLE);
                        } else {
//                        单个解冻设备

                            line.setVisibility(View.GONE);
                            // With a single device the tab strip is hidden along with the divider.
                            ViewFindUtils.find(getWindow().getDecorView(), R.id.tl_odb).setVisibility(View.GONE);

                        }
//提交列表数据

                        jifen = dllDateInfors.get(0).getmAllDate_RewardEntity();


                        // One getData call per device; the null check stops the loop when
                        // onDestroy has already released the presenter.
                        for (int i = 0; i < dllDateInfors.size() && mIAllDateRewardPresenter != null; i++) {
                            mIAllDateRewardPresenter.getData(dllDateInfors.get(i).getmAllDate_RewardEntity());
                        }
                        if (dllDateInfors.size() == 0) {
                            CommonUtil.dismissLoadding();
                        }

                    } else {
                        // An empty array means no device: initUi never runs, so the labels follow
                        // the oldOrder extra, and the count shows "0/12".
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

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtil.dismissLoadding();
                    xianshifafang.setVisibility(View.GONE);
                    shebeixinx.setVisibility(View.VISIBLE);
                    tianjias.setText("暂无奖励");

                }

                break;

            // 10121 and 1013421 both show the empty state with the default labels and a count of
            // "0/0".
            case 10121:
                CommonUtil.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");

                break;
            case 1013421:

                CommonUtil.dismissLoadding();

                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tv_number_shu.setText("0/0");

                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");
                tianjias.setText("暂无奖励");

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_date__reward_);
        // Created before initData can start the thread, so the 10120 branch always finds a
        // presenter unless onDestroy has run.
        mIAllDateRewardPresenter = new AllDateRewardPresenterImpl(this);
        frame_no = getIntent().getStringExtra("frame_no");


        x.view().inject(this);
        line = findViewById(R.id.line);
        relatedId = getIntent().getStringExtra("relatedId");
        // getStringExtra returns null for a missing extra; appending "" turns that into the text
        // "null", which the checks below compare against and which keeps the equals calls from
        // failing on null.
        oldOrder = getIntent().getStringExtra("oldOrder") + "";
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
        inint();
        gaibian_time.setText("解冻时间");
        // Without a logged-in user no request is made and a fixed empty state with "0/12" is
        // shown.
        if (Common.user == null) {


            tv_number_shu.setText("0/12");
            tv_zongdainliang.setText("总点量");
            tv_xianyifafangw.setText("已发点量");


            xianshifafang.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.VISIBLE);
            tianjias.setText("暂无奖励");
        } else {
            // With both extras missing there is nothing to request either, so the same empty state
            // is shown.
            if (relatedId == null && "null".equals(oldOrder)) {

                tv_zongdainliang.setText("总点量");

                xianshifafang.setVisibility(View.GONE);
                tv_xianyifafangw.setText("已发点量");
                tv_number_shu.setText("0/12");

                tv_yijiedong.setText("未得到奖励");


                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
            } else {
                //        未达标没有奖励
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
                initData();
            }
        }
    }

    /**
     * Holds the request thread last started by initData; each call replaces it.
     */
    DailyRewardsThread Thread;

    /**
     * 启动多设备ui
     */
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

    private SlidingTabLayout tabLayout_5;

    /**
     * Uses vp_data, so initOdbAdapter sets the pager's adapter before calling this.
     */
    private void initTabLayout(View decorview) {
        tabLayout_5 = ViewFindUtils.find(decorview, R.id.tl_odb);

        tabLayout_5.setVisibility(View.VISIBLE);
        tabLayout_5.setViewPager(vp_data);
        tabLayout_5.setOnTabSelectListener(this);

    }
    /**
     * The entity initUi currently renders; replaced on tab selection.
     */
    AllDate_RewardEntity jifen;

    @Override
    public void onTabSelect(int position) {

        // Skips a tab position that has no loaded entry in dllDateInfors.
        if (position < dllDateInfors.size()) {
            tabLayout_5.setCurrentTab(position);
            jifen = dllDateInfors.get(position).getmAllDate_RewardEntity();
            initUi(dllDateInfors.get(position).getScoreSendLogsBean());
            tabLayout_5.postInvalidate();
            getWindow().getDecorView().postInvalidate();

        }
    }

    /**
     * Position 0 shows ll_idads and 1 shows ll_obd; any other value hides both, and INVISIBLE
     * keeps their layout space.
     */
    public void viewState(int position) {
        ll_idads.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        ll_obd.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Runs only on API 23 and up; without the grant it asks and waits for
     * onRequestPermissionsResult, otherwise it opens the call dialog at once.
     */
    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_ALLDATE);

        } else {
            makeCall();
        }
    }

    /**
     * Only shows a confirmation dialog; the call itself starts in versionListener when the ok
     * button is pressed.
     */
    private void makeCall() {
        dialog = new MyDialog(this, R.style.MyDialog, "提示",
                "4000-000-000", "拨打", "取消", versionListener);
        dialog.show();
    }

    /*
* 重写此方法处理请求结果
* */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE:
                // A denial or an empty result, as when the request is cancelled, does nothing, and
                // the user must tap the button again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                //其他权限的申请
                break;
        }
    }

    /**
     * The ok button dismisses the dialog and starts ACTION_CALL, which dials directly and needs
     * CALL_PHONE; cancel only dismisses.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-000-000";
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * For example, a 1080 px wide screen at density 3 gives dip2px(51) = 153, so fDensity = (1080
     * - 60 - 153) / 100 = 8.67.
     */
    private void inint() {
        displaysMetrics = getResources().getDisplayMetrics();
        width = (double) displaysMetrics.widthPixels;
        double padding = 60;
        //头尾,   //左右侧距离 , 圆的直径
        fDensity = (width - padding - dip2px(this, 51)) / (double) 100;

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest unit: 100 px at density 3.0 is 33.33 +
     * 0.5 = 33.83, giving 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Rounds the same way: 51 dp at density 1.5 is 76.5 + 0.5 = 77.0, giving 77.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Both back views close the screen; the other cases open a page or start the call flow.
        switch (v.getId()) {

            case R.id.back_lin:
                finish();
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.right_img:
                // Opens Market_WebView_Activity with a page path appended to Common.MHD_DEVICES,
                // but only when a network is detected.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Intent intent = new Intent(this, Market_WebView_Activity.class);
                    intent.putExtra("code", 3);
                    intent.putExtra("title", "44");
                    intent.putExtra("type", Common.MHD_DEVICES + "DTB_directions/DTB_directions.html");
                    startActivity(intent);
                } else {
                    CommonUtil.toast(this, "未检测到可用网络");
                }
                break;

            case R.id.my_data_number:
                startActivity(new Intent(this, DeviceDataActivity.class));
                break;
            case R.id.bt_tianjiashebei:
                // A call is only offered when a SIM is ready. On API 23 and up, CALL_PHONE
                // is requested first. Below that, the dialog opens directly.
                if (PhoneUtils.isSimCardReady()) {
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
     * Without a network only a toast appears, and the screen keeps the labels onCreate set.
     */
    public void initData() {

        if (NetWorkUtils.isNetworkConnected(this)) {

            Thread = new DailyRewardsThread(this.handler, relatedId, oldOrder, frame_no);
            if (pageNo == 1) {
                // The loading dialog is given the thread so the two are tied together while the
                // request runs.
                CommonUtil.showLoadding(AllDate_Reward_Activity.this,Thread);
            }
            Thread.start();
        } else {
            //未检测到可用网络的提示
            CommonUtil.toast(this, "未检测到可用网络");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {

        // Released and nulled so that a message arriving later skips the getData loop in
        // dateMessageDispose.
        if (mIAllDateRewardPresenter != null) {

            mIAllDateRewardPresenter.destory();
            mIAllDateRewardPresenter = null;

        }

        super.onDestroy();
    }

    /**
     * One entry per device in response order; the list index equals the tab position.
     */
    private List<DllDateInfors> dllDateInfors = new ArrayList<>();

    private IAllDateRewardContract.Presenter mIAllDateRewardPresenter;

    /**
     * Static, and holding the activity only weakly, so a pending message or the running thread
     * does not keep a finished activity in memory.
     */
    private static class DateHandler extends Handler {
        WeakReference<AllDate_Reward_Activity> allDate_reward_activityWeakReference;

        public DateHandler(AllDate_Reward_Activity allDate_reward_activity) {
            allDate_reward_activityWeakReference = new WeakReference<>(allDate_reward_activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the message is dropped.
            AllDate_Reward_Activity allDate_reward_activity = allDate_reward_activityWeakReference.get();
            if (allDate_reward_activity != null) {
                allDate_reward_activity.dateMessageDispose(msg);
            }
        }
    }

    /**
     * Built during construction on the main thread, so it exists before onCreate hands it to the
     * thread and the adapter, and the no-argument Handler binds to that thread's looper.
     */
    private DateHandler handler = new DateHandler(AllDate_Reward_Activity.this);
}
