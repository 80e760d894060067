package engineer.jsp.accesspoint;

import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.DownLoadingCallBack;
import engineer.jsp.live.listener.MultiCastIpCallBack;
import engineer.jsp.live.listener.WiFiLiveRecvListener;

/**
 * Operations on a device reached over its Wi-Fi access point. Apart from the IP address getters,
 * every method returns void, so outcomes come back through the listeners and callbacks set here.
 * Register those before issuing requests, and call release when finished.
 */
public interface RmtApImpl {

	/**
	 * set the log is debug
	 */
	void setDebugLogOpen(boolean isOpen);

	/**
	 * set debug key
	 */
	void setDebugKey(String key);

	/**
	 * 回放视频监听
	 * 
	 * @param wiFiLiveRecvListener
	 */
	void setWiFiLiveRecvListener(WiFiLiveRecvListener wiFiLiveRecvListener);

	/**
	 * get the wifi ip
	 */
	String getIpAddress();

	/**
	 * 是否连接Wifi
	 */
	boolean isIpNotEmpty();

	/**
	 * set the wifi ip addr
	 */
	void setIpAddress(String ip);

	/**
	 * 注册绑定监听
	 * 
	 * @param controlFileListener
	 */
	void registerControlFileListener(ControlFileListener controlFileListener);

	/**
	 * 取消绑定监听
	 * 
	 * @param controlFileListener
	 */
	void unregisterControlFileListener(ControlFileListener controlFileListener);

	/**
	 * connect to the wifi ap
	 */
	void connecteWifi(String ssid, String pass);

	/**
	 * 获取当前的文件目录，返回初始化目录
	 */
	void getDvRootFs();

	/**
	 * 获取dv的目录下的文件信息
	 */
	void getDvFs(String absPath);

	/**
	 * 删除文件
	 */
	void deleteDvFs(String absPath);

	/**
	 * 视频截屏
	 */
	void controlDvTakePic();

	/**
	 * 开启停止视频录制
	 */
	void controlDvRec();

	/**
	 * 打开视频
	 * 
	 * @param absPath
	 */
	void openDvFs(String absPath);

	/**
	 * 开始播放视频
	 * 
	 * @param url
	 */
	void startPlay(String url);

	/**
	 * 停止播放视频
	 */
	void stopPlay();

	/**
	 * 文件下载
	 * 
	 * @param protocolFile
	 */
	void downloadDvFs(Response.ProtocolFile protocolFile);

	/**
	 * set the multicast ip
	 */
	void setMultiCastIpCallBack(MultiCastIpCallBack multiCastIpCallBack);

	/**
	 * 获取视频列表
	 */
	void getDvRecFs();

	/**
	 * 获取图片列表
	 */
	void getDvPicFs();

	/**
	 * 验证dv，并获取相关信息
	 */
	void verificationDv();

	/**
	 * 以指定的密码验证dv
	 */
	void verificationDv(String password);

	/**
	 * 多路视频暂停
	 */
	void dvFramePause();

	/**
	 * 多路视频恢复播放
	 */
	void dvFrameResume();

	/**
	 * ADAS校准，需要传入相应的参数值
	 */
	void adasCalibration(float width, float height);

	/**
	 * 获取车载视频URL
	 */
	void getCarLiveUrl();

	/**
	 * 设置 文件下载时的回调，进度
	 */
	void registerDownLoadingCallBack(DownLoadingCallBack downloadingCallBack);

	/**
	 * 删除下载时的回调
	 */
	void removeDownLoadingCallBack();

	/**
	 * 释放资源
	 */
	void release();
}
