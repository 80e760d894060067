/*
 * Click handler that passes the DestinationView's selectedEntity to its callback's onLocation,
 * doing nothing while either the callback or the selection is null.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

final class LocationClickListener implements View.OnClickListener {
	private DestinationView destination;

	/* package */LocationClickListener(DestinationView view) {
		this.destination = view;
	}

	@Override
	public final void onClick(View v) {
		if (this.destination.callback != null && this.destination.selectedEntity != null)
			this.destination.callback.onLocation(this.destination.selectedEntity);
	}

}
