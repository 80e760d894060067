package engineer.jsp_websocket.server;

import engineer.jsp_websocket.d;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * WebSocket 服务端。r() 开始监听，c() 停止；e() 为当前连接。
 * 回调：a() 已开始，a(String) 收到文本，a(int,String,boolean) 有连接关闭，a(Exception) 出错，b() 有新连接。
 */
public abstract class c implements Runnable {

    private final InetSocketAddress address;
    private final List<d> connections = new ArrayList<>();
    private ServerSocket serverSocket;
    private Thread thread;
    private volatile boolean running;

    public c(InetSocketAddress address) {
        this.address = address;
    }

    public c(InetSocketAddress address, int decoderCount) {
        this(address);
    }

    /** 当前连接 */
    public Collection<d> e() {
        synchronized (connections) {
            return new ArrayList<>(connections);
        }
    }

    /** 开始监听（异步） */
    public void r() {
        if (thread != null) {
            return;
        }
        running = true;
        thread = new Thread(this, "WebSocketServer");
        thread.start();
    }

    /** 停止 */
    public void c() {
        running = false;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (d conn : e()) {
            try {
                conn.close(1001);
            } catch (Exception ignored) {
            }
        }
        thread = null;
    }

    /** 监听端口（0 时为系统分配的端口） */
    public int getPort() {
        return serverSocket != null ? serverSocket.getLocalPort() : address.getPort();
    }

    @Override
    public void run() {
        try {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(address);
            a();
            while (running) {
                final Socket socket = serverSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "WebSocketConnection").start();
            }
        } catch (IOException e) {
            if (running) {
                a(e);
            }
        }
    }

    private void serve(Socket socket) {
        Conn conn = null;
        try {
            conn = new Conn(socket);
            String headers = conn.headers();
            String key = Conn.headerOf(headers, "Sec-WebSocket-Key");
            if (key == null) {
                return;
            }
            conn.accept(key);
            synchronized (connections) {
                connections.add(conn);
            }
            b();
            while (true) {
                Object[] frame = conn.frame();
                if (frame == null) {
                    a(1006, "", true);
                    break;
                }
                int opcode = (Integer) frame[0];
                ByteBuffer payload = (ByteBuffer) frame[1];
                if (opcode == d.OP_TEXT) {
                    a(new String(payload.array(), "UTF-8"));
                } else if (opcode == d.OP_CLOSE) {
                    conn.close(1000);
                    a(1000, "", true);
                    break;
                } else if (opcode == d.OP_PING) {
                    conn.pong(payload.array());
                }
            }
        } catch (Exception e) {
            if (running) {
                a(e);
            }
        } finally {
            if (conn != null) {
                synchronized (connections) {
                    connections.remove(conn);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final class Conn extends d {
        Conn(Socket socket) throws IOException {
            super(socket, false);
        }

        String headers() throws IOException {
            return readHeaders();
        }

        static String headerOf(String headers, String name) {
            return header(headers, name);
        }

        void accept(String key) throws IOException {
            String reply = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + acceptKey(key) + "\r\n\r\n";
            out.write(reply.getBytes("UTF-8"));
            out.flush();
            setOpen(true);
        }

        Object[] frame() throws IOException {
            return readFrame();
        }

        void pong(byte[] payload) {
            sendFrame(OP_PONG, payload);
        }
    }

    /** 已开始监听 */
    public abstract void a();

    /** 有连接关闭 */
    public abstract void a(int code, String reason, boolean remote);

    /** 出错 */
    public abstract void a(Exception e);

    /** 收到文本 */
    public abstract void a(String message);

    /** 有新连接 */
    public abstract void b();
}
