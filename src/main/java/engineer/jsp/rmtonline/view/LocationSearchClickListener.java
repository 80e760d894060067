/*
 * Click handler that forwards every click to its LocationView's searchCurrentLocation; the clicked
 * view itself is not used.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class LocationSearchClickListener implements View.OnClickListener {
	private LocationView locationView;

	/* package */LocationSearchClickListener(LocationView view) {
		this.locationView = view;
	}

	@Override
	public final void onClick(View v) {
		this.locationView.searchCurrentLocation();
	}

}
