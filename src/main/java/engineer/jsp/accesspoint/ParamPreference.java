/*
 * Holds shared error codes, a broadcast action name, local download directories and a lazily
 * opened SharedPreferences store for the access token, user id and bound IMEI. The instance and
 * the preferences sit in static fields. getParamPreference must run with a Context before the
 * getters and setter do anything; until then the getters return null and setCurrentBindImei does
 * nothing.
 */
package engineer.jsp.accesspoint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class ParamPreference {

	public static final int SOCKET_TIMEOUT_EXCEPTION = 2;
	public static final int RMT_CONNECT_FAILED = 3;
	public final static int RMT_RESULT_NETWORK_UNREACHABLE = 4; // 网络不可用
	public static final int RMT_NOT_BIND_IMEI = 5;

	public static final String WIFI_AP_DOWNLOAD_ACTION = "wifi_ap_download_action";

	private static ParamPreference sInstance = null;
	private static SharedPreferences sPreferences = null;

	private static final String PREF_NAME = "rmt_online_cache_file";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_USER_ID = "rmt_user_id";
	private static final String KEY_BIND_IMEI = "rmt_current_bind_imei";

	public static ParamPreference getParamPreference(Context context) {
		if (sInstance == null) {
			sInstance = new ParamPreference();
		}
		// Only the first Context passed opens the preferences; later calls reuse that store and
		// ignore their Context.
		if (sPreferences == null) {
			sPreferences = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		}

		return sInstance;
	}

	public String getAccessToken() {
		// Once the preferences exist, a missing key yields an empty string rather than null, so a
		// null result only means getParamPreference has not run yet.
		return null == sPreferences ? null : sPreferences.getString(
				KEY_ACCESS_TOKEN, "");
	}

	public String getCurrentBindImei() {
		return null == sPreferences ? null : sPreferences.getString(
				KEY_BIND_IMEI, "");
	}

	public String getUserId() {
		return null == sPreferences ? null : sPreferences.getString(
				KEY_USER_ID, "");
	}

	public void setCurrentBindImei(String imei) {
		if (null != sPreferences) {
			// commit writes to disk synchronously before returning, so a read right after sees the
			// new IMEI.
			sPreferences.edit().putString(KEY_BIND_IMEI, imei).commit();
		}
	}

	private static String FORMAT_BASIC_REQUEST = "{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}";
	private static String FORMAT_GET_LIST_REQUEST = "{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}";
	private static String FORMAT_VERIFY_REQUEST = "{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}";
	private static String FORMAT_PATH_REQUEST = "{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{\"path\":\"%s\"}}";
	private static String FORMAT_CAR_LIVE = "{\"accesstoken\":\"%s\",\"userid\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"carLive\"}";
	private static String FORMAT_ADAS_REQUEST = "{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{\"width\":\"%s\",\"height\":\"%s\"}}";

	private static String FORMAT_CAMERA_REQUEST = "{\"accesstoken\":\"%s\",\"userid\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"cameraid\":%d}";

	private static int initCount = 1;

	/**
	 * Resolved once at class load from the external storage root; the picture and video folders
	 * below are subfolders of it.
	 */
	public static final String ROOT_DIR = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "RmtOnline"
			+ File.separator + "Download";
	public static final String PICTURE_DIR = ROOT_DIR + File.separator
			+ "Picture";
	public static final String VIDEO_DIR = ROOT_DIR + File.separator + "Video";
}
