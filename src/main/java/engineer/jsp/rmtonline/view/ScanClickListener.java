/*
 * Routes clicks on the scan controls to the builder's listener, chosen by the clicked view's tag.
 */
package engineer.jsp.rmtonline.view;

import android.view.View;

// OnClickListener for button click event
final class ScanClickListener implements View.OnClickListener
{
	private MulticastView.Builder builder;

	ScanClickListener(MulticastView.Builder builder)
	{
		this.builder = builder;
	}

	@Override
	public final void onClick(View view)
	{
		if (builder.listener != null) {
			// Each bound view must carry a String tag. Tags other than the two names below do
			// nothing, as does any click when no listener is set.
			String tag = (String)view.getTag();
			if (tag.equals("rmt_live_saoma"))
				builder.listener.onQrcodeScan();
			else if (tag.equals("rmt_cancel_scan"))
				builder.listener.onStopScan();
		}
	}
}
