/*
 * Shows the signed-in user's list of welfare packages and lets the user turn them into a medal or
 * claim them all, using server JSON whose "code" field picks the outcome. The first page comes
 * from url1 and later pages from url2. parseData decides from the shared pageNo field whether to
 * replace or append rows in ListDatas, which the adapter holds. initView fetches the point value
 * into veriMode and the claimable count into availableWpackageCount before any dialog needs them.
 * The two bottom dialogs share the dialogs field. A transfer answered with code 500 starts
 * Voice_Codes_Thread, whose reply reaches the handler and opens ApproveRedGoldActivity.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Wpackages;
import com.eltara.mvp.contract.intelligentContract.view.activity.ApproveRedGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.HealthyLife_Medal_Activity;
import com.eltara.mvp.muhedakit.adapter.HealthLife_Gold_RewardsAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.ListView_ScrollView_Util;
import com.eltara.mvp.muhedakit.util.LoadMoreListViews;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.Voice_Codes_Thread;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The fragment is the click listener of the two injected buttons and the refresh listener of the
 * pull-down scroll view, so both kinds of event come back into its own methods.
 */
public class DecorationFragment extends Fragment implements View.OnClickListener, PullDownScrollView.RefreshListener{

    /**
     * Caches the inflated hierarchy so a second onCreateView returns the same views without
     * injecting again or re-running initView.
     */
    private View view;

    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;

    @ViewInject(R.id.gold_list)
    private LoadMoreListViews mlist;

    @ViewInject(R.id.healthy_gold_exchange_bt)
    private Button gold_exchange_bt;

    @ViewInject(R.id.healthy_gold_getreward_bt)
    private Button gold_getreward_bt;

    @ViewInject(R.id.healthylife_gold_promptinfo)
    private TextView healthylife_gold_promptInfo;

    /**
     * Holds whichever bottom dialog showDialog or showDialogjiangl built last; close buttons and
     * success callbacks dismiss through this field, so they act on the most recent dialog.
     */
    private Dialog dialogs;
    private Dialog mLogOk;
    private Dialog mLog;
    private Dialog mLogNo;
    private TextView jimeixunpai;
    private TextView tv_dianliangjia;
    private TextView tv_diantongbao;
    private HealthLife_Gold_RewardsAdapter adapter;
    private Button tb_duihuan;
    private Button bt_quanbuduihuan;

    private TextView tv_zhangshu;
    private TextView tv_daintongb;

    /**
     * The MyDialog shown after a successful transfer; versionListener dismisses it.
     */
    private MyDialog dialog;

    /**
     * These URLs are built once, when the fragment is instantiated, from Common.user's uuid, so
     * Common.user must already be set at that moment. url3 and url4 carry the uuid as a POST body
     * parameter instead of in the query.
     */
    private String url2=Common.url+"/wpackage/getUserWpackageList.html?uuid="+Common.user.getUuid();
    private String url1=Common.url+"/gold/getHealthStepRewardList.html?uuid="+Common.user.getUuid();
    private String url=Common.url+"/wpackage/getGoldExchangeMedalInfo.html?uuid="+Common.user.getUuid();
    private String url3=Common.url+"/wpackage/goldExchangeMedal.html";
    private String url4=Common.url+"/wpackage/transforWpackage.html";
    private String urlljinpai=Common.url+"/wpackage/getAvailableWpackageCount.html?uuid="+Common.user.getUuid();

    private  String urlldianzhi= Common.url + "/app/api/score/getLastAvgPrice.html?uuid="+ Common.user.getUuid();



    /**
     * One-based page index for url2. Load-more raises it before requesting. onResume, pull-down
     * refresh and a successful exchange or transfer set it back to 1. parseData reads it to choose
     * between replacing and appending.
     */
    private int pageNo = 1;



    /**
     * The adapter gets this same list object, so clear or addAll followed by notifyDataSetChanged
     * is enough to update the rows shown.
     */
    private List<Wpackages.UserWelfarePackageListEntity> ListDatas = new ArrayList<>();

