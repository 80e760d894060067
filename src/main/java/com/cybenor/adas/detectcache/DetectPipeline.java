/*
 * Wires a LaneDetector, the lane, car and plate caches, and a LaneDepartureFilter around a
 * FrameDispatcher. submitFrame posts frames to the dispatcher's handler. The bound
 * DetectFrameListener runs detection on that thread and reads the package-private engine, caches,
 * laneTracker and latestInfo fields directly. startEngine activates the license and then
 * initialises the detector; release stops the thread before freeing the engine, and
 * resumeDetection binds a new listener and starts the dispatcher again. Static helpers crop and
 * scale frames according to AdasConf sizes and map detected points back to frame coordinates.
 */
package com.cybenor.adas.detectcache;

import android.content.Context;
import android.os.Message;

import com.cybenor.adas.FrameSink;
import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasPoint;
import com.cybenor.adas.apiserver.out.CvCameraViewFrame;
import com.cybenor.adas.camera.FrameDispatcher;
import com.cybenor.adas.dao.DetectDataInfo;
import com.cybenor.adas.detector.LaneDetector;

import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

/**
 * 检测管线：相机帧经分发线程交给检测引擎，检测结果写入车道线、车辆与车牌缓存。
 */
public final class DetectPipeline {

    // 检测引擎
    LaneDetector engine;

	public final LaneCache getLaneCache() {
		return laneCache;
	}

	LaneCache laneCache;// 车道线检测结果缓存

	public final CarWarningTracker getCarDataSink() {
		return carDataSink;
	}

	private Context context;

	CarWarningTracker carDataSink;
	private PlateCache plateCache;

	private PlateCache getPlateCache() {
		return plateCache;
	}

	private void setPlateCache(PlateCache plateCache) {
		this.plateCache = plateCache;
	}

	// 检测线程
	private FrameDispatcher worker;

	private FrameSink cameraListener;
	LaneDepartureFilter laneTracker;// 偏移矫正
	DetectDataInfo latestInfo;// 当前检测信息

	/**
	 * 创建检测引擎与各结果缓存，检测线程由 mListner 提供
	 */
	public DetectPipeline(Context context, FrameDispatcher mListner) {
		// Only this constructor creates the engine, caches and filter. The dispatcher passed in is
		// kept, not created, and its listener is bound later.
		engine = new LaneDetector(context);
		worker = mListner;

		laneCache = new LaneCache();
		carDataSink = new CarWarningTracker();
		plateCache = new PlateCache();
		laneTracker = new LaneDepartureFilter();

	}

	public final void startEngine() {
		// 启动图像处理引擎
		engine.activateLicense();
		engine.initLaneDetector();

	}

	/**
	 * 开始检测：绑定检测监听器并启动分发线程。
	 */
	private void startDetection() {
		worker.listener = new DetectFrameListener(this);
		worker.start();
	}

	/**
	 * 释放检测引擎并停止分发线程
	 */
	public final void release() {
		// 停止分发线程
		worker.handler.removeMessages(FrameDispatcher.MSG_CAPTURE_FRAME);
		// Pending frames are dropped first, then the looper is quit and joined, so any onFrame
		// already running finishes before the engine is released. Nulling workerThread makes
		// submitFrame ignore later frames.
		worker.workerThread.quit();
		try {
			worker.workerThread.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag. The engine is still released afterwards.
			Thread.currentThread().interrupt();
		}
		worker.workerThread = null;
		// 释放图像处理引擎
		engine.releaseLaneDetector();
	}

	/**
	 * 重新绑定检测监听器并启动分发线程
	 */
	public final void resumeDetection() {
		// A fresh listener is bound each time, but it shares laneTracker with the earlier ones, so
		// the warm-up count, history and averages carry over.
		worker.listener = new DetectFrameListener(this);
		worker.start();
	}

	/**
	 * 绑定回调函数
	 */
	private void bindCallback() {
		worker.listener = new DetectFrameListener(this);
	}

	private FrameSink getCameraListener() {
		return cameraListener;
	}

	private void setCameraListener(FrameSink cameraListener) {
		this.cameraListener = cameraListener;
	}

	/**
	 * 把一帧交给分发线程检测，尚未处理的旧帧被丢弃
	 */
	public final void submitFrame(CvCameraViewFrame frame) {
		if (worker.workerThread != null && frame != null) {
			// Removing queued frames first keeps at most one frame pending, so when detection
			// lags, the newest frame wins and older ones are skipped.
			worker.handler.removeMessages(FrameDispatcher.MSG_CAPTURE_FRAME);
			Message message = Message.obtain(worker.handler, FrameDispatcher.MSG_CAPTURE_FRAME, frame);
			worker.handler.sendMessage(message);
		}
	}

