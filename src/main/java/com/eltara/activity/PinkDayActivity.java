/*
 * Shows driving statistics for one device whose hardware type ("1", "2" or "3") and ids come from
 * the launching Intent. onCreate sets the starting view state, then fetches the user's car list
 * over HTTP; a successful, non-empty list starts a weekly statistics request on an IntetilThread,
 * whose reply reaches the activity handler and fills the weekly panel. The month tab and month
 * arrows instead load a statistics web page into the WebView, passing a month offset. Shared
 * fields tie this together: hardware picks the branch everywhere, page holds the week offset,
 * month the month offset, and User the last car-list reply.
 */
package com.eltara.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.contract.intelligentContract.model.JiaRuiEntity;
import com.eltara.mvp.contract.meContract.model.UserCarInfo;
import com.eltara.thread.IntetilThread;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.view.WebViewEx;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加瑞表粉色部分
 */
public class PinkDayActivity extends Activity implements View.OnClickListener {

    @ViewInject(R.id.tv_month_daty)
    private TextView tv_month_daty;
    @ViewInject(R.id.tv_month_datyd)
    private TextView tv_month_datyd;
    @ViewInject(R.id.tv_weeliky)
    private RadioButton tv_weeliky;
    @ViewInject(R.id.tv_monthly)
    private RadioButton tv_monthly;
    @ViewInject(R.id.left_moenth_zhous)
    private LinearLayout left_moenth_zhous;
    @ViewInject(R.id.webcommon_webview)
    private WebViewEx webView;
    @ViewInject(R.id.tv_wishe)
    private LinearLayout tv_wishe;
    @ViewInject(R.id.iv_left_moenth_day)
    private ImageView iv_left_moenth_day;
    @ViewInject(R.id.tv_packde)
    private LinearLayout tv_packde;
    @ViewInject(R.id.iv_right_moenth_day)
    private ImageView iv_right_moenth_day;
    @ViewInject(R.id.iv_left_moenth_zhou)
    private ImageView iv_left_moenth_zhou;
    @ViewInject(R.id.iv_right_moenth_yue)
    private ImageView iv_right_moenth_yue;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.lv_yongche)
    private LinearLayout lv_yongche;
    @ViewInject(R.id.lv_yongchet)
    private LinearLayout lv_yongchet;
    @ViewInject(R.id.tv_month_yueb)
    private TextView tv_month_yueb;
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
    @ViewInject(R.id.tv_chaoshu)
    private TextView tv_chaoshu;
    @ViewInject(R.id.tv_qianche_yujing)
    private TextView tv_qianche_yujing;
    @ViewInject(R.id.tv_chedao_pianli)
    private TextView tv_chedao_pianli;
    @ViewInject(R.id.tv_jijianshu)
    private TextView tv_jijianshu;
    @ViewInject(R.id.tv_xingshi_licheng)
    private TextView tv_xingshi_licheng;
    @ViewInject(R.id.tv_xingshi_shichang)
    private TextView tv_xingshi_shichang;
    @ViewInject(R.id.tv_yejian_xingshi)
    private TextView tv_yejian_xingshi;
    @ViewInject(R.id.tv_jishache)
    private TextView tv_jishache;
    @ViewInject(R.id.tv_jiiashu)
    private TextView tv_jiiashu;
    @ViewInject(R.id.tv_yejain_xingshi_shichang)
    private TextView tv_yejain_xingshi_shichang;
    @ViewInject(R.id.tv_jijidshu)
    private TextView tv_jijidshu;
    @ViewInject(R.id.ji_shache)
    private LinearLayout ji_shache;
    @ViewInject(R.id.lv_jizhuanwan)
    private LinearLayout lv_jizhuanwan;
    @ViewInject(R.id.tv_chaoshuvv)
    private LinearLayout tv_chaoshuvv;
    @ViewInject(R.id.tv_sdxians)
    private LinearLayout tv_sdxians;
    @ViewInject(R.id.lv_xianshi)
    private LinearLayout lv_xianshi;

    private JiaRuiEntity intenil;// 加瑞对象
    private Thread thread;
    private Handler requestHandler;
    private String hardware;// 加瑞硬件
    /**
     * Month offset from the current month, applied with Calendar.add and sent as the page's
     * "current" parameter; the month tab resets it to -1, and the right arrow never raises it
     * above 0.
     */
    private int month = -1;
    private int day = 0;
    /**
     * Car-list page number; it also gates the loading dialog in refresh, and stays 1 in this
     * class, so the dialog appears on every statistics request.
     */
    private int pageNo = 1;
    private int page = 0;
    private int pages = 1;

    /**
     * Device id sent for hardware types "1" and "3"; type "2" sends deviceid instead.
     */
    private String deviceids;
    private String deviceid;
    /**
     * Replaced by each successful car-list reply; the week tab reads its data list to decide
     * whether to request statistics at all.
     */
    private UserCarInfo User = new UserCarInfo();
    // 统计数据
    private Handler handler = new Handler() {
        // Runs on the main thread because refresh's requestHandler calls it directly, so the view
        // updates below need no extra posting.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 10090 is handled; any other message is ignored.
            switch (msg.what) {
                case 10090: {//加瑞周统计
                    // The loading dialog is closed before parsing, so it also closes when the
                    // result code is not "200" or the JSON fails to parse.
                    CommonUtil.dismissLoadding();
                    try {
                        // The reply text is parsed twice: once here for resultCode, then again to
                        // read resultData, which is itself a JSON string parsed into a
                        // JiaRuiEntity by Gson.
                        String resultCode = Common.getJsonValue(new JSONObject(msg.obj.toString()), "resultCode");
                        if ("200".equals(resultCode)) {
                            JSONObject json = new JSONObject(msg.obj.toString());

                            String resultData = Common.getJsonValue(json, "resultData");
                            JSONObject jo = new JSONObject(resultData);
                            Gson gson = new Gson();
                            intenil = gson.fromJson(jo.toString(), JiaRuiEntity.class);
                            // fromTime and toTime are read as yyyyMMdd-shaped text: characters 4-5
                            // give the month and 6-7 the day, shown as "MM月dd日--" followed by
                            // "MM月dd日".
                            String faMTime = intenil.getFromTime();
                            String string = faMTime.substring(4, 6);
                            String day = faMTime.substring(6, 8);
                            String toTime = intenil.getToTime();
                            String string1 = toTime.substring(4, 6);
                            String moday = toTime.substring(6, 8);
                            // Each hardware branch switches to the weekly panel and hides the
                            // month row. Type "1" hides the three rows that types "2" and "3" may
                            // show, puts the speed-down count into tv_jishache, and leaves the
                            // driving-time and tv_jijidshu fields unset.
                            if (hardware.equals("1")) {
                                tv_packde.setVisibility(View.VISIBLE);
                                left_moenth_zhous.setVisibility(View.GONE);
                                tv_month_daty.setText(string + "月" + day + "日" + "--");
                                tv_month_datyd.setText(string1 + "月" + moday + "日");
                                tv_chaoshuvv.setVisibility(View.GONE);
                                tv_sdxians.setVisibility(View.GONE);
                                lv_jizhuanwan.setVisibility(View.GONE);
                                ji_shache.setVisibility(View.VISIBLE);
                                lv_yongche.setVisibility(View.VISIBLE);
                                lv_yongchet.setVisibility(View.VISIBLE);
                                tv_chaoshu.setText(intenil.getOverSpeedCount());
                                tv_qianche_yujing.setText(intenil.getWDFCW());
                                tv_chedao_pianli.setText(intenil.getWDALDW());
                                tv_jijianshu.setText(intenil.getSpeedUpCount());
                                tv_xingshi_licheng.setText(intenil.getDrivingMileage());
                                tv_yejian_xingshi.setText(intenil.getNightDrivingMileage());
                                tv_jishache.setText(intenil.getSpeedDownCount());
                                tv_jiiashu.setText(intenil.getSharpTurnCount());
                                tv_yejain_xingshi_shichang.setText(intenil.getNightDrivingTime());

                            } else if (hardware.equals("2")) {
                                // Type "2" shows both the lv_jizhuanwan and tv_chaoshuvv rows,
                                // puts the brake count into tv_jishache, and also fills the
                                // driving-time field.
                                tv_packde.setVisibility(View.VISIBLE);
                                left_moenth_zhous.setVisibility(View.GONE);
                                // For type 2, the forward-collision and lane-departure rows are
                                // hidden when either value is null and shown again otherwise.
                                if (intenil.getWDFCW() == null || (intenil.getWDALDW() == null)) {
                                    lv_yongche.setVisibility(View.GONE);
                                    lv_yongchet.setVisibility(View.GONE);
                                } else {
                                    lv_yongche.setVisibility(View.VISIBLE);
                                    lv_yongchet.setVisibility(View.VISIBLE);
                                }

                                ji_shache.setVisibility(View.VISIBLE);
                                tv_month_daty.setText(string + "月" + day + "日" + "--");
                                tv_month_datyd.setText(string1 + "月" + moday + "日");

                                tv_chaoshuvv.setVisibility(View.VISIBLE);
                                lv_jizhuanwan.setVisibility(View.VISIBLE);
                                tv_sdxians.setVisibility(View.GONE);

                                tv_jiiashu.setText(intenil.getSharpTurnCount());
                                tv_jishache.setText(intenil.getBrakeCount());
                                tv_qianche_yujing.setText(intenil.getWDFCW());
                                tv_chedao_pianli.setText(intenil.getWDALDW());

                                tv_jijianshu.setText(intenil.getSpeedUpCount());
                                tv_xingshi_licheng.setText(intenil.getDrivingMileage());
                                tv_xingshi_shichang.setText(intenil.getDrivenTimeLen());
                                tv_yejian_xingshi.setText(intenil.getNightDrivingMileage());
                                tv_chaoshu.setText(intenil.getOverSpeedCount());
                                tv_yejain_xingshi_shichang.setText(intenil.getNightDrivingTime());
                            } else if (hardware.equals("3")) {
                                // Type "3" puts the brake count into both tv_jishache and
                                // tv_jijidshu, hides lv_jizhuanwan and tv_sdxians, and always
                                // shows the forward-collision and lane-departure rows.
                                tv_packde.setVisibility(View.VISIBLE);
                                left_moenth_zhous.setVisibility(View.GONE);
                                tv_month_daty.setText(string + "月" + day + "日" + "--");
                                tv_month_datyd.setText(string1 + "月" + moday + "日");
                                tv_jishache.setText(intenil.getBrakeCount());
                                tv_jishache.setVisibility(View.VISIBLE);
                                lv_jizhuanwan.setVisibility(View.GONE);
                                tv_sdxians.setVisibility(View.GONE);
                                ji_shache.setVisibility(View.VISIBLE);
                                lv_yongche.setVisibility(View.VISIBLE);
                                lv_yongchet.setVisibility(View.VISIBLE);
                                tv_chaoshuvv.setVisibility(View.VISIBLE);
                                tv_qianche_yujing.setText(intenil.getWDFCW());
                                tv_chedao_pianli.setText(intenil.getWDALDW());
                                tv_jijianshu.setText(intenil.getSpeedUpCount());
                                tv_chaoshu.setText(intenil.getOverSpeedCount());
                                tv_xingshi_licheng.setText(intenil.getDrivingMileage());
                                tv_xingshi_shichang.setText(intenil.getDrivenTimeLen());
                                tv_yejian_xingshi.setText(intenil.getNightDrivingMileage());
                                tv_yejain_xingshi_shichang.setText(intenil.getNightDrivingTime());
                                tv_jijidshu.setText(intenil.getBrakeCount());

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            }

        }
    };
    /**
     * One HttpUtils instance serves the car-list request; the constructor argument is its
     * connection timeout in milliseconds.
     */
    HttpUtils httpUtils = new HttpUtils(5000).configCurrentHttpCacheExpiry(0);
    /**
     * Built when the activity object is created, so it carries the uuid of Common.user as it is at
     * that moment; paging parameters are appended per request.
     */
    String Url1 = new String(Common.url + "/app/getUserCarInfo.html?"
            + "uuid=" + Common.user.getUuid());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // View injection must come before inint, because inint and every later method dereference
        // the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pink_day);
        ViewUtils.inject(this);
        try {
            inint();
            // The request is asynchronous; its success callback reads hardware, deviceid and
            // deviceids, which are read from the Intent right after this call returns. Any
            // exception here is only logged, and the activity stays open.
            getUserCarInfo1();
            hardware = getIntent().getStringExtra("hardware");
            deviceids = getIntent().getStringExtra("deviceids");
            deviceid = getIntent().getStringExtra("deviceid");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the starting layout, with the month row showing and the weekly panel hidden, and routes
     * all seven clickable views to onClick.
     */
    private void inint() {
        tv_packde.setVisibility(View.GONE);
        left_moenth_zhous.setVisibility(View.VISIBLE);
        tv_wishe.setVisibility(View.VISIBLE);

        tv_weeliky.setOnClickListener(this);
        tv_monthly.setOnClickListener(this);
        iv_left_moenth_day.setOnClickListener(this);
        iv_right_moenth_day.setOnClickListener(this);
        back_lin.setOnClickListener(this);
        iv_left_moenth_zhou.setOnClickListener(this);
        iv_right_moenth_yue.setOnClickListener(this);
    }

    /*
    * 点击事件
    * */

    @Override
    public void onClick(View v) {

        // Every data branch below switches on hardware; a value other than "1", "2" or "3" changes
        // only visibility and backgrounds, and a null one throws, which the surrounding catch only
        // logs.
        switch (v.getId()) {
         /*返回按钮*/
            case R.id.back_lin:
                // Same outcome as the back key in onKeyDown: result code 0 with an empty Intent.
                Intent mIntent = new Intent();
                setResult(0, mIntent);
                finish();
                break;
           /*按周按钮*/
            case R.id.tv_weeliky:
                // Tab selection is shown by swapping backgrounds: the chosen tab turns white and
                // the other takes title_bac.
                tv_monthly.setBackgroundResource(R.color.title_bac);
                tv_weeliky.setBackgroundResource(R.color.white);
                tv_packde.setVisibility(View.VISIBLE);
                left_moenth_zhous.setVisibility(View.GONE);
                tv_wishe.setVisibility(View.VISIBLE);
                // With no cars in the last car-list reply, the empty panel is shown and no request
                // is made.
                if (User.data.size() == 0) {
                    lv_xianshi.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    if (hardware.equals("1")) {

                        // The week tab always asks for week "0" and yue "0", whatever page
                        // currently holds.
                        refresh(1, deviceids, "0", "0");

                        lv_xianshi.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    } else if (hardware.equals("2")) {
                        // Type "2" is the only hardware type that sends deviceid rather than
                        // deviceids.
                        refresh(2, deviceid, "0", "0");
                        lv_xianshi.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    } else if (hardware.equals("3")) {

                        refresh(3, deviceids, "0", "0");
                        lv_xianshi.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

           /*按月按钮*/
            case R.id.tv_monthly:
                try {
                    // Reset so the month tab always opens on the previous month:
                    // Calendar.add(MONTH, -1) applied to now gives last month, formatted as
                    // "yyyy年MM月".
                    month = -1;
                    tv_monthly.setBackgroundResource(R.color.white);
                    tv_weeliky.setBackgroundResource(R.color.title_bac);
                    tv_packde.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    tv_wishe.setVisibility(View.GONE);
                    left_moenth_zhous.setVisibility(View.VISIBLE);

               /*
                * 月份显示处理
                * */
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, month);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                    String defaultEndDate = sdf.format(c.getTime());
                    tv_month_yueb.setText(defaultEndDate);

                    if (hardware.equals("1")) {
                        // The monthly page gets deviceType, the device id, current = month (for
                        // example -1) and timeType=1; the loading dialog is dismissed at once,
                        // since loadUrl returns before the page has loaded.
                        String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=1&deviceId=" + deviceids + "&current=" + month + "&timeType=1";
                        webview(web);
                        CommonUtil.dismissLoadding();
                    } else if (hardware.equals("2")) {
                        String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=2&deviceId=" + deviceid + "&current=" + month + "&timeType=1";
                        webview(web);
                        CommonUtil.dismissLoadding();
                    } else if (hardware.equals("3")) {
                        String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=3&deviceId=" + deviceids + "&current=" + month + "&timeType=1";
                        webview(web);
                        CommonUtil.dismissLoadding();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
           /*加载上周数据*/
            case R.id.iv_left_moenth_day:
                try {
                    // Week offset moves back by one and is sent as text: from 0 the request asks
                    // for page "-1", then "-2" and so on, with no lower limit.
                    page--;
                    if (hardware.equals("1")) {
                        refresh(1, deviceids, "" + page, "0");

                    } else if (hardware.equals("2")) {
                        refresh(2, deviceid, "" + page, "0");
                        // refresh only starts a thread, so this line writes the night driving time
                        // from the previously parsed entity; the handler overwrites it when the
                        // new reply arrives.
                        tv_yejain_xingshi_shichang.setText(intenil.getNightDrivingTime());

                    } else if (hardware.equals("3")) {
                        refresh(3, deviceids, "" + page, "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /*加载下周数据*/
            case R.id.iv_right_moenth_day:

                try {
                    // Unlike the month arrow, the week offset has no upper limit here, so it can
                    // go past 0 into positive pages.
                    page++;
                    if (hardware.equals("1")) {

                        refresh(1, deviceids, "" + page, "0");
                    } else if (hardware.equals("2")) {
                        refresh(2, deviceid, "" + page, "0");
                        tv_yejain_xingshi_shichang.setText(intenil.getNightDrivingTime());
                    } else if (hardware.equals("3")) {

                        refresh(3, deviceids, "" + page, "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
     /*上月数据显示加载*/
            case R.id.iv_left_moenth_zhou:
                try {
                    // No lower limit: from -1 one click gives -2, and the label and page show the
                    // month two months before the current one.
                    month--;
                    Date date = new Date();
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, month);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                    String defaultEndDate = sdf.format(c.getTime());
                    tv_month_yueb.setText(defaultEndDate);

                    if (hardware.equals("1")) {
                        String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=1&deviceId=" + deviceids + "&current=" + month + "&timeType=1";
                        webview(web);

                        CommonUtil.dismissLoadding();
                    } else if (hardware.equals("2")) {
                        String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=2&deviceId=" + deviceid + "&current=" + month + "&timeType=1";
                        webview(web);
                        CommonUtil.dismissLoadding();
                    } else if (hardware.equals("3")) {
                        String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=3&deviceId=" + deviceids + "&current=" + month + "&timeType=1";
                        webview(web);
                        CommonUtil.dismissLoadding();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            /*下月数据显示加载*/
            case R.id.iv_right_moenth_yue:

                try {
                    // Forward paging stops at the current month: from -1 one click gives 0, and
                    // further clicks change nothing, not even the loading dialog.
                    if (month < 0) {
                        month++;
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.MONTH, month);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                        String defaultEndDate = sdf.format(c.getTime());
                        tv_month_yueb.setText(defaultEndDate);

                        // This dialog is dismissed right after loadUrl in each branch, and stays
                        // open only if hardware matches none of the three values.
                        CommonUtil.showLoaddingWithoutThread(PinkDayActivity.this);
                        if (hardware.equals("1")) {
                            String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=1&deviceId=" + deviceids + "&current=" + month + "&timeType=1";
                            webview(web);
                            CommonUtil.dismissLoadding();
                        } else if (hardware.equals("2")) {
                            String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=2&deviceId=" + deviceid + "&current=" + month + "&timeType=1";
                            webview(web);
                            CommonUtil.dismissLoadding();
                        } else if (hardware.equals("3")) {
                            String web = Common.carUrl4 + "Statics/monthStatics.html?deviceType=3&deviceId=" + deviceids + "&current=" + month + "&timeType=1";
                            webview(web);
                            CommonUtil.dismissLoadding();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /*
    * 加载网页
    * */
    public void webview(String Web_URL) {

        // Settings and listeners are applied again on each call; each call replaces the previous
        // download, view and chrome clients.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only http and https download links are handed to another app through
                // ACTION_VIEW; other schemes and null are dropped.
                if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link navigation
                // inside this WebView rather than opening another app.
                view.loadUrl(url);
                return true;
            }
        });
        // This client only forwards progress to the default behaviour and adds nothing of its own.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(Web_URL);


    }

    /*
    * 加瑞统计数据请求
    * */
    private void refresh(int deviceType, String devices, String page, String yue) {
        // Statistics are requested only when a network (Wi-Fi or mobile data) is connected. Otherwise
        // nothing is started, no loading dialog appears and the panel keeps its previous values.
        if (NetWorkUtils.isNetworkConnected(this)) {
            // Each call creates a new thread that posts its result to handler. Earlier threads are
            // not stopped; only the result of the latest one is applied.
            requestHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // A reply from a thread started by an earlier refresh fails this identity
                    // check; after onDestroy sets requestHandler to null, every late reply fails
                    // it too.
                    if (this == requestHandler) {
                        handler.handleMessage(msg);
                    }
                }
            };
            // The thread receives requestHandler, the device id, the type number and the page and
            // yue strings exactly as passed to refresh.
            thread = new IntetilThread(requestHandler, devices, deviceType, page, yue);
            // showLoadding is given the thread as well as the activity.
            if (pageNo == 1) {
                CommonUtil.showLoadding(PinkDayActivity.this, thread);
            }

            thread.start();
        }
    }

    /*
    * 车辆列表
    * */
    private void getUserCarInfo1() {
        // config the default cache expiry to 1000 ms
        httpUtils.configDefaultHttpCacheExpiry(1000);
        // Requests the first page, ten cars per page, by appending pageNo and pageSize to Url1.
        httpUtils.send(HttpRequest.HttpMethod.GET,
                Url1
                        + "&pageNo=" + pageNo + "&pageSize=" + 10, new RequestCallBack<String>() {


                    @Override
                    public void onFailure(HttpException exception,
                                          String message) {

                        // The dialog is closed only when it is showing, then a timeout toast is
                        // shown for any failure.
                        if (CommonUtil.isShow()) {
                            CommonUtil.dismissLoadding();
                        }
                        CommonUtil.toast(getApplicationContext(), "连接超时，网络不给力哦");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        Gson gson = new Gson();
                        // The field is replaced on every success, even when the code is not "200",
                        // so the week tab checks the newest reply.
                        User = new UserCarInfo();
                        User = gson.fromJson(responseInfo.result.toString(),
                                UserCarInfo.class);

                        // 加载页面
                        if ("200".equals(User.getCode())) {
                            // An empty car list still shows the current week's dates, hides the
                            // braking rows, and starts no statistics request.
                            if (User.data.size() == 0) {
                                // Splitting on "年" assumes the default-locale date format contains
                                // that character; the part after it, month and day, becomes the
                                // range text.
                                String string = new String(getCurrentMonday());
                                String[] a = string.split("年");

                                String string2 = new String(getCurrentSunday());
                                String[] b = string2.split("年");

                                tv_month_daty.setText(a[1] + "--");
                                tv_month_datyd.setText("" + b[1]);
                                lv_jizhuanwan.setVisibility(View.GONE);
                                ji_shache.setVisibility(View.GONE);
                                lv_jizhuanwan.setVisibility(View.GONE);
                                tv_packde.setVisibility(View.VISIBLE);
                                left_moenth_zhous.setVisibility(View.GONE);
                            } else {

                                // The first statistics request uses the current page value, which
                                // is 0 unless a week arrow was pressed before the reply arrived.
                                if (hardware.equals("1")) {

                                    refresh(1, deviceids, "" + page, "0");

                                } else if (hardware.equals("2")) {
                                    refresh(2, deviceid, "" + page, "0");
                                } else if (hardware.equals("3")) {
                                    refresh(3, deviceids, "" + page, "0");
                                }
                            }
                        } else {

                            // A non-"200" code only closes the dialog, leaving the panel
                            // unchanged.
                            if (CommonUtil.isShow()) {
                                CommonUtil.dismissLoadding();
                            }
                        }


                    }

                });

    }

    /**
     * 今天到本周一的天数偏移
     */
    private int getMondayPlus() {
        // Uses the device's default time zone and calendar, so the result follows local time.
        Calendar cd = Calendar.getInstance();
        // 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
        int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK);
        // Sunday counts as the last day of a Monday-started week, so it goes back six days to that
        // week's Monday.
        if (dayOfWeek == 1) {
            return -6;
        } else {
            // Monday (2) gives 0, Tuesday (3) gives -1, Saturday (7) gives -5: always the step
            // back to this week's Monday.
            return 2 - dayOfWeek;
        }
    }

    /**
     * 获取当前周的周一
     */
    private String getCurrentMonday() {
        // Adding the offset to the current date and time yields this week's Monday with today's
        // time of day kept.
        int mondayPlus = getMondayPlus();
        GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.add(GregorianCalendar.DATE, mondayPlus);
        Date monday = currentDate.getTime();
        // Formats with the default-locale medium date style; onSuccess splits this text on "年", so
        // the locale decides whether that split works.
        DateFormat df = DateFormat.getDateInstance();
        return df.format(monday);
    }

    /**
     * 获取当前周的周日
     */
    private String getCurrentSunday() {
        int mondayPlus = getMondayPlus();

        GregorianCalendar currentDate = new GregorianCalendar();
        // Monday offset + 6 is the Sunday that ends the current week. On a
        // Wednesday this is -2 + 6 = +4 days.
        currentDate.add(GregorianCalendar.DATE, mondayPlus + 6);
        Date sunday = currentDate.getTime();
        // Same default-locale date style as getCurrentMonday, so both range ends split the same
        // way.
        DateFormat df = DateFormat.getDateInstance();
        return df.format(sunday);
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so any reply still coming from a running thread fails the identity check
        // in refresh and never touches the destroyed views.
        requestHandler = null;
        // Drops anything still queued on the statistics handler before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity with result code 0 and an empty Intent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(0, mIntent);
            finish();
        }
        // super.onKeyDown still runs after finish, so the default back handling also applies.
        return super.onKeyDown(keyCode, event);
    }
}
