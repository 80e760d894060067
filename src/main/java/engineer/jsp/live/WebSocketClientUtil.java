/*
 * A WebSocket client built on the Java-WebSocket library that forwards its lifecycle to a
 * WebSocketListener. Open goes to onConnected2, errors to onError2 and binary messages to onFrame,
 * and a close with any code other than 1000 goes to onClose2. Text messages are received but not
 * passed on, and this class never calls onIdle.
 */
package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * WebSocketClientUtil
 *
 */
final class WebSocketClientUtil extends org.java_websocket.client.WebSocketClient {

    private String TAG = "WebSocketUtils";
    private WebSocketListener listener;

    public WebSocketClientUtil(URI uri, WebSocketListener listener) {
        super(uri);
        this.listener = listener;
    }

    private WebSocketClientUtil(URI uri, org.java_websocket.drafts.Draft draft) {
        super(uri, draft);
    }

    @Override
    public final void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
        if (listener != null) {
            listener.onConnected2();
        }
    }

    @Override
    public final void onClose(int code, String reason, boolean remote) {
        LogUtils.e(TAG, "onWebsocketClose() code >>> " + code + "\nreason >>> "
                + reason + "\nremote >>> " + remote);
        // code=1000,closing handshake 代表正常结束

        if (code != 1000 && listener != null) {
            listener.onClose2();
        }
	
    }

    @Override
    public final void onError(Exception e) {
        if (listener != null) {
            listener.onError2(e);
        }
    }

    @Override
    public final void onMessage(String message) {
        if (listener != null) {
            // 文本消息不转发
        }
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer) {
        super.onMessage(byteBuffer);
        if (listener != null) {
            // The listener receives the buffer's backing array itself, not a copy.
            listener.onFrame(byteBuffer.array());
        }
    }

    @Override
    public final void send(byte[] bytes) {
        super.send(bytes);
    }

    /**
     * The body is empty, so calling sendPing sends nothing.
     */
    @Override
    public final void sendPing() {
    }

    @Override
    public final void send(String message) {
        super.send(message);
    }

    @Override
    public final void send(ByteBuffer byteBuffer) {
        super.send(byteBuffer);
    }

    /**
     * Implemented by MediaRecvClient in this code.
     */
    public interface WebSocketListener {

        void onConnected2();

        void onError2(Exception e);

        void onFrame(byte[] byteBuffer);// 收到帧数据

        void onIdle();

        void onClose2();
    }

}
