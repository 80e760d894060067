/*
 * Handler that, on any message, changes the refresh layout to state 5 and then calls its
 * stopRefresh, ignoring the message contents.
 */
package engineer.jsp.rmtonline.view;

import android.os.Handler;
import android.os.Message;

final class RefreshStopHandler extends Handler {

	private IPullToRefreshLayout refreshLayout;

	/* package */RefreshStopHandler(IPullToRefreshLayout pullToRefreshLayout) {
		super();
		this.refreshLayout = pullToRefreshLayout;
	}

	@Override
	public final void handleMessage(Message message) {
		this.refreshLayout.changeState(5);
		this.refreshLayout.stopRefresh();
	}

}
