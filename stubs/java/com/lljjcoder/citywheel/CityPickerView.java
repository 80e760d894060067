// Stand-in for the customised CityPickerView (com.lljjcoder.citywheel.CityPickerView), written from the app's
// calls: show() opens a dialog with linked province / city / district wheels (as many as the config's
// WheelType), starting at the config's default names; 确定 calls OnCityItemClickListener.onSelected(province,
// city, district) (district null without a district wheel), 取消 or back calls onCancel().
package com.lljjcoder.citywheel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.bean.NewCityBean;
import com.lljjcoder.bean.NewDistrictBean;
import com.lljjcoder.bean.NewProvinceBean;

import java.util.List;

public class CityPickerView {

    public static class OnCityItemClickListener {
        public void onSelected(NewProvinceBean province, NewCityBean city, NewDistrictBean district) {
        }

        public void onCancel() {
        }
    }

    private final CityConfig config;
    private OnCityItemClickListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    public CityPickerView(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = config.context;
        final List<NewProvinceBean> provinces = CityParseHelper.getProvinceBeanArrayList();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = wheel(context, row, config.isProvinceCyclic);
        boolean withCity = config.wheelType != CityConfig.WheelType.PRO;
        boolean withDistrict = config.wheelType == CityConfig.WheelType.PRO_CITY_DIS;
        cityWheel = withCity ? wheel(context, row, config.isCityCyclic) : null;
        districtWheel = withDistrict ? wheel(context, row, config.isDistrictCyclic) : null;

        fill(provinceWheel, provinces, indexOf(provinces, config.defaultProvinceName));
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities(0, 0);
            }
        });
        if (cityWheel != null) {
            cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateDistricts(0);
                }
            });
        }
        NewProvinceBean p = provinces.get(provinceWheel.getValue());
        int cityIndex = Math.max(0, indexOf(p.getCityList(), config.defaultCityName));
        int districtIndex = 0;
        if (!p.getCityList().isEmpty()) {
            districtIndex = Math.max(0, indexOf(p.getCityList().get(cityIndex).getCityList(), config.defaultDistrict));
        }
        updateCities(cityIndex, districtIndex);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择地区")
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        select();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker wheel(Context context, LinearLayout row, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        try {
            wheel.setTextColor(Color.parseColor(config.textColor.replace("0x", "#")));
        } catch (RuntimeException ignored) {
            // a colour the parser does not take keeps the default
        }
        return wheel;
    }

    private static int indexOf(List<?> items, String name) {
        if (name != null) {
            for (int i = 0; i < items.size(); i++) {
                if (name.equals(items.get(i).toString())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(Boolean.TRUE.equals(wheel.getTag()));
        wheel.setValue(Math.max(0, Math.min(value, names.length - 1)));
    }

    private NewProvinceBean province() {
        return CityParseHelper.getProvinceBeanArrayList().get(provinceWheel.getValue());
    }

    private NewCityBean city() {
        List<NewCityBean> cities = province().getCityList();
        return cityWheel == null || cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private void updateCities(int cityIndex, int districtIndex) {
        if (cityWheel == null) {
            return;
        }
        fill(cityWheel, province().getCityList(), cityIndex);
        updateDistricts(districtIndex);
    }

    private void updateDistricts(int districtIndex) {
        NewCityBean city = city();
        if (districtWheel == null || city == null) {
            return;
        }
        fill(districtWheel, city.getCityList(), districtIndex);
    }

    private void select() {
        if (listener == null) {
            return;
        }
        NewCityBean city = city();
        NewDistrictBean district = null;
        if (districtWheel != null && city != null && !city.getCityList().isEmpty()) {
            district = city.getCityList().get(districtWheel.getValue());
        }
        listener.onSelected(province(), city, district);
    }
}
