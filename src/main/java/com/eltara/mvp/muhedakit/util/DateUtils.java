/*
 * Formats the current time or a second-based timestamp with year-month-day or single-field
 * patterns, and offers a date picker that saves the chosen birth date. Each formatting method
 * creates a new SimpleDateFormat and stores it in the shared static sf or sdf field before using
 * it, so concurrent callers share that field. showDatePickerDialog reuses CommonUtil.checkDate and
 * monthChange for validation and padding, then starts UpdateUserDataInfoThread behind the shared
 * loading dialog.
 */
package com.eltara.mvp.muhedakit.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.date.DatePickerDialog;
import com.eltara.thread.UpdateUserDataInfoThread;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DateUtils{
    
    /**
     * Reassigned on every call, so it holds only the pattern of the latest call.
     */
    private static SimpleDateFormat sf = null;
    private static SimpleDateFormat sdf = null;
    
    /**
     *获取系统当前日期
     */
    public static String getCurrentDate(){
        Date d = new Date();
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }
    public static String getCurrentYear(){
        Date d = new Date();
        sf = new SimpleDateFormat("yyyy");
        return sf.format(d);
    }
    public static String getCurrentMonth(){
        Date d = new Date();
        sf = new SimpleDateFormat("MM");
        return sf.format(d);
    }
    public static String getCurrentDay(){
        Date d = new Date();
        sf = new SimpleDateFormat("dd");
        return sf.format(d);
    }
    public static long getCurrentTime(){
        // Seconds since the epoch.
        long d = new Date().getTime() /1000;
        return d;
    }
    /**
     *将时间戳转为字符串
     */
    public static String getDateToString(long time){
        // time is in seconds and is multiplied by 1000 for Date's milliseconds.
        Date d = new Date(time*1000);
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }
    public static String getYearFromTime(long time){
        Date d = new Date(time*1000);
        sf = new SimpleDateFormat("yyyy");
        return sf.format(d);
    }
    public static String getMonthFromTime(long time){
        Date d = new Date(time*1000);
        sf = new SimpleDateFormat("MM");
        return sf.format(d);
    }
    public static String getDayFromTime(long time){
        Date d = new Date(time*1000);
        sf = new SimpleDateFormat("dd");
        return sf.format(d);
    }
    /**
     * Returns milliseconds, not seconds, unlike the second-based inputs above; text not in the
     * year-month-day pattern yields the current time.
     */
    public static long getStringToDate(String time){
        sdf= new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date();
        try{
            date = sdf.parse(time);
        }catch(ParseException e){
            e.printStackTrace();
        }
        return date.getTime(); 
    }
    
    public static String calendarToString(Calendar date){
        // Fields are not zero-padded: month index 2 and day 5 produce the year followed by -3-5
        // 00:00:00.
        String day = date.get(Calendar.YEAR)+"-"+(date.get(Calendar.MONTH)+1)+"-"+date.get(Calendar.DAY_OF_MONTH)+" 00:00:00";
        return day;
    }
    
    /**
     * 星期转换为中文
     * @param i
     * @return
     */
    public static String intToWeek(int i){
        // 1 to 6 map to the Chinese numerals one to six and 7 to the character for Sunday; any
        // other value returns an empty string.
        String week = "";
        switch (i) {
            case 1:
                week="一";
                break;
            case 2:
                week="二";
                break;
            case 3:
                week="三";
                break;
            case 4:
                week="四";
                break;
            case 5:
                week="五";
                break;
            case 6:
                week="六";
                break;
            case 7:
                week="日";
                break;
                
            default:
                break;
        }
        return week;
    }
    public static void showDatePickerDialog(final Context context, FragmentManager fragmentManager, int viewId, final TextView edit, final Handler handler) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog datePickerDialog,
                                  int year, int month, int day) {
                if (CommonUtil.checkDate(context, year + "-" + CommonUtil.monthChange(month + 1) + "-" + CommonUtil.monthChange(day))) {

                    // The text is set first because the birth parameter below is read back from
                    // this TextView.
                    edit.setText(year + "-" + CommonUtil.monthChange(month + 1) + "-"
                            + CommonUtil.monthChange(day));
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        List<NameValuePair> params = new ArrayList<>();
                        // Common.user must be non-null here.
                        params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
                        params.add(new BasicNameValuePair("birth", edit.getText().toString()));
                        Thread myThread = new UpdateUserDataInfoThread(handler, params);
                        // The loading dialog is attached before start so that cancelling it
                        // interrupts the running thread.
                        CommonUtil.showLoadding(context, myThread);
                        myThread.start();
                    } else {
                        CommonUtil.toast(context, "未检测到可用网络");
                    }
                } else {
                    CommonUtil.toast(context, "您选择的日期不能大于当前日期");
                }

            }
        };
        Calendar cld = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                onDateSetListener, cld.get(Calendar.YEAR), cld.get(Calendar.MONTH),
                cld.get(Calendar.DAY_OF_MONTH));
        dpd.show(fragmentManager, String.valueOf(viewId));
    }

    
}
