/*
 * Background thread that empties the DestinationView's history list and blanks its saved
 * preference entries, four indexed strings per entry.
 */
package engineer.jsp.rmtonline.view;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 异步清除地址输入框下拉记录框的历史记录
 * 
 * */
final class SuggestionHistoryClearer extends Thread {
	private DestinationView destination;

	/* package */SuggestionHistoryClearer(DestinationView view) {
		super();
		this.destination = view;
	}

	@Override
	public final void run() {
		// The size is read before clearing so the loop knows how many slots to blank; all puts are
		// committed once at the last index, so an empty history writes nothing.
		int count = this.destination.history.size();
		this.destination.history.clear();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.destination.getContext());
		SharedPreferences.Editor editor = preferences.edit();
		for (int index = 0; index < count; index++) {
			editor.putString("key_history_suggestion_city_" + index, "");
			editor.putString("key_history_suggestion_key_" + index, "");
			editor.putString("key_history_suggestion_latitude_" + index, "");
			editor.putString("key_history_suggestion_longitude_" + index, "");
			if (index == count - 1) {
				editor.commit();
				break;
			}
		}
	}

}
