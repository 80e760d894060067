/*
 * Shows the car-order subsidy and driving-score panel for the logged-in user and switches it
 * between a no-device layout and several data layouts. onCreate injects the views, picks a first
 * layout from Common.user, and wires listeners in inint. inintView then requests page 1 of the
 * user's car orders through getUserCarInfo1. On success the first entry becomes `data`, and
 * bindUIdata fills the labels and starts a BrainpPowerThread with `handler`, whose handleMessage
 * chooses panel visibility by message id and parses the JSON payload into `jifeed`. Pull-down
 * refresh and returning from the upload screen start the same chain again, and tapping the car
 * label reuses the request with `isDialog` set to open a paged car-choice dialog.
 */
package com.eltara.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.HomepageChooseCarAdapter1;
import com.eltara.common.Common;
import com.eltara.dialog.VersionUpdate_Dialogs;
import com.eltara.entity.JiFen2Entity;
import com.eltara.entity.UserCarInfo;
import com.eltara.fragment.health_jiashi.IntelligentCommodityFragment;
import com.eltara.fragment.health_jiashi.MyDriverFragment;
import com.eltara.thread.BrainpPowerThread;
import com.eltara.utils.CouponTabUtils1;
import com.eltara.utils.NetWorkUtils;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for most tappable views and the refresh listener of the
 * pull-down scroll view. All its state lives in fields shared between the UI callbacks, the HTTP
 * callbacks and `handler`.
 */
public class JIaShiDriveingActivity extends BaseActivity implements View.OnClickListener, PullDownScrollView.RefreshListener {

    @ViewInject(R.id.bt_tianjiashebei)private TextView bt_tianjiashebei;
    @ViewInject(R.id.dengwancheng)private LinearLayout dengwancheng;
    @ViewInject(R.id.shebeixinx)private LinearLayout shebeixinx;
    @ViewInject(R.id.tv_tianjiashebei)private TextView tv_tianjiashebei;

