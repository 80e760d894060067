/*
 * Shows a user's reward summary: unfreeze progress, total and issued amounts, period dates and a
 * list of send logs. onCreate reads relatedId and oldOrder from the intent and fills placeholder
 * labels. When Common.user is set and at least one extra is present, it calls initData, which runs
 * a DailyRewardsThread that reports back through the shared handler. The handler's message code
 * chooses an empty state or a filled view, and oldOrder "1" switches the wording to 积分 instead of
 * 点量. The claim button checks the SIM and the CALL_PHONE permission, then opens a dialog that
 * dials a fixed number.
 */
package com.eltara.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.JIfenDineAdpter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.AllDate_RewardEntity;
import com.eltara.entity.ScoreSendLogsBean;
import com.eltara.thread.DailyRewardsThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.PhoneUtils;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//总奖励页面
public class AllDate_Reward_Activity extends BaseActivity implements View.OnClickListener{

    /**
     * Screen width in pixels, set by inint from the display metrics.
     */
    private double width ;
    private DisplayMetrics displaysMetrics;
    private double fDensity;
    @ViewInject(R.id.tv_fenchezhi)
    private TextView tv_fenchezhi;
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
    @ViewInject(R.id.listview)
    private LoadMoreListView listview;
    @ViewInject(R.id.back_image)
    private ImageView back_image;
    @ViewInject(R.id.right_img)
    private ImageView right_img;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.zanwujifne)
    private LinearLayout zanwujifne;
    @ViewInject(R.id.bt_tianjiashebei)
    private Button bt_tianjiashebei;
    @ViewInject(R.id.tianjias)
    private TextView tianjias;
    @ViewInject(R.id.tv_number_shu)
    private TextView tv_number_shu;
    @ViewInject(R.id.tv_zongdainliang)
    private TextView tv_zongdainliang;
    @ViewInject(R.id.tv_xianyifafangw)
    private TextView tv_xianyifafangw;
    @ViewInject(R.id.gaibian_zhi)
    private TextView gaibian_zhi;
    @ViewInject(R.id.tv_yijiedong)
    private TextView tv_yijiedong;
    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;
    @ViewInject(R.id.xianshifafang)
    private LinearLayout xianshifafang;
    @ViewInject(R.id.iv_weizhixian)
    private ImageView iv_weizhixian;
    @ViewInject(R.id.jianglidianliang)
    private TextView jianglidianliang;
    @ViewInject(R.id.tv_jijiangfafangdian)
    private TextView tv_jijiangfafangdian;
    private AnimationDrawable _animaition;
    private JIfenDineAdpter mJIfenDineAdpter;
    private  String relatedId;
    private MyDialog dialog;
    /**
     * Request code that links the CALL_PHONE request in initPerssion to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE_ALLDATE = 57;
    private  String  oldOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_date__reward_);
        ViewUtils.inject(this);
        // relatedId is passed through to the reward thread, and oldOrder also picks the label
        // wording here and in the handler.
        relatedId=getIntent().getStringExtra("relatedId");
        oldOrder=getIntent().getStringExtra("oldOrder");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        bt_tianjiashebei.setOnClickListener(this);
        bt_tianjiashebei.setText("立即领取");
        back_image.setOnClickListener(this);
        right_img.setImageResource(R.mipmap.message_car);
        right_img.setVisibility(View.VISIBLE);
        right_img.setOnClickListener(this);
        // Reads the display metrics before any label or request work.
        inint();
        // Without a logged-in user, a fixed empty state is shown and no request is made.
        if (Common.user==null) {
            tv_number_shu.setText("0/12");
            tv_zongdainliang.setText("总点量");
            tv_xianyifafangw.setText("已发点量");
            xianshifafang.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.VISIBLE);
            tianjias.setText("暂无奖励");
        } else {
            if (relatedId==null&&oldOrder==null) {
                tv_zongdainliang.setText("总点量");
                xianshifafang.setVisibility(View.GONE);
                tv_xianyifafangw.setText("已发点量");
                tv_number_shu.setText("0/12");
                tv_yijiedong.setText("未得到奖励");
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
            }else{
                // "0" sets 点量 wording with a zero counter and "1" sets 积分 wording. Any other value
                // keeps the layout defaults. In every case the data request still starts.
                if (oldOrder.equals("0")) {
                    tv_zongdainliang.setText("总点量");
                    tv_xianyifafangw.setText("已发点量");
                    tv_yijiedong.setText("未得到奖励");
                    tv_number_shu.setText("0/12");
                } else if (oldOrder.equals("1")) {
                    tv_zongdainliang.setText("总积分");
                    tv_xianyifafangw.setText("已发积分");
                }
                initData();
            }
        }

    }


    /**
     * Reached only on API 23 and above. If CALL_PHONE is already granted, the dialog opens at
     * once. Otherwise the request is sent and makeCall waits for the result callback.
     */
    private void initPerssion() {
        int permissionCheck = ContextCompat.checkSelfPermission(AllDate_Reward_Activity.this,
                Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AllDate_Reward_Activity.this
                    , new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_ALLDATE);
        }else{
            makeCall();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE:
                // An empty grantResults array or a denial leaves the screen unchanged, so no
                // dialog appears.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The dialog is kept in a field so that versionListener can dismiss it from either button.
     */
    private void makeCall() {
        dialog =new MyDialog(this, R.style.MyDialog,"提示","4000-000-000","拨打","取消", versionListener);

        dialog.show();
    }
    /**
     * OK dismisses the dialog and sends ACTION_CALL with a tel: URI, which dials directly and
     * needs CALL_PHONE. Cancel only dismisses.
     */
    MyDialog.LeaveMyDialogListener versionListener=new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                        dialog.dismiss();
                        String number="4000-000-000";
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                        startActivity(intent);
                    break;
                case  R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };
    private void inint() {
        displaysMetrics=getResources().getDisplayMetrics();
        width = displaysMetrics.widthPixels;
        // Available width per percent after a 60 px margin and a 51 dp inset. For example, at 1080
        // px and density 3, dip2px gives 153, so (1080-60-153)/100 = 8.67.
        fDensity=(width-60-dip2px(this,51))/100;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest whole dp. For example,
     * 100 px at density 3 gives 33.33+0.5 → 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction. For example, 51 dp at density 2.75 gives 140.25+0.5 →
     * 140 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.back_lin:
                finish();
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.right_img:
                // The rules page opens only with a network connection, using a URL built from
                // Common.url. The code and title extras are read by Market_WebView_Activity.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Intent intent = new Intent(this,Market_WebView_Activity.class);
                    intent.putExtra("code",3);
                    intent.putExtra("title","4");
                    intent.putExtra("type", Common.url+"/app/api/score/integralRule.html");
                    startActivity(intent);
                }else{
                    Common.toast(this,"未检测到可用网络");
                }
                break;
            case R.id.bt_tianjiashebei:
                // No dialog is shown without a ready SIM card. On API 23 and above,
                // CALL_PHONE is requested first. Below that, the dialog opens directly.
                if (PhoneUtils.isSimCardReady()) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        initPerssion();
                    }else{
                        makeCall();
                    }
                }else {
                    Toast.makeText(this,"未检测到Sim卡",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    /**
     * pageNo stays 1 in this code, so every initData call shows the loading indicator.
     */
    private int pageNo=1;
    private int  pageSize=6;
    private  int x=0;
    private int  numbers=0;
    DailyRewardsThread Thread;
    private  String   lastUnfreezeTimeAbbreviation;
    /**
     * Created while the activity is constructed on the main thread, so messages from
     * DailyRewardsThread, and from the adapter that also receives this handler, are handled on the
     * UI thread. Each case first dismisses the loading indicator.
     */
    private  Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Empty state with 点量 wording and a 0/0 counter. 10121 below produces the same
                // screen.
                case 1013421:
                    Common.dismissLoadding();
                    xianshifafang.setVisibility(View.GONE);
                    shebeixinx.setVisibility(View.VISIBLE);
                    tv_number_shu.setText("0/0");
                    tv_zongdainliang.setText("总点量");
                    tv_xianyifafangw.setText("已发点量");
                    tianjias.setText("暂无奖励");
                    break;
                // Same empty state as the other failure codes, but with 积分 wording.
                case 10119:
                    Common.dismissLoadding();
                    xianshifafang.setVisibility(View.GONE);
                    shebeixinx.setVisibility(View.VISIBLE);
                    tianjias.setText("暂无奖励");
                    tv_number_shu.setText("0/0");
                    tv_zongdainliang.setText("总积分");
                    tv_xianyifafangw.setText("已发积分");
                    break;
                case 10121:
                    Common.dismissLoadding();
                    xianshifafang.setVisibility(View.GONE);
                    shebeixinx.setVisibility(View.VISIBLE);
                    tianjias.setText("暂无奖励");
                    tv_number_shu.setText("0/0");
                    tv_zongdainliang.setText("总点量");
                    tv_xianyifafangw.setText("已发点量");
                    break;
                // Success: msg.obj holds the response JSON text. Fastjson maps the whole object
                // into AllDate_RewardEntity, and the scoreSendLogs array is parsed on its own. A
                // missing array becomes an empty list, so the adapter never gets null.
                case 10120:
                    Common.dismissLoadding();
                    try{
                        String respone1 = msg.obj.toString();
                        JSONObject json = new JSONObject(respone1);
                        jifen = JSON.parseObject(json.toString(), AllDate_RewardEntity.class);
                        JSONArray  scoreSendLogs = json.optJSONArray("scoreSendLogs");
                        List<ScoreSendLogsBean> scoreSendLogsBean= scoreSendLogs==null?new ArrayList<ScoreSendLogsBean>():JSON.parseArray(scoreSendLogs.toString(),ScoreSendLogsBean.class);
                        xianshifafang.setVisibility(View.VISIBLE);
                        shebeixinx.setVisibility(View.GONE);
                        // A new adapter is built on every success, so a repeated request replaces
                        // the list rather than appending to it.
                        mJIfenDineAdpter = new JIfenDineAdpter(AllDate_Reward_Activity.this, scoreSendLogsBean,handler );
                        listview.setAdapter(mJIfenDineAdpter);
                        // With no log entries, the header still shows the counts, but the layout
                        // falls back to the empty block. For example, the counter reads
                        // unfreezeCount/totalUnfreezeCount, such as 3/12.
                        if (scoreSendLogsBean.size()==0) {
                            if (oldOrder.equals("1")) {
                                tv_zongdainliang.setText("总积分");
                                tv_xianyifafangw.setText("已发积分");
                                gaibian_zhi.setText("解冻积分");
                            } else {
                                tv_zongdainliang.setText("总点量");
                                tv_xianyifafangw.setText("已发点量");
                                gaibian_zhi.setText("解冻点量");
                            }
                            tv_number_shu.setText(jifen.getUnfreezeCount()+"/"+jifen.getTotalUnfreezeCount());
                            tv_yijiedong.setText("未得到奖励");
                            xianshifafang.setVisibility(View.GONE);
                            shebeixinx.setVisibility(View.VISIBLE);
                            tianjias.setText("暂无奖励");
                        }else{
                            if (oldOrder.equals("1")) {
                                tv_zongdainliang.setText("总积分");
                                tv_xianyifafangw.setText("已发积分");
                                gaibian_zhi.setText("解冻积分");
                            } else {
                                tv_zongdainliang.setText("总点量");
                                tv_xianyifafangw.setText("已发点量");
                                gaibian_zhi.setText("解冻点量");
                            }
                            // For example, an unfreezeCount of 3 shows as "已经解冻3个月".
                            tv_yijiedong.setText("已经解冻"+jifen.getUnfreezeCount()+"个月");
                            tv_number_shu.setText(jifen.getUnfreezeCount()+"/"+jifen.getTotalUnfreezeCount());
                        }
                        // The date and amount fields are filled in both branches, even when the
                        // empty block hides the list.
                        tv_jianglidate.setText(jifen.getLastUnfreezeTime());
                        tv_qishitimes.setText(jifen.getStartTime());
                        tv_jieshutime.setText(jifen.getEndTime());
                        tv_jifendianl.setText(jifen.getUnfreezeNum());
                        tv_totaldianliang.setText(jifen.getTotalUnfreezeNum());
                        tv_jijiangfafang.setText(jifen.getUnfrozenNum());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                }
            }
        };
    /*总奖励网络请求*/
    AllDate_RewardEntity jifen;
    /**
     * Without a network only a toast appears, and no thread or loading indicator starts. With a
     * network, a new thread is created per call, and the indicator gets a reference to it before
     * it starts.
     */
    public void   initData(){
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread = new DailyRewardsThread(handler,relatedId,oldOrder);
            if (pageNo==1) {
                Common.showLoadding(this,Thread);
            }
            Thread.start();
        }else{
            Common.toast(this,"未检测到可用网络");
        }
    }
    /**
     * No refresh happens on resume, so data is loaded only once from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
