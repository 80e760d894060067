/*
 * Background thread that rebuilds the DestinationView's history list from default shared
 * preferences, reading entries by index from 0 up to maxHistory. Each entry needs four strings
 * (city, key, latitude and longitude), which become a SuggestionInfoEntity with a LatLng point.
 */
package engineer.jsp.rmtonline.view;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;

import engineer.jsp.rmtonline.entity.SuggestionInfoEntity;

/**
 * 异步加载地址输入框下拉记录框的历史记录
 * 
 * */
final class SuggestionHistoryLoader extends Thread {
	private DestinationView destination;

	/* package */SuggestionHistoryLoader(DestinationView view) {
		super();
		this.destination = view;
	}

	@Override
	public final void run() {
		this.destination.history.clear();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.destination.getContext());
		for (int index = 0; index < this.destination.maxHistory; index++) {
			String str1 = preferences.getString("key_history_suggestion_city_" + index, "");
			String str2 = preferences.getString("key_history_suggestion_key_" + index, "");
			String str3 = preferences.getString("key_history_suggestion_latitude_" + index, "");
			String str4 = preferences.getString("key_history_suggestion_longitude_" + index, "");
			// The loop stops at the first index with any empty field, so a gap hides all later
			// entries: with index 2 blank, only entries 0 and 1 load. A non-numeric coordinate
			// makes parseDouble throw, which ends the thread.
			if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)
					&& !TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str4)) {
				Log.v(this.destination.tag, "str1:" + str1 + "\nstr2:" + str2 + "\nstr3:" + str3 + "\nstr4:" + str4);
				Log.i(this.destination.tag, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				SuggestionInfoEntity entity = new SuggestionInfoEntity();
				entity.city = str1;
				entity.key = str2;
				entity.pt = new LatLng(Double.parseDouble(str3), Double.parseDouble(str4));
				this.destination.history.add(entity);
			} else {
				break;
			}
		}
	}

}
