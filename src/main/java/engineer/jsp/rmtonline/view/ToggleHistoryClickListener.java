/*
 * Click handler that only calls its DestinationView's zoomOut on each click, ignoring the clicked
 * view.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class ToggleHistoryClickListener implements View.OnClickListener {
	private DestinationView destination;

	/* package */ToggleHistoryClickListener(DestinationView view) {
		this.destination = view;
	}

	@Override
	public final void onClick(View v) {
		this.destination.zoomOut();
	}

}
