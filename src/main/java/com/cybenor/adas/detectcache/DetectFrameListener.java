/*
 * Runs lane and vehicle detection for each frame delivered by the dispatcher, smooths
 * lane-departure results, and then fills the pipeline's car and lane caches. The engine's result
 * is stored in the pipeline's latestInfo. The shared LaneDepartureFilter keeps a sliding window of
 * up to ten normal lane results. Once averages exist, each departing frame's lane geometry is
 * checked against them: out-of-range frames are replaced by the last stable result, and left/right
 * alerts with too many lines are turned back into normal. Car data always comes from this frame,
 * while lane data comes from the possibly replaced currentData.
 */
package com.cybenor.adas.detectcache;

import com.cybenor.adas.apiserver.out.CvCameraViewFrame;
import com.cybenor.adas.camera.FrameDispatcher;
import com.cybenor.adas.dao.CybeNorDetectData;
import com.cybenor.adas.dao.CybeNorLdwData;
import com.cybenor.adas.dao.DetectDataInfo;

import java.util.List;

/**
 * 帧检测监听器：在分发线程中同步检测每一帧，做车道偏离矫正后把结果写入各缓存。
 */
final class DetectFrameListener implements FrameDispatcher.FrameListener {
	private DetectPipeline pipeline;

	DetectFrameListener(DetectPipeline p) {
		this.pipeline = p;
	}

