/*
 * A WebSocket server built on the Java-WebSocket library. It listens on a given port and reports
 * start, errors, text messages and closed connections to a ServerListener. It can also send bytes
 * or text to every open connection. New connections are accepted without a callback.
 */
package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

import java.net.InetSocketAddress;

/**
 * WebSocketServerUtil
 *
 */
final class WebSocketServerUtil extends org.java_websocket.server.WebSocketServer {

    private String TAG = "WebSocketServerUtil";
    private ServerListener listener;

    public WebSocketServerUtil(int port, ServerListener listener) {
        // InetSocketAddress(port) uses the wildcard address, so the server binds to every local
        // interface on that port.
        this(new InetSocketAddress(port));
        this.listener = listener;
    }

    private WebSocketServerUtil(InetSocketAddress address) {
        super(address);
    }

    private WebSocketServerUtil(InetSocketAddress address, int decodercount) {
        super(address, decodercount);
    }

    @Override
    public final void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public final void onClose(org.java_websocket.WebSocket conn, int code, String reason, boolean remote) {
        LogUtils.e(TAG, "onWebsocketClose() code >>> " + code + "\nreason >>> "
                + reason + "\nremote >>> " + remote);
        // Fires for every closed connection, whatever its code, unlike the client, which skips
        // code 1000.
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public final void onError(org.java_websocket.WebSocket conn, Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public final void onMessage(org.java_websocket.WebSocket conn, String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    protected final void broadcastBytes(byte[] bytes) {
        // getConnections is the library's collection of open connections, and each one gets the
        // same bytes through its own send call.
        for (org.java_websocket.WebSocket client : getConnections()) {
            client.send(bytes);
        }
    }

    @Override
    public final void onOpen(org.java_websocket.WebSocket conn, org.java_websocket.handshake.ClientHandshake handshake) {
    }

    public final void broadcastText(String message) {
        for (org.java_websocket.WebSocket client : getConnections()) {
            client.send(message);
        }
    }

    public interface ServerListener {

        void onStart();

        void onError(Exception e);

        void onMessage(String message);

        void onClose();
    }

}
