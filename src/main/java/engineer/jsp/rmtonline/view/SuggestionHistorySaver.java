/*
 * Background thread that writes each DestinationView history entry to default shared preferences
 * under indexed city, key, latitude and longitude keys, the same layout the loader reads back.
 */
package engineer.jsp.rmtonline.view;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * 异步保存地址输入框下拉记录框的历史记录
 * 
 * */
final class SuggestionHistorySaver extends Thread {
	private DestinationView destination;

	/* package */SuggestionHistorySaver(DestinationView view) {
		super();
		this.destination = view;
	}

	@Override
	public final void run() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.destination.getContext());
		SharedPreferences.Editor editor = preferences.edit();
		// Puts are committed together once the last index is written; an empty history commits
		// nothing, and saved slots past the current size are left as they were.
		for (int index = 0; index < this.destination.history.size(); index++) {
			SuggestionResult.SuggestionInfo info = this.destination.history.get(index);
			editor.putString("key_history_suggestion_city_" + index, info.city);
			editor.putString("key_history_suggestion_key_" + index, info.key);
			editor.putString("key_history_suggestion_latitude_" + index, String.valueOf(info.pt.latitude));
			editor.putString("key_history_suggestion_longitude_" + index, String.valueOf(info.pt.longitude));
			if (index == this.destination.history.size() - 1) {
				editor.commit();
				break;
			}
		}
	}

}