    @ViewInject(R.id.lv_zanwumessage)private LinearLayout lv_zanwumessage;
    @ViewInject(R.id.lv_jiashixingwi)private LinearLayout lv_jiashixingwi;
    //下拉刷新
    @ViewInject(R.id.sv_huadong)private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.right_lin)private LinearLayout right_lin;
    @ViewInject(R.id.right_img)private ImageView right_img;
    @ViewInject(R.id.wufuwu_device)private RelativeLayout wufuwu_device;
    @ViewInject(R.id.xuanzecheliang)private TextView xuanzecheliang;
    @ViewInject(R.id.iv_dowm)private ImageView iv_dowm;
    @ViewInject(R.id.zong_dianbaozi)private RelativeLayout zong_dianbaozi;
    @ViewInject(R.id.yongyou_jifen)private TextView yongyou_jifen;
    @ViewInject(R.id.tv_dianliang)private TextView tv_dianliang;
    @ViewInject(R.id.tv_xianshie)private View tv_xianshie;
    @ViewInject(R.id.tv_jiashipingfens)private TextView tv_jisuan;
    @ViewInject(R.id.tv_guzhi)private TextView tv_guzhi;
    @ViewInject(R.id.tv_jiedong_dianliang)private TextView tv_jiedong_dianliang;
    @ViewInject(R.id.lv_tongzhi)private RelativeLayout lv_tongzhi;
    @ViewInject(R.id.tv_butiejine)private TextView tv_butiejine;
    @ViewInject(R.id.tv_moeny_sun)private TextView tv_moeny_sun;
    @ViewInject(R.id.banfenbi)private TextView banfenbi;
    @ViewInject(R.id.jiashipingfen)private TextView jiashipingfen;
    @ViewInject(R.id.iv_qingkuang)private ImageView iv_qingkuang;
    @ViewInject(R.id.butiedainl)private RelativeLayout butiedainl;
    @ViewInject(R.id.huoqudainzishu)private TextView huoqudainzishu;
    @ViewInject(R.id.back_lin)private LinearLayout back_lin;
    @ViewInject(R.id.youhuajianyi)private LinearLayout youhuajianyi;
    //每日奖励
    @ViewInject(R.id.meirijiangli)private LinearLayout meirijiangli;
    //上传行驶证
    @ViewInject(R.id.shangchuanxingshiz)private LinearLayout shangchuanxingshiz;
    @ViewInject(R.id.jinqixingcheng)private LinearLayout jinqixingcheng;
    LinearLayout lv_jiangli,lv_renwu;
    /**
     * Holds the result of the most recent JSON message parsed in handleMessage. Each parsing
     * branch replaces it, so it only reflects the last message that parsed.
     */
    private JiFen2Entity jifeed = new JiFen2Entity();
    String todaye_point;
    WindowManager.LayoutParams wl;
    String licenseStatus;
    String deviceids;
    private CouponTabUtils1 couponTabUtils;
    /**
     * Message ids matched by the switch in handleMessage. Each value selects one panel layout; the
     * shown code gives them no meaning beyond that branch.
     */
    private static final int PROGRESSBAR_GUZHI_SUCCESS = 10119;
    private static final int PROGRESSBAR_GUZHI_ERROR = 10120;
    private static final int PROGRESSBAR_GUZHI_FAILURE1= 1013421;
    private static final int PROGRESSBAR_GUZHI_FAILURE2= 1234223;
    private static final int PROGRESSBAR_GUZHI_FAILUR3 = 2342112;
    private static final int PROGRESSBAR_GUZHI_FAILUR4 = 2345623;
    private static final int PROGRESSBAR_GUZHI_FAILUR5 = 3452342;
    private static final int PROGRESSBAR_GUZHI_FAILUR6 = 3453212;
    private static final int PROGRESSBAR_GUZHI_FALL = 10121;
    /**
     * Built with the no-argument Handler constructor in a field initializer, so it binds to the UI
     * thread's looper. handleMessage therefore runs on the UI thread and can change views even
     * when a message is posted from the BrainpPowerThread that receives this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each branch first dismisses the loading dialog and then sets one combination of
            // panel visibilities. Some branches also fill text from msg.obj.
            switch (msg.what) {
                case PROGRESSBAR_GUZHI_SUCCESS:
                    Common.dismissLoadding();
                    // This branch looks at the selected car in `data`, not at the message, to
                    // choose between the no-device panel and the notice panel. For example, a car
                    // whose point_maintain_value_status is "0" gets status 0 and the no-device
                    // layout.
                    if("0".equals(data.getPoint_maintain_value_status())){
                        status=0;
                        right_lin.setVisibility(View.VISIBLE);
                        wufuwu_device.setVisibility(View.VISIBLE);
                        zong_dianbaozi.setVisibility(View.GONE);
                        tv_xianshie.setVisibility(View.GONE);
                        butiedainl.setVisibility(View.GONE);
                        iv_qingkuang.setVisibility(View.GONE);
                        lv_tongzhi.setVisibility(View.GONE);
                        lv_jiashixingwi.setVisibility(View.GONE);
                    }else {
                        status=1;
                        lv_jiashixingwi.setVisibility(View.GONE);
                        butiedainl.setVisibility(View.GONE);
                        lv_tongzhi.setVisibility(View.VISIBLE);
                        wufuwu_device.setVisibility(View.GONE);
                        right_lin.setVisibility(View.VISIBLE);
                        iv_qingkuang.setVisibility(View.GONE);
                        tv_xianshie.setVisibility(View.GONE);
                        zong_dianbaozi.setVisibility(View.GONE);
                    }
                    break;
                // Shows the score panel with the unfreeze details taken from the message.
                case PROGRESSBAR_GUZHI_ERROR:
                    Common.dismissLoadding();
                    try{
                        lv_tongzhi.setVisibility(View.GONE);
                        butiedainl.setVisibility(View.GONE);
                        zong_dianbaozi.setVisibility(View.VISIBLE);
                        wufuwu_device.setVisibility(View.GONE);
                        right_lin.setVisibility(View.VISIBLE);
                        // msg.obj is read as a JSON string and passed through org.json first.
                        // Malformed text throws JSONException, which is caught below; the
                        // visibility changes made above stay, while the text fields keep their
                        // previous values.
                        String respone = msg.obj.toString();
                        JSONObject json = new JSONObject(respone);
                        jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                      lv_jiashixingwi.setVisibility(View.VISIBLE);
                        banfenbi.setText(jifeed.getLastUnfreezeNum());
                        tv_butiejine.setText(jifeed.getLastUnfreezeDate()+"补贴点量");
                        iv_qingkuang.setVisibility(View.VISIBLE);
                        // Maps the score level to an image: "1", "2" and "3" each have their own
                        // drawable. Any other value, including null, falls through to cha_jiashi.
                        if ("1".equals(jifeed.getLastUnfreezeScoreLevel())){
                            iv_qingkuang.setImageResource(R.mipmap.you_jiashi);
                        }else if ("2".equals(jifeed.getLastUnfreezeScoreLevel())){
                            iv_qingkuang.setImageResource(R.mipmap.lang_jiashi);
                        }else if ("3".equals(jifeed.getLastUnfreezeScoreLevel())){
                            iv_qingkuang.setImageResource(R.mipmap.zhong_jia);
                        }else {
                            iv_qingkuang.setImageResource(R.mipmap.cha_jiashi);
                        }
                        yongyou_jifen.setText("总补贴点量");
                        tv_jisuan.setText(jifeed.getUnfreezeTotalNum());
                        tv_jiedong_dianliang.setText("解冻进度");
                        // Shows progress as count over total count; for example, 3 unfrozen of 12
                        // gives "3/12".
                        tv_dianliang.setText(jifeed.getUnfreezeCount()+"/"+jifeed.getUnfreezeTotalCount());
                        code="200";
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                // Switches to the no-device layout and hides right_lin, so the info dialog behind
                // it cannot be opened from this state.
                case PROGRESSBAR_GUZHI_FALL:
                    Common.dismissLoadding();
                    wufuwu_device.setVisibility(View.VISIBLE);
                    xuanzecheliang.setVisibility(View.VISIBLE);
                    lv_jiashixingwi.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    right_lin.setVisibility(View.GONE);
                    iv_qingkuang.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.GONE);
                    break;

                // Shows the single-amount panel (butiedainl) and also resets status to 0. status
                // is recomputed from `data` when right_lin is tapped, so the reset does not decide
                // which text that dialog shows.
                case PROGRESSBAR_GUZHI_FAILURE1:

                    Common.dismissLoadding();
                   try{
                       status=0;
                       tv_guzhi.setText("补贴点量估价");
                       lv_jiashixingwi.setVisibility(View.GONE);
                       zong_dianbaozi.setVisibility(View.GONE);
                       tv_xianshie.setVisibility(View.GONE);
                       wufuwu_device.setVisibility(View.GONE);
                       right_lin.setVisibility(View.VISIBLE);
                       butiedainl.setVisibility(View.VISIBLE);
                       iv_qingkuang.setVisibility(View.GONE);
                       lv_tongzhi.setVisibility(View.GONE);
                       String respone = msg.obj.toString();
                       JSONObject json = new JSONObject(respone);
                       jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                       // Prefixes the amount with the yen/yuan sign, so a value of "120" is shown
                       // as "¥120".
                       tv_moeny_sun.setText("\u00a5" +jifeed.getLastUnfreezeNum());
                   }catch (JSONException e){
                       e.printStackTrace();
                   }

                    break;
                // Uses the same layout as the previous branch, but with a different caption, no
                // currency sign and no change to status.
                case PROGRESSBAR_GUZHI_FAILURE2:
                    Common.dismissLoadding();
                    try{
                        tv_guzhi.setText("补贴点量");
                        zong_dianbaozi.setVisibility(View.GONE);
                        tv_xianshie.setVisibility(View.GONE);
                        wufuwu_device.setVisibility(View.GONE);
                        right_lin.setVisibility(View.VISIBLE);
                        butiedainl.setVisibility(View.VISIBLE);
                        iv_qingkuang.setVisibility(View.GONE);
                        lv_tongzhi.setVisibility(View.GONE);
                        lv_jiashixingwi.setVisibility(View.GONE);
                        String respone = msg.obj.toString();
                        JSONObject json = new JSONObject(respone);
                        jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                        tv_moeny_sun.setText(jifeed.getLastUnfreezeNum());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    break;
                // Uses the same layout and image mapping as the score-panel branch above, but with
                // captions for S points instead of point amounts.
                case PROGRESSBAR_GUZHI_FAILUR3:
                    Common.dismissLoadding();
                    try{
                        butiedainl.setVisibility(View.GONE);
                        zong_dianbaozi.setVisibility(View.VISIBLE);
                        wufuwu_device.setVisibility(View.GONE);
                        lv_tongzhi.setVisibility(View.GONE);
                        lv_jiashixingwi.setVisibility(View.VISIBLE);
                        right_lin.setVisibility(View.VISIBLE);
                        iv_qingkuang.setVisibility(View.VISIBLE);
                        String respone = msg.obj.toString();
                        JSONObject json = new JSONObject(respone);
                        jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                        banfenbi.setText(jifeed.getLastUnfreezeNum());
                        tv_butiejine.setText(jifeed.getLastUnfreezeDate()+"补贴S积分");
                        if ("1".equals(jifeed.getLastUnfreezeScoreLevel())){
                            iv_qingkuang.setImageResource(R.mipmap.you_jiashi);
                        }else if ("2".equals(jifeed.getLastUnfreezeScoreLevel())){
                            iv_qingkuang.setImageResource(R.mipmap.lang_jiashi);
                        }else if ("3".equals(jifeed.getLastUnfreezeScoreLevel())){
                            iv_qingkuang.setImageResource(R.mipmap.zhong_jia);
                        }else {
                            iv_qingkuang.setImageResource(R.mipmap.cha_jiashi);
                        }
                        yongyou_jifen.setText("总补贴S积分");
                        tv_jisuan.setText(jifeed.getUnfreezeTotalNum());
                        tv_jiedong_dianliang.setText("解冻进度");
                        tv_dianliang.setText(jifeed.getUnfreezeCount()+"/"+jifeed.getUnfreezeTotalCount());
                        code="200";
                    }catch (JSONException  e){
                        e.printStackTrace();
                    }
                    break;
                // Shows the same notice layout as the non-"0" path of the first branch. It reads
                // no payload and leaves status unchanged.
                case PROGRESSBAR_GUZHI_FAILUR4:
                    Common.dismissLoadding();
                    lv_jiashixingwi.setVisibility(View.GONE);
                    butiedainl.setVisibility(View.GONE);
                    lv_tongzhi.setVisibility(View.VISIBLE);
                    wufuwu_device.setVisibility(View.GONE);
                    right_lin.setVisibility(View.VISIBLE);
                    iv_qingkuang.setVisibility(View.GONE);
                    tv_xianshie.setVisibility(View.GONE);
                    zong_dianbaozi.setVisibility(View.GONE);
                    break;
                // Here the payload is parsed before butiedainl is shown. A parse failure therefore
                // leaves lv_jiashixingwi hidden and every other panel as it was.
                case PROGRESSBAR_GUZHI_FAILUR5:
                    Common.dismissLoadding();
                   try{
                       lv_jiashixingwi.setVisibility(View.GONE);
                       String respone = msg.obj.toString();
                       JSONObject json = new JSONObject(respone);
                       jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                       butiedainl.setVisibility(View.VISIBLE);
                       zong_dianbaozi.setVisibility(View.GONE);
                       tv_xianshie.setVisibility(View.GONE);
                       wufuwu_device.setVisibility(View.GONE);
                       right_lin.setVisibility(View.VISIBLE);
                       tv_moeny_sun.setText(jifeed.getLastUnfreezeNum());
                       iv_qingkuang.setVisibility(View.GONE);
                       lv_tongzhi.setVisibility(View.GONE);
                       tv_guzhi.setText("补贴积分");
                   }catch(JSONException e){
                       e.printStackTrace();
                   }

                    break;
                // Uses the score-panel layout with a fixed ratio caption and a driving-score
                // heading. Unlike the other score branches, it does not assign `code`.
                case PROGRESSBAR_GUZHI_FAILUR6:
                    Common.dismissLoadding();
                   try{
                       lv_tongzhi.setVisibility(View.GONE);
                       butiedainl.setVisibility(View.GONE);
                       zong_dianbaozi.setVisibility(View.VISIBLE);
                       wufuwu_device.setVisibility(View.GONE);
                       right_lin.setVisibility(View.VISIBLE);
                       iv_qingkuang.setVisibility(View.VISIBLE);
                       lv_jiashixingwi.setVisibility(View.VISIBLE);
                       String respone = msg.obj.toString();
                       JSONObject json = new JSONObject(respone);
                       jifeed = JSON.parseObject(json.toString(), JiFen2Entity.class);
                       banfenbi.setText(jifeed.getLastUnfreezeNum());
                       tv_butiejine.setText("补贴比例");
                       if ("1".equals(jifeed.getLastUnfreezeScoreLevel())){
                           iv_qingkuang.setImageResource(R.mipmap.you_jiashi);
                       }else if ("2".equals(jifeed.getLastUnfreezeScoreLevel())){
                           iv_qingkuang.setImageResource(R.mipmap.lang_jiashi);
                       }else if ("3".equals(jifeed.getLastUnfreezeScoreLevel())){
                           iv_qingkuang.setImageResource(R.mipmap.zhong_jia);
                       }else {
                           iv_qingkuang.setImageResource(R.mipmap.cha_jiashi);
                       }
                       yongyou_jifen.setText("驾驶评分");
                       tv_jisuan.setText(jifeed.getUnfreezeTotalNum());
                       tv_jiedong_dianliang.setText("解冻进度");
                       tv_dianliang.setText(jifeed.getUnfreezeCount()+"/"+jifeed.getUnfreezeTotalCount());

                   }catch(JSONException e){
                       e.printStackTrace();
                   }
                    break;
                default:
                    break;
            }
        }
    };

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private HomepageChooseCarAdapter1 adapter;
    private MyDriverFragment available;
    private IntelligentCommodityFragment shopFrag;
    private LoadMoreListView lv;
    private RadioGroup rg;
    private RadioButton rb1, rb2;
    /**
     * Holds the last parsed car-order response and is replaced on each onSuccess. The car-label
     * tap and the dialog's load-more listener both check its list size.
     */
    private UserCarInfo User = new UserCarInfo();
    /**
     * A 1-based page number. Only the dialog's load-more listener increments it, and
     * onActivityResult resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Collects the car entries across pages. Page 1 clears it, later pages append, and the choice
     * dialog's adapter shows it.
     */
    private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<UserCarInfo.UserCarInfoEntity>();
    /**
     * The currently selected car. It starts as an empty entity until the first response arrives,
     * and the click handlers read its getters in either state, which is why most of them are
     * wrapped in try/catch.
     */
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
    String code = "0";
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ViewUtils.inject so the injected ids resolve against
        // this layout. inint and inintView come after, because they use the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_shi_driveing);
        ViewUtils.inject(this);
            // Shows one of two first layouts based on login state only. The car request made later
            // may switch the layout again.
            if(Common.user==null){
        bt_tianjiashebei.setVisibility(View.GONE);
        shebeixinx.setVisibility(View.VISIBLE);
        dengwancheng.setVisibility(View.GONE);
        tv_tianjiashebei.setVisibility(View.GONE);
            }else {
                shebeixinx.setVisibility(View.GONE);
                dengwancheng.setVisibility(View.VISIBLE);
            }
        inint();
        inintView();
    }

    /**
     * 初始化组建
     */
    private void inintView() {
        // `isDialog` is cleared so that the first response binds its first car instead of opening
        // the choice dialog.
        right_lin.setOnClickListener(this);
        isDialog = false;
        setLeftBlack();
        if (Common.user != null) {
            getUserCarInfo1(pageNo);
        } else {
            // When logged out, no request is sent and fixed explanatory text is shown in the two
            // number fields, at a smaller text size so the multi-line text fits.
            xuanzecheliang.setText("请线下购买设备");
            iv_dowm.setVisibility(View.GONE);
            tv_dianliang.setTextSize(13);
            tv_jisuan.setTextSize(13);
            tv_jisuan.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
            tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
        }
    }

    /**
     * Builds an info dialog with one of two texts: status 1 gets the first text and any other
     * value gets the second. It cannot be closed by touching outside, and `keylistener` swallows
     * the back key, so only the dialog_version_cancel button, handled by
     * MustToVersionUpdate_Listener, dismisses it.
     */
    private  void  showDialog_shop(int status){
        String message;
        if(1==status){
            message = "请您知晓: 示例科技仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及示例科技服务的任何协议，示例科技不作出任何担保，也不承担与之相关的任何责任与义务。";
        }else {
            message = "示例科技提供驾驶行为评分服务，作为补贴发放的参考因素，具体补贴比例或金额由公益基金会（补贴提供方）的规则决定，由点通宝执行。";
        }
        dialogt = new VersionUpdate_Dialogs(this, R.style.MyDialog, message, "我知道了", MustToVersionUpdate_Listener);
        dialogt.setCanceledOnTouchOutside(false);
        dialogt.setOnKeyListener(keylistener);
        dialogt.show();
    }

    @Override
    protected void onResume() {
        // Forces the no-device panels on every resume while logged out. This runs before
        // super.onResume.
        if (Common.user==null){
            right_lin.setVisibility(View.GONE);
            wufuwu_device.setVisibility(View.VISIBLE);
            zong_dianbaozi.setVisibility(View.GONE);
            butiedainl.setVisibility(View.GONE);
        }
        super.onResume();
    }

    int resultcode;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.resultcode = requestCode;
        // Request code 0 is the one used by both upload-screen launches. resultCode is not
        // checked, so the list is fetched again even when the upload screen is cancelled.
        switch (requestCode) {
            //刷新行驶证
            case 0:
                if (Common.user != null) {
                    // Resetting to page 1 with `isDialog` false and the loading flag raised makes
                    // the response rebuild listData and bind its first car, showing a loading
                    // dialog again.
                    isDialog = false;
                    pageNo = 1;
                    isShowingLoading=true;
                    getUserCarInfo1(pageNo);
                }
                break;
        }
    }

    public void inint() {
        back_lin.setVisibility(View.VISIBLE);
        // The anonymous listener set next replaces this one, so a tap on back_lin finishes the
        // activity; onClick has no case for it.
        back_lin.setOnClickListener(this);
        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xuanzecheliang.setOnClickListener(this);
        youhuajianyi.setOnClickListener(this);
        meirijiangli.setOnClickListener(this);
        shangchuanxingshiz.setOnClickListener(this);
        jinqixingcheng.setOnClickListener(this);
        // Pull-down gestures call onRefresh, and PullDownElasticImp provides the pull-down header.
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.right_lin:
                // status is recomputed from the selected car on each tap, so the dialog text
                // always matches the current `data`.
                if("0".equals(data.getPoint_maintain_value_status())){
                    status=0;
                }else {
                    status=1;
                }
                showDialog_shop(status);
                break;
            case R.id.xuanzecheliang:
                // No request is made when logged out, or when the last response had an empty first
                // page.
                if (Common.user == null) {
                    Common.toast(this, "没有车辆信息，请购买设备");
                } else if (User.data.size() == 0 && pageNo == 1) {
                    Common.toast(this, "没有车辆信息，请购买设备");
                } else {
                    // `isDialog` blocks repeated taps while a request is in flight, and both HTTP
                    // callbacks clear it. The request asks for the current pageNo, but with
                    // `isDialog` set the response only opens the dialog over the entries already
                    // in listData and is not added to it.
                    if (!isDialog) {
                        isDialog = true;
                        getUserCarInfo1(pageNo);
                    }
                }
                break;
            case R.id.youhuajianyi:
                // Opens the same WebViewActivity as the jinqixingcheng row; the "distinct" extra,
                // "0" here and "1" there, is the only difference. When logged out, empty hardware
                // values are passed.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    try {
                    intent = new Intent(this,WebViewActivity.class);
                        if (Common.user==null){
                            intent.putExtra("Hardware","");
                            intent.putExtra("DriveRecorder","");
                        intent.putExtra("distinct","0");
                        startActivity(intent);
                        }else {
                            intent.putExtra("Hardware", data.getHardware());
                            intent.putExtra("DriveRecorder", data.getDrive_recorder());
                            intent.putExtra("relatedId",data.getOrder_id());
                            intent.putExtra("relateorder",data.getOld_order());
                            intent.putExtra("distinct","0");
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Common.toast(this, "未检测到可用网络");
                }
                break;
            case R.id.meirijiangli:
                try {
                    // The daily screen opens only when both the maintain status is "1" and
                    // shop_pay_order is "0". For example, status "1" with shop_pay_order "1" opens
                    // AllDate_Reward_Activity.
                    if (data.getPoint_maintain_value_status().equals("1")&&data.getShop_pay_order().equals("0")) {
                        intent = new Intent(this, DailyRewardAcitivity.class);
                        intent.putExtra("relatedId",data.getOrder_id());
                   startActivity(intent);
                    } else {
                        intent = new Intent(this, AllDate_Reward_Activity.class);
                        intent.putExtra("relatedId",data.getOrder_id());
                        intent.putExtra("oldOrder",data.getOld_order());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // If a getter returns null, the equals call throws, and this catch falls back
                    // to the same AllDate_Reward_Activity launch as the else branch.
                    e.printStackTrace();
                   Intent  intent1 = new Intent(this, AllDate_Reward_Activity.class);
                    intent1.putExtra("relatedId",data.getOrder_id());
                    intent1.putExtra("oldOrder",data.getOld_order());
                    startActivity(intent1); }


                break;
            case R.id.shangchuanxingshiz:
                try {
                    // A from4s value of "0" blocks the upload with a toast. Any other value,
                    // including null, opens the upload screen.
                    if ("0".equals(data.getFrom4s())) {
                        Common.toast(this, "服务套餐设备不支持上传行驶证");
                    } else {
                        intent = new Intent(this, UploadDriverImgActivity.class);
                        intent.putExtra("id", data.getId());
                        intent.putExtra("type",1);
                        intent.putExtra("car_order_id",data.getOrder_id());
                        intent.putExtra("carno",data.getCar_card_no());
                        intent.putExtra("carnosFrame",data.getFrame_no());
                        // Started for result with request code 0, so returning from it triggers
                        // the list refetch in onActivityResult.
                        startActivityForResult(intent, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.jinqixingcheng:
                if (NetWorkUtils.isNetworkConnected(this)) {
                    try {
                        intent = new Intent(this,WebViewActivity.class);
                        if (Common.user==null){
                            intent.putExtra("Hardware","");
                            intent.putExtra("DriveRecorder","");
                            intent.putExtra("distinct","1");
                            startActivity(intent);
                        }else {
                            intent.putExtra("Hardware", data.getHardware());
                            intent.putExtra("DriveRecorder", data.getDrive_recorder());
                            intent.putExtra("relatedId", data.getOrder_id());
                            intent.putExtra("relateorder",data.getOld_order());
                            intent.putExtra("distinct","1");
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Common.toast(this, "未检测到可用网络");
                }
                break;

        }
    }

    //下拉刷新
    @Override
    public void onRefresh(PullDownScrollView view) {
        //此处网络访问数据
        new Handler().postDelayed(new Runnable() {
            // Runs on the UI thread 2000 ms after the pull, through a Handler created in
            // onRefresh. It restarts only the BrainpPowerThread for the selected car and does not
            // fetch the car list again. finishRefresh is called right after the thread starts,
            // without waiting for its messages.
            public void run() {
                xuanzecheliang.setVisibility(View.VISIBLE);
                isDialog = false;
                //请求数据
                if (null != Common.user) {
                    Thread	thread = new BrainpPowerThread(handler,data.getOrder_id(),data.getOld_order());
                     thread.start();
                }
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000);

    }

    /**
     * When true, the next successful car-list response opens the choice dialog instead of binding
     * a car or appending a page.
     */
    private boolean isDialog = false;

    // 获取爱车信息
    private boolean isShowingLoading=true;
    private void getUserCarInfo1(final int pageNo) {
        if (isShowingLoading){
            Common.ShowLoadding(this);
            isShowingLoading=false;
        }
        // Uses a 5000 ms timeout with caching disabled for this request, so every call reaches the
        // server.
        HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
        // Needs Common.user to be non-null, and each caller checks that first. For page 2 the
        // final URL ends in "?uuid=<uuid>&pageNo=2&pageSize=10".
        String Url1 = new String(Common.carUrl5 + "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid());
        httpUtils.configDefaultHttpCacheExpiry(5000);
        httpUtils.send(HttpRequest.HttpMethod.GET, Url1+"&pageNo="+pageNo+"&pageSize=10", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String data) {
                isDialog=false;
                if (Common.isShow())
                Common.dismissLoadding();
                Common.toast(JIaShiDriveingActivity.this, "连接超时，网络不给力哦");
                if (lv!=null){
                    lv.onLoadMoreComplete();
                }
                bt_tianjiashebei.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                dengwancheng.setVisibility(View.GONE);
                tv_tianjiashebei.setVisibility(View.GONE);
                wufuwu_device.setVisibility(View.VISIBLE);
                xuanzecheliang.setText("请线下购买设备");
                tv_dianliang.setTextSize(14);
                iv_dowm.setVisibility(View.GONE);
                tv_jisuan.setTextSize(14);
                tv_jisuan.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Common.dismissLoadding();
                Gson gson = new Gson();
                User = new UserCarInfo();
                try {
                    User = gson.fromJson(arg0.result.toString(), UserCarInfo.class);
                    if ("200".equals(User.getCode())) {
                        // An empty first page means the user has no device, so the no-device
                        // layout with fixed explanatory text is shown.
                        if (User.data.size() == 0 && pageNo == 1) {
                            bt_tianjiashebei.setVisibility(View.GONE);
                            shebeixinx.setVisibility(View.VISIBLE);
                            dengwancheng.setVisibility(View.GONE);
                            tv_tianjiashebei.setVisibility(View.GONE);
                            wufuwu_device.setVisibility(View.VISIBLE);
                            xuanzecheliang.setText("请线下购买设备");
                            tv_dianliang.setTextSize(14);
                            iv_dowm.setVisibility(View.GONE);
                            tv_jisuan.setTextSize(14);
                            tv_jisuan.setText("购买行车安全服务器获得\n大量补贴，补贴已点的\n形式发放，可提现到卡");
                            tv_dianliang.setText("补贴分12个月解冻，每月\n根据驾驶评分解冻相应补\n贴点量");

                        } else {
                            dengwancheng.setVisibility(View.VISIBLE);
                            shebeixinx.setVisibility(View.GONE);
                            xuanzecheliang.setVisibility(View.VISIBLE);
                            back_lin.setVisibility(View.VISIBLE);
                            right_lin.setVisibility(View.VISIBLE);
                            // In dialog mode the response's entries are not used; the dialog is
                            // built from the existing listData and `data`.
                            if (isDialog) {
                                dialogChooceCar();
                            } else if ("true".equals(User.getSuccess())) {
                                if (User.data.size() > 0) {

                                    // Page 1 clears the list, selects and binds the first entry,
                                    // then stores the whole page. Later pages append and decide
                                    // the footer: a page of 7 rows is the last, so the footer is
                                    // removed, while a full page of 10 keeps load-more active.
                                    // pageNo above 1 only comes from the dialog's load-more
                                    // listener, so `adapter` and `lv` are already set on that
                                    // path.
                                    if (pageNo == 1) {
                                        listData.clear();
                                        data = User.data.get(0);
                                        bindUIdata(data);
                                        listData.addAll(User.data);
                                    } else {
                                        listData.addAll(User.data);
                                        adapter.notifyDataSetChanged();
                                        if (User.data.size() < 10) {
                                            lv.removeFooter();
                                        } else {
                                            lv.onLoadMoreComplete();
                                        }
                                    }
                                } else {
                                    // Reached only for an empty page after the first, because an
                                    // empty first page is handled above, so this simply ends
                                    // paging.
                                    lv.removeFooter();
                                }
                            }
                        }
                    } else {
                        // A non-200 code only dismisses the loading dialog and leaves the current
                        // layout as it is.
                        if (Common.isShow())
                        Common.dismissLoadding();
                    }
                    // `isDialog` is cleared after every response, and also in the catch below when
                    // parsing throws.
                    isDialog = false;
                } catch (Exception e) {
                    isDialog = false;
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 选择车辆弹窗
     */
    private void dialogChooceCar() {
        // Inflates a fresh list view and adapter on each call. Both are stored in fields so the
        // page-appending path of onSuccess can update them.
        LayoutInflater inflater=getLayoutInflater();
        View views=  inflater.inflate(R.layout.activity_xuanzecheliang, null);//布局文件
        lv = (LoadMoreListView) views.findViewById(R.id.cars_listview);

        adapter = new HomepageChooseCarAdapter1(this, listData, data);
        LinearLayout lv_tinajiaxingshizheng = (LinearLayout) views.findViewById(R.id.lv_tinajiaxingshizheng);
        lv_tinajiaxingshizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the choice dialog, then applies the same from4s check as the upload
                // row on the main screen. A null from4s makes the equals call throw here.
                dialogs.dismiss();
                if (data.getFrom4s().equals("0")) {
                    Common.toast(JIaShiDriveingActivity.this, "服务套餐设备不支持上传行驶证");
                } else {
                    Intent intent = new Intent(JIaShiDriveingActivity.this, UploadDriverImgActivity.class);
                    intent.putExtra("id", data.getId());
                    intent.putExtra("carno",data.getCar_card_no());
                    intent.putExtra("carnosFrame",data.getFrame_no());
                    intent.putExtra("type",1);
                    startActivityForResult(intent, 0);
                }
            }
        });
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions past the last entry, such as a footer row, are ignored. With 10
                // entries, only positions 0 to 9 select a car.
                if (position <= listData.size() - 1) {
                    index = position;
                    // Choosing a car rebinds the labels, which also starts a new BrainpPowerThread
                    // for that car.
                    data = listData.get(index);
                    bindUIdata(data);
                    dialogs.dismiss();
                }
            }
        });
        // A footer is added only when every page so far was full. For example, pageNo 1 with 10
        // entries gets a footer, while 7 entries do not.
        if (listData.size() >= pageNo * 10) {
            lv.removeFooter();
            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Checks the size of the last response, not listData, to decide whether
                    // another page exists before pageNo is incremented.
                    if (User.data.size() < 10) {
                        lv.removeFooter();
                    } else {
                        pageNo++;
                        getUserCarInfo1(pageNo);
                    }
                }
            });
        }
        // A new dialog is built and shown only when none is showing.
        if (dialogs == null || !dialogs.isShowing()) {
            dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
           dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogs.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstylesr);
            // 设置显示位置
            wl = window.getAttributes();
            wl.x = 0;
            wl.gravity = Gravity.TOP;
            wl.width = ViewGroup.LayoutParams.FILL_PARENT; // 设置宽度
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogs.onWindowAttributesChanged(wl);
            dialogs.setCanceledOnTouchOutside(true);
            dialogs.show();
        }
    }

    private VersionUpdate_Dialogs dialogt;
    /**
     * Consumes the first back-key press (repeat count 0) so the info dialog stays open; every
     * other key event is passed on.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;//拦截返回键，不关闭弹窗
            } else {
                return false;
            }
        }
    };
    private Dialog dialogs;

    //自定义的弹出框类
    public VersionUpdate_Dialogs.LeaveVsDialogListener MustToVersionUpdate_Listener =
            new VersionUpdate_Dialogs.LeaveVsDialogListener() {
                @Override
                public void onClick(View v) {
                    // Only the cancel button id is handled, and it closes the info dialog. Any
                    // other id does nothing.
                    switch (v.getId()) {
                        case R.id.dialog_version_cancel:
                            dialogt.dismiss();//关闭dialog
                            break;

                    }
                }
            };

    /**
     * Position of the car last picked in the choice dialog.
     */
    private int index = 0;

    /**
     * 显示选中车辆的信息
     *
     * @param date
     */
    private void bindUIdata(UserCarInfo.UserCarInfoEntity date) {
        //车牌没有就显示车架号
        if (date.getCar_card_no().equals("")) {
            // Falls back to the frame number when the plate number is empty. The "" prefix turns a
            // null frame number into the text "null" instead of throwing.
            xuanzecheliang.setText("" + date.getFrame_no());
        } else {
            xuanzecheliang.setText("" + date.getCar_card_no());
        }
        //待解冻是点量还是积分
        if (date.getOld_order().equals("0")) {
            // old_order "0" selects point-amount captions and "1" selects point captions. Any
            // other value leaves the captions from the previous car. The handler branches may
            // overwrite these captions later.
            tv_jiedong_dianliang.setText("待解冻点量");
            yongyou_jifen.setText("已拥有点量");
        } else if (date.getOld_order().equals("1")) {
            tv_jiedong_dianliang.setText("待解冻积分");
            yongyou_jifen.setText("已拥有积分");
        }
     //总点量
	 if(Common.user !=null){
         // The thread is started only when logged in and connected. Its results arrive through
         // `handler`, so with no network the panels keep their previous state.
         if(NetWorkUtils.isNetworkConnected(this)){
             Thread	thread = new BrainpPowerThread(handler,date.getOrder_id(),date.getOld_order());
             thread.start();
         }
	     }

    }
}
