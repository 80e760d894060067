/*
 * Keeps MulticastView's showing flag in step with its dialog by clearing it on every dismissal,
 * whatever caused it.
 */
package engineer.jsp.rmtonline.view;

import android.content.DialogInterface;

// listener for catching multicastView dismiss event
final class MulticastDismissListener implements DialogInterface.OnDismissListener
{
	private MulticastView multicastView;

	MulticastDismissListener(MulticastView multicastView)
	{
		this.multicastView = multicastView;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		multicastView.setShowing(false);
	}
}
