/*
 * Handler that puts the pull-to-refresh layout into state 5 and then calls stopRefresh, whatever
 * message arrives.
 */
package engineer.jsp.rmtonline.view;

import android.os.Handler;
import android.os.Message;

final class RefreshResetHandler extends Handler {

	private IPullToRefreshLayout refreshLayout;

	/* package */RefreshResetHandler(IPullToRefreshLayout pullToRefreshLayout) {
		super();
		this.refreshLayout = pullToRefreshLayout;
	}

	@Override
	public final void handleMessage(Message message) {
		this.refreshLayout.changeState(5);
		this.refreshLayout.stopRefresh();
	}

}
