/*
 * Collects a user's real name, ID number and bank card, checks them, and submits them for
 * real-name verification on a background thread. The intent extra "veriMode" picks the check. With
 * "1", a WebView shows a picture-code page; intercepting its "/pub/checkPicCode.do" redirect
 * yields the token_dc, checkAddress and sid values that are sent along. With "2", a typed code is
 * sent instead, requested with a 59-second resend countdown. The bank comes back from
 * BankListActivity through onActivityResult, and the shared handler drives the countdown and reads
 * the submit result, closing the screen when resultCode is "200".
 */
package com.eltara.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.common.Common;
import com.eltara.entity.BankEntity;
import com.eltara.thread.Approve_RedColdThread;
import com.eltara.thread.Voice_Code_Thread;
import com.eltara.utils.NetWorkUtils;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 实名认证
 */
public class Approve_RedGold_Activity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.hla_realname)
    private EditText hla_realname;
    @ViewInject(R.id.hla_card_no)
    private EditText hla_card_no;
    @ViewInject(R.id.hla_bank_card_rel)
    private RelativeLayout hla_bank_card_rel;
    @ViewInject(R.id.hla_bank_card_no)
    private EditText hla_bank_card_no;
    @ViewInject(R.id.hla_bank_name)
    private TextView hla_bank_name;
    @ViewInject(R.id.hla_submit)
    private TextView hla_submit;
    @ViewInject(R.id.hla_xieyi1)
    private LinearLayout hla_xieyi1;
    @ViewInject(R.id.hla_xieyi1img)
    private ImageView hla_xieyi1img;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;

    @ViewInject(R.id.right_img)
    private ImageView right_img;

    /**
     * Code input, request button and notice, made visible only in mode "2".
     */
    @ViewInject(R.id.ll_auth_code)
    private LinearLayout ll_auth_code;
    @ViewInject(R.id.et_real_auth_code)
    private EditText et_real_auth_code;
    @ViewInject(R.id.bt_real_get_code)
    private Button bt_real_get_code;
    @ViewInject(R.id.tv_messah)
    private TextView tv_messah;


    /**
     * Made visible only in mode "1", yet webview() loads the picture-code page into it in every
     * mode.
     */
    @ViewInject(R.id.wb_realname)
    private WebView webView;



    /**
     * Bank picked in BankListActivity; only its name is used here, filling hla_bank_name, while
     * its code travels separately in bankcodes.
     */
    private BankEntity entity = null;
    /**
     * Agreement state: 1 is agreed (the default) and 0 is not. Tapping hla_xieyi1img toggles it
     * and also enables or disables the submit button; 0 makes both submit paths stop with a toast.
     */
    private int xieyi = 1;
    /**
     * Overwritten in onCreate by the intent extra, so it is null when the extra is missing.
     */
    private String veriMode = "0";
    private String bankcodes;

    private String bankName = "";
    private String bankCode = "";
    /**
     * Passed unchanged to Approve_RedColdThread; nothing in this class reassigns it.
     */
    private String subBankName = "0";

    /**
     * checkAddress, sid and token_dc are filled by getParameter from the intercepted URL in mode
     * "1" and passed to the submit thread; they stay null until that parse runs.
     */
    private String checkAddress;
    private String sid;
    private String token_dc;
    /**
     * Picture-code page URL. The initializer runs when the activity is constructed, so Common.user
     * must already be set or construction fails with a NullPointerException.
     */
    private String auth_code = Common.scoreUrl + "/picCode.do?token=" + Common.user.getUuid();

    /**
     * Message code for one countdown tick; handler.hasMessages on it tells whether a countdown is
     * running.
     */
    private static final int GET_CODE1 = 10;
    private static final int GETIELOG_FAILEDS = 11;
    /**
     * Last URL caught by the WebView that contains "/pub/checkPicCode.do"; getParameter parses it
     * on submit in mode "1".
     */
    private String intercept_url;
    /**
     * Seconds left in the countdown; set to 59 on each request and lowered by one per tick.
     */
    private int time;
    private String voiceCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthylefeapprove);
        ViewUtils.inject(this);
        // A missing extra gives null, and both comparisons below put the literal first, so null
        // simply shows neither section.
        veriMode = getIntent().getStringExtra("veriMode");
        if ("1".equals(veriMode)) {
            webView.setVisibility(View.VISIBLE);
        } else if ("2".equals(veriMode)) {
            ll_auth_code.setVisibility(View.VISIBLE);
            bt_real_get_code.setOnClickListener(this);
            hla_submit.setVisibility(View.VISIBLE);
            tv_messah.setVisibility(View.VISIBLE);
        }
        setLeftBlack();
        initUI();
        // Runs for every mode, so the picture-code page loads even when the WebView stays hidden.
        webview();
    }

    /// 验证码接口
    @SuppressLint("SetJavaScriptEnabled")
    private void webview() {
        // Enables JavaScript and wide-viewport fitting for the picture-code page;
        // setSupportZoom(false) turns zoom off even though built-in zoom controls are requested.
        WebSettings webSettings = (WebSettings) webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true for every URL stops the WebView from navigating on its own. The check
            // URL is captured and never loaded, and any other URL is loaded by hand after a cookie
            // is set if needed.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matched as a substring, so the whole URL with its token_dc, checkAddress and sid
                // query reaches getParameter through intercept_url.
                if (url.contains("/pub/checkPicCode.do")) {
                    intercept_url = url;
                    postRealName();
                } else {
                    // The session cookie Common.cookieString is attached only for URLs on the same
                    // host as Common.scoreUrl, so it is not set for other hosts the page links to.
                    if (isScoreHost(url)) {
                        CookieSyncManager.createInstance(Approve_RedGold_Activity.this);
                        CookieManager cookieManager = CookieManager.getInstance();
                        String cookieString = Common.cookieString;
                        cookieManager.setCookie(url, cookieString);
                        CookieSyncManager.getInstance().sync();
                    }
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // The cookie is set before loadUrl so the first request for the picture-code page already
        // carries the session.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = Common.cookieString;
        cookieManager.setCookie(auth_code, cookieString);
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(auth_code);
    }

    /**
     * Compares hosts ignoring case, so a host that differs from Common.scoreUrl's only in letter
     * case still matches; a null URL, a null scoreUrl or a missing host gives false.
     */
    private boolean isScoreHost(String url) {
        if (url == null || Common.scoreUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String scoreHost = Uri.parse(Common.scoreUrl).getHost();
        return host != null && scoreHost != null && host.equalsIgnoreCase(scoreHost);
    }

    /**
     * Entered from the WebView intercept. It runs the same field and agreement checks as the
     * submit button, stopping at the first failure with a toast, but it has no typed-code check.
     */
    private void postRealName() {
        if ("".equals(hla_realname.getText().toString())) {
            Common.toast(this, "请先填写真实姓名");
        } else if ("".equals(hla_card_no.getText().toString())) {
            Common.toast(this, "请先填写证件号码");
        } else if ("".equals(hla_bank_card_no.getText().toString())) {
            Common.toast(this, "请填写银行卡号");
        } else if (TextUtils.isEmpty(hla_bank_name.getText().toString())) {
            Common.toast(this, "请选择开户银行");
        } else if (xieyi == 0) {
            Common.toast(this, "请同意点通宝服务协议");
        } else {
            if ("2".equals(veriMode)) {
                postFitnessDoApprove();
            }
            if ("1".equals(veriMode)) {
                getParameter(intercept_url);
            }
        }
    }

    private void initUI() {
        right_lin.setVisibility(View.VISIBLE);
        right_lin.setOnClickListener(this);
        right_img.setBackgroundResource(R.mipmap.close);
        title_text.setText("实名认证");
        hla_bank_card_rel.setOnClickListener(this);
        hla_submit.setOnClickListener(this);
        hla_xieyi1.setOnClickListener(this);
        hla_xieyi1img.setOnClickListener(this);
        hla_submit.setText("立即领取");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hla_bank_card_rel:
                // Request code 0 is the only one onActivityResult handles.
                startActivityForResult(new Intent(this, BankListActivity.class), 0);
                break;

            case R.id.bt_real_get_code:
                // A pending tick means a countdown is already running, so a second tap neither
                // restarts it nor requests another code.
                if (handler.hasMessages(GET_CODE1)) {
                    break;
                }
                // The first tick, one second later, shows 59s; the button then counts down to 1s
                // and is re-enabled on the next tick, about 60 seconds in all.
                time = 59;
                handler.sendEmptyMessageDelayed(GET_CODE1, 1000);
                getAuthCode();
                break;

            case R.id.hla_xieyi1:
                startActivity(new Intent(this, ServeActivity.class));
                break;

            case R.id.hla_xieyi1img:
                // The submit button is disabled while unchecked, which is why the xieyi == 0
                // toasts are reached only through postRealName.
                if (xieyi == 1) {
                    xieyi = 0;
                    hla_xieyi1img.setBackground(getResources().getDrawable(R.mipmap.weixuanzhongren));
                    hla_submit.setEnabled(false);
                } else {
                    xieyi = 1;
                    hla_xieyi1img.setBackground(getResources().getDrawable(R.mipmap.xuanzhongren));
                    hla_submit.setEnabled(true);

                }
                break;
            case R.id.hla_submit:

                if ("".equals(hla_realname.getText().toString())) {
                    Common.toast(this, "请先填写真实姓名");
                } else if ("".equals(hla_card_no.getText().toString())) {
                    Common.toast(this, "请先填写证件号码");
                } else if ("".equals(hla_bank_card_no.getText().toString())) {
                    Common.toast(this, "请填写银行卡号");
                } else if (TextUtils.isEmpty(hla_bank_name.getText().toString())) {
                    Common.toast(this, "请选择开户银行");
                } else if (xieyi == 0) {
                    Common.toast(this, "请同意点通宝服务协议");
                } else {

                    // Mode "2" needs a typed code first. Mode "1" instead reads the picture-code
                    // values from intercept_url, which stays null until the WebView has
                    // redirected.
                    if ("2".equals(veriMode)) {
                        if ("".equals(et_real_auth_code.getText().toString().trim())) {
                            Common.toast(this, "请输入验证码");
                        } else {
                            postFitnessDoApprove();
                        }
                    }
                    if ("1".equals(veriMode)) {
                        getParameter(intercept_url);
                    }
                }
                break;

            case R.id.right_lin:
                finish();
                break;
        }
    }

    /**
     * Parses token_dc, checkAddress and sid out of the intercepted URL by string splitting, so the
     * three must appear in that order. For a URL ending in "?token_dc=abc&checkAddress=xyz&sid=9"
     * it stores "abc", "xyz" and "9" and then submits.
     */
    private void getParameter(String url) {
        Log.e("TAG", url);
        // This check URL with all three values empty means no picture code was entered.
        String judge_url = Common.scoreUrl + "/pub/checkPicCode.do?token_dc=&checkAddress=&sid=";
        if (judge_url.equals(url)) {
            Common.toast(this, "请先输入验证码");
        } else {
            String url_one = url.split("token_dc=")[1];
            token_dc = url_one.split("&checkAddress=")[0];
            if ("".equals(token_dc)) {
                Common.toast(this, "请先输入验证码");
            } else {
                String url_two = url_one.split("&checkAddress=")[1];
                checkAddress = url_two.split("&sid=")[0];
                // The -1 limit keeps a trailing empty piece, so a URL ending in "&sid=" gives sid
                // "" and reaches the empty check below instead of an out-of-range index.
                sid = url_two.split("&sid=", -1)[1];
                Log.e("TAG", url_one + "token_dc" + token_dc + "checkAddress ---" + checkAddress + "sid" + sid);
                if(TextUtils.isEmpty(token_dc)||TextUtils.isEmpty(checkAddress)||TextUtils.isEmpty(sid)){
                    Common.toast(this, "验证码错误");
                } else {
                    postFitnessDoApprove();
                }
            }
        }
    }

    /**
     * Does nothing when no user or uuid is set. Otherwise it sends the form, the picked bank code,
     * subBankName, veriMode, the three URL values (null unless getParameter set them) and the
     * typed code to Approve_RedColdThread; handler's case 101124 reads the response.
     */
    private void postFitnessDoApprove() {
        if (Common.user != null && Common.user.getUuid() != null) {
            // 提交实名认证
            String hla_realnamest = hla_realname.getText().toString();
            String hla_card_nos = hla_card_no.getText().toString();
            String hla_bank_card_nos = hla_bank_card_no.getText().toString();
            String et_real_auth_codes = et_real_auth_code.getText().toString().trim();
            String hla_realnames = null;
            try {
                // The name's bytes in the platform default charset are decoded as UTF-8; the
                // checked UnsupportedEncodingException is why the whole send sits in this try.
                hla_realnames = new String(hla_realnamest.getBytes(), "UTF-8");
                if (NetWorkUtils.isNetworkConnected(this)) {

                    Thread thread = new Approve_RedColdThread(handler,
                            hla_realnames, hla_card_nos,
                            hla_bank_card_nos, bankcodes,
                            subBankName,veriMode,token_dc,checkAddress,sid,et_real_auth_codes);
                    thread.start();
                } else {
                    Common.toast(this, "未检测到可用网络");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Built on the main thread along with the activity, so both the countdown ticks and the submit
     * result can update views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case GET_CODE1:
                    // Each tick shows the current value, lowers it and queues the next tick one
                    // second later, keeping the button unclickable meanwhile.
                    if (time != 0) {
                        bt_real_get_code.setText("获取中" + time + "s");
                        time -= 1;
                        handler.sendEmptyMessageDelayed(GET_CODE1, 1000);
                        bt_real_get_code.setClickable(false);
                    } else {
                        bt_real_get_code.setClickable(true);
                        bt_real_get_code.setText("获取验证码");
                        // Removing any queued tick ends the countdown, so the next tap starts a
                        // fresh one.
                        handler.removeMessages(GET_CODE1);

                    }
                    break;
                case 101124:
                    try {
                        // msg.obj is parsed as JSON text. Only resultCode "200" closes the screen,
                        // any other code only shows resultMessage, and unparsable text is just
                        // logged.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String resultCode = Common.getJsonValue(jsonObject, "resultCode");
                        String resultMessage = Common.getJsonValue(jsonObject, "resultMessage");
                        if ("200".equals(resultCode)) {
                            Common.toast(Approve_RedGold_Activity.this, resultMessage);
                            finish();
                        } else {
                            Common.toast(Approve_RedGold_Activity.this, resultMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };


    /**
     * Starts Voice_Code_Thread with the shared handler; the countdown has already started in
     * onClick, even when there is no network.
     */
    public void getAuthCode() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new Voice_Code_Thread(handler);
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BankListActivity returns 22 with an empty intent when left without a pick, so the null
        // "bank" extra leaves the current choice unchanged; resultCode itself is not checked.
        if (data.getSerializableExtra("bank") != null) {
            switch (requestCode) {
                case 0:
                    bankcodes = data.getStringExtra("bankcode");
                    entity = (BankEntity) data.getSerializableExtra("bank");
                    hla_bank_name.setText(entity.getBankName());
                    break;
                default:
                    break;
            }
        }
    }
}
