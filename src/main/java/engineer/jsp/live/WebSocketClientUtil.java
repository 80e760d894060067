package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * WebSocketClientUtil
 *
 */
final class WebSocketClientUtil extends engineer.jsp_websocket.client.b {

    private String TAG = "WebSocketUtils";
    private WebSocketListener listener;

    public WebSocketClientUtil(URI uri, WebSocketListener listener) {
        super(uri);
        this.listener = listener;
    }

    /**
     * This constructor leaves listener null, so no callback is forwarded.
     */
    private WebSocketClientUtil(URI uri, engineer.jsp_websocket.drafts.a draft) {
        super(uri, draft);
    }

    @Override
    public final void a() {
        if (listener != null) {
            listener.onConnected2();
        }
    }

    /**
     * Normal closes (code 1000) are not forwarded, so MediaRecvClient gets no onDisConnected for
     * them and keeps frameActive as it was.
     */
    @Override
    public final void a(int code, String reason, boolean remote) {
        LogUtils.e(TAG, "onWebsocketClose() code >>> " + code + "\nreason >>> "
                + reason + "\nremote >>> " + remote);
        // code=1000,closing handshake 代表正常结束

        if (code != 1000 && listener != null) {
            listener.onClose2();
        }
	
    }

    @Override
    public final void a(Exception e) {
        if (listener != null) {
            listener.onError2(e);
        }
    }

    @Override
    public final void a(String message) {
        if (listener != null) {
            // 文本消息不转发
        }
    }

    @Override
    public final void a(ByteBuffer byteBuffer) {
        // super runs first. array() hands over the whole backing array, ignoring position and
        // limit, and needs an array-backed buffer.
        super.a(byteBuffer);
        if (listener != null) {
            listener.onFrame(byteBuffer.array());
        }
    }

    @Override
    public final void a(byte[] bytes) {
        super.a(bytes);
    }

    @Override
    public final void b() {
    }

    @Override
    public final void b(String message) {
        super.b(message);
    }

    @Override
    public final void b(ByteBuffer byteBuffer) {
        super.b(byteBuffer);
    }

    public interface WebSocketListener {

        void onConnected2();

        void onError2(Exception e);

        void onFrame(byte[] byteBuffer);// 收到帧数据

        void onIdle();

        void onClose2();
    }

}
