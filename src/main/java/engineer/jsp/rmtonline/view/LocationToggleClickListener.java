/*
 * Click handler that forwards every click to its LocationView's changeLayers, ignoring the clicked
 * view.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class LocationToggleClickListener implements View.OnClickListener {
	private LocationView locationView;

	/* package */LocationToggleClickListener(LocationView view) {
		this.locationView = view;
	}

	@Override
	public final void onClick(View v) {
		this.locationView.changeLayers();
	}

}
