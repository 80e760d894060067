/*
 * Single callback that receives a list of DownLoadFile entries from its caller.
 */
package engineer.jsp.live.listener;

import engineer.jsp.accesspoint.DownLoadFile;

import java.util.List;

public interface DownLoadingCallBack {

	/**
	 * 获取正在下载队列中的下载列表
     */
	void onWaitingQuenen(List<DownLoadFile> list);
}
