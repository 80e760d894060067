package com.mhd.basekit.viewkit.util.wholeCommon;

import com.mhd.basekit.viewkit.util.Common;

/**
 * 各模块使用的服务器地址，与 Common 中的地址同源（系统属性 eltara.backend）。
 */
public class UrlConstant {
    /** 商城 */
    public static final String SHOP_URL = Common.mallurl;
    /** 用户中心 */
    public static final String USER_CENTER = Common.url;
    /** 4S 店 */
    public static final String STORES_4S = Common.carUrl5;
    /** 行车评分、设备 */
    public static final String IDSW = Common.carUrl4;
}
