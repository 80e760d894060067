package com.cybenor.adas.detectcache;

/**
 * 检测结果回调接口
 *
 */
public interface DetectListener {
	/**
	 * 已经有新的检测结果
	 */
	void onUpdate();
}
