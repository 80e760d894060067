/*
 * Timer task that starts ResponseClient's heartbeat thread when its delay ends; startHeartbeat
 * does nothing if a heartbeat thread is already referenced.
 */
package engineer.jsp.live;

import java.util.TimerTask;

/**
 * 定时到达后启动心跳线程
 *
 */
final class ReconnectTask extends TimerTask {

    private ResponseClient responseClient;

    ReconnectTask(ResponseClient responseClient) {
        this.responseClient = responseClient;
    }

    @Override
    public final void run() {
        responseClient.startHeartbeat();
    }
}