    WindowManager.LayoutParams wl;
    /**
     * Holds todayPointValue from getXunzhang, shown in the exchange dialog; the handler's local
     * veriMode is a different value.
     */
    private String veriMode;
    /**
     * Message id that makes the handler finish the host activity.
     */
    private static final int GETIELOG_FAILEDS = 11;
    /**
     * Last response code seen by parseMessageInfo, overwritten by whichever of its two requests
     * answers later.
     */
    String codee;
    private String availableWpackageCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null){
            // Passing no parent means the root layout params in the XML are not applied.
            view = inflater.inflate(R.layout.activity_healthy_gold_rewards1, null);
            // Injection has to come before initView, because initView sets listeners on the
            // injected buttons and scroll view.
            x.view().inject(this, view);
            initView();
            mPullDownScrollView.setRefreshListener(this);
            //设置回弹的头部
            mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
            // Load-more raises pageNo before the request goes out; getGoldInfo's onError lowers it
            // again, so a failed request for page 2 leaves pageNo at 1 and the next load-more asks
            // for page 2 again.
            mlist.setmOnLoadMoreListener(new LoadMoreListViews.OnLoadMoreListener() {
                public void onLoadMore() {
                    pageNo++;//上拉加载页码增加
                    getGoldInfo(pageNo);
                }
            });
            new ListView_ScrollView_Util().setListViewHeightBasedOnChildren(mlist);
        }
        return view;
    }

    private void initView() {
        gold_exchange_bt.setOnClickListener(this);
        gold_getreward_bt.setOnClickListener(this);
        // Re-allows the list's parent to intercept touches on every event and returns false, so
        // the scroll view still handles the gesture itself.
        mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mlist.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Both requests end in parseMessageInfo: the point value goes to veriMode, the 福包 count
        // to availableWpackageCount.
        getXunzhang();
        getJianbu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.healthy_gold_exchange_bt:
                getGoldExchangeMedalInfo();
                break;
            case R.id.healthy_gold_getreward_bt:
                // The claim dialog takes the cached count as its switch value; until getJianbu has
                // answered, the count is null, which is not "0", so the dialog opens in its
                // enabled state.
                showDialog(availableWpackageCount);
                break;


            case R.id.right_text:
                startActivity(new Intent(getActivity(), HealthyLife_Medal_Activity.class));
                break;
        }

    }


    /**
     * This runs on every return to the fragment. It empties the list data, sets pageNo back to 1,
     * then reloads it through getGoldInfos.
     */
    @Override
    public void onResume() {
            // The reload goes to url1 with pageNo at 1, so parseData replaces the whole list and
            // creates a new adapter.
            ListDatas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageNo = 1;
            if ( mlist.getFooterViewsCount()!=0){
            }


        getGoldInfos();
        super.onResume();
    }
    private void GoldTransfer(){
        // POSTs the uuid to url4. Code 200 resets paging and reloads the first page, code 500
        // hands over to getApproveMode, and any other code shows the server message.
        RequestParams params = new RequestParams(url4);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(getActivity(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    CommonUtil.dismissLoadding();
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        // The claim-all button lives in the claim dialog, so dialogs refers to
                        // that dialog here.
                        dialogs.dismiss();
                        // Reset before getGoldInfos so the response is treated as page 1 and
                        // replaces the list instead of being appended to it.
                        pageNo=1;
                        dialog = new MyDialog(getActivity(), R.style.MyDialog,"提示","健步金牌已经兑换成为折扣券，请到点通宝APP查看","确定","取消",versionListener);
                        dialog.show();
                        getGoldInfos();
                    } else if ("500".equals(code)) {
                        // The server asked for approval; the answer comes back asynchronously
                        // through the handler and not through this callback.
                        getApproveMode();
                    } else {
                        UILApplication.getInstance();
                        CommonUtil.toast(UILApplication.getContext(),message);
                    }
                    CommonUtil.dismissLoadding();
                }catch (Exception e){

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Shared failure path for network errors: shows a timeout toast and hides the loading
     * indicator.
     */
    private void showErrorInfo(){
        UILApplication.getInstance();
        CommonUtil.toast(UILApplication.getContext(), "连接超时");
        CommonUtil.dismissLoadding();
    }
    /**
     * POSTs the uuid to url3 to make the exchange. On 200 it refreshes the point value, closes the
     * exchange dialog, shows the server message and reloads the first page; any other code only
     * shows the message.
     */
    private void getGoldExchangeMedal(){
        RequestParams params = new RequestParams(url3);
        params.addBodyParameter("uuid", Common.user.getUuid());
        HttpUtil.send(getActivity(), params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        // Re-reads the point value so veriMode is current the next time the
                        // exchange dialog opens.
                        getXunzhang();
                        dialogs.dismiss();
                        UILApplication.getInstance();
                        CommonUtil.toast(UILApplication.getContext(),message);
                        pageNo=1;
                        getGoldInfos();
                    } else {
                        UILApplication.getInstance();
                        CommonUtil.toast(UILApplication.getContext(),message);
                    }
                    CommonUtil.dismissLoadding();
                }catch (Exception e){

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Starts the approval query only when a network is available. The thread gets the handler so
     * its result is handled on the thread that created the handler, under message 10083.
     */
    private void getApproveMode(){
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            Thread thread = new Voice_Codes_Thread(handler);
            thread.start();
        }else{
            UILApplication.getInstance();
            CommonUtil.toast(UILApplication.getContext(),"未检测到可用网络");
        }
    }
    /**
     * 查询是否有勋章
     */
    private void getGoldExchangeMedalInfo() {
        // GETs the exchange info. Codes 200 and 402 both open the exchange dialog, with the code
        // deciding whether the button can be used. Other codes open nothing, and a network error
        // only shows a toast.
        RequestParams mRequestParams = new RequestParams(url);
        HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object = new JSONObject(result);
                    String code = Common.getJsonValue(object, "code");
                    String message = Common.getJsonValue(object, "message");
                    if ("200".equals(code)) {
                        showDialogjiangl(code);
                    }else if("402".equals(code)){
                        showDialogjiangl(code);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                UILApplication.getInstance();
                CommonUtil.toast(UILApplication.getContext(), "连接超时");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * 查询金牌列表
     */
    private void getGoldInfo(int pageNo){
        // Pages are always 10 items. The pageNo parameter shadows the field, so the callbacks can
        // compare the page that was requested with the current field value.
        RequestParams mRequestParams = new RequestParams(url2+"&pageNo="+pageNo+"&pageSize="+10);
            HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseData(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Rolls back only if no refresh or resume has reset the field in the meantime.
                    // Example: page 3 fails while the field is still 3, so it becomes 2; if a
                    // refresh has already set it to 1, it stays 1.
                    if (DecorationFragment.this.pageNo == pageNo) {
                        DecorationFragment.this.pageNo = pageNo - 1;
                    }
                    showErrorInfo();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
    }

    /**
     * Handles responses from both url1 and url2, deciding by the pageNo field rather than by which
     * request returned. Only code 200 changes the list; the data is read with Gson into Wpackages.
     */
    private void parseData(String result) {
        try{
            CommonUtil.dismissLoadding();
            JSONObject object = new JSONObject(result);
            String code = Common.getJsonValue(object, "code");
            String message = Common.getJsonValue(object, "message");
            if ("200".equals(code)) {
                String data = Common.getJsonValue(object, "data");
                Wpackages wpackages = new Gson().fromJson(data,Wpackages.class);
                mlist.setVisibility(View.VISIBLE);
                // An empty page on any request only switches the footer to no-more-data, leaving
                // the rows already shown in place.
                if(wpackages.getUserWelfarePackageList().size()!=0){
                    if (pageNo == 1) {
                        ListDatas.clear();
                        ListDatas.addAll(wpackages.getUserWelfarePackageList());
                        healthylife_gold_promptInfo.setText(wpackages.getPromptInfo());
                        // A new adapter is made on each first page because it also takes this
                        // response's Wpackages object and not only the rows.
                        adapter=new HealthLife_Gold_RewardsAdapter( getActivity(), ListDatas,wpackages);
                        mlist.setAdapter(adapter);
                        mlist.setLoadMoreDataFrist();
                    }else{
                        // The append path uses the adapter built by an earlier first-page
                        // response, so a later page can only be shown after page 1 has loaded.
                        ListDatas.addAll(wpackages.getUserWelfarePackageList());
                        adapter.notifyDataSetChanged();
                        mlist.setLoadMoreData();
                    }
                }else{
                    mlist.setLoadMoreViewTextNoMoreData();
                }
            }
            CommonUtil.dismissLoadding();
            }catch (Exception e){
                // A missing or malformed body ends paging the same way an empty page does.
                mlist.setLoadMoreViewTextNoMoreData();
            }
    }

    /**
     * Loads the first page from url1; parseData treats it as page 1 because every caller sets
     * pageNo to 1 first.
     */
    private void getGoldInfos(){

        RequestParams mRequestParams = new RequestParams(url1);

        HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    parseData(result);

                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showErrorInfo();
                }
                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {
                }
        });
    }
    @Override
    public void onRefresh(PullDownScrollView view) {
        // Waits 1000 ms, then resets paging and sends the request; finishRefresh runs right after
        // the request is sent, not when the response arrives.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                pageNo=1;
                getGoldInfos();
                mPullDownScrollView.finishRefresh("");
            }
        }, 1000);
    }


    /**
     * @param code 判断显示零张或多张的勋章
     */
    private void showDialog(String code) {
        View view = getView();
        // Each call inflates a new layout and rebinds the dialog view fields to it, so nothing is
        // carried over from an earlier dialog.
        view = getActivity().getLayoutInflater().inflate(R.layout.activity_jianglia, null);
        bt_quanbuduihuan = (Button) view.findViewById(R.id.bt_quanbuduihuan);
        bt_quanbuduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldTransfer();
            }
        });
        tv_zhangshu = (TextView) view.findViewById(R.id.tv_zhangshu);
        tv_daintongb = (TextView) view.findViewById(R.id.tv_daintongb);
        tv_daintongb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the app with this package name, or opens its download page if it is not
                // installed.
                doStartApplicationWithPackageNames("com.dianTongBao.score");
            }
        });

        // Exactly "0" disables the button and switches to the grey background; any other value,
        // null included, enables claiming all packages.
        if (!"0".equals(code)) {
            tv_zhangshu.setText("" + availableWpackageCount);
            bt_quanbuduihuan.setEnabled(true);
            bt_quanbuduihuan.setText("全部领取");
        } else if ("0".equals(code)) {
            tv_zhangshu.setText("" + availableWpackageCount);
            bt_quanbuduihuan.setEnabled(false);
            bt_quanbuduihuan.setText("不可领取");
            bt_quanbuduihuan.setBackgroundResource(R.mipmap.zhihuianniu);

        }
        ImageView btn_guanbi = (ImageView) view.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        // A new Dialog is created on every call and replaces the reference in dialogs.
        dialogs = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialogs.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Places the dialog at the bottom of the screen at full width; the attributes take effect
        // through onWindowAttributesChanged.
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 以下这两句是为了保证按钮可以水平满屏
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    private void showDialogjiangl(String code) {
        View view = getView();
        view = getActivity().getLayoutInflater().inflate(R.layout.activity_jianglia1, null);

        jimeixunpai = (TextView) view.findViewById(R.id.jimeixunpai);
        tv_dianliangjia = (TextView) view.findViewById(R.id.tv_dianliangjia);
        tv_diantongbao = (TextView) view.findViewById(R.id.tv_diantongbao);
        tb_duihuan = (Button) view.findViewById(R.id.tb_duihuan);
        // Shows veriMode as filled by getXunzhang; it is null if that request has not succeeded
        // yet.
        tv_dianliangjia.setText("（当前点值：" + veriMode + "元）");
        // Only 200 and 402 reach this method: 200 shows one medal that can be exchanged, 402 shows
        // zero with the button disabled.
        if ("200".equals(code)) {
            jimeixunpai.setText("1");
            tb_duihuan.setEnabled(true);
            tb_duihuan.setText("全部兑换");

        } else if ("402".equals(code)) {
            jimeixunpai.setText("0");
            tb_duihuan.setEnabled(false);
            tb_duihuan.setText("不可兑换");
            tb_duihuan.setBackgroundResource(R.mipmap.zhihuianniu);
        }
        // Set in both cases, but a disabled button delivers no click, so the 402 case cannot start
        // the exchange.
        tb_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getGoldExchangeMedal();
            }
        });
        ImageView btn_guanbi = (ImageView) view.findViewById(R.id.btn_guanbi);
        btn_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        tv_diantongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doStartApplicationWithPackageNames("com.dianTongBao.score");

            }
        });
        dialogs = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialogs.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 以下这两句是为了保证按钮可以水平满屏
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    //当前点值
    private void getXunzhang() {
        // GETs the latest average point value; parseMessageInfo stores todayPointValue into
        // veriMode.
        RequestParams mRequestParams = new RequestParams(urlldianzhi);
        HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseMessageInfo(result,"todayPointValue");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 查询健步金牌
     */
    private void getJianbu() {
        // GETs the number of packages that can be claimed; parseMessageInfo stores it into
        // availableWpackageCount for showDialog.
        RequestParams mRequestParams = new RequestParams(urlljinpai);
        HttpUtil.sendGet(getActivity(), mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseMessageInfo(result,"availableWpackageCount");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showErrorInfo();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Both buttons re-fetch the claimable count, because a transfer has just changed it; the ok
     * button also opens the external app after closing the dialog.
     */
    private MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    getJianbu();
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    getJianbu();
                    dialog.dismiss();
                    doStartApplicationWithPackageNames("com.dianTongBao.score");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * On code 200 stores data[type]: the point value (getXunzhang) into veriMode for the exchange
     * dialog, the 福包 count (getJianbu) into availableWpackageCount for the claim dialog. Non-200
     * codes show the server message, and parse errors keep the previous value.
     */
    private void parseMessageInfo(String result,String type) {
        try{
            CommonUtil.dismissLoadding();
            JSONObject object = new JSONObject(result);
            // Kept in a field, so after both startup requests it holds the code of whichever
            // answered last.
            codee = Common.getJsonValue(object, "code");
            String message = Common.getJsonValue(object, "message");
            if ("200".equals(codee)) {
                String data = Common.getJsonValue(object, "data");
                // data arrives as a JSON string, so it is parsed a second time to read the single
                // key named by type.
                JSONObject data1 = new JSONObject(data);
                if ("todayPointValue".equals(type)) {
                    veriMode = data1.getString(type);
                } else {
                    availableWpackageCount = data1.getString(type);
                }

            }else{
                UILApplication.getInstance();
                CommonUtil.toast(UILApplication.getContext(),message);
            }
        }catch (Exception e){

        }

    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which leaves
     * packageinfo null and leads to the download branch.
     */
    private void doStartApplicationWithPackageNames(String pkgNames) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = getActivity().getPackageManager().getPackageInfo(pkgNames, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            UILApplication.getInstance();
            CommonUtil.toast(UILApplication.getContext(), "请下载点通宝APP");
            // Opens Common.scoreUrl plus "/download/Android" with ACTION_VIEW, so a browser or
            // other handler shows the download page.
            Uri  uri = Uri.parse(Common.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        } else {
            // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);

            // 通过getPackageManager()的queryIntentActivities方法遍历
            List<ResolveInfo> resolveinfoList = getActivity().getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            // Takes the first match in the order PackageManager returns; if the package has no
            // launcher activity, nothing is started.
            ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                // packagename = 参数packname
                String packageName = resolveinfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveinfo.activityInfo.name;
                // LAUCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packageName, className);

                // An explicit ComponentName starts exactly that activity rather than letting the
                // system choose.
                intent.setComponent(cn);
                startActivity(intent);
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment;
     * Voice_Codes_Thread sends its results here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10083:
                    try {
                        // msg.obj is read as a string and parsed again for each field; a JSON
                        // error is only printed and nothing is shown.
                        String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");

                        String resultMessage = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultMessage");
                        if ("200".equals(resultCode)) {
                            JSONObject data = new JSONObject(msg.obj.toString()).getJSONObject("resultData");
                            String veriMode = data.getString("veriMode");
                            // Passes resultData.veriMode from this reply as the extra; the field
                            // veriMode used by the exchange dialog is left unchanged.
                            startActivity(new Intent(getActivity(), ApproveRedGoldActivity.class)
                                    .putExtra("veriMode", veriMode));
                        } else {
                            UILApplication.getInstance();
                            CommonUtil.toast(UILApplication.getContext(),resultMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case GETIELOG_FAILEDS:
                    // Closes the host activity, not just this fragment.
                    getActivity().finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

}
