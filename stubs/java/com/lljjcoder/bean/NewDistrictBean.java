// Stand-in for the customised CityPickerView (com.lljjcoder), written from the app's calls: one district of
// the picker's region table; getId() is its administrative division code, toString() its name.
package com.lljjcoder.bean;

public class NewDistrictBean {

    private int id;
    private String name;

    public NewDistrictBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
