/*
 * Handler whose every message sets the refresh layout's state to 5 before calling stopRefresh; the
 * message fields are ignored.
 */
package engineer.jsp.rmtonline.view;

import android.os.Handler;
import android.os.Message;

final class RefreshFinishHandler extends Handler {

	private IPullToRefreshLayout refreshLayout;

	/* package */RefreshFinishHandler(IPullToRefreshLayout pullToRefreshLayout) {
		super();
		this.refreshLayout = pullToRefreshLayout;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.refreshLayout.changeState(5);
		this.refreshLayout.stopRefresh();
	}

}
