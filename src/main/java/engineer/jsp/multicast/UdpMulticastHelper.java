package engineer.jsp.multicast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import engineer.jsp.live.listener.MultiCastSocketListener;
import engineer.jsp.log.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * UDP连接工具类，供{@link MultiCastIpScanner}调用
 *
 */
final class UdpMulticastHelper implements Runnable {

    /** TAG */
    private static String TAG = "MultiCstIpHelper";
    /** UdpClient单例 */
    private static UdpMulticastHelper instance;
    /** 局域网广播地址（255.255.255.255，由设置 eltara.multicast.host 指向本机） */
    private static final String BROADCAST_HOST = System.getProperty("eltara.multicast.host", "127.0.0.1");
    /** UDP数据接收缓冲区大小 */
    private static final int BUFFER_SIZE = 1024;
    /** 当前设备类型 */
    private static MulticastManager.DeviceType deviceType = null;
    
    /** 是否初始化完成 */
    private boolean initialized = false;
    /** 监听线程启动标识 */
    private boolean running = false;
    /** 监听线程 */
    private Thread thread = null;
    /** UDP套接字 */
    private DatagramSocket socket = null;
    /** 发送数据包 */
    private DatagramPacket sendPacket = null;
    /** 接收数据包 */
    private DatagramPacket receivePacket = null;
    /** 接收缓冲区 */
    private byte[] receiveBuffer = new byte[BUFFER_SIZE];
    /** 发送缓冲区 */
    private byte[] sendBuffer = null;
    /** 上下文对象 */
    private Context context = null;
    /** 多点监听状态对象列表 */
    private Vector<MultiCastSocketListener> listeners;

	/**
	 * 构造方法
	 * @param context
	 */
    private UdpMulticastHelper(Context context) {
        this.context = context;
        listeners = new Vector<MultiCastSocketListener>();
        if (deviceType == MulticastManager.DeviceType.device) {
            initialized = false;
        }
    }
    
    /**
     * 获取UdpMulticastHelper实例对象
     * <p>
     * 该方法创建实例时，需要上下文对象支持
     * </p>
     * 
     * @param context
     *            上下文对象
     * @return 该类实例对象
     */
    public static UdpMulticastHelper getInstance(Context context, MulticastManager.DeviceType dv) {
        deviceType = dv;
        if (instance == null) {
            instance = new UdpMulticastHelper(context);
        }
        return instance;
    }
    
