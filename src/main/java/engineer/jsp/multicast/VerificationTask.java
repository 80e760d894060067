package engineer.jsp.multicast;

import engineer.jsp.log.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 验证IP地址任务
 *
 */
final class VerificationTask implements Runnable {

	private MultiCastIpScanner owner;
	private final String host;

	VerificationTask(MultiCastIpScanner owner, final String host) {
		this.owner = owner;
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			final InetAddress inet = InetAddress.getByName(host);
			if (null != inet) {
				owner.session.requestVerification(inet);
			}
		} catch (UnknownHostException e) {
			LogUtils.e(owner.logTag, "checkVerification() >>> " + e.toString());
		}

	}
}
