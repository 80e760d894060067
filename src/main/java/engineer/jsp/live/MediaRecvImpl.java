/*
 * Contract for a stream receiver: start or reset by URL, close, release, init, set a status
 * listener and report verification success.
 */
package engineer.jsp.live;

import android.content.Context;

import engineer.jsp.live.listener.RecvStatusListener;

/**
 * 接收流接口
 *
 */
public interface MediaRecvImpl {

    void start(String url);

    void close();

    void release();

    void reset(String url);

    void setOnRevrStatusListener(RecvStatusListener listener);

    void init(Context context);

    void VerificationSuccessed();//验证成功

}
