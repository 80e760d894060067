/*
 * Drives the personal-center screen. After xUtils injects its views, it wires every tappable row
 * to one listener and shows either the logged-out state or, when Common.user is set, the user's
 * name, avatar, points and subsidy data. Data loads run on background threads that are given the
 * fragment's handler, which parses the JSON they post with org.json and Gson on the main thread.
 * Most clicks check the network and Common.user, then open the login screen or a target page.
 * Version checks go from a CheckVersion click through the handler and a storage-permission check
 * to the update dialog, and logout returns to login.
 */
package com.eltara.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.CardsCenterActivity;
import com.eltara.activity.CloeectActivty;
import com.eltara.activity.DriveActivity;
import com.eltara.activity.EmJIfenMesgeActivity;
import com.eltara.activity.GsJianjieActivity;
import com.eltara.activity.InventActivity;
import com.eltara.activity.LingQuActivity;
import com.eltara.activity.LoginActivity;
import com.eltara.activity.Market_WebView_Activity;
import com.eltara.activity.MyRewardActivity;
import com.eltara.activity.SettingActivity;
import com.eltara.activity.UploadDriverImgActivity;
import com.eltara.activity.UserInfoActivity;
import com.eltara.activity.keepDriverActivity;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.dialog.VersionUpdate_Dialog;
import com.eltara.entity.Account;
import com.eltara.entity.Auntone;
import com.eltara.entity.ToalbeEntity;
import com.eltara.entity.VersionInfo;
import com.eltara.thread.AccountThread;
import com.eltara.thread.AccountThreadSetting;
import com.eltara.thread.GetUserInfoThread;
import com.eltara.thread.LogoutThread;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.CheckVersion;
import com.eltara.utils.MD5Util;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
import com.eltara.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 *
 */
@SuppressLint("NewApi")
public class Me_Fragment extends Fragment implements PullDownScrollView.RefreshListener {

    /**
     * Request code used by both requestPermissions calls and matched in
     * onRequestPermissionsResult, which ignores a result carrying any other code.
     */
    private static final int DOWN_REQUEST_CODE_PERMISSION = 0x49;
    private View view;
    @ViewInject(R.id.my_info_rel)
    private RelativeLayout my_info_rel;// 个人资料
    @ViewInject(R.id.my_info_rels)
    private RelativeLayout my_info_rels;// 个人积分信息
    @ViewInject(R.id.loginout_rel)
    private Button loginout_rel;// 退出登陆
    @ViewInject(R.id.my_collect)
    private LinearLayout my_collect;// 我的收藏
    @ViewInject(R.id.my_order)
    private LinearLayout my_order;// 我的订单
    @ViewInject(R.id.gouwuche_lv)
    private LinearLayout gouwuche_lv;// 购物车
    /**
     * Holds the logout confirmation dialog so that the dialog's own button listener can dismiss
     * it. A new one is built on each logout click.
     */
    private Dialog dialog;
    @ViewInject(R.id.about_us_rel)
    private RelativeLayout about_us_rel;// 关于我们
    @ViewInject(R.id.yijian_fankui)
    private RelativeLayout yijian_fankui;// 意见反馈
    @ViewInject(R.id.my_address)
    private LinearLayout my_address;// 收货地址
    @ViewInject(R.id.tv_out_login)
    private TextView outLogin;// 跳转登陆
    @ViewInject(R.id.geren_shouye)
    private RelativeLayout geren_shouye;// 进入个人中心
    @ViewInject(R.id.about_zhanghu)
    private RelativeLayout about_zhanghu;// 切换账户
    @ViewInject(R.id.about_setting)
    private RelativeLayout about_setting;// 设置
    @ViewInject(R.id.update_chezai_rel)
    private RelativeLayout update_chezai_rel;
    @ViewInject(R.id.upload_drivce_rl)
    private RelativeLayout upload_drivce_rl;// 上传驾驶证和身份证照片
    @ViewInject(R.id.keep_drivce_rl)
    private RelativeLayout keep_drivce_rl;//代驾服务
    @ViewInject(R.id.bt_lingqu)
    private Button bt_lingqu;
    @ViewInject(R.id.rl_me_da)
    private RelativeLayout mMeda;

    @ViewInject(R.id.update_version_rl)
    private RelativeLayout update_version_rl;// 版本更新

    @ViewInject(R.id.intellin_jianbu)
    private RelativeLayout intellin_jianbu;

