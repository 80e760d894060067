/*
 * Declares native entry points for lane and vehicle warning: setup and release, per-frame
 * detection that returns a string result, license checking, and setters for thresholds and
 * vanishing points, all implemented in a native library through JNI.
 */
package tianjin.cybenor.cybenor_adas;

public class AdasCarLaneWarper {
	/*
	 * 初始化
	 */
	public native synchronized int carInitNew();
	/**
	 * Both init methods and the release lock this instance, so they never overlap on one object;
	 * the other native calls take no lock.
	 */
	public native synchronized int laneInitNew(int imageWidth, int imageHeight);
	public native synchronized void laneReleaseNew();

	//结果返回为车道预警的结果码
	/*
	 * 预警检测
	 */
	public native String   laneCarDetectNew2(long mat_addr,int detectspeed,int moveY,float infoback);
	public native void     carStartNew();

	/*
	 * 单元间消息传递
	 */
	public native void setDetectStateNew(int roadType, int compassDegree, int carSpeed);
	/*
	 * 函数说明：设置车道偏离报警参数
	 * leftOrRight:1，代表在左侧 0，代表在右侧
	 * distanceThreshold:单位cm
	 */
	public native void setLDWParameterNew(short leftOrRight, float distanceThreshold);
	/*
	 * 功能：核对license
	 */
	public native int  passNew(String licensestr, String assertpath, String modelpath);

	public native void setCarDisConf(int minH, int maxH, int minCarWidth, int maxCarWidth);

	public native void setCarCrashConf(int timelimit, int TTCthres, int maxCarWidth, int minuscarthres);

	public native void setPeoDisConf(int TopPercent, int BottomPercent, int AreaPercent, int cntLimit);

	public native String getKimiStrNew();//获取时间戳

	public native void setVPParaNew(float x, float y);//设置消影线

	public native void setVPParaLaneNew(float x, float y);//设置车道线消影

	public native void setLaneOutConf(int lanewidth,int bottomoffset,int middlelinebottompoint,int margineleft );

	public native void setLaneSwitchConf(int number,int beforestart,int faststart,int speed);
	
}
