package engineer.jsp.live.file;

import engineer.jsp.live.listener.RecvStatusListener;

/**
 * 设备验证状态：验证成功后通知接收端（onRecvMsg("verification")）
 */
public class FileStore {

    private static FileStore instance;
    private boolean verified;

    public static synchronized FileStore getInstance() {
        if (instance == null) {
            instance = new FileStore();
        }
        return instance;
    }

    public void onVerificationSuccess(RecvStatusListener listener) {
        verified = true;
        if (listener != null) {
            listener.onRecvMsg("verification");
        }
    }

    public boolean isVerified() {
        return verified;
    }
}
