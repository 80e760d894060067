package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import engineer.jsp.log.ToastUtil;

/**
 * 当前位置选择：地图上显示自己的位置和地址。“定位”重新取一次当前位置，“图层”开关地图上的定位图层，
 * “确定”把当前位置和地址交给 OnLocationConfirmListener。
 */
public class LocationView extends LinearLayout implements OnGetGeoCoderResultListener {

    public interface OnLocationConfirmListener {
        void onLocationConfirmed(double latitude, double longitude, String address);
    }

    private MapView mapView;
    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    private LocationClient locationClient;
    private TextView addressView;
    private LatLng currentLatLng;
    private String currentAddress;
    private OnLocationConfirmListener confirmListener;
    private final LocationReceiver locationListener = new LocationReceiver();

    public LocationView(Context context) {
        super(context);
        initView(context);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);

        addressView = new TextView(context);
        addView(addressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        Button search = new Button(context);
        search.setText("定位");
        search.setOnClickListener(new LocationSearchClickListener(this));
        Button toggle = new Button(context);
        toggle.setText("图层");
        toggle.setOnClickListener(new LocationToggleClickListener(this));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new LocationConfirmClickListener(this));
        buttons.addView(search, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(toggle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        locationClient.setLocOption(option);
    }

    public void setOnLocationConfirmListener(OnLocationConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 重新取一次当前位置；结果到达后移动地图并查地址
     */
    void searchCurrentLocation() {
        locationClient.stop();
        locationClient.start();
    }

    /**
     * 打开或关闭地图上的定位图层
     */
    void changeLayers() {
        baiduMap.setMyLocationEnabled(!baiduMap.isMyLocationEnabled());
    }

    /**
     * 还没有位置或地址时只提示，不回调
     */
    void confirmCurrentLocation() {
        if (currentLatLng == null || TextUtils.isEmpty(currentAddress)) {
            ToastUtil.show(getContext(), "未能找到结果");
            return;
        }
        if (confirmListener != null) {
            confirmListener.onLocationConfirmed(currentLatLng.latitude, currentLatLng.longitude, currentAddress);
        }
    }

    public void onResume() {
        mapView.onResume();
        locationClient.start();
    }

    public void onPause() {
        mapView.onPause();
        locationClient.stop();
    }

    public void onDestroy() {
        locationClient.unRegisterLocationListener(locationListener);
        mapView.onDestroy();
        geoCoder.destroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR
                && result.getLocation() != null && !TextUtils.isEmpty(result.getAddress())) {
            currentLatLng = result.getLocation();
            currentAddress = result.getAddress();
            addressView.setText(currentAddress);
        } else {
            ToastUtil.show(getContext(), "未能找到结果");
        }
    }

    final class LocationReceiver implements BDLocationListener {
        @Override
        public final void onReceiveLocation(BDLocation location) {
            if (location == null || mapView == null) {
                return;
            }
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(100.0F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            currentLatLng = ll;
            currentAddress = null;
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
        }
    }
}
