package com.eltara.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.eltara.R;
import com.eltara.citypicker.model.LocateState;
import com.eltara.mvp.base.BaseActivity;
import com.example.amapservice.LocationUtils;
import com.example.muheda.citylocation.utils.LocationInfo;
import com.lljjcoder.bean.NewCityBean;
import com.lljjcoder.bean.NewProvinceBean;
import com.lljjcoder.citywheel.CityParseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：上面是定位城市（定位中 / 定位失败 / 城市名），下面是地区表里的城市。
 * 选中后以 resultCode 200、extra "city"（去掉“市”的城市名，和 LocationInfo 的 areaName 一样）返回；返回键不选则什么都不带回。
 */
public class CityPickerActivity extends BaseActivity {

    private TextView locatedCity;
    private int locateState;
    private List<String> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        setLeftBlack();
        setCenterTitle("选择城市");
        locatedCity = (TextView) findViewById(R.id.tv_located_city);
        locatedCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateState == LocateState.SUCCESS) {
                    pick(LocationInfo.conAreaName);
                }
            }
        });

        for (NewProvinceBean province : CityParseHelper.getProvinceBeanArrayList()) {
            for (NewCityBean city : province.getCityList()) {
                cities.add(areaName(city.getName()));
            }
        }
        ListView cityList = (ListView) findViewById(R.id.lv_city);
        cityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(cities.get(position));
            }
        });

        if (TextUtils.isEmpty(LocationInfo.conAreaName)) {
            locate();
        } else {
            setLocateState(LocateState.SUCCESS);
        }
    }

    /** 城市名去掉末尾的“市”，和首页标题定位时存的 conAreaName 一样 */
    private static String areaName(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** 还没有定位城市时定位一次，结果记到 LocationInfo 的 con* 里 */
    private void locate() {
        setLocateState(LocateState.LOCATING);
        LocationUtils.start(this, new LocationUtils.onLocationListener() {
            @Override
            public void getData(AMapLocation map) {
                if (TextUtils.isEmpty(map.getCity())) {
                    failed();
                    return;
                }
                LocationInfo.conLat = map.getLatitude() + "";
                LocationInfo.conLng = map.getLongitude() + "";
                LocationInfo.conAreaName = areaName(map.getCity());
                setLocateState(LocateState.SUCCESS);
            }

            @Override
            public void failed() {
                setLocateState(LocateState.FAILED);
            }
        });
    }

    private void setLocateState(int state) {
        locateState = state;
        if (state == LocateState.LOCATING) {
            locatedCity.setText("正在定位…");
        } else if (state == LocateState.FAILED) {
            locatedCity.setText("定位失败");
        } else {
            locatedCity.setText(LocationInfo.conAreaName);
        }
    }

    private void pick(String city) {
        Intent data = new Intent();
        data.putExtra("city", city);
        setResult(200, data);
        finish();
    }
}
