/*
 * Click handler that only forwards each click to its DestinationView's moveToLastLocation,
 * ignoring which view was clicked.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class HideSuggestionsClickListener implements View.OnClickListener {
	private DestinationView destination;

	/* package */HideSuggestionsClickListener(DestinationView view) {
		this.destination = view;
	}

	@Override
	public final void onClick(View v) {
		this.destination.moveToLastLocation();
	}

}
