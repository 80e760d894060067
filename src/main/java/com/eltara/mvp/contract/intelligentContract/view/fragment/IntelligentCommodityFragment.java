/*
 * Shows the logged-in user's smart-home devices in a list, and opens a web view for a tapped
 * device or from the add button, passing the latest location fix. onCreateView inflates and
 * injects the layout once. onResume either shows the empty panel or calls initData, which starts a
 * ZhinengJIajuhread with this fragment's handler. The handler receives the thread's result codes
 * on the UI thread, fills ListDatas, attaches the adapter and sizes the list. onStart checks
 * permissions and starts AMap location, and onStop tears the client down; the location listener
 * writes the latitude and longitude fields that both launch paths read.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.Manifest;
import android.Manifest.permission;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.model.ZhinengJiajuEntity;
import com.eltara.mvp.contract.meContract.view.activity.LoginActivity;
import com.eltara.mvp.muhedakit.adapter.RecordAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.ZhinengJIajuhread;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IntelligentCommodityFragment extends Fragment implements View.OnClickListener {
    @ViewInject(R.id.bt_tianjiashebei)
    private Button bt_tianjiashebei;
    /**
     * Cached across onCreateView calls, so a recreated view hierarchy reuses the same injected
     * widgets and list instead of inflating again.
     */
    View view;
    /**
     * Panel shown instead of the list when no user is logged in, when the first page comes back
     * empty, or on result code 14404.
     */
    @ViewInject(R.id.shebeixinx)
    private LinearLayout lv_zanwumessage;
    /**
     * Page the handler treats the next result as; 1 means a fresh load that replaces ListDatas,
     * any other value appends to it.
     */
    private int pageNo = 1;
    private LoadMoreListView mlist;
    /**
     * The same list object is given to RecordAdapter and read by the item click listener, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ZhinengJiajuEntity> ListDatas = new ArrayList<>();
    private RecordAdapter adapter;
    private int returnDataSize;
    /**
     * Loader for the latest initData call; each call overwrites it with a new thread.
     */
    private ZhinengJIajuhread Thread;
    /**
     * City name from the last successful fix with its final character removed.
     */
    private String currentCity;
    private String locationCurrentCity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_mydriver, null);
            // Injection has to run before initView, because initView uses bt_tianjiashebei, which
            // only @ViewInject fills in; in the other order it would be null.
            x.view().inject(this, view);
            initView();
            innit();
        }
        return view;


    }

    private void innit() {
        // The list is looked up by id rather than injected, and only after inflation, since the
        // handler uses mlist once results arrive.
        mlist = (LoadMoreListView)view.findViewById(R.id.gold_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location runs while the screen is started, so the coordinates sent to the web view come
        // from a fix. It is released again in onStop.
        initPermisson();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The client exists only if initGaoDeLocation ran. The listener is removed before stop and
        // destroy, and the field is cleared so a later onStart builds a fresh client.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Common.user means nobody is logged in; loading is skipped because initData
        // dereferences Common.user.
        if (Common.user == null){
            lv_zanwumessage.setVisibility(View.VISIBLE);
        }else {
            lv_zanwumessage.setVisibility(View.GONE);
            initData();
        }
    }

    private void initView() {
        bt_tianjiashebei.setOnClickListener(this);
    }

    /**
     * Matched in onRequestPermissionsResult; the second request below uses code 1, which that
     * method does not handle.
     */
    private static final int INTE_LOCATION_REQUEST_CODE_PERMISSION = 0x27;

    private void initPermisson() {
        // Each check is true only after an earlier denial without "don't ask again". When a
        // permission is already granted, never asked for or permanently denied, both are false and
        // location starts directly.
        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isSecondRequest2 = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isSecondRequest || isSecondRequest2) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    permission.ACCESS_COARSE_LOCATION,
                    permission.ACCESS_FINE_LOCATION
            }, INTE_LOCATION_REQUEST_CODE_PERMISSION);
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    permission.ACCESS_COARSE_LOCATION,
                    permission.ACCESS_FINE_LOCATION,
                    permission.WRITE_EXTERNAL_STORAGE,
            }, 1);
        } else {
            initGaoDeLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled, so nothing is granted or denied.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case INTE_LOCATION_REQUEST_CODE_PERMISSION:
                // Only the first result is checked, which is ACCESS_COARSE_LOCATION in the order
                // it was requested.
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        initGaoDeLocation();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        // Asks again while the system still allows a rationale; once the user has
                        // chosen not to be asked again, it only shows a toast pointing to
                        // permission settings.
                        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (isSecondRequest) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{
                                    permission.ACCESS_COARSE_LOCATION,
                                    permission.ACCESS_FINE_LOCATION
                            }, INTE_LOCATION_REQUEST_CODE_PERMISSION);
                        } else {
                            Toast.makeText(getActivity(), "定位权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }
    private void initGaoDeLocation() {
        // A new client is made on each call; the shared listener receives its fixes.
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationOption(getAMapDefaultLocationOption());
        mLocationClient.setLocationListener(aMapLocationListener);
        mLocationClient.startLocation();
    }
    private String longitude = null;
    private String latitude = null;
    private String location_name = null;

    /**
     * Builds the option lazily once and reuses it for every client. It uses high accuracy, asks
     * for an address so getAddress and getCity are filled, and repeats location every 3000 ms.
     */
    public AMapLocationClientOption getAMapDefaultLocationOption() {
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(3000);
            mLocationOption.setKillProcess(true);
        }
        return mLocationOption;
    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 is a successful fix; on any other code, or null, the previous
                // values stay, so both remain null until the first success.
                if (amapLocation.getErrorCode() == 0) {
                    longitude = String.valueOf(amapLocation.getLongitude());
                    latitude = String.valueOf(amapLocation.getLatitude());
                    location_name = String.valueOf(amapLocation.getAddress());
                    String city = amapLocation.getCity();
                    // 去掉城市名最后一个字
                    if (city != null && city.length() > 0) {
                        // Drops the last character, so a three-character name ending in "市"
                        // becomes its first two characters.
                        currentCity =city.substring(0,city.length()-1);
                    }

                }
            }
        }
    };

    /**
     * Sets an explicit height so every row shows without the list scrolling on its own. For
     * example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren(LoadMoreListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter build a fresh row, and measure(0, 0) is
            // UNSPECIFIED in both directions, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Created on the UI thread, so messages posted from the loader thread are handled here on the
     * UI thread, where views may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10003:
                    CommonUtil.dismissLoadding();
                    // The result message carries the loaded page as a List<ZhinengJiajuEntity> in
                    // msg.obj.
                    returnDataSize = ((List<ZhinengJiajuEntity>) msg.obj).size();
                    if (1 == pageNo) {
                        if (returnDataSize == 0) {
                            lv_zanwumessage.setVisibility(View.VISIBLE);
                            mlist.setVisibility(View.GONE);
                        }else {
                            lv_zanwumessage.setVisibility(View.GONE);
                            mlist.setVisibility(View.VISIBLE);
                            // Clearing first keeps a reload, for example from onResume or a retry,
                            // from duplicating devices.
                            ListDatas.clear();
                            ListDatas.addAll((List<ZhinengJiajuEntity>) msg.obj);
                            adapter = new RecordAdapter(handler,ListDatas, getActivity());
                            mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                                    // The adapter's last row is the add-device row, with no device.
                                    if (postion >= ListDatas.size()) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), Market_WebView_Activity2.class);
                                  // Row positions map directly to ListDatas indices, because the
                                  // guard above rejects the extra trailing row.
                                  intent.putExtra("deviceId",ListDatas.get(postion).getDeviceId());
                                    intent.putExtra("deviceType",ListDatas.get(postion).getDeviceTypeId())  ;
                                    intent.putExtra("lat",latitude);
                                    intent.putExtra("lng",longitude);
                                    intent.putExtra("shebei","7");

                                    getActivity().startActivity(intent);
                                }
                            });
                            mlist.setAdapter(adapter);
                            setListViewHeightBasedOnChildren(mlist);
                        }

                    } else {
                        // Later pages only append and notify the existing adapter; the list height
                        // set on the first page is not recalculated.
                        ListDatas.addAll((List<ZhinengJiajuEntity>) msg.obj);
                        adapter.notifyDataSetChanged();

                    }
                    break;
                // Only hides the loading indicator, leaving the list as it was.
                case 10004:
                    CommonUtil.dismissLoadding();
                    break;
                case 10108:
                    // Reloads at once, with no delay and no check on the fragment's state.
                    CommonUtil.dismissLoadding();
                    initData();
                    break;
                case 100030:
                    CommonUtil.dismissLoadding();
                    // Each of these codes hides the loading indicator and retries initData after
                    // 3000 ms if the screen is still in front with a user logged in, as onResume
                    // asks; once it has left, onResume loads again. Each code schedules one retry.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 100038:
                    CommonUtil.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 101080:
                    CommonUtil.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 1000388:
                    CommonUtil.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 10005388:
                    CommonUtil.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 14404:
                    // Shows the empty panel and hides the list, whatever rows were loaded before.
                    CommonUtil.dismissLoadding();
                    lv_zanwumessage.setVisibility(View.VISIBLE);
                    mlist.setVisibility(View.GONE);
                    break;
            }

        }
    };



    public void initData() {
        // Expects Common.user to be non-null; onResume and the delayed retries check this before
        // calling.
        if (Common.user.getUuid() != null) {
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                // Each call starts a new thread, and its result comes back to handler.
                Thread = new ZhinengJIajuhread(handler);
                Thread.start();
            } else {
                // Without a connection no thread starts, so no result code arrives and the list
                // keeps its current state.
                UILApplication.getInstance();
                CommonUtil.toast(UILApplication.getContext(), "未检测到可用网络");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tianjiashebei:
                // Anonymous users are sent to login. Otherwise the same web view opens with only
                // the coordinates, without the deviceId and deviceType extras that a row tap adds.
                if (Common.user == null){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    Intent intent = new Intent(getActivity(), Market_WebView_Activity2.class);
                    intent.putExtra("lat",latitude);
                    intent.putExtra("lng",longitude);
                    getActivity().startActivity(intent);
                }

                break;
        }
    }


}
