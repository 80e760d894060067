/*
 * Implements MulticastService over a UdpMulticastHelper session, running socket work on a cached
 * thread pool. init creates the pool and the session and queues StartScanTask, which opens the
 * socket, broadcasts online and only then sets started. Messaging calls and broadcastOnline queue
 * work only while started is true; broadcastOnline queues StopScanTask, which broadcasts offline,
 * closes the socket and clears started. stop instead refreshes the session's online state directly
 * on the caller's thread. Listener methods need init first, because session stays null until then.
 */
package engineer.jsp.multicast;

import android.content.Context;
import android.text.TextUtils;

import engineer.jsp.live.listener.MultiCastSocketListener;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class MultiCastIpScanner implements MulticastService {

    UdpMulticastHelper session;
    private Executor executor;
    String logTag = "MultiCastIp";
    boolean started = false;

    MultiCastIpScanner () {}

    @Override
    public final void addListener(MultiCastSocketListener listener) {
        session.addListener(listener);
    }

    @Override
    public final void broadcastMessage(String token) {
        // Calls made before StartScanTask has finished, or after StopScanTask has run, are dropped
        // without notice.
        if (started && !TextUtils.isEmpty(token)) {
            executor.execute(new VerificationTask(this, token));
        }
    }

    @Override
    public final void sendMessageTo(String ip, String msg) {
        if (started && !TextUtils.isEmpty(ip) && !TextUtils.isEmpty(msg)) {
            executor.execute(new BroadcastSendTask(this, ip, msg));
        }
    }

    @Override
    public final void broadcastOnline() {
        if (started) {
            executor.execute(new StopScanTask(this));
        }
    }

    @Override
    public final void stop() {
        if (started) {
            session.refreshOnline();
        }
    }

    @Override
    public final void init(Context context, MulticastManager.DeviceType deviceType) {
        if (!started) {
            executor = Executors.newCachedThreadPool();
            session = UdpMulticastHelper.getInstance(context, deviceType);
            executor.execute(new StartScanTask(this));
        }
    }

    final void closeSocket() {
        session.disconnectSocket();
    }

    final void openSocket() {
        session.connectSocket();
    }

    final void startSession() {
        session.broadcastOnline();
    }

    final void stopSession() {
        session.broadcastOffline();
    }

    @Override
    public final void removeListener(MultiCastSocketListener listener) {
        session.removeListener(listener);
    }
}
