/*
 * Turns the detector's CybeNorLdwData into an LdwDetectInfo and keeps it for readers through
 * getLaneInfo. updateLane parses each input. A non-null result replaces the stored one and stamps
 * the time, while null results clear it only after 3000 ms without a non-null one. parseLaneData
 * copies the state, line count and vanishing values, then fills lineRect according to the
 * departure value. Static OpenCV helpers convert YUV camera buffers to colour Mats and convert
 * Mats to byte arrays or bitmaps.
 */
package com.cybenor.adas.detectcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.Log;

import com.cybenor.adas.apiserver.model.AdasPoint;
import com.cybenor.adas.apiserver.model.LdwDetectInfo;
import com.cybenor.adas.dao.CybeNorLdwData;
import com.cybenor.adas.dao.LaneResultType;

import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * 车道线检测结果缓存。
 *
 */
public final class LaneCache {
	private LdwDetectInfo laneInfo;
	private Context context;
	/**
	 * This is 0 until the first non-null result, so a null before that clears the cache at once.
	 */
	private long lastUpdateTime = 0l;

	public LaneCache() {
	}

	/**
	 * 检测时有可能返回null的情况，导致缓存无结果. 为此在最小缓存时间内有一次非空的检测结果就不会清空。
	 */
	public final LdwDetectInfo getLaneInfo() {
		return laneInfo;
	}

	private void setLaneInfo(LdwDetectInfo laneInfo) {
		this.laneInfo = laneInfo;
	}

	/**
	 * 向该缓存填充数据
	 */
	public final void updateLane(CybeNorLdwData data) {
		// 数据处理
		LdwDetectInfo info = parseLaneData(data);

		if (info != null) {
			// A result at time t keeps laneInfo through nulls until t+3000 ms, and the first null
			// after that clears it. Each non-null result restarts the window.
			lastUpdateTime = System.currentTimeMillis();
			laneInfo = info;
		} else {
			// 如果空已经超过最小缓存时间。清空数据
			if (System.currentTimeMillis() - lastUpdateTime > 3000L) {
				 laneInfo =
				 null;
			}
		}
	}

	// 检测结果的处理
	private static LdwDetectInfo parseLaneData(CybeNorLdwData laneData) {
		// info is created before the try; an exception inside returns null instead of a partly
		// filled object. Departure values not listed return it with state set but no detect result.
		LdwDetectInfo info = new LdwDetectInfo();
		if (laneData == null) {
			// 没有车道线信息，返回null
			info = null;
		} else {
			try {
				CybeNorLdwData data = laneData;
				// 左侧车道线
				List<CybeNorLdwData.CybeNorPoint> leftLines = data.getLeft_line();
				// 右侧车道线
				List<CybeNorLdwData.CybeNorPoint> rightLines = data.getRight_line();
				// 虚拟车道线
				List<CybeNorLdwData.CybeNorPoint> virlines = data.getVirtaul_line();
				// 检测状态
				int mResultNum_ = data.getDeparture_value();
				info.setDetectState(mResultNum_);

				info.setLaneCount(data.getLine_count());
				info.setVpy0(data.getVpy0());
				info.setVpy1(data.getVpy1());

				// For -1 to 3, slots 0 to 2 hold the left points in reverse, with left point 2 in
				// slot 0. Slots from 3 onward hold the right points in order. The left list needs
				// at least three points.
				switch (mResultNum_) {
				case 0:
					// Idle Mode 未检测
					info.setDetectResult(LaneResultType.nothing);
					break;
				case -1:
					// Calibration Result 矫正中
					int leftLineArraySize = 3;
					for (int index = leftLineArraySize - 1; index >= 0; index--) {
						info.lineRect[leftLineArraySize - 1 - index] = new AdasPoint(leftLines
								.get(index).getX(), leftLines.get(index).getY());

					}
					for (int index = 0; index < rightLines.size(); index++) {
						info.lineRect[index + 3] = new AdasPoint(rightLines.get(index).getX(), rightLines
								.get(index).getY());

					}
					info.setDetectResult(LaneResultType.calibration);
					break;
				case 1:
					int number = 3;
					for (int index = number - 1; index >= 0; index--) {
						info.lineRect[number - 1 - index] = new AdasPoint(leftLines
								.get(index).getX(), leftLines.get(index).getY());

					}
					for (int index = 0; index < rightLines.size(); index++) {
						info.lineRect[index + 3] = new AdasPoint(rightLines.get(index).getX(), rightLines
								.get(index).getY());

					}
					// Turn Result 正常
					info.setDetectResult(LaneResultType.normal);
					break;
				case 2:
					int leftLineNum = 3;
					for (int index = leftLineNum - 1; index >= 0; index--) {
						info.lineRect[leftLineNum - 1 - index] = new AdasPoint(leftLines
								.get(index).getX(), leftLines.get(index).getY());
					}
					for (int index = 0; index < rightLines.size(); index++) {
						info.lineRect[index + 3] = new AdasPoint(rightLines.get(index).getX(), rightLines
								.get(index).getY());
					}

					// Turn Result 偏左
					info.setDetectResult(LaneResultType.left);
					break;
				case 3:
					int leftLineN = 3;
					for (int index = leftLineN - 1; index >= 0; index--) {
						info.lineRect[leftLineN - 1 - index] = new AdasPoint(leftLines
								.get(index).getX(), leftLines.get(index).getY());
					}
					for (int index = 0; index < rightLines.size(); index++) {
						info.lineRect[index + 3] = new AdasPoint(rightLines.get(index).getX(), rightLines
								.get(index).getY());
					}
					// Turn Result 偏右
					info.setDetectResult(LaneResultType.right);
					break;
				case 4: // 虚拟车道线
					// Virtual-line points fill lineRect from slot 0, with no left/right split.
					for (int index = 0; index < virlines.size(); index++) {
						info.lineRect[index] = new AdasPoint(virlines
								.get(index).getX(), virlines.get(index).getY());
					}
					info.setDetectResult(LaneResultType.line);
					break;
				default:
					break;
				}

			} catch (Exception e) {
				// Any exception, such as a null list or too few points, yields null, which
				// updateLane treats like missing data.
				e.printStackTrace();
				info = null;
			}
		}
		return info;
	}

