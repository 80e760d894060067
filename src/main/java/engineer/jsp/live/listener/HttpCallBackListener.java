/*
 * Callbacks following one named transfer through start, stop, byte progress against a total,
 * success with a String total, and failure with status, state and message.
 */
package engineer.jsp.live.listener;

import engineer.jsp.accesspoint.Request;

/**
 *  文件上传下载回调
 *
 */
public interface HttpCallBackListener {


    void onStart(final String name);

    void onStop(final String name);
    /**
     * 下载成功
     */
    void onOk(final String name, Request.Status status, final String fileTotalBytes);

    void onError(Request.Status status, int state, final String msg);

    void onProgress(final String name, final int type, long downloadBytes, long fileTotalBytes);

}
