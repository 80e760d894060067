/*
 * Static helpers for process lookup, second-based timestamps and time formatting, line geometry on
 * LatLng points, date-picker validation, toasts and a single shared loading dialog. The loading
 * dialog lives in one static field, so each showLoadding or showLoaddingWithoutThread call
 * replaces the previous reference, and dismissLoadding and isShow act on the latest one. Date
 * checks parse yyyy-MM-dd text built with monthChange. The geometry methods chain: getSlope feeds
 * getAngle and getXMoveDistance and uses Double.MAX_VALUE to mark a vertical line.
 */
package com.eltara.mvp.muhedakit.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.eltara.R;
import com.eltara.date.DatePickerDialog;
import com.eltara.mvp.muhedakit.widget.dialog.WaitLoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

	/**
	 * Keeps at least one integer digit and always two decimals, so 3.456 gives 3.46 and 0.5 gives
	 * 0.50.
	 */
	private static DecimalFormat df = new DecimalFormat("######0.00");
	public static String u_avatar1_tmp;
	private static WaitLoadingDialog loadingDialog;
	/**
	 * Step length used by getXMoveDistance, in the same degree units as LatLng.
	 */
	public static final double DISTANCE = 0.0001;

	/**
	 * Matches this process's pid against the running process list and returns an empty string when
	 * no entry matches.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}

    /**
     *获取系统当前时间
     */
    public static long getCurrentTime() {
        // Seconds, not milliseconds, since the epoch.
        return System.currentTimeMillis() / 1000;
    }

	/**
	 * 判断经纬度是否为0点
	 * @param lonlatNumber
	 * @return
	 */
	 public static boolean isEqualToZero(double lonlatNumber) {
		  // Tolerance is 0.01, so 0.009 counts as zero and 0.01 does not.
		  return Math.abs(lonlatNumber - 0) < 0.01;
	 }

	 public static boolean isZeroPoint(double latitude, double lontitude) {
		  return isEqualToZero(latitude) && isEqualToZero(lontitude);
	 }


	/**
	 *	字符串转为时间戳
	 */
	public static long toTimeStamp(String s) {
		// Stays 0 when the text does not match yyyy-MM-dd HH:mm:ss, so callers cannot tell a parse
		// failure from the epoch.
		long retval = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date date;
		try {
			date = sdf.parse(s);
			retval = date.getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return retval;
	}


	/**
	 * 时间戳转化为HHMMSS
	 * @param time
	 * @return
	 */
	 public static String getHMS(long time) {
		  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		  String sd = null;
		  try {
			   // Timestamp takes milliseconds, so time here is in milliseconds, unlike the
			   // second-based values from getCurrentTime and toTimeStamp.
			   sd = sdf.format(new Timestamp(time));
		  } catch (Exception e) {
			  sd = String.valueOf(time);
			   e.printStackTrace();
		  }
		  return sd;
	 }

	 /**
	  * 时间戳转化为哪一天
	  * @param time
	  * @return
	  */
	 public static String formatTime(long time) {
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  String sd = null;
		  try {
			   sd = sdf.format(new Timestamp(time));
		  } catch (Exception e) {
		   sd = String.valueOf(time);
			   e.printStackTrace();
		  }
		  return sd;
	 }

	/**
	 * 秒数转化为时:分:秒
	 * @param second
	 * @return 
	 */
	public static String formatSecond(int second) {
		String hms = "%1$,02d:%2$,02d:%3$,02d";
		// Example: 3725 gives h=1, m=62-60=2 and s=3725-120-3600=5, formatted as 01:02:05.
		Integer h = second / 3600;
		Integer m = second / 60 - h * 60;
		Integer s = second - m * 60 - h * 60 * 60;
		Object[] hms1 = { h, m, s };
		return String.format(hms, hms1);
	}

	/**
	 *	 保留两位小数
	 */
	public static final String formatDouble(double d) {
		return df.format(d);
	}


	public static double getXMoveDistance(double slope) {
		// The vertical-line marker from getSlope returns the full DISTANCE. Otherwise the result
		// is DISTANCE times the absolute sine of the line's angle, so slope 1 gives 0.0001/√2 ≈
		// 0.0000707.
		if (slope == Double.MAX_VALUE) {
			return DISTANCE;
		}
		return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
	}

	/**
	 * 求经过当前点的直线截距
	 * 
	 * @param slope
	 * @param point
	 * @return
	 */
	public static double getInterception(double slope, LatLng point) {
		// Solves latitude = slope × longitude + b for b, treating latitude as y and longitude as
		// x.
		double interception = point.latitude - slope * point.longitude;
		return interception;
	}

	/**
	 * 求斜率
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static double getSlope(LatLng p1, LatLng p2) {
		// Equal longitudes would divide by zero, so Double.MAX_VALUE stands in for an infinite
		// slope.
		if (p2.longitude == p1.longitude) {
			return Double.MAX_VALUE;
		}
		return (p2.latitude - p1.latitude) / (p2.longitude - p1.longitude);

	}

	/**
	 * 获取两个点的角度
	 * 
	 * @param p1
	 * @param p2
	 * @return
	 */
	public static double getAngle(LatLng p1, LatLng p2) {
		// Result is in degrees, with 0 straight up in latitude and 180 straight down. Example:
		// from (0,0) to lat 1, lon 1 the slope is 1, atan gives 45, delta is 0 and the result is
		// -45; the reverse direction has a negative latitude change times slope, so delta is 180
		// and the result is 135.
		double slope = getSlope(p1, p2);
		double slideAngle = 0;
		if (slope == Double.MAX_VALUE) {
			if (p2.latitude > p1.latitude) {// 向上
				slideAngle = 0;
			} else {
				slideAngle = 180;
			}
		} else {
			float deltAngle = 0;

			// When the latitude change and the slope have opposite signs, atan alone points the
			// opposite way, so 180 is added.
			if ((p2.latitude - p1.latitude) * slope < 0) {
				deltAngle = 180;
			}
			slideAngle = Math.atan(slope) / Math.PI * 180 + deltAngle - 90;

		}
		return slideAngle;

	}

	

	 public static String getImei(Context context) {
		  // Returned only when getting the service or the id throws; a null from getDeviceId is
		  // returned as is.
		  String IMEI = "myTrace";
		  try {
			   IMEI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		  } catch (Exception e) {
		  }
		  return IMEI;
	 }

	/**
	 * Has no cancel listener, so cancelling, including a touch outside, only closes the dialog.
	 */
	public static void showLoaddingWithoutThread(Context context) {
		loadingDialog = new WaitLoadingDialog(context);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.show();
	}
	
	public static boolean isShow() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	public static void dismissLoadding() {
		// Clears the reference only when the dialog is showing; a dialog closed some other way
		// stays referenced.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public static void showLoadding(Context context, final Thread thread) {
		loadingDialog = new WaitLoadingDialog(context);
		loadingDialog.setCanceledOnTouchOutside(true);
		// Cancelling, which a touch outside also does, interrupts the given thread; the thread
		// must check its interrupt flag to actually stop.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				thread.interrupt();//取消线程
			}
		});
		loadingDialog.show();
	}

	public static void loadFromPref(Context context) {
		// Cached in a static field, and empty when the preference is absent.
		u_avatar1_tmp = PrefsUtils.loadPrefString(context, "u_avatar1_tmp", "");
	}

	public static void PopDatePickerDialog(final Context context, FragmentManager fragmentManager, int viewId, final TextView edit) {
		DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePickerDialog datePickerDialog,
								  int year, int month, int day) {
				// The picker month is zero-based, hence the +1; day 5 of month index 2 gives the
				// year followed by -03-05.
				if (CommonUtil.checkDate(context, year + "-" + CommonUtil.monthChange(month + 1) + "-" + CommonUtil.monthChange(day))) {

					edit.setText(year + "-" + CommonUtil.monthChange(month + 1) + "-"
							+ CommonUtil.monthChange(day));
				} else {
					CommonUtil.toast(context, "您选择的日期不能大于当前日期");
				}

			}
		};
		// The picker opens on today's date.
		Calendar cld = Calendar.getInstance();
		DatePickerDialog dpd = DatePickerDialog.newInstance(
				onDateSetListener, cld.get(Calendar.YEAR), cld.get(Calendar.MONTH),
				cld.get(Calendar.DAY_OF_MONTH));
		dpd.show(fragmentManager, String.valueOf(viewId));
	}

	public static boolean checkDate(Context context, String datetime) {
		// A parsed date is midnight, so today compares as earlier than now and passes; only a
		// later day makes Date.compareTo return 1. Unparsable text leaves the result true.
		boolean flag = true;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date dateFrom = new Date();
		Date newDate;
		try {
			newDate = formatter.parse(datetime);
			int result = newDate.compareTo(dateFrom);
			if (result == 1) {
				flag = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return flag;
	}

	public static boolean checkDate(Context context, String datetime,
									String datetime2) {
		// Returns false only when the first date is after the second; equal dates and unparsable
		// text return true.
		boolean flag = true;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date dateFrom;
		Date dateTo;
		try {
			dateFrom = formatter.parse(datetime);
			dateTo = formatter.parse(datetime2);
			int result = dateFrom.compareTo(dateTo);
			if (result == 1) {
				flag = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return flag;
	}

	public static String monthChange(int month) {
		StringBuffer str = new StringBuffer();
		// Pads single digits, so 3 gives 03 and 12 stays 12.
		if (month < 10) {
			str.append("0");
			str.append(month);
		} else {
			str.append(month);
		}
		return str.toString();
	}

	public static void toast(Context c, String str) {
		// Null or empty text shows nothing.
		if (str != null && !"".equals(str)) {
			Toast.makeText(c, str, Toast.LENGTH_SHORT).show();
		}
	}


	/** 为Universal的ImageLoader创建DisplayImageOptions */
	public  static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.touxiang) // 加载图片时的图片
			.showImageForEmptyUri(R.mipmap.touxiang) // 没有图片资源时的默认图片
			.showImageOnFail(R.mipmap.touxiang) // 加载失败时的图片
			.cacheInMemory(true) // 启用内存缓存
			.cacheOnDisk(true) // 启用外存缓存
			.considerExifParams(true) // 考虑EXIF信息
			.displayer(new SimpleBitmapDisplayer()) // 设置显示风格这里是原始图像
			.build(); // 创建配置过得DisplayImageOption对象

}
