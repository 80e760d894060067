/*
 * Click handler that only calls its DestinationView's zoomIn on each click, whatever view was
 * clicked.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class ShowSuggestionsClickListener implements View.OnClickListener {
	private DestinationView destination;

	/* package */ShowSuggestionsClickListener(DestinationView view) {
		this.destination = view;
	}

	@Override
	public final void onClick(View v) {
		this.destination.zoomIn();
	}

}
