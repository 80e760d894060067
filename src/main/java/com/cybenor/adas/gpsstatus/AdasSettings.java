/*
 * Static holder of detection and display settings: frame limits for detection, tracking and
 * warnings, storage paths, a debug flag, four colours as OpenCV Scalars, and two license endpoint
 * URLs built from a system property. Only selectedMode, baseValue, sampleCount and the two URLs
 * are public; all other fields are private.
 */
package com.cybenor.adas.gpsstatus;

import org.opencv.core.Scalar;

/**
 * 参数设置
 */
public final class AdasSettings {

	private static String KimiString;
	private static int dp0;
	private static int dp1;
	private static int dp2;

	private static int dp3;
	private static int dp4;
	private static int dp5;
	private static int dp6;
	private static int dp7;
	private static int dp8;

	private static int dp10;
	private static int dp11;

	private static String videoPath = "/mnt/sdcard/20150115043842_front.mp4";
	private static int detectCountLimit = 50;

	private static int trackCountLimit = 200;

	private static int warnHoldFrames = 5;

	private static String errorLogDir = "/calmadas/error/log/"; // 错误日志目录

	private static boolean debugEnabled = false;

	public static int selectedMode = 0;

	public static int baseValue = 0;

	public static int sampleCount = 10;

	/**
	 * Each colour is a four-channel Scalar whose last channel is 255; red is (255, 0, 0, 255),
	 * which shows as red only when channels are read in RGBA order.
	 */
	private static Scalar greenScalar = new Scalar(0, 255, 0, 255);

	private static Scalar redScalar = new Scalar(255, 0, 0, 255);

	private static Scalar orangeScalar = new Scalar(240, 94, 15, 255);

	private static Scalar blueScalar = new Scalar(0, 0, 255, 255);

	private static int dp12;
	private static int dp13;
	private static int dp14;
	private static int dp15;
	private static int dp16;
	private static int dp17;
	private static int dp18;
	private static int dp19;
	private static int dp20;
	private static long dp21;
	private static String KimiStringNew;
	/**
	 * The base comes from the system property eltara.adas.licence, with a loopback default, and
	 * the order-form path is appended. The value is fixed at class initialisation, so setting the
	 * property later has no effect.
	 */
	public static String orderFormUrl=System.getProperty("eltara.adas.licence", "http://127.0.0.1:5002")+"/orderform/newactive";
	/**
	 * Uses the same property and fallback as orderFormUrl, joined to the activation path.
	 */
	public static String activeAdasUrl = " "+System.getProperty("eltara.adas.licence", "http://127.0.0.1:5002")+"/api/license/activeAdas";
}