	private LaneCache(byte unused) {
	}

	private static Mat decodeYuvToMat(byte[] data, int height, int width,
			int cameraPreviewFormat) {
		// The buffer is one channel with 1.5 rows per image row, so a 480-row image becomes 720
		// rows.
		Mat mYuv = new Mat(height + height / 2, width, CvType.CV_8UC1);
		Mat mRgb = new Mat();
		// 只转换 NV21 与 YV12，格式 35 时返回空 Mat
		mYuv.put(0, 0, data);
		if (cameraPreviewFormat == ImageFormat.NV21) {
			Imgproc.cvtColor(mYuv, mRgb, Imgproc.COLOR_YUV2RGBA_NV21, 4);
		} else if (cameraPreviewFormat == ImageFormat.YV12) {
			Imgproc.cvtColor(mYuv, mRgb, Imgproc.COLOR_YUV2RGB_YV12, 4);
		} else if (cameraPreviewFormat != 35) {
			throw new IllegalArgumentException(
					"Preview Format can be NV21 or YV12");
		}
		// Only the YUV Mat is released here. The caller owns the returned Mat.
		mYuv.release();
		return mRgb;
	}

	private static Mat decodeNv12Frame(byte[] frame, int width, int height) {
		Mat rgba = null;
		try {
			Mat yuv = new Mat(height + height / 2, width, CvType.CV_8UC1);
			yuv.put(0, 0, frame);
			rgba = new Mat();
			Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV12, 4);
			yuv.release();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during conversion gives null instead of an exception.
			rgba = null;
		}
		return rgba;
	}

	private static Mat convertColor(Mat img) {
		Mat rgb = new Mat();
		// A null input returns null.
		if (img != null) {
			Imgproc.cvtColor(img, rgb, Imgproc.COLOR_RGBA2BGR);
		} else {
			rgb = null;
		}
		return rgb;
	}

	private static byte[] matToBytes(Mat mat) {
		// The byte count is pixels times channels, which matches an 8-bit Mat. Data is read from
		// row 0, column 0.
		int size = (int) (mat.total() * mat.channels());
		byte[] data = new byte[size];
		mat.get(0, 0, data);
		return data;
	}

	private static boolean matToBitmap(Mat mat, Bitmap bitmap) {
		boolean success = false;
		try {
			// When the conversion throws, returns false after logging the Mat and the bitmap size.
			Utils.matToBitmap(mat, bitmap);
			success = true;
		} catch (Exception e) {
			Log.e("matprocess", "Mat type: " + mat);
			Log.e("matprocess",
					"Bitmap type: " + bitmap.getWidth() + "*"
							+ bitmap.getHeight());
			Log.e("matprocess", "Utils.matToBitmap() throws an exception: "
					+ e.getMessage());
			success = false;
		}
		return success;
	}
}
