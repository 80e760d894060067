// Stand-in for SuperCalendar as customised by the app (com.ldf.calendar), written from the app's calls: unit
// conversion, and the two mark tables (date -> value) the adapter's setMarkData stores and the day renderers
// read while drawing (loadMarkData: gold earned, loadMarkData1: gold type).
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();
    private static HashMap<String, String> markData1 = new HashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dpi) {
        return (int) (context.getResources().getDisplayMetrics().density * dpi + 0.5f);
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static HashMap<String, String> loadMarkData1() {
        return markData1;
    }

    public static void setMarkData(HashMap<String, String> data, HashMap<String, String> data1) {
        markData = data == null ? new HashMap<String, String>() : data;
        markData1 = data1 == null ? new HashMap<String, String>() : data1;
    }
}