	public final int configureEngine(String carNo, String txtCamMatrix, String txtDistCoefs) {
		return engine.runPassCheck(carNo, txtCamMatrix, txtDistCoefs);

	}

	public final void setEngineParams(int inImageW, int inImageH, int inWheelbase) {
		engine.setVanishingPointParams(inImageW, inImageH, inWheelbase);
	}

	public final void setEngineOption(int inCarSpeed, int inTurnLight, int inImageSetting) {
		engine.setDetectState(inCarSpeed, inTurnLight, inImageSetting);
	}

	public final void setEngineRegion(int fVPy, int fDy, int offset_top, int offset_bottom, int offset_alpha) {
		engine.setAlarmConfig(fVPy, fDy, offset_top, offset_bottom, offset_alpha);
	}

	/**
	 * Leaves all fields null. The engine, caches and dispatcher are set only by the two-argument
	 * constructor.
	 */
	public DetectPipeline() {
	}

	// 尺寸的裁剪，以及缩放
	private static Mat cropAndScale(Mat track) {
		int x;
		int y;
		int with = 0;
		int height = 480;
		double bi = 0.5;
		double msb = 1.0;
		// Each known size sets a crop origin and size plus a scale msb. bi stays 0.5 for the
		// larger sizes, which doubles the crop values. Every listed size except 800*600 ends at
		// 800×600, while 800*600 ends at 640×480.
		switch (AdasConf.WIDTH_HEIGHT) {
		case "800*480":
			x = 80;
			y = 0;
			with = 640;
			bi = 1.0;
			msb = 1.25;
			break;
		case "800*600":
			x = 0;
			y = 0;
			with = 640;
			bi = 1.0;
			break;
		case "864*480":
			x = 112;
			y = 0;
			with = 640;
			bi = 1.0;
			msb = 1.25;
			break;
		case "960*540":
			x = 120;
			y = 0;
			with = 720;
			height = 540;
			bi = 1.0;
			msb = 1.1111111111111112;
			break;
		case "960*640":
			x = 80;
			y = 20;
			with = 800;
			height = 600;
			bi = 1.0;
			break;
		case "1280*480":
			x = 320;
			y = 0;
			with = 640;
			bi = 1.0;
			msb = 1.25;
			break;
		case "1280*600":
			x = 240;
			y = 0;
			with = 800;
			height = 600;
			bi = 1.0;
			break;
		case "1280*720":
			x = 160;
			y = 0;
			with = 960;
			height = 720;
			bi = 1.0;
			msb = 0.8333333333333334;
			break;
		case "1440*960":
			x = 40;
			y = 0;
			with = 640;
			msb = 1.25;
			break;
		case "1440*1080":
			x = 0;
			y = 0;
			with = 720;
			height = 540;
			msb = 1.1111111111111112;
			break;
		case "1600*960":
			x = 80;
			y = 0;
			with = 640;
			msb = 1.25;
			break;
		case "1600*1200":
			x = 0;
			y = 0;
			with = 800;
			height = 600;
			break;
		case "1920*1088":
			x = 120;
			y = 2;
			with = 720;
			height = 540;
			msb = 1.1111111111111112;
			break;
		default:
			x = 0;
			y = 0;
			height = 0;
			bi = 1.0;
			break;
		}
		// The crop origin, width and height are divided by bi, so for the half-scale sizes they
		// double: 1440*960 crops from x 80 of the full frame.
		Rect rectCrop = new Rect((int) (x / bi), (int) (y / bi), (int) (with / bi), (int) (height / bi));
		// The Rect constructor gives a view that shares pixels with track. Copying it into roi1
		// lets the view be released right away.
		Mat croped = new Mat(track, rectCrop);
		Mat roi1 = new Mat();
		croped.copyTo(roi1);
		croped.release();

		// 按比例缩放，处理完后要用 scaleBackPoint 把坐标缩放回来
		Mat resultMat = new org.opencv.core.Mat();
		// The final size is the crop size times bi*msb. For 1280*720, a 960×720 crop at x 160
		// times 0.8333 gives 800×600. For 1440*960, a 1280×960 crop times 0.625 also gives
		// 800×600.
		Imgproc.resize(roi1, resultMat, new org.opencv.core.Size((roi1.width() * bi * msb), (roi1.height() * bi * msb)));
		roi1.release();

		return resultMat;
	}

