package engineer.jsp.rmtonline.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * RmtOnline 的本地设置：首次启动/引导标志、昵称、头像地址，以及服务器错误码对应的提示。
 * 与 engineer.jsp.accesspoint.ParamPreference（令牌、用户、设备）是两个文件。
 */
public class ParamPreference {

    private static final String PREF_NAME = "rmt_online_preference";
    private static final String KEY_FIRST_BOOT = "rmt_first_boot";
    private static final String KEY_FIRST_2_MAIN = "rmt_first_2_main";
    private static final String KEY_FIRST_2_OPEN_VIDEO = "rmt_first_2_open_video";
    private static final String KEY_FIRST_2_OPEN_PHOTO = "rmt_first_2_open_photo";
    private static final String KEY_FIRST_2_BIND = "rmt_first_2_bind";
    private static final String KEY_NICKNAME = "rmt_nickname";
    private static final String KEY_HEAD_IMG_URL = "rmt_head_img_url";

    private static ParamPreference sInstance;
    private final SharedPreferences preferences;
    private final Map<Integer, String> returnMsgForServer = new HashMap<>();

    private ParamPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        returnMsgForServer.put(1001, "参数错误");
        returnMsgForServer.put(1002, "用户名或密码错误");
        returnMsgForServer.put(1003, "用户已存在");
        returnMsgForServer.put(1004, "验证码错误");
        returnMsgForServer.put(1005, "登录已过期，请重新登录");
        returnMsgForServer.put(1006, "设备不存在");
        returnMsgForServer.put(1007, "设备已被绑定");
        returnMsgForServer.put(1008, "设备未绑定");
        returnMsgForServer.put(1009, "服务器异常");
    }

    public static synchronized ParamPreference getParamPreference(Context context) {
        if (sInstance == null) {
            sInstance = new ParamPreference(context);
        }
        return sInstance;
    }

    /** 服务器错误码 → 提示文字 */
    public Map<Integer, String> getReturnMsgForServer() {
        return returnMsgForServer;
    }

    public boolean getRmtOnlineFirstBoot() {
        return preferences.getBoolean(KEY_FIRST_BOOT, true);
    }

    public void setRmtOnlineFirstBoot(boolean firstBoot) {
        preferences.edit().putBoolean(KEY_FIRST_BOOT, firstBoot).apply();
    }

    public boolean getRmtOnlineFirst2Main() {
        return preferences.getBoolean(KEY_FIRST_2_MAIN, true);
    }

    public void setRmtOnlineFirst2Main(boolean main) {
        preferences.edit().putBoolean(KEY_FIRST_2_MAIN, main).apply();
    }

    public boolean getRmtOnlineFirst2OpenVideo() {
        return preferences.getBoolean(KEY_FIRST_2_OPEN_VIDEO, true);
    }

    public void setRmtOnlineFirst2OpenVideo(boolean video) {
        preferences.edit().putBoolean(KEY_FIRST_2_OPEN_VIDEO, video).apply();
    }

    public boolean getRmtOnlineFirst2OpenPhoto() {
        return preferences.getBoolean(KEY_FIRST_2_OPEN_PHOTO, true);
    }

    public void setRmtOnlineFirst2OpenPhoto(boolean photo) {
        preferences.edit().putBoolean(KEY_FIRST_2_OPEN_PHOTO, photo).apply();
    }

    public boolean getRmtOnlineFirst2Bind() {
        return preferences.getBoolean(KEY_FIRST_2_BIND, true);
    }

    public void setRmtOnlineFirst2Bind(boolean bind) {
        preferences.edit().putBoolean(KEY_FIRST_2_BIND, bind).apply();
    }

    public void setNickName(String nickName) {
        preferences.edit().putString(KEY_NICKNAME, nickName).apply();
    }

    public void setHeadImgUrl(String headImgUrl) {
        preferences.edit().putString(KEY_HEAD_IMG_URL, headImgUrl).apply();
    }
}
