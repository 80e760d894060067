// Stand-in for the customised CityPickerView (com.lljjcoder), written from the app's calls: one city of
// the picker's region table; getId() is its administrative division code, toString() its name.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class NewCityBean {

    private int id;
    private String name;
    private List<NewDistrictBean> cityList = new ArrayList<>();

    public NewCityBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewDistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