	@Override
	public final void onFrame(CvCameraViewFrame frame) {
		// Detection runs synchronously on the dispatcher thread, so a slow frame delays the next
		// one. latestInfo is overwritten on every frame, including with null.
		DetectDataInfo info = pipeline.engine.detectFrame(frame);
		pipeline.latestInfo = info;

		// 偏移矫正
		LaneDepartureFilter tracker = pipeline.laneTracker;
		// currentData starts as this frame's result and may be swapped for lastStableData below.
		// The lane cache reads it at the end.
		tracker.currentData = info;
		CybeNorLdwData laneData;
		int normal;
		// normal is 1 only when lane data exists and its departure value is 1. A missing result or
		// any other value counts as abnormal.
		if (tracker.currentData != null) {
			laneData = tracker.currentData.getLaneData();
			if (laneData != null && laneData.getDeparture_value() == 1) {
				normal = 1;
			} else {
				normal = 0;
			}
		} else {
			laneData = null;
			normal = 0;
		}
		if (normal != 0) {
			// 先跳过前 15 帧，之后用最近 10 帧正常结果统计车道宽度均值
			if (tracker.frameCounter >= 15) {
				// Averages are recomputed only once the history already holds ten entries: the
				// oldest entry is dropped and the new one added, so the window stays at ten. Until
				// then, frames are only appended. The 15 warm-up frames just advance frameCounter
				// and are never stored. The counter is never reset, so warm-up happens once per
				// filter.
				if (tracker.laneHistory.size() >= 10) {
					tracker.laneHistory.remove(0);
					tracker.laneHistory.add(laneData);
					int size = tracker.laneHistory.size();
					int nearSum = 0;
					int farSum = 0;
					int heightSum = 0;
					int countSum = 0;
					for (int index = 0; index < size; index++) {
						CybeNorLdwData data = tracker.laneHistory.get(index);
						List<CybeNorLdwData.CybeNorPoint> leftLines = data.getLeft_line();
						List<CybeNorLdwData.CybeNorPoint> rightLines = data.getRight_line();
						// Points 0 and 2 of each line are used, so every lane list must hold at
						// least three points. For example, left x 100 and right x 500 at point 0
						// give a nearWidth of 400. Height is the y drop from point 0 to point 2 on
						// the right line.
						int farWidth = rightLines.get(2).getX() - leftLines.get(2).getX();
						int nearWidth = rightLines.get(0).getX() - leftLines.get(0).getX();
						int laneHeight = rightLines.get(0).getY() - rightLines.get(2).getY();
						farSum += farWidth;
						nearSum += nearWidth;
						heightSum += laneHeight;
						countSum += data.getLine_count();
					}
					// These are integer means. avgLaneOffsetNear receives the far-width mean and
					// avgLaneOffsetFar the near-width mean, and the range check below compares
					// them in the same pairing.
					tracker.avgLaneOffsetNear = farSum / size;
					tracker.avgLaneOffsetFar = nearSum / size;
					tracker.avgLaneSlope = heightSum / size;
					tracker.avgLineCount = countSum / size;
				} else {
					tracker.laneHistory.add(laneData);
				}
			} else {
				tracker.frameCounter++;
			}
		} else {
			// Any abnormal frame empties the window, so ten consecutive normal frames are needed
			// before the averages change again. Until then, the earlier averages stay in use.
			tracker.laneHistory.clear();
		}
		// avgLaneOffsetFar > 0 means averages have been computed at least once. Before that, no
		// correction happens.
		if (tracker.avgLaneOffsetFar > 0 && laneData != null && (laneData.getDeparture_value() == 1
				|| laneData.getDeparture_value() == 2 || laneData.getDeparture_value() == 3)) {
			List<CybeNorLdwData.CybeNorPoint> leftLines = laneData.getLeft_line();
			List<CybeNorLdwData.CybeNorPoint> rightLines = laneData.getRight_line();
			// With an average of 300, the accepted range is 200 to 400, since 300 / 3 is 100 by
			// integer division. The height check uses the absolute average, so a negative mean
			// still gives an ordered range.
			int farWidth = rightLines.get(2).getX() - leftLines.get(2).getX();
			int nearWidth = rightLines.get(0).getX() - leftLines.get(0).getX();
			int laneHeight = rightLines.get(0).getY() - rightLines.get(2).getY();
			// 车道尺寸与均值相差不超过三分之一时视为可信
			if (farWidth >= tracker.avgLaneOffsetNear - tracker.avgLaneOffsetNear / 3
					&& farWidth <= tracker.avgLaneOffsetNear + tracker.avgLaneOffsetNear / 3
					&& nearWidth >= tracker.avgLaneOffsetFar - tracker.avgLaneOffsetFar / 3
					&& nearWidth <= tracker.avgLaneOffsetFar + tracker.avgLaneOffsetFar / 3
					&& laneHeight >= tracker.avgLaneSlope - Math.abs(tracker.avgLaneSlope) / 3
					&& laneHeight <= tracker.avgLaneSlope + Math.abs(tracker.avgLaneSlope) / 3) {
				// Only in-range frames with departure 1 become the fallback. In-range left/right
				// frames pass through without updating it, and while it is still null a fallback
				// sends null lane data.
				if (laneData.getDeparture_value() == 1) {
					tracker.lastStableData = tracker.currentData;
				}
			} else {
				// Only tracker.currentData falls back. The lane cache below is filled from
				// tracker.currentData, the car cache from pipeline.latestInfo.
				tracker.currentData = tracker.lastStableData;
			}
			// 车道线数量异常偏多时，偏左 / 偏右按正常处理
			if (tracker.avgLineCount > 0 && laneData.getLine_count() >= tracker.avgLineCount * 2
					&& (laneData.getDeparture_value() == 2 || laneData.getDeparture_value() == 3)) {
				// This changes the detector's own lane object. For example, with an average of 3
				// lines, 6 detected lines and departure 2, the frame is reported as departure 1.
				laneData.setDeparture_value(1);
			}
		}

		// 填充数据
		if (pipeline.latestInfo == null) {
			// With no detection, the car sink gets null with mode 0. The lane cache also gets
			// null, which it ignores until 3 s after its last non-null result.
			pipeline.carDataSink.updateDetectData((CybeNorDetectData) null, 0);
			pipeline.laneCache.updateLane(null);
		} else {
			CybeNorDetectData car = pipeline.latestInfo.getCarData();

			pipeline.carDataSink.updateDetectData(car, car != null ? car.getRunMode() : 0);
			// Car data comes from this frame, but lane data comes from currentData, which may be
			// the older stable frame.
			pipeline.laneCache.updateLane(tracker.currentData != null ? tracker.currentData.getLaneData() : null);
		}

	}
}
