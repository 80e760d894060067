/*
 * Steps a pull-to-refresh layout's offset back toward rest on each message: it picks a speed from
 * the current pull distance, moves pullDownY or pullUpY toward zero by it, clamps any overshoot
 * past zero and requests a layout. Outside a touch it sets the offset to refreshDist in state 2 or
 * to loadMoreDist in state 4 once the offset is within that distance. It cancels the layout's
 * updateTimer at that point or when zero is reached.
 */
package engineer.jsp.rmtonline.view;

import android.os.Handler;
import android.os.Message;

/**
 * 回弹动画效果处理器
 * 
 * */
final class PullScrollHandler extends Handler {
	
	private IPullToRefreshLayout refreshLayout;

	/* package */PullScrollHandler(IPullToRefreshLayout pullToRefreshLayout) {
		super();
		this.refreshLayout = pullToRefreshLayout;
	}

	@Override
	public final void handleMessage(Message message) {
		float height = this.refreshLayout.pullDownY + Math.abs(this.refreshLayout.pullUpY);
		// Speed is 8 plus 5 times tan of pi/2 times the pulled fraction of the view height: 8 at
		// rest, 13 at half the height, growing steeply near full height.
		this.refreshLayout.moveSpeed = (float) (8.0 + 5 * Math.tan((Math.PI / 2) / this.refreshLayout.getMeasuredHeight() * (height)));
		if (!this.refreshLayout.isTouch) {
			if (this.refreshLayout.state == 2 && this.refreshLayout.pullDownY <= this.refreshLayout.refreshDist) {
				this.refreshLayout.pullDownY = this.refreshLayout.refreshDist;
				this.refreshLayout.updateTimer.cancel();

			}
			if (this.refreshLayout.state == 4 && -this.refreshLayout.pullUpY <= this.refreshLayout.loadMoreDist) {
				this.refreshLayout.pullUpY = -this.refreshLayout.loadMoreDist;
				this.refreshLayout.updateTimer.cancel();
			}
		}
		if (this.refreshLayout.pullDownY > 0) {
			this.refreshLayout.pullDownY -= this.refreshLayout.moveSpeed;
		} else if (this.refreshLayout.pullUpY < 0) {
			this.refreshLayout.pullUpY += this.refreshLayout.moveSpeed;
		}
		if (this.refreshLayout.pullDownY < 0) {
			this.refreshLayout.pullDownY = 0;
			this.refreshLayout.refreshingView.clearAnimation();
			if (this.refreshLayout.state != 2 && this.refreshLayout.state != 4)
				this.refreshLayout.changeState(0);
			this.refreshLayout.updateTimer.cancel();
			this.refreshLayout.requestLayout();
		}
		if (this.refreshLayout.pullUpY > 0) {
			this.refreshLayout.pullUpY = 0;
			this.refreshLayout.loadingView.clearAnimation();
			if (this.refreshLayout.state != 2 && this.refreshLayout.state != 4)
				this.refreshLayout.changeState(0);
			this.refreshLayout.updateTimer.cancel();
			this.refreshLayout.requestLayout();
		}
		this.refreshLayout.requestLayout();
		// Also cancels when both offsets were already zero on entry.
		if (this.refreshLayout.pullDownY + Math.abs(this.refreshLayout.pullUpY) == 0)
			this.refreshLayout.updateTimer.cancel();

	}

}
