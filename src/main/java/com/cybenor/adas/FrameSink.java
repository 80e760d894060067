package com.cybenor.adas;

/**
 * 相机帧的接收方（检测管线持有的相机监听器类型）
 */
public interface FrameSink {
}
