package engineer.jsp_websocket.client;

import engineer.jsp_websocket.d;
import engineer.jsp_websocket.drafts.a;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;

/**
 * WebSocket 客户端。r() 在后台线程连接并收帧，c() 关闭。
 * 回调：a() 已连接，a(String)/a(ByteBuffer) 收到消息，a(int,String,boolean) 已关闭，a(Exception) 出错，
 * b() 收到 ping（空闲保活）。
 */
public abstract class b extends d implements Runnable {

    private final URI uri;
    private Thread thread;
    private volatile boolean closing;

    public b(URI uri) {
        this(uri, new a());
    }

    public b(URI uri, a draft) {
        super(true);
        this.uri = uri;
    }

    /** 连接（异步） */
    public void r() {
        if (thread != null) {
            throw new IllegalStateException("already connecting");
        }
        thread = new Thread(this, "WebSocketClient");
        thread.start();
    }

    /** 关闭 */
    public synchronized void c() {
        closing = true;
        if (isOpen()) {
            close(1000);
            a(1000, "", false);
        } else if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void run() {
        try {
            int port = uri.getPort() > 0 ? uri.getPort() : 80;
            socket = new Socket();
            socket.connect(new InetSocketAddress(uri.getHost(), port), 10000);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            String key = newKey();
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            if (uri.getRawQuery() != null) {
                path += "?" + uri.getRawQuery();
            }
            String request = "GET " + path + " HTTP/1.1\r\nHost: " + uri.getHost() + ":" + port
                    + "\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Key: " + key
                    + "\r\nSec-WebSocket-Version: " + a.VERSION + "\r\n\r\n";
            out.write(request.getBytes("UTF-8"));
            out.flush();
            String headers = readHeaders();
            if (!headers.startsWith("HTTP/1.1 101") || !acceptKey(key).equals(header(headers, "Sec-WebSocket-Accept"))) {
                throw new IOException("websocket handshake refused: " + headers.split("\r\n")[0]);
            }
            synchronized (this) {
                if (closing) {
                    socket.close();
                    return;
                }
                setOpen(true);
                a();
            }
            while (true) {
                Object[] frame = readFrame();
                if (frame == null) {
                    break;
                }
                int opcode = (Integer) frame[0];
                ByteBuffer payload = (ByteBuffer) frame[1];
                if (opcode == OP_TEXT) {
                    a(new String(payload.array(), "UTF-8"));
                } else if (opcode == OP_BINARY) {
                    a(payload);
                } else if (opcode == OP_PING) {
                    sendFrame(OP_PONG, payload.array());
                    b();
                } else if (opcode == OP_CLOSE) {
                    byte[] p = payload.array();
                    int code = p.length >= 2 ? ((p[0] & 0xff) << 8) | (p[1] & 0xff) : 1005;
                    setOpen(false);
                    socket.close();
                    a(code, p.length > 2 ? new String(p, 2, p.length - 2, "UTF-8") : "", true);
                    return;
                }
            }
            if (isOpen() && !closing) {
                setOpen(false);
                a(1006, "connection lost", true);
            }
        } catch (Exception e) {
            if (!closing) {
                setOpen(false);
                a(e);
                a(1006, e.toString(), false);
            }
        }
    }

    /** 已连接 */
    public abstract void a();

    /** 已关闭 */
    public abstract void a(int code, String reason, boolean remote);

    /** 出错 */
    public abstract void a(Exception e);

    /** 收到文本 */
    public abstract void a(String message);

    /** 收到二进制 */
    public void a(ByteBuffer byteBuffer) {
    }

    /** 收到 ping */
    public abstract void b();

    /** 发送二进制（ByteBuffer） */
    public void b(ByteBuffer byteBuffer) {
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);
        a(bytes);
    }
}