	/**
	 * Inverts cropAndScale using the same per-size offsets and factors: divide by bi*msb, then add
	 * the crop origin divided by bi. For 1440*960, (400, 300) becomes (400/0.625 + 80, 300/0.625),
	 * which is (720, 480). Unknown sizes return the point unchanged.
	 */
	private static AdasPoint scaleBackPoint(double x1, double y1) {
		int x = 0;
		int y = 0;
		double bi = 1.0;
		double msb = 1.0;
		switch (AdasConf.WIDTH_HEIGHT) {
		case "800*480":
			x = 80;
			y = 0;
			bi = 1.0;
			msb = 1.25;
			break;
		case "800*600":
			x = 0;
			y = 0;
			bi = 1.0;
			msb = 1.0;
			break;
		case "864*480":
			x = 112;
			y = 0;
			bi = 1.0;
			msb = 1.25;
			break;
		case "960*540":
			x = 120;
			y = 0;
			bi = 1.0;
			msb = 1.1111111111111112;
			break;
		case "960*640":
			x = 80;
			y = 20;
			bi = 1.0;
			msb = 1.0;
			break;
		case "1280*480":
			x = 320;
			y = 0;
			bi = 1.0;
			msb = 1.25;
			break;
		case "1280*600":
			x = 240;
			y = 0;
			bi = 1.0;
			msb = 1.0;
			break;
		case "1280*720":
			x = 160;
			y = 0;
			bi = 1.0;
			msb = 0.8333333333333334;
			break;
		case "1440*960":
			x = 40;
			y = 0;
			bi = 0.5;
			msb = 1.25;
			break;
		case "1440*1080":
			x = 0;
			y = 0;
			bi = 0.5;
			msb = 1.1111111111111112;
			break;
		case "1600*960":
			x = 80;
			y = 0;
			bi = 0.5;
			msb = 1.25;
			break;
		case "1600*1200":
			x = 0;
			y = 0;
			bi = 0.5;
			msb = 1.0;
			break;
		case "1920*1088":
			x = 120;
			y = 2;
			bi = 0.5;
			msb = 1.1111111111111112;
			break;
		default:
			break;
		}
		return new AdasPoint(x1 / (bi * msb) + x / bi, y1 / (msb * bi) + y / bi);
	}

	/**
	 * Writes the static ROI values in AdasConf, which any other reader of those fields sees.
	 */
	private static void setRoi(double x, double y, double w, double h) {
		AdasConf.ROI_LEFT_X = x; // 左上点x坐标
		AdasConf.ROI_LEFT_Y = y; // 左上点y坐标
		AdasConf.ROI_WIDTH = w; // ROI区域的宽
		AdasConf.ROI_HEIGHT = h; // ROI区域的高度
	}

	/**
	 * Crops the middle third of the width, starting a third of the way down and running 5/8 of the
	 * height, so it ends at 23/24 of the height. For 1280×720 this is x 426, y 240, size 426×450.
	 */
	private static Mat cropCenterRoi(Mat track) {
		int x = track.width() / 3;
		int y = track.height() / 3;
		int with = track.width() / 3;
		int height = track.height() * 5 / 8;
		Rect rectCrop = new Rect(x, y, with, height);
		// 记录 ROI 区域
		setRoi((double) (track.width() / 3), (double) (track.height() / 3),
				(double) (track.width() / 3), (double) (track.height() * 5 / 8));
		Mat croped = new Mat(track, rectCrop);
		Mat roi1 = new Mat();
		croped.copyTo(roi1);
		croped.release();
		// 按 MAT_SCALE 缩放，处理完后要把结果缩放回来
		Mat resultMat = new org.opencv.core.Mat();
		// Divides both sides by MAT_SCALE. mapRoiPoint multiplies by the same factor to go back.
		Imgproc.resize(roi1, resultMat, new org.opencv.core.Size((roi1.width() / AdasConf.MAT_SCALE),
				(roi1.height() / AdasConf.MAT_SCALE)));
		roi1.release();
		return resultMat;
	}

	private static AdasPoint mapRoiPoint(double x1, double y1) {
		// The offsets come from AdasConf.IN_FRAME_WIDTH and IN_FRAME_HEIGHT, so mapped points line
		// up only when those match the frame passed to cropCenterRoi.
		return new AdasPoint(x1 * AdasConf.MAT_SCALE + (AdasConf.IN_FRAME_WIDTH / 3),
				y1 * AdasConf.MAT_SCALE + (AdasConf.IN_FRAME_HEIGHT / 3));
	}

}
