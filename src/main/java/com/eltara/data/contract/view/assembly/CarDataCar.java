/*
 * A card with no bound content; tapping anywhere on it routes to "/data/garageActivity", the path
 * GarageActivity declares in its @Route.
 */
package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.eltara.data.R;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.databinding.CarDataCarBinding;

import java.util.HashMap;

public class CarDataCar extends BaseView<DrivingReportDto, CarDataCarBinding> implements View.OnClickListener {
    public CarDataCar(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_data_car;
    }

    @Override
    protected void initView(@Nullable View rootView, boolean isPrepare) {

    }

    @Override
    protected void initListener(@Nullable View rootView, boolean isPrepare) {
        // The listener sits on the whole root view, so any tap on the card navigates.
        rootView.setOnClickListener(this);
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> stateBuilder) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    public void onClick(View v) {
        RouteUtil.routeSkip("/data/garageActivity");
    }
}
