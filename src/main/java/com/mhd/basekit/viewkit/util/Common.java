package com.mhd.basekit.viewkit.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.mhd.basekit.viewkit.util.oldUtil.UserInfoEntity;

import org.json.JSONObject;

/**
 * 全局公共数据：服务器地址、登录用户、token、设备信息。
 * <p>
 * All server bases come from one setting, the system property {@code eltara.backend}
 * (default {@code http://127.0.0.1:8090}), read once when this class is loaded. Each base is that
 * value plus a fixed prefix. Bases that the code joins without a leading slash end with "/".
 */
public class Common {

    /** 服务器根地址（系统属性 eltara.backend）。 */
    private static final String BACKEND = trimEnd(System.getProperty("eltara.backend", "http://127.0.0.1:8090"));

    /** 用户中心 */
    public static String url = BACKEND + "/uc";
    /** 登录注册 */
    public static String LANDURL = BACKEND + "/land";
    /** 商城 */
    public static String mallurl = BACKEND + "/mall";
    /** 点通宝积分平台 */
    public static String scoreUrl = BACKEND + "/score/";
    /** 旧版行车数据 */
    public static String carUrl = BACKEND + "/car/";
    /** 行车评分、设备 */
    public static String carUrl4 = BACKEND + "/car4/";
    /** 4S 店订单、流量充值 */
    public static String carUrl5 = BACKEND + "/car5/";
    /** H5 页面 */
    public static String MHD_DEVICES = BACKEND + "/h5/";
    /** 隐私协议页面 */
    public static String userYsUrl = BACKEND + "/ys";
    /** 智能家居设备 */
    public static String DevieceMsg = BACKEND + "/device/";
    /** 行车安全系数（旧版雷达图，Sesamehread） */
    public static String SeameErld = BACKEND + "/sesame/";

    /** 当前登录用户，未登录为 null */
    public static UserInfoEntity user;
    /** 登录返回的 token */
    public static String token = "";
    /** 当前用户 uuid */
    public static String uuid = "";
    /** 点通宝账户 uuid */
    public static String scoreUuid = "";
    /** 本机 IP */
    public static String ip = "";
    /** 接口版本号 */
    public static String version = "1.0";
    /** 需要在登录后关闭的页面 */
    public static Activity activity;
    /** 微信授权返回的用户资料 */
    public static MessageVersionDto messageVersionDto;

    private static String deviceId = "";
    private static int deviceType;
    private static String imei = "";

    private static String trimEnd(String base) {
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * 取 JSON 中 key 对应的字符串；key 不存在或值为 null 时返回 ""。
     */
    public static String getJsonValue(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * token：内存中没有时取登录时保存的 "token"。
     */
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            String saved = SPUtil.getString("token");
            token = saved == null ? "" : saved;
        }
        return token;
    }

    public static UserInfoEntity getUser() {
        return user;
    }

    /**
     * 当前用户的 uuid，未登录时为 Common.uuid。
     */
    public static String getUuid() {
        if (user != null && !TextUtils.isEmpty(user.getUuid())) {
            return user.getUuid();
        }
        return uuid;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        Common.deviceId = deviceId;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    public static void setDeviceType(int deviceType) {
        Common.deviceType = deviceType;
    }

    public static String getImei() {
        return imei;
    }

    public static void setImei(String imei) {
        Common.imei = imei;
    }

    /**
     * 当前应用的版本名，取不到时为 ""。
     */
    public static String getCurrentVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机号中间四位换成 *，如 138****0000；不足 7 位原样返回。
     */
    public static String exChangeMobilePhone(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 微信授权后的用户资料（openid、昵称、头像、性别）。
     */
    public static class MessageVersionDto {
        private String openid;
        private String wxuserName;
        private String wechatPic;
        private String wxsex;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getWxuserName() {
            return wxuserName;
        }

        public void setWxuserName(String wxuserName) {
            this.wxuserName = wxuserName;
        }

        public String getWechatPic() {
            return wechatPic;
        }

        public void setWechatPic(String wechatPic) {
            this.wechatPic = wechatPic;
        }

        public String getWxsex() {
            return wxsex;
        }

        public void setWxsex(String wxsex) {
            this.wxsex = wxsex;
        }
    }
}
