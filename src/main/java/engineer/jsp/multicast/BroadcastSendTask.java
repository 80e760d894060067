package engineer.jsp.multicast;

import engineer.jsp.log.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 发送广播消息任务
 *
 */
final class BroadcastSendTask implements Runnable {

	private MultiCastIpScanner owner;
	private final String host;
	private final String message;

	BroadcastSendTask(MultiCastIpScanner owner, final String host, final String message) {
		this.owner = owner;
		this.host = host;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			final InetAddress inet = InetAddress.getByName(host);
			if (null != inet) {
				owner.session.sendBroadcastMessage(inet, message);
			}
		} catch (UnknownHostException e) {
			LogUtils.e(owner.logTag, "sendBroadCastMsg() >>> " + e.toString());
		}

	}
}
