/*
 * Shows the user's health-step reward medals and lets the user apply for a transfer or share an
 * invite. getWpackages fetches the reward list on each onResume and on pull-to-refresh, then binds
 * it to HealthLife_Model_RewardsAdapter. The apply button calls transforWpackage. Code 200 opens a
 * dialog that can launch another app or its download page, and code 500 starts Voice_Codes_Thread,
 * whose message 10083 to the handler opens ApproveRedGoldActivity. The invite button fetches share
 * data into reds and opens a bottom panel whose buttons share through WeChat or Weibo, with Weibo
 * results returning through onResponse.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.ShapeRed;
import com.eltara.mvp.contract.homepageContract.view.fragment.BaseFrament;
import com.eltara.mvp.contract.intelligentContract.model.GoldMedal;
import com.eltara.mvp.contract.intelligentContract.view.activity.ApproveRedGoldActivity;
import com.eltara.mvp.muhedakit.adapter.HealthLife_Model_RewardsAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.ListView_ScrollView_Util;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 徽章
 */
public class MyGlodModeFragment  extends BaseFrament implements View.OnClickListener, PullDownScrollView.RefreshListener, IWeiboHandler.Response {
    @ViewInject(R.id.goldmedal_list)
    private LoadMoreListView mlist;
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.medal_promptinfo)
    private TextView medal_promptinfo;
    /**
     * Built when the fragment instance is created, so it holds the uuid of Common.user at that
     * moment. It requests pages of 10.
     */
    private String url = Common.url + "/gold/getHealthStepRewardList.html?uuid=" + Common.user.getUuid() + "&pageSize=10";
    @ViewInject(R.id.medal_applysubsidy)
    private Button apply;
    /**
     * Uses the same construction-time uuid; transforWpackage reads it.
     */
    private String url2 = Common.url + "/gold/userGoldTransfer.html?uuid=" + Common.user.getUuid();
    /**
     * Replaced with the parsed server data on each successful getWpackages reply.
     */
    private GoldMedal goldMedals;


    /**
     * The result dialog created by transforWpackage on code 200; versionListener dismisses it.
     */
    private MyDialog dialog;
    private View view;


    /******************************微信相关**********************************************************/

    private IWXAPI api;
    private String APP_ID = "WECHAT_APP_ID"; // appId
    @ViewInject(R.id.medal_invitation_friend)
    private Button medal_invitation_friend;
    /**
     * Share data from getShapeInfo. It stays null until the first successful reply, and the share
     * buttons that read it exist only after that reply opens the panel.
     */
    private ShapeRed reds = null;
    /**
     * The share panel built by showSharePanel. Its cancel button dismisses it, and so does a
     * successful Weibo share.
     */
    private Dialog mDialog;
    /********************************微博相关********************************************************/
    private IWeiboShareAPI API = null;
    private String APP_KEY = "WEIBO_APP_KEY";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, injection and SDK setup run only once; later calls return the cached view.
        if (view == null) {
            view = inflater .inflate( R.layout.activity_jiangxunzhang, null);
            x.view().inject(this,view);
            initView();
            mPullDownScrollView.setRefreshListener(this);
            mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
            new ListView_ScrollView_Util().setListViewHeightBasedOnChildren(mlist);
            /**
             * 创建微博分享接口实例
             */
            API = WeiboShareSDK.createWeiboAPI(getActivity(), APP_KEY);
            // The Weibo API is registered here, before any share request or response handling uses
            // it.
            API.registerApp();
            // Only when the fragment is recreated with saved state is the activity's launching
            // intent checked for a Weibo response, which is delivered to onResponse.
            if (savedInstanceState != null) {
                API.handleWeiboResponse(getActivity().getIntent(), this);
            }
        }


        return view;

    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the layout is inflated directly in onCreateView.
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    /********************************************微博分享回调部分****************************************/
    @Override
    public void onNewIntent(Intent intent) {
        // Forwards the new intent to the Weibo API, which reports the result to onResponse on this
        // fragment.
        API.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        if (baseResp != null) {
            // Codes 0, 1 and 2 are handled as success, cancel and failure; any other code does
            // nothing.
            switch (baseResp.errCode) {
                case 0:
                    Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                    // mDialog is the share panel. It is null if the panel was never shown in this
                    // instance.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    break;
                case 1:
                    Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_LONG).show();
                    // After a cancelled share the soft keyboard is kept hidden.
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    break;
                case 2:
                    Toast.makeText(getActivity(), "分享失败" + "Error Message:" + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    private void initView() {
        apply.setOnClickListener(this);
        medal_invitation_friend.setOnClickListener(this);
        // The WeChat API is created and registered with APP_ID here, before any ShareToWx call
        // uses api.
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID);
        api.registerApp(APP_ID);
    }

    @Override
    public void onClick(View v) {
        // Handles the two page buttons and, once showSharePanel has wired them, the four panel
        // buttons.
        switch (v.getId()) {
            case R.id.medal_invitation_friend:
                getShapeInfo();
                break;
            case R.id.medal_applysubsidy:
                transforWpackage();
                break;
            // Type 2 sends to a WeChat chat and type 1 sends to the timeline; see ShareToWx.
            case R.id.share_wechat:
                ShareToWx(reds, 2);

                break;
            case R.id.share_friends:
                ShareToWx(reds, 1);

                break;
            case R.id.share_webo:
                ShareToWB(reds);

                break;
            // Falls through to default, which only breaks.
            case R.id.share_popwindowCancel:
                mDialog.dismiss();
            default:
                break;
        }
    }

    /*************************************分享部分*****************************************************/
//type 1表示朋友圈，2表示朋友

    private void ShareToWx(ShapeRed shape, int type) {
        // Any exception, including one from a null shape, is printed and nothing is sent.
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shape.getShareUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shape.getShareTitle();
            msg.description = shape.getShareContent();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Millisecond time gives each tap a distinct transaction id.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // Any type other than 1 goes to a chat session, so both 2 and unexpected values share
            // to a friend.
            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }


            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 分享到微博
     */
    private void ShareToWB(ShapeRed shape) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();

        // Worked example: title T, content C and url U give the text "【C】（T U）". %1$s takes the
        // content, %2$s the title and %3$s the url.
        String format = "【%1$s】（%2$s %3$s）";
        // There is no try block here, so a null shape throws at this call.
        String text = String.format(format, shape.getShareContent(), shape.getShareTitle(), shape.getShareUrl());
        textObject.text = text;


        weiboMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.iconf);
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

        // Millisecond time gives each request its own transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The result comes back through handleWeiboResponse into onResponse.
        API.sendRequest(getActivity(), request);

    }

    /**
     * Not an override. On a press it hides the soft keyboard for the focused view, then hands the
     * event to the host activity's onTouchEvent and returns that result.
     */
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden only when a focused view and its window token both exist.
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.getActivity().onTouchEvent(event);
    }

    private void getShapeInfo() {
        // This local url shadows the field of the same name.
        String url = Common.url + "/rp/inviteFriends/shareInviteFriends.html?uuid=" + Common.user.getUuid();
        RequestParams mParams = new RequestParams(url);
        HttpUtil.sendGet(getActivity(), mParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // code and message are read from the top level of the reply. Only "200" counts
                    // as success; any other code shows the server message as a toast.
                    String cods = Common.getJsonValue(object, "code");
                    String messge = Common.getJsonValue(object, "message");
                    if ("200".equals(cods)) {
                        reds = new ShapeRed();
                        // Gson parses the data value into ShapeRed, replacing the object made on
                        // the previous line. The panel opens only after reds is set, so the share
                        // buttons read fresh data.
                        reds = new Gson().fromJson(Common.getJsonValue(object, "data"), ShapeRed.class);
                        showSharePanel();
                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), messge);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unparsable JSON, or any failure while opening the panel, ends here with a
                    // data-error toast.
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "数据异常");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.toast(UILApplication.getInstance().getContext(), "连接超时");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 弹出分享框
     */
    private void showSharePanel() {

        // Each call creates a new dialog and replaces mDialog.
        mDialog = new AlertDialog.Builder(getActivity()).create();
        // Set to false here and back to true at the end, so in the end tapping outside does close
        // the panel.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        LinearLayout v = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.shape_menu, null);

        // The panel buttons route their clicks back to onClick on this fragment.
        v.findViewById(R.id.share_friends).setOnClickListener(this);
        v.findViewById(R.id.share_wechat).setOnClickListener(this);
        v.findViewById(R.id.share_webo).setOnClickListener(this);
        v.findViewById(R.id.share_popwindowCancel).setOnClickListener(this);


        // The content view is set after show(), once the dialog window exists, and the window is
        // stretched to full width and pinned to the bottom.
        Window window = mDialog.getWindow();
        window.setContentView(v);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        mDialog.setCanceledOnTouchOutside(true);


    }


    private void transforWpackage() {
        RequestParams params = new RequestParams(url2);
        HttpUtil.sendGet(getActivity(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Dismissed before parsing, so a failed parse, which skips the later call,
                    // still clears the indicator.
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // Code 200 shows the server message in a dialog whose buttons versionListener
                    // handles. Code 500 goes to the approval check, and any other code only shows
                    // the message as a toast.
                    if ("200".equals(code)) {
                        dialog = new MyDialog(getActivity(), R.style.MyDialog,
                                "提示", message, "去查看", "取消", versionListener);
                        dialog.show();

                    } else if("500".equals(code))
                    {//审批验证接口
                        getApproveMode();
                    }else
                    {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), message);
                    }

                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "数据异常");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows a timeout toast and clears the loading indicator.
                showErrorInfo();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });

    }
    private void getApproveMode()
    {
        // Without a connection no thread starts and only a toast is shown.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            // The thread is given handler, which treats message 10083 as its reply.
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        } else {
            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
        }

    }
    private void getWpackages() {
        RequestParams mRequestParams = new RequestParams(url);
        HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    // Only "200" fills the list. Gson parses the data value into GoldMedal, its
                    // prompt text is shown, and a new adapter replaces the previous one.
                    if ("200".equals(code)) {
                        String data = Common.getJsonValue(object, "data");
                        goldMedals = new GoldMedal();
                        goldMedals = new Gson().fromJson(data, GoldMedal.class);
                        medal_promptinfo.setText(goldMedals.getGoldPromptInfo());
                        //奖章列表展示数据
                        HealthLife_Model_RewardsAdapter adapter = new HealthLife_Model_RewardsAdapter(getActivity(), goldMedals);
                        mlist.setAdapter(adapter);

                    } else {
                        CommonUtil.toast(UILApplication.getInstance().getContext(), message);
                    }

                    CommonUtil.dismissLoadding();
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UILApplication.getInstance().getContext(), "数据异常");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });

    }

    /**
     * Shared by both request error paths: it shows a timeout toast and closes the loading
     * indicator.
     */
    private void showErrorInfo() {
        CommonUtil.toast(UILApplication.getInstance().getContext(), "连接超时");
        CommonUtil.dismissLoadding();
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10083:
                    try {
                        String respone1 = msg.obj.toString();
                        JSONObject jsonfatherObject = new JSONObject(respone1);
                        // This reply uses resultCode and resultMessage rather than the code and
                        // message keys of the HTTP replies.
                        String resultCode = Common.getJsonValue(jsonfatherObject, "resultCode");
                        String resultMessage = Common.getJsonValue(jsonfatherObject, "resultMessage");
                        if ("200".equals(resultCode)) {
                            // The reply text is parsed again to read resultData.veriMode. A
                            // missing key throws JSONException, which the catch only prints.
                            String veriMode = new JSONObject(msg.obj.toString()).getJSONObject("resultData").getString("veriMode");
                            // veriMode is passed to ApproveRedGoldActivity as an extra of the same
                            // name.
                            startActivity(new Intent(getActivity(), ApproveRedGoldActivity.class).putExtra("veriMode", veriMode));
                        } else {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), resultMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        public void onClick(View view) {
            // Both buttons dismiss the dialog and finish the host activity; only OK then tries to
            // open the other app.
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    getActivity().finish();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    getActivity().finish();
                    // finish() only schedules the activity to end, so getActivity() still returns
                    // it for the launch inside this call.
                    doStartApplicationWithPackageName("com.dianTongBao.score");
                    break;
            }
        }
    };

    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // leaves packageinfo null.
            packageinfo = getActivity().getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package is not installed, the download page under Common.scoreUrl opens in
        // whichever app handles ACTION_VIEW for that URL.
        if (packageinfo == null) {
            String url = Common.scoreUrl + "/download/Android";
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);

        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getActivity().getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Only the first launcher activity found is used; when none is found, nothing is
            // started.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                // LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);

                // The explicit component makes that exact launcher activity start.
                intent.setComponent(cn);
                startActivity(intent);

            }
        }
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // The reload runs after a 1000 ms delay. finishRefresh is called right after the request
        // is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getWpackages();
                mPullDownScrollView.finishRefresh("");
            }
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any activity result, the soft keyboard is hidden if a focused view with a window
        // token exists.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reward list is reloaded each time the fragment resumes, and the keyboard is kept
        // hidden.
        getWpackages();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
