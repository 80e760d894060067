/*
 * Callbacks reporting a request status with either a Response on success or an integer state on
 * failure.
 */
package engineer.jsp.live.listener;

import engineer.jsp.accesspoint.Request;
import engineer.jsp.accesspoint.Response;

/**
 * 标记服务器设置和获取文件内容的状态
 *
 */
public interface ControlFileListener {
    void onOk(Request.Status status, Response response);

    void onError(Request.Status status, int state);
}
