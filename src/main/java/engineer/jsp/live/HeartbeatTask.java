/*
 * Heartbeat loop for ResponseClient: while its heartbeatRunning flag stays true, it sends a
 * heartbeat message to the client's most recent host every five seconds.
 */
package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

/**
 * 心跳维持线程体
 *
 */
final class HeartbeatTask implements Runnable {

    private ResponseClient responseClient;

    HeartbeatTask(ResponseClient responseClient) {
        this.responseClient = responseClient;
    }

    @Override
    public final void run() {
        while (responseClient.heartbeatRunning) {
            // A beat sent while an earlier send still runs is queued and goes out after it.
            try {
                // 发送心跳
                responseClient.send(responseClient.host, "heartbeat");
                // 每隔5s发送一次心跳
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interruption or send error only closes the socket and does not end the loop;
                // the loop ends only when heartbeatRunning is cleared.
                LogUtils.e("ResponseClient", "设备服务端心跳 run() 140-异常 >>> " + e.toString());
                responseClient.disconnect();
            } catch (Exception e) {
                LogUtils.e("ResponseClient", "设备服务端心跳 run() 142-异常 >>> " + e.toString());
                responseClient.disconnect();
            }
        }
        // Once the loop ends, the flag is left false and the socket closed.
        responseClient.heartbeatRunning = false;
        responseClient.disconnect();
    }
}
