/*
 * Callbacks following a receiving stream through connection, errors, raw preview frame bytes,
 * close, destroy and text messages.
 */
package engineer.jsp.live.listener;

public interface RecvStatusListener {
	void onConnected();
	void onDisConnected();
	void onError(Exception e);
	void onRecvStart();
	void onPreviewFrame(byte[] data);
	void onRecvClose();
	void onRecvDestroy();
	void onRecvMsg(String msg);
	
}
