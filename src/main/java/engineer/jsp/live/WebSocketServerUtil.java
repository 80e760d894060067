package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

import java.net.InetSocketAddress;

/**
 * WebSocketServerUtil
 *
 */
final class WebSocketServerUtil extends engineer.jsp_websocket.server.c {

    private String TAG = "WebSocketServerUtil";
    private ServerListener listener;

    public WebSocketServerUtil(int port, ServerListener listener) {
        this(new InetSocketAddress(port));
        this.listener = listener;
    }

    /**
     * The private constructors leave listener null, so every callback below then has no effect.
     */
    private WebSocketServerUtil(InetSocketAddress address) {
        super(address);
    }

    private WebSocketServerUtil(InetSocketAddress address, int fakePort) {
        super(address, fakePort);
    }

    @Override
    public final void a() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final void a(int code, String reason, boolean remote) {
        // Unlike WebSocketClientUtil, this fires onClose for every close code, 1000 included.
        LogUtils.e(TAG, "onWebsocketClose() code >>> " + code + "\nreason >>> "
                + reason + "\nremote >>> " + remote);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public final void a(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public final void a(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    protected final void broadcastBytes(byte[] bytes) {
        // An exception from one client's send propagates and ends the loop, so later clients miss
        // this payload.
        for (engineer.jsp_websocket.d client : e()) {
            client.a(bytes);
        }
    }

    @Override
    public final void b() {
    }

    public final void broadcastText(String message) {
        // Same loop as broadcastBytes, with the same early exit if a send throws.
        for (engineer.jsp_websocket.d client : e()) {
            client.b(message);
        }
    }

    public interface ServerListener {

        void onStart();

        void onError(Exception e);

        void onMessage(String message);

        void onClose();
    }

}