	/**
	 * Handle online message
	 * 
	 * @param message
	 */
	private synchronized void handleOnlineReply(final MultiCastMessage message) {
		if (null == message) {
			return;
		}
		if (message.getDeviceType().equals(MulticastManager.DeviceType.phone.toString())) {
			return;
		}
		final String ip = receivePacket.getAddress().getHostAddress();
		final String imei = message.getImei();
		if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(imei)) {
			if (!imei.equals(MultiCastMessage.readDeviceId(context))) {
				// Add ip to list
				final MulticastManager.MultiCastIpItem item = new MulticastManager.MultiCastIpItem();
				item.ip = ip;
				item.imei = imei;
				for (int i = 0; i < listeners.size(); i++) {
					final MultiCastSocketListener listener = listeners.get(i);
					if (null != listener) {
						listener.onIpOnline(imei, item);
					}
				}
			}
		}
	}
    
    /**
     * 发送UDP数据
     *
     * @param data    发送的数据
     * @param address 发送地址对象
     * @param port    发送端口号
     */
    private synchronized void sendUdpData(String data, InetAddress address, int port) {
        if (!running) {
            LogUtils.e(TAG, "sendUdpData() >>> 线程已停止工作，无法发送消息");
            return;
        }
        
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.getState() == NetworkInfo.State.CONNECTED && info.isConnected()) {
                        result = true;
                    }
                }
            }
        }
        if (!result) {
            LogUtils.e(TAG, "sendUdpData() >>> wifi已断开，无法发送消息");
            return;
        }
        
        try {
			// convert udp data to byte array
			sendBuffer = data.getBytes("gbk");
			// create data package
			sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, address, port);
			// send datagram package
			socket.send(sendPacket);
			sendPacket = null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtils.e(TAG, "sendUdpData() >>> 系统不支持GBK编码");
		} catch (IOException e) {
			e.printStackTrace();
			sendPacket = null;
			LogUtils.e(TAG, "sendUdpData() >>> 发送UDP数据包失败 :" + e.toString());
		}
    }
    
    /**
     * 处理IP下线消息
     *
     * @param message
     *            MultiCastMessage to handle.
     */
    private synchronized void handleOfflineReply(final MultiCastMessage message) {
        if (null == message) {
            return;
        }
        if (message.getDeviceType().equals(MulticastManager.DeviceType.phone.toString())) {
            return;
        }
        final String imei = message.getImei();
        if (!TextUtils.isEmpty(imei) && !imei.equals(MultiCastMessage.readDeviceId(context))) {
            for (int i = 0; i < listeners.size(); i++) {
                final MultiCastSocketListener listener = listeners.get(i);
                if (null != listener) {
                    listener.onIpOffline(imei);
                }
            }
        }
    }
    
    /**
	 * 停止数据接收线程
	 */
	private void stopThread() {
		if (null != thread) {
			thread.interrupt();
		}
		LogUtils.i(TAG, "stopThread() >>> 停止监听UDP数据");
		for (int i = 0; i < listeners.size(); i++) {
			final MultiCastSocketListener listener = listeners.get(i);
			if (null != listener) {
				listener.onDisconnectSocket();
			}
		}
	}
    
    /**
	 * 开启数据接收线程
	 */
	private void startThread() {
		if (null == thread) {
			thread = new Thread(this);
			thread.start();
			LogUtils.i(TAG, "startThread() >>> 正在监听UDP数据");
		}
	}

    /**
     * 判断WIFI是否已连接
     *
     * @return true - 已连接 / flase -未连接
     */
    private boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.getState() == NetworkInfo.State.CONNECTED && info.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * 发布上线口令
     */
    public final void broadcastOnline() {
        MultiCastMessage message = new MultiCastMessage(context);
        message.setDeviceType(deviceType.toString());
        message.setCommand(101);
        try {
            InetAddress broadcastAddr = InetAddress.getByName(BROADCAST_HOST);
            sendUdpData(message.toProtocolString(), broadcastAddr, 2425);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "IpOnline() >>> 广播地址有误");
        }
    }
    
    /**
     * 添加多点临听状态对象
     *
     * @param listener MultiCastSocketListener to add.
     */
    public final void addListener(final MultiCastSocketListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    /**
     * 发送验证是否在线
     *
     * @param addr InetAddress to validate.
     */
    public final void requestVerification(InetAddress addr) {
        MultiCastMessage verifyIp = new MultiCastMessage(context);
        verifyIp.setDeviceType(deviceType.toString());
        verifyIp.setCommand(105);
        sendUdpData(verifyIp.toProtocolString(), addr, 2425);
    }
    
    /**
     * 发送广播信息
     */
    public final void sendBroadcastMessage(InetAddress addr, String message) {
        MultiCastMessage broadCastInfo = new MultiCastMessage(context);
        broadCastInfo.setDeviceType(deviceType.toString());
        broadCastInfo.setCommand(103);
        broadCastInfo.setMessage(message);
        sendUdpData(broadCastInfo.toProtocolString(), addr, 2425);
    }
    
    /**
	 * 发送局域网IP下线消息
	 */
	public final void broadcastOffline() {
		MultiCastMessage message = new MultiCastMessage(context);
		message.setDeviceType(deviceType.toString());
		message.setCommand(102);
		try {
			InetAddress broadcastAddr = InetAddress.getByName(BROADCAST_HOST);
			sendUdpData(message.toProtocolString(), broadcastAddr, 2425);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			LogUtils.e(TAG, "IpOffline() >>> 广播地址有误");
		}
	}
    
    /**
     * 移除多点监听状态对象
     *
     * @param listener MultiCastSocketListener to remove.
     */
    public final void removeListener(final MultiCastSocketListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
    
    /**
     * 发送检测请求
     */
    public final void refreshOnline() {
        if (!running) {
            LogUtils.e(TAG, "updateMultiCastIpList() >>> 线程已停止工作，无法发送消息");
            return;
        }
        broadcastOnline();
    }
    
    /**
	 * 连接生成需要的实例对象
	 * 
	 * @return true - 连接成功<br>false - 连接失败
	 */
	public final boolean connectSocket() {
		try {
			if (null == socket) {
				socket = new DatagramSocket(2425);
				LogUtils.i(TAG, "connectSocket() >>> 绑定UDP端口 2425 成功");
			}
			if (null == receivePacket) {
				receivePacket = new DatagramPacket(receiveBuffer, BUFFER_SIZE);
			}
			// Start a new thread to handle receive message
			running = true;
			startThread();
		} catch (SocketException e) {
			e.printStackTrace();
			disconnectSocket();
			LogUtils.e(TAG, "connectSocket() >>> 绑定UDP端口 2425 失败");
			return false;
		}
		for (int i = 0; i < listeners.size(); i++) {
			final MultiCastSocketListener listener = listeners.get(i);
			if (null != listener) {
				listener.onConnectSocket();
			}
		}
		return true;
	}
    
    /**
     * 断开连接
     */
    public final void disconnectSocket() {
        running = false; // thread stops
        if (null != socket) {
            socket.close(); // unblocks a pending receive
        }
        stopThread();
    }

    /**
     * 任务实现
     */
    @Override
    public final void run() {
        while (running) {
            try {
                socket.receive(receivePacket);
            } catch (IOException e) {
                // thread stops.
                running = false;
                // close & release receive packet.
                if (null != receivePacket) {
                    receivePacket = null;
                }
                // close & release socket connection.
                if (null != socket) {
                    socket.close();
                    socket = null;
                }
                thread = null;
                LogUtils.e(TAG, "run() >>> UDP数据包接收失败！线程停止");
                break;
            }

            int length = receivePacket.getLength();
            if (length == 0) {
                LogUtils.e(TAG, "run() >>> 无法接收UDP数据或者接收到的UDP数据为空");
                continue;
            }
           
            String data = "";
            try {
				data = new String(receiveBuffer, 0, receivePacket.getLength(), "gbk");
			} catch (final UnsupportedEncodingException e) {
				e.printStackTrace();
				LogUtils.e(TAG, "run() >>> 接收数据时，系统不支持GBK编码");
			}
            final String ip = receivePacket.getAddress().getHostAddress();
			MultiCastMessage message = new MultiCastMessage(data);
			if (!message.isValid()) {
				LogUtils.v(TAG, "run() >>> 接收到 " + ip + " UDP的数据内容为无效的协议报！\n报内容：" + data);
			} else {
				switch (message.getCommand()) {
				case 101:
					// Handle the device online (online request).
					handleOnlineReply(message);
					// send an online reply back.
					message = new MultiCastMessage(context);
					message.setDeviceType(deviceType.toString());
					message.setCommand(104);
					sendUdpData(message.toProtocolString(), receivePacket.getAddress(), receivePacket.getPort());
					break;
				case 102:
					// Handle the device offline (offline request).
					handleOfflineReply(message);
					break;
				case 103:
					String infoStr = message.getMessage();
					for (int i = 0; i < listeners.size(); i++) {
						final MultiCastSocketListener listener = listeners.get(i);
						if (null != listener) {
							listener.onRecvBroadCastMsg(infoStr);
						}
					}
					break;
				case 104:
					// Handle the device online (online reply).
					handleOnlineReply(message);
					break;
				case 105:
					message = new MultiCastMessage(context);
					message.setDeviceType(deviceType.toString());
					message.setCommand(106);
					sendUdpData(message.toProtocolString(), receivePacket.getAddress(), receivePacket.getPort());
					break;
				case 106:
					for (int i = 0; i < listeners.size(); i++) {
						final MultiCastSocketListener listener = listeners.get(i);
						if (null != listener) {
							listener.onVerificationSuccess();
						}
					}
					break;
				default:
					break;
				}
			}

			// set DatagramPacket's length to BUFFER_SIZE(1024)
			if (null != receivePacket) {
				receivePacket.setLength(BUFFER_SIZE);
			}
        }
        // close & release receive packet.
        if (null != receivePacket) {
            receivePacket = null;
        }
        // close & release socket connection.
        if (null != socket) {
            socket.close();
            socket = null;
        }
        thread = null;
    }
}
