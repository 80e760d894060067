/*
 * Java bindings to the native adas library. Init receives the frame size, and SetParas and
 * adasSetting configure the engine. Each frame goes through Main followed by GetWaring.
 */
package com.norvatra;

import android.util.Log;

public class adas {
    static{
        // A missing library is only logged. The class still loads, and a later native call then
        // throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("adas");
        } catch (UnsatisfiedLinkError e) {
            Log.e("ADAS","adas.so not found!");
        }
    }

    /**
     * Action:初始化，传入图片宽高
    */
    public static native int Init(int width, int height);

    /**
     * Action:处理传进来的图像数据
    */
    public static native int Main(byte[] data, long cameraCharacteristics);

    /**
     * Action:写参数
    */
    public static native int SetParas(int[] parameter);

    /**
     * Action:设置ADAS SDK内部需要的定位数据
    */
    public static native void setLocationData(LocationBean locationData);

    /**
     * Action:获得信息数组
    */
    public static native int GetWaring(int[] Waring, int Warings_num);

    public static native int adasSetting(AdasSetting setting, char[] authoriezdCode);

    /**
     * 设置方向盘转向信息
     * @param angleInfo
     */
    public static native int setToleftToRight(byte[] angleInfo);

    /**
     * 设置加速度传感器数据
     * @param xyzValues
     */
    public static native int setSensorAccelerometer(float[] xyzValues);
}
