/*
 * Shows the city name in the left part of a home-screen title bar and forwards taps on that label
 * to a listener supplied by the caller. The city comes from a one-time location callback. initView
 * looks up the label and then starts location. The callback writes the city text and stores the
 * coordinates and a shortened city name, both in the shared LocationInfo fields and in SPUtil
 * preferences.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.example.amapservice.LocationUtils;
import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.home_module.R;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.customtitleview.ITitleView;

public class HomeFragmentTitleLeft extends ITitleView implements View.OnClickListener {

    private TextView location;
    /**
     * The caller's handler; it may be null, in which case taps on the label do nothing.
     */
    private View.OnClickListener onClickListener;

    public HomeFragmentTitleLeft(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initListener(View view) {
        // Relies on initView having already assigned location before this runs.
        location.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        location = view.findViewById(R.id.location);
        // Started only after the label lookup, because the callback writes straight into location.
        getLocation();
    }

    private void getLocation(){
        LocationUtils.start(getView().getContext(), new LocationUtils.onLocationListener() {
            @Override
            public void getData(AMapLocation map) {
                // A blank city falls back to a fixed default name for display, but then neither
                // the area name nor the cityName preference is updated.
                location.setText(StringUtils.isBlank( map.getCity())?"北京":map.getCity());
                LocationInfo.conLat = map.getLatitude()+"";
                LocationInfo.conLng = map.getLongitude()+"";
                SPUtil.setString("mmlongitude", map.getLongitude() + "");
                SPUtil.setString("mmlatitude", map.getLatitude() + "");
                if (!StringUtils.isBlank(map.getCity())) {
                    // Drops the last character of the city name, so a four-character name keeps
                    // its first three.
                    LocationInfo.conAreaName = map.getCity().substring(0,map.getCity().length()-1);
                    SPUtil.setString("cityName", map.getCity().substring(0,map.getCity().length()-1));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefragment_title_left;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null)
         onClickListener.onClick(v);
    }

    public void changeLocation(String data){
        location.setText(data);
    }
}
