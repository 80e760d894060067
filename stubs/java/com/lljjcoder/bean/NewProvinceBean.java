// Stand-in for the customised CityPickerView (com.lljjcoder), written from the app's calls: one province of
// the picker's region table; getId() is its administrative division code, toString() its name.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class NewProvinceBean {

    private int id;
    private String name;
    private List<NewCityBean> cityList = new ArrayList<>();

    public NewProvinceBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewCityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
