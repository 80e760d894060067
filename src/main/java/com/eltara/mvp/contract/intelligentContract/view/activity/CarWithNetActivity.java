/*
 * Lists the service packages of one vehicle order, or all packages, in a RecyclerView, and sends a
 * tapped package to the matching native or web screen. onCreate reads the launch extras and picks
 * one of three endpoints. ServerPackageAsyncTask then appends the packages to serverPagesList,
 * which the EditMenuAdapter shares by reference. When an order id is present, a successful package
 * load chains ServerHomePackageAsyncTask, whose entries fill homePageList and, once the row is
 * measured, a row of up to six icons plus a "more" icon. The edit screen returns replacement lists
 * through onActivityResult, and the back view hands homePageList to the caller with result code
 * 10009.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;
import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.ServerPackageEntity;
import com.eltara.mvp.contract.intelligentContract.model.HomeServerPage;
import com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity;
import com.eltara.mvp.contract.meContract.view.activity.AllDateRewardMallActivity;
import com.eltara.mvp.contract.meContract.view.activity.AllDate_Reward_Activity;
import com.eltara.mvp.contract.meContract.view.activity.EditMenuActivity;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.adapter.EditMenuAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CarWithNetActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView editMenu;
    /**
     * Shared by reference with mEditMenuAdapter, so it is only cleared and refilled in place and
     * never reassigned.
     */
    private List<ServerPackageEntity.DataBean> serverPagesList = new ArrayList<>();
    private ServerPackageEntity mServerPackageEntity;
    private String From4s;
    /**
     * Scratch reference reused for each icon that initTitleMenu builds; it is set to null after
     * each icon is added.
     */
    private ImageView mImageView;
    private boolean editAble = true;
    private RelativeLayout serverPackageAble;
    private String url;
    /**
     * Holds the "fromShop" extra. Any non-null value switches loading to the mall endpoint, and in
     * mUrlJump it turns on the device-binding check and the mall-side reward screens.
     */
    private String type;
    private String carno;
    private String carnosFrame;
    private String deviceBind;
    private String orderNumber, relatedIdd;
    private String mOderId, relatedId, mHardware, mDriveRecorder,relateorder;
    /**
     * True only when a non-empty order id was passed; it decides whether the home-page request
     * follows a successful package load.
     */
    private boolean showHomePage;
    private LinearLayout llBack;
    private HomeServerPage mHomeServerPage;
    /**
     * Replaced as a whole in onActivityResult, so the click listeners read this field at click
     * time and get the latest list.
     */
    List<HomeServerPage.DataBean> homePageList = new ArrayList<>();
    private String pointMaintainvaluesta;
    private String Shop_pay_order,Old_order;
    /**
     * Holds the "foundation_anarchy" extra; "0" together with an empty shop type turns every tap
     * into the review notice.
     */
    private String mCheckIn;
    private String lat;
    private String lngd;
    @ViewInject(R.id.ll_use_application)
    private LinearLayout llOfenUseApplications;
    /**
     * The measured row width and one seventh of it; both stay 0 until the runnable posted by
     * getLinearlayoutWidth has run.
     */
    private int mMllinearWitdh;
    private int perWidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_with_net);
        x.view().inject(this);

        // initView must run before initData, because initData attaches the adapter to the
        // RecyclerView that initView looks up.
        setFinish();
        initView();

        // Every extra is read as a string and is null when the caller did not supply it.
        Intent intent = getIntent();
        relatedIdd = intent.getStringExtra("relatedIdd");
        deviceBind = intent.getStringExtra("deviceBind");
        orderNumber = intent.getStringExtra("orderNumber");
        type = intent.getStringExtra("fromShop");
        mOderId = intent.getStringExtra("orderid");
        mHardware = intent.getStringExtra("Hardware");
        mDriveRecorder = intent.getStringExtra("DriveRecorder");
        relatedId = intent.getStringExtra("relatedId");
        relateorder = intent.getStringExtra("relateorder");
        pointMaintainvaluesta = intent.getStringExtra("pointMaintainvaluesta");
        Shop_pay_order = intent.getStringExtra("Shop_pay_order");
        Old_order = intent.getStringExtra("Old_order");
        From4s = intent.getStringExtra("From4s");
        carno = intent.getStringExtra("carno");
        carnosFrame = intent.getStringExtra("carnosFrame");
        mCheckIn = intent.getStringExtra("foundation_anarchy");
        lat = intent.getStringExtra("lat");
        lngd= intent.getStringExtra("lng");
        // The adapter is attached before the request starts, so the task's notifyDataSetChanged
        // always has an adapter to refresh.
        initData();
        // A non-empty order id selects the per-order package list and turns on the home-page row;
        // without one, every package is listed.
        if (!"".equals(mOderId) && mOderId != null) {
            setCenterTitle("我的应用");
            showHomePage = true;
            serverPackageAble.setVisibility(View.VISIBLE);
            url = Common.carUrl5 + "/app/getOrderServerPackages.html?uuid=" + Common.user.getUuid() + "&orderId=" + mOderId;
        } else {
            setCenterTitle("全部应用");
            showHomePage = false;
            url = Common.carUrl5 + "/app/allServerPackage.html";
        }

        // A shop origin replaces either URL with the mall endpoint keyed by orderNumber, while
        // showHomePage keeps the value chosen above.
        if (type != null) {
            url = Common.mallurl + "/app/order/serverPackage/getAll.htm?t=" + Common.getToken() + "&orderNumber=" + orderNumber;
        }

        loadData(url);
        // Only the path is logged; the query may carry the token and user id
        Log.d("-------all-------",url.split("\\?")[0]);
    }

    private void setFinish() {
        llBack = (LinearLayout) findViewById(R.id.back_lin);
        llBack.setVisibility(View.VISIBLE);
        // Clicking the back view sends homePageList to the caller under result code 10009 and then
        // finishes.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("homePageList", (ArrayList<HomeServerPage.DataBean>) homePageList);
                setResult(10009, intent);
                finish();
            }
        });
    }

    /**
     * Each call starts a new task, and that task appends its results to serverPagesList instead of
     * replacing them.
     */
    private void loadData(String url) {
        ServerPackageAsyncTask serverPackageAsyncTask = new ServerPackageAsyncTask();
        serverPackageAsyncTask.execute(url);
    }

    /**
     * The task builds its own URL from mOderId, so it is executed without arguments.
     */
    private void getHomePageServerFromNet() {
        ServerHomePackageAsyncTask serverHomePackageAsyncTask = new ServerHomePackageAsyncTask();
        serverHomePackageAsyncTask.execute();
    }

    private void initView() {
        serverPackageAble = (RelativeLayout) findViewById(R.id.rl_server_package_able);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_edit_menu_total);
        editMenu = (TextView) findViewById(R.id.tv_edit_applicationa_total);
        editMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1000 pairs with onActivityResult, which handles it only together
                // with result code 10003 carrying "result" and "result2".
                startActivityForResult(new Intent(CarWithNetActivity.this, EditMenuActivity.class)
                        .putExtra("list", (ArrayList<HomeServerPage.DataBean>) homePageList)
                        .putExtra("serverPages", (ArrayList<ServerPackageEntity.DataBean>) serverPagesList)
                        .putExtra("orderid", mOderId), 1000);
            }
        });
    }

    private void initData() {
        // The adapter receives serverPagesList itself, so later in-place changes show up after
        // notifyDataSetChanged.
        mEditMenuAdapter = new EditMenuAdapter(serverPagesList, this, editAble);
        // Taps on a package row come back through this callback with that package's URL, code and
        // name.
        mEditMenuAdapter.setIItemJumpToH5(new EditMenuAdapter.IItemJumpToH5() {
            @Override
            public void setIItemJumpToH5(String serverURL, String serverCode, String serverName) {
                mUrlJump(serverURL, serverCode, serverName);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(mEditMenuAdapter);
    }

    /**
     * The branches are tested in order, so the review check and the device-binding check come
     * before the network check and every URL-specific route.
     */
    private void mUrlJump(String serverURL, String serverCode, String serverName) {

        // Example: mCheckIn "0" with type null or "" opens the guide screen; with a non-empty type
        // this branch is skipped and the binding check below decides.
        if ("0".equals(mCheckIn) && TextUtils.isEmpty(type)) {

            Toast.makeText(this, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, DriveGuildActivity.class).putExtra("title", serverName));

        } else if (type != null && !"1".equalsIgnoreCase(deviceBind))  {

            // Reached for a shop origin whose "deviceBind" is anything but "1", including null;
            // the scan screen receives the mall order number.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "mall");
            hashMap.put("orderId", orderNumber);
            IntentToActivity.skipActivityAndValue(CarWithNetActivity.this, BondeDevicesScanActivty.class, hashMap);

        } else if (!NetWorkUtils.isNetworkConnected(this)) {
            CommonUtil.toast(this, "未检测到可用网络");
        } else if (serverURL.equals("upload_native_monthly_reward")) {
            try {
                // Shop orders pass relatedIdd and other orders pass relatedId; the daily-reward
                // screen is chosen only when pointMaintainvaluesta is "1" and Shop_pay_order is
                // "0".
                if (!TextUtils.isEmpty(type)) {
                    if (pointMaintainvaluesta.equals("1") && Shop_pay_order.equals("0")) {
                        Intent intent = new Intent(this, DailyRewardMallAcitivity.class);
                        intent.putExtra("relatedId", relatedIdd);
                        intent.putExtra("frame_no", carnosFrame);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(this, AllDateRewardMallActivity.class);
                        intent.putExtra("relatedId", relatedIdd);
                        intent.putExtra("oldOrder", relateorder);
                        intent.putExtra("frame_no", carnosFrame);
                        startActivity(intent);
                    }

                } else {

                    if (pointMaintainvaluesta.equals("1") && Shop_pay_order.equals("0")) {
                        Intent intent = new Intent(this, DailyRewardAcitivity.class);
                        intent.putExtra("relatedId", relatedId);
                        intent.putExtra("frame_no", carnosFrame);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, AllDate_Reward_Activity.class);
                        intent.putExtra("relatedId", relatedId);
                        intent.putExtra("oldOrder", relateorder);
                        intent.putExtra("frame_no", carnosFrame);
                        startActivity(intent);
                    }

                }
            } catch (Exception e) {
                // If either of those extras is null, equals throws above, and this fallback opens
                // the all-date screen for the same origin.
                e.printStackTrace();


                if (!TextUtils.isEmpty(type)) {
                    Intent intent = new Intent(this, AllDateRewardMallActivity.class);
                    intent.putExtra("relatedId", relatedIdd);
                    intent.putExtra("oldOrder", relateorder);
                    intent.putExtra("frame_no", carnosFrame);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AllDate_Reward_Activity.class);
                    intent.putExtra("relatedId", relatedId);
                    intent.putExtra("oldOrder", relateorder);
                    intent.putExtra("frame_no", carnosFrame);
                    startActivity(intent);
                }
            }
        } else if (serverURL.equals("upload_native_drivingLicense")) {
            try {

                // From4s "0" blocks the upload with a notice; null or any other value opens the
                // upload screen.
                if ("0".equals(From4s)){

                    CommonUtil.toast(this, "服务套餐设备不支持上传行驶证");

                }else {

                    Intent intent2 = new Intent(this, UploadDriverImgActivity.class);
                    intent2.putExtra("id", mOderId);
                    intent2.putExtra("type", 1);
                    intent2.putExtra("car_order_id", relatedId);
                    intent2.putExtra("carno", carno);
                    intent2.putExtra("carnosFrame", carnosFrame);
                    startActivityForResult(intent2, 0);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (serverURL.indexOf("queryOrderList.html") != -1) {

            // mHardware values 4, 6, 7 and 8 open the recharge screen keyed by the drive-recorder
            // id; any other value opens the guide screen.
            if (mHardware.equals("4") || mHardware.equals("6") || mHardware.equals("7") || mHardware.equals("8")) {
                Intent intent1 = new Intent(this, AliRechargeActivity.class);
                intent1.putExtra("deviceid", mDriveRecorder);
                startActivity(intent1);
            } else {
                Intent intent = new Intent(this, DriveGuildActivity.class);
                intent.putExtra("title", "流量充值");
                startActivity(intent);
            }
        } else {
            // Every other package opens the web view with the tapped URL and code plus the order,
            // device and location extras.
            Intent webIntent = new Intent(CarWithNetActivity.this, WebViewDevviceActivity.class);
            webIntent.putExtra("Hardware", mHardware);
            webIntent.putExtra("DriveRecorder", mDriveRecorder);
            webIntent.putExtra("relatedId", relatedId);
            webIntent.putExtra("relatedIdd", relatedIdd);
            webIntent.putExtra("relateorder", relateorder);
            webIntent.putExtra("url_server", serverURL);
            webIntent.putExtra("lat", lat);
            webIntent.putExtra("server_code", serverCode);
            webIntent.putExtra("lng", lngd);
            startActivity(webIntent);
        }
    }

    private void getLinearlayoutWidth() {
        // Posting defers the measurement until the row has been laid out, because the measured
        // width is 0 before that. Example: a 1050 px row gives perWidth 150.
        llOfenUseApplications.post(new Runnable() {
            @Override
            public void run() {
                mMllinearWitdh = llOfenUseApplications.getMeasuredWidth();
                perWidth = mMllinearWitdh / 7;
                initTitleMenu();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitleMenu() {
        // Clearing first lets onActivityResult rebuild the row without duplicating icons.
        llOfenUseApplications.removeAllViews();
        int size = homePageList.size();
        // Indices 0 to 5 get icons of perWidth, and index 6 gets the "more" icon, so entries past
        // the sixth never appear. Example: nine entries at perWidth 150 give six 150 px icons and
        // one 100 px icon; five entries give five icons and no "more" icon.
        for (int i = 0; i < size; i++) {
            mImageView = new ImageView(CarWithNetActivity.this);
            if (i != 6) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(perWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                mImageView.setLayoutParams(params);
                ImageLoader.loadImageViewLoding(CarWithNetActivity.this, homePageList.get(i).getServer_icon(), mImageView, R.mipmap.icon_tem, R.mipmap.icon_tem);

                llOfenUseApplications.addView(mImageView);
                mImageView = null;

            } else {
                // The seventh slot shows a narrower "more" icon and ends the row
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(perWidth * 2 / 3, LinearLayout.LayoutParams.MATCH_PARENT));
                mImageView.setImageResource(R.mipmap.icon_application_more);
                llOfenUseApplications.addView(mImageView);
                mImageView = null;
                break;
            }
        }
    }

    /**
     * Created in initData; the package task reaches it through mRecyclerView.getAdapter().
     */
    private EditMenuAdapter mEditMenuAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's save result is handled; any other request or result code leaves
        // both lists untouched.
        if (requestCode == 1000 && resultCode == 10003) {
            homePageList.clear();
            // homePageList takes the returned list object, while serverPagesList is refilled in
            // place so that the adapter's reference stays valid.
            homePageList = (List<HomeServerPage.DataBean>) data.getSerializableExtra("result");
            serverPagesList.clear();
            serverPagesList.addAll((List<ServerPackageEntity.DataBean>) data.getSerializableExtra("result2"));
            mEditMenuAdapter.notifyDataSetChanged();
            // Uses the perWidth from the last measurement, which is still 0 if the row was never
            // measured.
            initTitleMenu();
        }
    }

    /**
     * Fetches off the main thread and applies the result on it; doInBackground returns the parsed
     * entity only on HTTP 200, and null on any other status or on an exception.
     */
    private class ServerPackageAsyncTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            Map<Object, Object> params = new HashMap<Object, Object>();
            try {
                // HttpUtils.doGet yields the status text at index 0 and the body at index 1.
                String[] respone = HttpUtils.doGet(strings[0], params);
                if ("200".equals(respone[0])) {
                    mServerPackageEntity = new Gson().fromJson(respone[1], ServerPackageEntity.class);
                    return mServerPackageEntity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            ServerPackageEntity runListDataEntities = (ServerPackageEntity) o;
            // A null result means a network or parse failure and shows a toast; a body whose own
            // code is not "200" is dropped without notice.
            if (runListDataEntities != null) {
                if ("200".equals(runListDataEntities.getCode())) {

                    serverPagesList.addAll(runListDataEntities.getData());
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    // The home-page request is chained here, so the icon row is requested only
                    // after the packages have loaded.
                    if (showHomePage)
                        getHomePageServerFromNet();
                }
            } else {
                Toast.makeText(CarWithNetActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class ServerHomePackageAsyncTask extends AsyncTask<String, Void, Object> {

        @Override
        protected Object doInBackground(String... strings) {
            // Built from mOderId; this task is started only when showHomePage is true, which means
            // an order id was supplied.
            String url = Common.carUrl5 + "/app/homepage/MyService.html?uuid=" + Common.user.getUuid() + "&orderId=" + mOderId;
            Map<Object, Object> params = new HashMap<Object, Object>();
            try {
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    mHomeServerPage = new Gson().fromJson(respone[1], HomeServerPage.class);
                    return mHomeServerPage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            HomeServerPage runListDataEntities = (HomeServerPage) o;
            if (runListDataEntities != null) {
                if ("200".equals(runListDataEntities.getCode())) {

                    // Entries are appended, and then the row is measured and built.
                    homePageList.addAll(runListDataEntities.getData());
                    getLinearlayoutWidth();
                }
            } else {
                Toast.makeText(CarWithNetActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
