/*
 * Sends text messages to a device server on TCP port 8082, opening one connection per message.
 * send queues host and message pairs. Each send thread takes one pair, connects, writes it, closes
 * the socket through disconnect and, while pairs remain, starts the next thread. A heartbeat
 * thread sends through send every five seconds, and scheduleReconnect restarts it after two
 * seconds via ReconnectTask.
 */
package engineer.jsp.live;

import engineer.jsp.log.LogUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设备服务端：响应服务端
 *
 */

public final class ResponseClient implements Runnable {

    private static final String TAG = "ResponseClient";
    private static final String HEARTBEAT_MSG = "heartbeat";
    private static final int PORT = 8082;
    private static ResponseClient responseClient = null;
    private String message;
    private Socket socket = null;
    private Thread sendThread = null;
    private final Queue<String[]> pending = new LinkedList<String[]>();
    private boolean sendRunning = false;
    Thread heartbeatThread = null;
    private Proxy proxy = Proxy.NO_PROXY;
    boolean heartbeatRunning = false;
    Runnable heartbeatTask = new HeartbeatTask(this);
    String host;

    public ResponseClient() {
        LogUtils.v(TAG, "设备服务端  ResponseClient() 初始化 >>> ");
    }

    /**
     * Returns one shared instance, created on the first call.
     */
    public static ResponseClient getInstance() {
        if (responseClient == null) {
            responseClient = new ResponseClient();
        }
        return responseClient;
    }

    /**
     * 设置地址和消息，启动发送线程
     *
     */
    public final synchronized void send(String host, String message) {
        // Each host and message pair is queued. While a send thread runs, no second thread
        // starts; queued messages are sent in order, one thread after another.
        this.host = host;
        // These fields hold the latest call only; run reads its pair from pending, while
        // HeartbeatTask sends to host.
        this.message = message;
        pending.add(new String[] {host, message});

        if (!sendRunning) {
            sendRunning = true;
            sendThread = new Thread(this);
            sendThread.start();
        }
    }

    @Override
    public final void run() {
        String host;
        String message;
        synchronized (this) {
            String[] next = pending.poll();
            host = next[0];
            message = next[1];
        }
        // On I/O or unknown-host errors connectSocket calls disconnect, leaving socket null, so
        // the write below is skipped.
        connectSocket(host);
        DataOutputStream out = null;
        if (socket != null) {

            try {
                out = new DataOutputStream(socket.getOutputStream());
                // writeUTF sends a two-byte length and then modified UTF-8, so the peer must read
                // it with readUTF or the same format.
                out.writeUTF(message);
            } catch (IOException e) {
                LogUtils.v(TAG, "设备服务端  run() 162-异常 >>> " + e.toString());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        LogUtils.v(TAG, "设备服务端  run() 169-异常 >>> "
                                + e.toString());
                    }
                }
                // disconnect() clears sendThread; a queued message is then sent by a new thread.
                disconnect();
            }
        } else {
            LogUtils.v(TAG,
                    "设备服务端  run() socket==null >>> " + (socket == null));
        }
        // Deciding under the same lock as send keeps a pair added during this check from being
        // left without a thread to send it.
        synchronized (this) {
            if (pending.isEmpty()) {
                sendRunning = false;
            } else {
                sendThread = new Thread(this);
                sendThread.start();
            }
        }
    }

    void startHeartbeat() {
        if (heartbeatThread == null) {
            heartbeatRunning = true;
            heartbeatThread = new Thread(heartbeatTask);
            heartbeatThread.start();
        }
    }

    private void startSendThread() {
        if (sendThread == null) {
            sendThread = new Thread(this);
            sendThread.start();
        }
    }

    private void connectSocket(String host) {
        try {
            LogUtils.e(TAG, "connectSocket() >>> " + host);
            // A socket is created once and reused; a closed socket is treated as an error, so
            // disconnect clears it for the next call.
            if (socket == null) {
                socket = new Socket(proxy);
            } else if (socket.isClosed()) {
                // socket已关闭，按异常处理
                LogUtils.e(TAG, "run() 61->>> 客户端socket发生异常：IOException...");
                throw new IOException();
            }

            // connect binds the socket, so a bound socket is not connected again; the connect
            // timeout is 5000 ms.
            if (!socket.isBound()) {
                socket.connect(new InetSocketAddress(host, PORT), 5000);
            }
        } catch (UnknownHostException e) {
            LogUtils.e(TAG, "设备服务端 connectSocket() 68-异常 >>> " + e.toString());
            disconnect();
        } catch (IOException e) {
            LogUtils.e(TAG, "设备服务端 connectSocket() 71-异常 >>> " + e.toString());
            disconnect();
        } catch (Exception e) {
            LogUtils.e(TAG, "设备服务端 connectSocket() 74-异常 >>> " + e.toString());
        }
    }

    /**
     * Stores host and, when no heartbeat is running or referenced, schedules ReconnectTask on a
     * new Timer to start the heartbeat after 2000 ms.
     */
    private void scheduleReconnect(String host) {
        this.host = host;
        if (!heartbeatRunning && heartbeatThread == null) {
            // 两秒后，重新启动心跳线程
            Timer timer = new Timer();
            TimerTask task = new ReconnectTask(this);
            long delay = 2000;
            timer.schedule(task, delay);
        }
    }

    /**
     * 停止推送数据
     */
    public final void disconnect() {
        // Called by each send thread after its message, by connect errors and by the heartbeat
        // loop on failure.
        try {
            if (socket != null) {
                socket.close();
            }
            if (sendThread != null) {
                sendThread.interrupt();
            }
            socket = null;
            sendThread = null;
            LogUtils.v(TAG, "设备服务端 disconnectSocket() >>> 停止推送数据");
        } catch (IOException e) {
            LogUtils.v(TAG, "设备服务端 disconnectSocket() 停止推送数据异常 >>> "
                    + e.toString());
        }
    }

}
