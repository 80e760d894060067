package com.eltara.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.eltara.R;

/**
 * 车辆周边地图：distinct 0 停车场、1 加油站、2 洗车；以 lat/lon（车辆位置）为中心显示地图并标出车辆。
 */
public class CarMapActivity extends Activity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_map);
        TextView title = (TextView) findViewById(R.id.title_text);
        String distinct = getIntent().getStringExtra("distinct");
        if ("0".equals(distinct)) {
            title.setText("附近停车场");
        } else if ("1".equals(distinct)) {
            title.setText("附近加油站");
        } else if ("2".equals(distinct)) {
            title.setText("附近洗车");
        } else {
            title.setText("地图");
        }
        ((LinearLayout) findViewById(R.id.back_lin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.car_map_view);
        TextView position = (TextView) findViewById(R.id.car_map_position);
        String lat = getIntent().getStringExtra("lat");
        String lon = getIntent().getStringExtra("lon");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            position.setText("未获取到车辆位置");
            return;
        }
        try {
            LatLng car = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(car));
            mapView.getMap().addOverlay(new MarkerOptions().position(car)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_map_marker)));
            position.setText("车辆位置：" + lat + ", " + lon);
        } catch (NumberFormatException e) {
            position.setText("未获取到车辆位置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
