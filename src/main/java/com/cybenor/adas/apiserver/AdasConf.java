/*
 * Holds the SDK's process-wide settings as mutable static fields: input frame size, the vanishing
 * point, warning thresholds, detection on/off flags and the default per-module region values.
 * AdasServer reads and writes many of these fields directly, so every caller shares one live copy.
 */
package com.cybenor.adas.apiserver;

public class AdasConf {
	public static String SDK_VERSION="V5.3.0";
	public static String deptID ="96k10";
	public static double centerX =0;
	public static double centerY = 0;
	public static double MAT_WIDHT = 0;
	public static double MAT_HEIGHT = 0;
	public static double FRAME_WIDHT = 0;// 视频帧宽度
	public static double FRAME_HEIGHT = 0;
	public static double MAT_SCALE = 2.0;
	public static  double ROI_LEFT_X=  0;
	public static  double ROI_LEFT_Y=  0;
	public static  double ROI_WIDTH=  0;
	public static  double ROI_HEIGHT=  0;
	public static int RUN_MODE = 1;
	
	
	
	/**
	 * Kept in step with IN_FRAME_WIDTH and IN_FRAME_HEIGHT by AdasServer.setInputFrameWidthHeight;
	 * for example, 1280 and 720 give "1280*720".
	 */
	public  static String  WIDTH_HEIGHT="864*480";
	public static int IN_FRAME_WIDTH=864;
	public static int IN_FRAME_HEIGHT=480;
	
	public static double CAR_WARN_LEVEL_ONE_TIME=8.5;
	public static double CAR_WARN_LEVEL_TWO_TIME=5.5;
	public static double CAR_WARN_ABS_LEVEL_ONE_TIME=0.9;
	public static double CAR_WARN_ABS_LEVEL_TWO_TIME=0.5;
	public static double CAR_LAUNCH_DIS=4;
	public static double CHECK_TIMES=1;
	public static double CAR_LAUNCH_ABS_DIS=0.8;
	public static double CHECK_ABS_TIMES=1;
	
	/**
	 * Starts at -1, but the AdasServer constructor overwrites it with the stored point, which is 0
	 * when none is stored. setInputFrameWidthHeight then replaces 0 with the frame centre.
	 */
	public static double VP_X=-1;
	public static double VP_Y=-1;
	/**
	 * Mirrors the last point set by hand, or the last point accepted by auto-calibration in
	 * AdasServer.
	 */
	public static double VP_X_TEMP = -1;
	public static double VP_Y_TEMP = -1;
	
	/**
	 * While this is false, AdasServer retries activation on every frame it is given.
	 */
	public static boolean IS_ACTIVE=false;
	/**
	 * Loaded from the "fcw_warn_level" preference, with a default of 3. In
	 * setFrontCarWarnSencitivity, 3 selects the middle preset.
	 */
	public static int FCW_WARN_LEVEL=3;
	public static int FCW_LAUNCH_LEVEL=3;
	public static double CONVERT_PARA=1056;
	public static double CAR_HEAD=3;
	
	public static int REPAIR_PARA=30;
	
	/**
	 * Becomes true after 20 lane results with detect state 1, counted whether or not they are
	 * consecutive. Starting the server or setting the vanishing point by hand clears it again.
	 */
	public static boolean CHECK_OK=false;
	
	
	/**
	 * Minimum number of milliseconds between frames sent for detection. At 100, at most about ten
	 * frames per second reach the pipeline.
	 */
	public static int DETECT_SEQUENCE=100;
	
	public static boolean LANE_DETECT_OPEN=false;
	public static boolean CAR_DETECT_OPEN=false;
	public static boolean PEO_DETECT_OPEN=false;
	public static boolean SAVE_TEST_VIDEO=false;
	
	public static boolean POST_RUNING_ON=false;
	
	public static float LANE_WARN_LEVEL=0.74f;
	

	/**
	 * The OUT_* defaults make up the fallback "mode1" string "30,1,8,0", in the field order speed,
	 * sensitivity, frequency, time.
	 */
	public static class LaneConf {
		public static int OUT_PRESPEED=30;
		public static int OUT_SENVAL=1;
		public static int OUT_FREQVAL=8;
		public static int OUT_PRETIME=0;
		
		public static int SWITCH_PRESPEED;
		public static int SWITCH_SENVAL;
		public static int SWITCH_FREQVAL;
		public static int SWITCH_PRETIME;
	}

	/**
	 * DIS_* make up the fallback "mode2" string "15,1,5,40", and WARN_PRESPEED with CRASH_* make
	 * up "mode3", "15,1,5,34".
	 */
	public static class CarConf {
		public static int WARN_PRESPEED=15;
		public static int CRASH_SENVAL=1;
		public static int CRASH_FREQVAL=5;
		public static int CRASH_PRETIME=34;

		public static int DIS_PRESPEED=15;
		public static int DIS_SENVAL=1;
		public static int DIS_FREQVAL=5;
		public static int DIS_PRETIME=40;
	}

	public static class PeoConf {
		public static int CRASH_PRESPEED=5;
		public static int CRASH_SENVAL=1;
		public static int CRASH_FREQVAL=5;
		public static int CRASH_PRETIME=8;
	}
	
	public static int WARN_MONITOR_TIMES_HOLD=0;
	
	public static double GPS_SPEED_RATE = 0;

}