	/*--------------个人中心昵称-----------*/

    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.tv_dongjie)
    private TextView score_freeze_tv;//冻结积分
    @ViewInject(R.id.tv_keyong)
    private TextView score_useful_tv;//可用积分
    @ViewInject(R.id.tel)
    private TextView tel;
    @ViewInject(R.id.tx_img)
    private ImageView tx_img;

    /**
     * Created only when the version-update row is clicked. showUpdateDialog dereferences it, so
     * that path must run after such a click.
     */
    private CheckVersion version;
    /**
     * Set by handler case 10005 before the permission check. showUpdateDialog reads it, including
     * when it is reached later from onRequestPermissionsResult.
     */
    private VersionInfo info;// 版本信息
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.iv_header_out)
    private ImageView headerOut;

    private boolean isMeasured = false;

    @ViewInject(R.id.about_us_invent)
    private RelativeLayout inventReward;//发明人奖励

    @ViewInject(R.id.market_center_rl)
    private RelativeLayout market_center_rl;// 营销中心

    @ViewInject(R.id.rl_frg_me_address)
    private RelativeLayout rl_shopping_address;// 领取优惠券

    @ViewInject(R.id.ev_duihuan_ka)
    private RelativeLayout ev_duihuan_ka;// 兑换卡

    @ViewInject(R.id.btn_weituo_integral)
    private Button btn_weituo_integral;// 委托积分

    @ViewInject(R.id.act_vip_headr)
    private RoundImageView mUserImg;// 头像
    Animation mAnimation = null;
    /**
     * Assigned the shared Universal Image Loader instance each time user info arrives.
     */
    ImageLoader imageLoader;

    @ViewInject(R.id.tv_modajifen)
    private TextView tv_modajifen;
    @ViewInject(R.id.tv_butiedianl)
    private TextView tv_butiedianl;
    @ViewInject(R.id.tv_score_toatal)
    private TextView tv_score_toatal;//总积分

    /**
     * Last user-info reply mapped by Gson in handler case 10077, replaced on each successful
     * reply.
     */
    private Auntone auntone;// 个人中心
    /**
     * Last points reply mapped by Gson in handler case 101095.
     */
    private ToalbeEntity taotqal;//总积分

    /**
     * Current update dialog. It is passed to CheckVersion through setDialog after it is shown.
     */
    private VersionUpdate_Dialog vu_dialog;

    @ViewInject(R.id.rl_my_reward)
    private RelativeLayout mMyReWard;

    private int height;
    @ViewInject(R.id.tv_jiachu)
    private TextView tv_jiachu;
    @ViewInject(R.id.imageView)
    private ImageView imageView;
    //创建一个List集合
    private ArrayList<Account> accountList;


    /**
     * Resumes the update flow after the storage-permission prompt raised by initPerssion. A grant
     * leads straight to the update dialog. A denial asks again while the system still offers a
     * rationale for read or write access. When it offers neither, as after a denial with "don't
     * ask again" ticked, a toast sends the user to the permission settings instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android can deliver an empty grantResults array when the request is interrupted. That
        // case falls through with no action.
        if (DOWN_REQUEST_CODE_PERMISSION == requestCode && grantResults.length > 0) {
            // Only the first entry decides the branch. In the request built here, that entry is
            // the READ_EXTERNAL_STORAGE result.
            switch (grantResults[0]) { //有权限，处理权限

                case PackageManager.PERMISSION_GRANTED:


                    showUpdateDialog();
                    break;
                // 没有权限，申请权限。
                case PackageManager.PERMISSION_DENIED:

                    // 返回值：
                    //如果用户之前拒绝过此权限，再提示一次准备授权相关权限
                    //第一次请求权限时或 拒绝了权限时并勾选了 不再提醒，此方法将返回 false
                    boolean r = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean rs = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Both rationale flags are false after a "don't ask again" denial. Requesting
                    // again would be refused without a prompt, so only the settings hint is shown.
                    if (!r && !rs) {
                        Toast.makeText(getActivity(), "文件写入权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                    } else {
                        // Re-requesting with the same code brings the answer back into this
                        // method. Repeated denials therefore loop through the prompt until a grant
                        // or a "don't ask again" denial.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, DOWN_REQUEST_CODE_PERMISSION);
                    }
                    break;
            }
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * fragment, normally the main thread. That lets handleMessage update views directly from
     * replies posted by worker threads. Each case keys on msg.what and reads msg.obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Preferences handle used by the logout case. It is fetched again on every logout message.
        private SharedPreferences shared;

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 获得版本号成功
                case 10005:
                    // Case 10005 carries a VersionInfo in msg.obj. On API 23 and later, storage
                    // access is a runtime permission and is checked before the dialog. Older
                    // versions grant it at install and go straight to the dialog.
                    Common.dismissLoadding();
                    info = (VersionInfo) msg.obj;
                    if (Build.VERSION.SDK_INT >= 23) {
                        initPerssion();
                    } else
                        showUpdateDialog();
                    break;
                // 获得版本号失败
                case 10006:
                    Common.dismissLoadding();
                    Common.toast(UILApplication.getInstance(), msg.obj.toString());
                    break;

                // 退出登陆成功
                case 10068:
                // 10068 has no body and falls through, so it shares this path with 10067.
                // Auto-login is switched off in the preferences with a synchronous commit before
                // anything else.
                case 10067:
                    Common.dismissLoadding();
                    shared = UILApplication.getInstance().getSharedPreferences("eltara",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor edi = shared.edit();
                    edi.putBoolean("isAutoLogin", false);
                    edi.commit();
                    // If the fragment was detached before the reply arrived, getActivity is null
                    // and no screen can be started, so only the logged-in user is cleared.
                    if (getActivity() == null) {
                        Common.user = null;
                        break;
                    }
                    // LoginActivity is started with the action "welcome" and the host activity is
                    // finished, which removes it from the back stack. Common.user is cleared only
                    // after this navigation.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setAction("welcome");
                    startActivity(intent);
                    getActivity().finish();
                    Common.user = null;
                    break;
                // 退出登陆失败
                case 10069:
                    Common.dismissLoadding();
                    break;
                // 获取信息失败
                case 10070:
                    Common.dismissLoadding();
                    Common.toast(UILApplication.getInstance(), msg.obj.toString());
                    break;
                // Case 10073 rebuilds accountList from data.pointList. A fresh list is made on
                // each success, with one Account per array element, so an empty array leaves an
                // empty list. A reply whose success is not "true" keeps the old list and shows the
                // server's message.
                case 10073:
                    Common.dismissLoadding();
                    String respone = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(respone);
                        String success = Common.getJsonValue(json, "success");
                        if ("true".equals(success)) {
                            accountList = new ArrayList<>();
                            // data and pointList are copied into new JSON objects through their
                            // string form. A missing key throws JSONException, which is only
                            // logged.
                            JSONObject jsob = new JSONObject(json.getJSONObject("data")
                                    .toString());
                            JSONArray jsar = new JSONArray(jsob.getJSONArray("pointList")
                                    .toString());
                            for (int i = 0; i < jsar.length(); i++) {
                                Account entity = Account.loadFromServerData(jsar
                                        .getJSONObject(i));
                                accountList.add(entity);
                            }


                        } else {
                            Common.toast(UILApplication.getInstance(), Common
                                    .getJsonValue(json, "message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 10077 maps the data object onto Auntone with Gson. It then switches the
                // header to its logged-in look: avatar shown, placeholder icon hidden, phone
                // number and driving-service row shown.
                case 10077:// 获取个人中心信息成功
                    Common.dismissLoadding();
                    String respone1 = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(respone1);
                        String success = Common.getJsonValue(json, "success");
                        if ("true".equals(success)) {

                            JSONObject jsar = new JSONObject(json.getJSONObject("data").toString());
                            Gson gson = new Gson();
                            auntone = gson.fromJson(jsar.toString(), Auntone.class);
                            tv_uid_phone.setText(auntone.getMobile());

                            mUserImg.setVisibility(View.VISIBLE);
                            headerOut.setVisibility(View.GONE);

                            tv_uid_phone.setVisibility(View.VISIBLE);
                            keep_drivce_rl.setVisibility(View.VISIBLE);

                            headerOut.setVisibility(View.GONE);

                            // A nickname that StringUtils.isEmpty reports as empty is replaced by
                            // the fixed member label.
                            if (StringUtils.isEmpty(auntone.getNickName())) {
                                tv_uid_namel.setText("优行会员");
                            } else {
                                tv_uid_namel.setText(auntone.getNickName());
                            }

                            // The avatar loads asynchronously through Universal Image Loader with
                            // the shared Common.options. An AnimateFirstDisplayListener built on
                            // mUserImg is attached as the loading listener.
                            imageLoader = ImageLoader.getInstance();
                            imageLoader.displayImage(auntone.getUserPic(), mUserImg,
                                    Common.options,
                                    new AnimateFirstDisplayListener(mUserImg, null));

                            // Appending an empty string turns the subsidy total into text whatever
                            // its type, so 12 becomes "12".
                            tv_modajifen.setText(auntone.getTotalSubsidyNum() + "");
                            tv_butiedianl.setText(auntone.getSubsidyPrompt());

                            // The driving-service row follows the agreement count. "0" hides it
                            // and "1" shows it. Any other value keeps the VISIBLE state set a few
                            // lines above, so "2" also shows the row.
                            if (auntone.getAgreementOrderNum().equals("0")) {

                                keep_drivce_rl.setVisibility(View.GONE);
                            } else if (auntone.getAgreementOrderNum().equals("1")) {
                                keep_drivce_rl.setVisibility(View.VISIBLE);

                            }
                        } else {
                            Common.toast(UILApplication.getInstance(), Common
                                    .getJsonValue(json, "message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Case 101095 is the points reply. Success here is a code string equal to "200",
                // not the success flag the other cases read, and any other code is dropped without
                // a message. The data field is read as a string through Common.getJsonValue and
                // parsed again before Gson maps it onto ToalbeEntity.
                case 101095:
                    Common.dismissLoadding();
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String resultCode = Common.getJsonValue(json, "code");
                        if ("200".equals(resultCode)) {
                            json = new JSONObject(msg.obj.toString());
                            JSONObject resultData = new JSONObject(Common.getJsonValue(json, "data"));

                            Gson gson = new Gson();
                            taotqal = gson.fromJson(resultData.toString(), ToalbeEntity.class);
                            tv_score_toatal.setText(taotqal.getScoreValuation() + "");

                            // The amounts go on a second line under each label, replacing the zero
                            // placeholders set in initView. A total of 150, for example, shows as
                            // the label, a newline, then 150.
                            score_useful_tv.setText("可用积分\n" + taotqal.getTotalScore());
                            score_freeze_tv.setText("冻结积分\n" + taotqal.getFreezeTotalScore());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        ;
    };

    /**
     * 检测权限
     */
    private void initPerssion() {
        //也可以使用ActivityCompat类在合适的时间进行权限申请
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {

            // Reached only when read and write are both already granted, so no prompt is needed.
            showUpdateDialog();

        } else {

            // If either permission is missing, both are requested together. The system answers
            // through onRequestPermissionsResult with DOWN_REQUEST_CODE_PERMISSION, which resumes
            // the flow there.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, DOWN_REQUEST_CODE_PERMISSION);//自定义的code
        }

    }

    /**
     * 显示版本更新对话框
     */
    private void showUpdateDialog() {
        // Builds the download URL from the server base and the path in the reply: a path
        // "app/new.apk" becomes Common.url + "/app/new.apk". This needs both version and info to
        // be set already.
        version.setUrl(Common.url + "/" + info.getDownloadPath());
        // Only an isForce of exactly "0" gives the optional dialog with a cancel button. Any other
        // value, including null, gives the forced dialog whose second button reads exit. In both,
        // a null update text falls back to a fixed message.
        if ("0".equals(info.getIsForce())) {
            vu_dialog = new VersionUpdate_Dialog(getActivity(),
                    R.style.MyDialog, ( info.getUpdateContent() == null ? "检测到新版本，确定更新吗？" : info
                    .getUpdateContent()), "确定", "取消",
                    version.MayVersionUpdate_Listener);
            vu_dialog.show();
        } else {
            vu_dialog = new VersionUpdate_Dialog(getActivity(),
                    R.style.MyDialog, ( info.getUpdateContent() == null ? "此版本不能用，请更新到新版本" : info
                    .getUpdateContent()), "确定", "退出",
                    version.MustToVersionUpdate_Listener);
            // The forced dialog cannot be closed by touching outside it, and its key presses go to
            // CheckVersion's keylistener.
            vu_dialog.setCanceledOnTouchOutside(false);
            vu_dialog.setOnKeyListener(version.keylistener);
            vu_dialog.show();
        }

        // CheckVersion receives whichever of the two dialogs was built, after it has been shown.
        version.setDialog(vu_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_me, null);
        ViewUtils.inject(this, view);
        initView();
        refreshUI();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView() {


        // The fragment receives onRefresh when the scroll view is pulled down. A
        // PullDownElasticImp built on the host activity is installed as its elastic.
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));

        // Fake bold thickens the strokes through the Paint, without needing a bold typeface.
        this.tv_jiachu.getPaint().setFakeBoldText(true);
        iniint();
        //积分 相关
        score_useful_tv.setText("可用积分：0");
        // Points labels start at zero until a points reply replaces them.
        score_freeze_tv.setText("冻结积分：0");


        // Fills name, phone and avatar from the cached Common.user. Any exception inside is caught
        // and logged, so the rest of view setup still completes.
        try {
            if (Common.user != null) {
                // A null or empty nickname shows the mobile number through
                // Common.exChangeMobilePhone instead.
                if ((Common.user.getNickName() == null)
                        || ("".equals(Common.user.getNickName()))) {
                    name.setText(Common.exChangeMobilePhone(Common.user
                            .getMobile()));
                } else {
                    name.setText(Common.user.getNickName());

                }

                tel.setText(Common.exChangeMobilePhone(Common.user.getMobile()));
                ImageLoader.getInstance().displayImage(Common.user.getUserPic(), tx_img, Common.options, new AnimateFirstDisplayListener(tx_img, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the single onclick listener on every tappable view. onclick tells the views apart
     * by id, so a view added here also needs a case there, or it falls to default and does
     * nothing.
     */
    private void iniint() {
        // 个人资料
        my_info_rel.setOnClickListener(onclick);
        // 个人积分信息
        my_info_rels.setOnClickListener(onclick);
        // 上传驾驶证,身份证
        upload_drivce_rl.setOnClickListener(onclick);
        keep_drivce_rl.setOnClickListener(onclick);
        // 关于我们
        about_us_rel.setOnClickListener(onclick);
        // 退出登陆
        loginout_rel.setOnClickListener(onclick);
        update_chezai_rel.setOnClickListener(onclick);
        // 版本更新
        update_version_rl.setOnClickListener(onclick);
        market_center_rl.setOnClickListener(onclick);
        inventReward.setOnClickListener(onclick);
        rl_shopping_address.setOnClickListener(onclick);
        intellin_jianbu.setOnClickListener(onclick);
        ev_duihuan_ka.setOnClickListener(onclick);
        btn_weituo_integral.setOnClickListener(onclick);
        mUserImg.setOnClickListener(onclick);
        bt_lingqu.setOnClickListener(onclick);
        geren_shouye.setOnClickListener(onclick);
        // 切换账户
        about_zhanghu.setOnClickListener(onclick);
        // 设置
        about_setting.setOnClickListener(onclick);
        gouwuche_lv.setOnClickListener(onclick);
        // 我的订单
        my_order.setOnClickListener(onclick);
        my_collect.setOnClickListener(onclick);
        //收货地址
        my_address.setOnClickListener(onclick);
        //意见反馈
        yijian_fankui.setOnClickListener(onclick);
        //我的奖励
        mMyReWard.setOnClickListener(onclick);
        mMeda.setOnClickListener(onclick);

    }

    /**
     * 页面点击事件
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        // Dispatches on the clicked view's id. Most cases send a logged-out user (Common.user
        // null) to LoginActivity with the string extra code "3", and otherwise open their own
        // screen. The mall cases also require a network connection.
        @Override
        public void onClick(View v) {
            // The web intent, the preferences and the MD5 of the stored password are built on
            // every click, though only the cart, order and address cases use them. The password
            // defaults to an empty string when none is stored.
            Intent web = new Intent(getActivity(), Market_WebView_Activity.class);
            SharedPreferences shared = getActivity().getSharedPreferences("eltara",
                    Context.MODE_PRIVATE);
            String md5 = MD5Util.getMD5String(shared.getString("password", ""));
            switch (v.getId()) {// 跳转逻辑

                //领取积分
                case R.id.rl_me_da:
                    // The logged-in path opens LingQuActivity, the same target that bt_lingqu
                    // opens below with the same login check.
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);

                    } else {
                        Intent intente = new Intent(getActivity(), LingQuActivity.class);
                        startActivity(intente);

                    }


                    break;

                case R.id.ev_duihuan_ka://兑换中心
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(getActivity(), CardsCenterActivity.class);
                        startActivity(intent);
                    }
                    break;

                case R.id.bt_lingqu:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intente = new Intent(getActivity(), LingQuActivity.class);
                        startActivity(intente);
                    }
                    break;
                case R.id.geren_shouye:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                        startActivity(intent);
                    }
                    break;

                case R.id.my_info_rels:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), EmJIfenMesgeActivity.class);
                        startActivity(intent);
                    }
                    break;

                // 我的奖励
                case R.id.rl_my_reward:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyRewardActivity.class);
                        startActivity(intent);

                    }
                    break;

                case R.id.about_us_rel:
                    // 关于我们
                    startActivity(new Intent(getActivity(), GsJianjieActivity.class));

                    break;

                // 购物车
                case R.id.gouwuche_lv:
                    // The network check comes before the login check, so an offline user gets the
                    // connection toast even when logged out.
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        if (Common.user == null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("code", "3");
                            startActivity(intent);
                        } else {
                            // The mall page opens in Market_WebView_Activity with the integer
                            // extra code 2. Its type extra is a login URL carrying the stored user
                            // name, the MD5 of the stored password and type=my_cart.
                            web.putExtra("code", 2);

                            web.putExtra(
                                    "type",
                                    Common.mallurl + "/mobile/appLogin.htm?" + "userName="
                                            + shared.getString("userName", "") + "&password=" + md5
                                            + "&type=my_cart&newVersion=true");
                            startActivity(web);
                        }
                    } else {
                        Common.toast(getActivity(), "请查看您的网络是否连接");
                    }
                    break;
                // 收藏
                case R.id.my_collect:
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        if (Common.user == null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("code", "3");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CloeectActivty.class);
                            // Started for a result with request code 0, but onActivityResult
                            // ignores every result.
                            startActivityForResult(intent, 0);
                        }
                    } else {
                        Common.toast(getActivity(), "请查看您的网络是否连接");
                    }


                    break;

                // 订单
                case R.id.my_order:
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        if (Common.user == null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("code", "3");
                            startActivity(intent);
                        } else {
                            web.putExtra("code", 2);

                            // Unlike the cart and address links, the order link passes the stored
                            // password itself, URL-encoded with Uri.encode, rather than its MD5.
                            web.putExtra(
                                    "type",
                                    Common.mallurl + "/mobile/appLogin.htm?"
                                            + "userName=" + shared.getString("userName", "")
                                            + "&password=" + Uri.encode(shared.getString("password", "")) + "&type=my_order");
                            startActivity(web);
                        }
                    } else {
                        Common.toast(getActivity(), "请查看您的网络是否连接");
                    }
                    break;

                // 地址
                case R.id.my_address:
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        if (Common.user == null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("code", "3");
                            startActivity(intent);
                        } else {
                            web.putExtra("code", 2);

                            web.putExtra(
                                    "type",
                                    Common.mallurl + "/mobile/appLogin.htm?"
                                            + "userName=" + shared.getString("userName", "")
                                            + "&password=" + md5
                                            + "&type=shipping_of_address&newVersion=true");
                            startActivity(web);
                        }
                    } else {
                        Common.toast(getActivity(), "请查看您的网络是否连接");
                    }
                    break;
                // 上传驾驶身份证照片
                case R.id.upload_drivce_rl:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent upload = new Intent(getActivity(), UploadDriverImgActivity.class);
                        startActivity(upload);
                    }
                    break;
                // 代驾服务
                case R.id.keep_drivce_rl:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intent3 = new Intent(getActivity(), keepDriverActivity.class);
                        startActivity(intent3);
                    }
                    break;
                // 发明人奖励
                case R.id.about_us_invent:
                    // This row checks only the network. It opens without a logged-in user.
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        Intent intent = new Intent(getActivity(), InventActivity.class);
                        startActivity(intent);
                    } else {
                        Common.toast(getActivity(), "未检测到可用网络");
                    }
                    break;
                // 意见反馈
                case R.id.yijian_fankui:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        // FeedbackAPI opens the feedback SDK's own screen rather than an intent
                        // built by this fragment.
                        FeedbackAPI.openFeedbackActivity();
                    }

                    break;
                // 设置
                case R.id.about_setting:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intent3 = new Intent(getActivity(), SettingActivity.class);
                        startActivityForResult(intent3, 0);
                    }
                    break;
                // 退出登陆
                case R.id.loginout_rel:
                    // The confirmation dialog's listener dismisses it on either button. Only OK
                    // starts LogoutThread with the handler, and the handler's logout cases process
                    // its outcome.
                    dialog = new MyDialog(getActivity(), R.style.MyDialog, "退出",
                            "确定退出登录吗?", "确定", "取消",
                            new MyDialog.LeaveMyDialogListener() {

                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {

                                        case R.id.dialog_button_cancel:
                                            dialog.dismiss();
                                            break;
                                        case R.id.dialog_button_ok:
                                            dialog.dismiss();
                                            Thread thread = new LogoutThread(handler);
                                            // The loading indicator is registered with the thread
                                            // before start. Every handler case shown ends up
                                            // calling dismissLoadding to close it.
                                            Common.showLoadding(getActivity(), thread);
                                            thread.start();
                                            break;
                                    }
                                }
                            });
                    dialog.show();

                    break;

                // 版本更新
                case R.id.update_version_rl:
                    // A new CheckVersion is made on each click and stored in version. It is given
                    // the handler, whose cases 10005 and 10006 handle version replies.
                    // showUpdateDialog later depends on this field.
                    version = new CheckVersion(getActivity(), handler);
                    version.checkVersion();

                    break;

                case R.id.update_chezai_rel:
                    if (Common.user == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("code", "3");
                        startActivity(intent);
                    } else {
                        Intent intent3 = new Intent(getActivity(), DriveActivity.class);
                        startActivity(intent3);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the account, points-setting and user-info threads for a logged-in user, each given
     * the handler and started only while a network connection exists. It returns at once when
     * there is no user or the fragment is detached. Only the last check reports being offline:
     * with no network nothing starts, any loading indicator closes and one timeout toast appears.
     */
    public void refresh() {
        if ((Common.user == null) || getActivity() == null) {
            return;
        }
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Thread thread = new AccountThread(handler);
            thread.start();
        }
        if (NetWorkUtils.isNetworkConnected(getActivity())) {

            Thread thread = new AccountThreadSetting(handler);
            thread.start();
        }
        //获取个人中心信息
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Thread thread = new GetUserInfoThread(handler);
            thread.start();
        } else {
            Common.dismissLoadding();
            Common.toast(UILApplication.getInstance(), "链接超时，网络不给力哦");
        }

    }

    /**
     * 刷新
     */
    public void refreshUI() {

        // Switches the header between its two states. Logged out: subsidy text reads zero, the
        // placeholder icon replaces the avatar, name and phone are hidden, the login prompt is
        // shown and the driving-service row is hidden. Logged in: the login prompt and placeholder
        // are hidden, then initView runs again and refresh starts the loads whose replies fill in
        // the rest.
        if (Common.user == null) {//未登录
            tv_modajifen.setText("0");
            mUserImg.setVisibility(View.GONE);
            headerOut.setVisibility(View.VISIBLE);

            tv_uid_phone.setVisibility(View.GONE);//电话号码
            tv_uid_namel.setVisibility(View.GONE);//会员名字
            outLogin.setVisibility(View.VISIBLE);//登陆
            keep_drivce_rl.setVisibility(View.GONE);//这里要根据协议书来
        } else {//登陆
            outLogin.setVisibility(View.GONE);
            headerOut.setVisibility(View.GONE);
            tv_uid_namel.setVisibility(View.VISIBLE);
            // Re-sets listeners and placeholders from the cached user. setOnClickListener replaces
            // any earlier listener, so repeating this adds no duplicate listeners.
            initView();
            refresh();

        }
    }

    /**
     * Results from the collection and settings screens, both started with request code 0, arrive
     * here and are not used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @ViewInject(R.id.tv_uid_name)
    private TextView tv_uid_namel;

    @ViewInject(R.id.tv_uid_phone)
    private TextView tv_uid_phone;


    /**
     * Pull-to-refresh waits 2000 ms on a Handler bound to the calling thread's looper, then
     * re-runs refreshUI and closes the pull header with an empty message. The network loads start
     * only at that point, and the header does not wait for their replies.
     */
    @Override
    public void onRefresh(PullDownScrollView view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the two-second delay. getActivity is then
                // null and the refresh is skipped.
                if (getActivity() == null) {
                    return;
                }
                refreshUI();
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking uses the same page name, "设置", here and in onPause, so every page
        // start has a matching end. The activity-level calls record the session alongside it.
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page that onResume started under the same name, before the activity-level pause
        // is recorded.
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(getActivity());
    }

}
