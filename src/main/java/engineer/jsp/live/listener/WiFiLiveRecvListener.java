/*
 * Callbacks for a WiFi live link: connection, errors and preview frame bytes, boolean in-progress
 * and result flags for recording, picture taking, pause and resume, and a success flag for ADAS
 * calibration.
 */
package engineer.jsp.live.listener;

/**
 * app WiFi推流结果回复
 *
 */
public interface WiFiLiveRecvListener {

	void onConnected();
	void onDisConnected();
	void onError(Exception e);
	void onPreviewFrame(byte[] data);
	void onRecVideoStatus(boolean isRecording);
	void onRecVideoResult(boolean setm0);
	void onTakePictureStatus(boolean isTakingPictures);
	void onTakePicruteResult(boolean setm0);
	void onRmtPauseResult(boolean setm0);
	void onRmtResumeResult(boolean setm0);

	void onAdasCalibrationStatus(boolean calibrationSuccess);

}
