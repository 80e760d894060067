/*
 * Click handler that forwards every click to its LocationView's confirmCurrentLocation, with no
 * state of its own beyond that view.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class LocationConfirmClickListener implements View.OnClickListener {
	private LocationView locationView;

	/* package */LocationConfirmClickListener(LocationView view) {
		this.locationView = view;
	}

	@Override
	public final void onClick(View v) {
		this.locationView.confirmCurrentLocation();
	}

}
