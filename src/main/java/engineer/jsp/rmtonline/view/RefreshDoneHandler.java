/*
 * Handler that, for any message, moves the pull-to-refresh layout to state 5 and then calls
 * stopRefresh; the message itself is not read.
 */
package engineer.jsp.rmtonline.view;

import android.os.Handler;
import android.os.Message;

final class RefreshDoneHandler extends Handler {

	private IPullToRefreshLayout refreshLayout;

	/* package */RefreshDoneHandler(IPullToRefreshLayout pullToRefreshLayout) {
		super();
		this.refreshLayout = pullToRefreshLayout;
	}

	@Override
	public final void handleMessage(Message message) {
		this.refreshLayout.changeState(5);
		this.refreshLayout.stopRefresh();
	}

}
