// Stand-in for the customised CityPickerView (com.lljjcoder.citywheel), written from the app's calls: the
// region table the picker shows (provinces, cities, districts with their administrative division codes,
// GB/T 2260), a small part of the library's full China table.
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.NewCityBean;
import com.lljjcoder.bean.NewDistrictBean;
import com.lljjcoder.bean.NewProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityParseHelper {

    // province|city|district rows: code:name, the districts of a city after it
    private static final String[] TABLE = {
            "110000:北京市", "110100:北京市", "110101:东城区", "110102:西城区", "110105:朝阳区", "110106:丰台区",
            "110108:海淀区",
            "120000:天津市", "120100:天津市", "120101:和平区", "120103:河西区", "120104:南开区",
            "310000:上海市", "310100:上海市", "310101:黄浦区", "310104:徐汇区", "310105:长宁区", "310115:浦东新区",
            "440000:广东省", "440100:广州市", "440103:荔湾区", "440104:越秀区", "440106:天河区",
            "440300:深圳市", "440303:罗湖区", "440304:福田区", "440305:南山区",
            "330000:浙江省", "330100:杭州市", "330102:上城区", "330106:西湖区", "330108:滨江区",
            "330200:宁波市", "330203:海曙区", "330212:鄞州区",
            "320000:江苏省", "320100:南京市", "320102:玄武区", "320104:秦淮区", "320106:鼓楼区",
            "320500:苏州市", "320505:虎丘区", "320506:吴中区",
    };

    private static List<NewProvinceBean> provinces;

    public static synchronized List<NewProvinceBean> getProvinceBeanArrayList() {
        if (provinces == null) {
            provinces = new ArrayList<>();
            NewProvinceBean province = null;
            NewCityBean city = null;
            for (String row : TABLE) {
                int code = Integer.parseInt(row.substring(0, row.indexOf(':')));
                String name = row.substring(row.indexOf(':') + 1);
                if (code % 10000 == 0) {
                    province = new NewProvinceBean(code, name);
                    provinces.add(province);
                } else if (code % 100 == 0) {
                    city = new NewCityBean(code, name);
                    province.getCityList().add(city);
                } else {
                    city.getCityList().add(new NewDistrictBean(code, name));
                }
            }
        }
        return provinces;
    }
}
