package engineer.jsp.accesspoint;

import android.text.TextUtils;
import android.util.Log;

import engineer.jsp.live.listener.HttpCallBackListener;
import engineer.jsp.log.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * The JSON body, its timestamp and, for DOWNLOAD, the output file are all prepared in the
 * constructor. run() only sends, so a task built long before it runs carries an old timestamp.
 */
final class RequestTask extends Request {
	
	private static final String INTENT_GET_FILES = "getfiles";
	private static final String INTENT_DOWNLOAD = "download";
	private static final String INTENT_DELETE = "delete";
	private static final String INTENT_TAKE_PICTURE = "take_picture";
	private static final String INTENT_VIDEO = "video";
	private static final String INTENT_GET_PICTURES = "get_pictures";
	private static final String INTENT_GET_VIDEOS = "get_videos";
	private static final String INTENT_VERIFICATION = "verification";
	private static final String INTENT_PAUSE = "pause";
	private static final String INTENT_RESUME = "resume";
	private static final String INTENT_ADAS_CALIBRATION = "adascalibration";

	private float width;
	private float height;

	private String tag;
	private HttpCallBackListener listener;

	private boolean debugLog = true;
	private OutputStream outputStream = null;
	private boolean imeiMissing = false;

	/**
	 * Init a RequestTask without a path. Note that this task is a
	 * runnable, you should delegate it in a thread pool or thread queue. The
	 * {@link RequestTask#run()} will execute the process whatever you choose.
	 * 
	 * @param host
	 */
	public RequestTask(String host, Status status,
			HttpCallBackListener httpCallBackListener) {
		// A null path is replaced with "root" by the constructor this delegates to.
		this(host, null, status, httpCallBackListener);
	}

	/**
	 * Init a RequestTask for ADAS校准. Note that this task is a runnable, you
	 * should delegate it in a thread pool or thread queue. The
	 * {@link RequestTask#run()} will execute the process whatever you choose.
	 * 
	 * @param host
	 *            http url
	 * @param status
	 *            http status
	 * @param callBackListener
	 *            http callback listener
	 * @param width
	 *            ADAS校准 width
	 * @param height
	 *            ADAS校准 height
	 */
	public RequestTask(String host, Status status,
			HttpCallBackListener callBackListener, float width, float height) {
		// width and height must be set before buildRequestBody, which formats them. path stays
		// null in this constructor.
		this.width = width;
		this.height = height;

		this.host = host;
		this.status = status;
		this.listener = callBackListener;
		buildRequestBody();
	}

	/**
	 * Initiate a RequestTask. Note that this task is a runnable, you should
	 * delegate it in a thread pool or thread queue. The {@link RequestTask#run()}
	 * will execute the process whatever you choose.
	 * 
	 * @param host
	 *            host
	 * @param path
	 *            path
	 * @param status
	 *            status
	 */
	public RequestTask(String host, String path, Status status,
			HttpCallBackListener httpCallBackListener) {
		this.host = host;
		// Replacing null with "root" keeps "null" out of path-based bodies and keeps DOWNLOAD's
		// string calls from failing.
		this.path = path == null ? "root" : path;
		this.status = status;
		this.listener = httpCallBackListener;

		buildRequestBody();
	}

	private void buildRequestBody() {

		if (null != status) {
			// Without an IMEI, no body is built and requestJson stays null; the listener receives
			// RMT_NOT_BIND_IMEI instead.
			String imei = UserInfo2.getImei();
			if (!TextUtils.isEmpty(imei)) {
				String accesstoken = UserInfo2.getAccessToken();
				String userid = UserInfo2.getUserId();
				// Milliseconds since the epoch, as a decimal string.
				String timestamp = String.valueOf(new Date().getTime());

				// Empty tokens and user ids are replaced with fixed fallback values, so these JSON
				// fields are never blank.
				accesstoken = (TextUtils.isEmpty(accesstoken)) ? "88888888"
						: accesstoken;
				userid = (TextUtils.isEmpty(userid)) ? "888888888" : userid;

				if (status == Status.DOWNLOAD) {

					// The picture prefix is checked first. A path under neither prefix, or any
					// path while both URLs are empty, is saved directly in ROOT_DIR.
					String downloadUrl = ParamPreference.ROOT_DIR;
					if (!TextUtils.isEmpty(Response.pictureUrl) && path.startsWith(Response.pictureUrl)) {
						if (debugLog)
							LogUtils.v("RequestController",
									"Status() mPath is wifi ap picture url>>> ");
						downloadUrl = ParamPreference.PICTURE_DIR;
					} else if (!TextUtils.isEmpty(Response.videoUrl)
							&& path.startsWith(Response.videoUrl)) {
						if (debugLog)
							LogUtils.v("RequestController",
									"Status() mPath is wifi ap video url>>> ");
						downloadUrl = ParamPreference.VIDEO_DIR;
					}

					if (debugLog)
						LogUtils.v("RequestController",
								"Status() downloadUrl >>> " + downloadUrl);

					// Takes the text after the last '/'; a path with no slash is used whole. For
					// example, "/mnt/rec/c.mp4" gives "c.mp4", saved as VIDEO_DIR/c.mp4 when the
					// path is under videoUrl.
					String lastFileName = path.substring(
							path.lastIndexOf("/") + 1, path.length());
					File file = new File(downloadUrl + File.separator
							+ lastFileName);

					File fileParent = file.getParentFile();
					if (!fileParent.exists()) {
						fileParent.mkdirs();
					}
					try {
						// Opened in overwrite mode, so an existing file with the same name is
						// replaced. If opening fails, outputStream stays
						// null and run() only logs.
						outputStream = new FileOutputStream(file, false);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

					// path and the other values are inserted without JSON escaping, so they must
					// not contain quotes or backslashes.
					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{\"path\":\"%s\"}}",
							accesstoken, userid, imei, timestamp, INTENT_DOWNLOAD, path);
				} else if (status == Status.ROOTFILELIST
						|| status == Status.FILELIST) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{\"path\":\"%s\"}}",
							accesstoken, userid, imei, timestamp, INTENT_GET_FILES, path);
				} else if (status == Status.DELETE) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{\"path\":\"%s\"}}",
							accesstoken, userid, imei, timestamp, INTENT_DELETE, path);
				} else if (status == Status.CARLIVE) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"carLive\"}",
							accesstoken, userid, imei, timestamp);
				} else if (status == Status.PICTURE) {
					int cameraId = 0;
					// Camera 0 is always requested, sent as an unquoted number.
					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"cameraid\":%d}",
							accesstoken, userid, imei, timestamp, INTENT_TAKE_PICTURE, cameraId);
				} else if (status == Status.VIDEO) {
					int cameraId = 0;
					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\":\"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"cameraid\":%d}",
							accesstoken, userid, imei, timestamp, INTENT_VIDEO, cameraId);
				} else if (status == Status.GET_PICTURE) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}",
							accesstoken, userid, imei, timestamp, INTENT_GET_PICTURES);
				} else if (status == Status.GET_VIDEO) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}",
							accesstoken, userid, imei, timestamp, INTENT_GET_VIDEOS);
				} else if (status == Status.VERIFICATION) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}",
							accesstoken, userid, imei, timestamp,
							INTENT_VERIFICATION);
				} else if (status == Status.PAUSE) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}",
							accesstoken, userid, imei, timestamp, INTENT_PAUSE);
				} else if (status == Status.RESUME) {

					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\"}",
							accesstoken, userid, imei, timestamp, INTENT_RESUME);
				} else if (status == Status.ADASCALIBRATION) {

					// The floats go through %s, so 1280f is sent as the quoted string "1280.0".
					requestJson = String.format("{\"accesstoken\":\"%s\",\"userid\": \"%s\",\"imei\":\"%s\",\"timestamp\":\"%s\",\"intent\":\"%s\",\"data\":{\"width\":\"%s\",\"height\":\"%s\"}}",
							accesstoken, userid, imei, timestamp,
							INTENT_ADAS_CALIBRATION, width, height);
				}
			} else {
				imeiMissing = true;
				if (listener != null)
					listener.onError(status,
							ParamPreference.RMT_NOT_BIND_IMEI, null);
			}
		}
	}

	@Override
	public final void run() {

		// the request body carries the access token, so it is not logged
		Log.e("RequestController", host + "\n" + status);
		if (imeiMissing) {
			return;
		}
		// A new HttpController is created on every run.
		HttpController request = new HttpController(host, status);
		request.setListener(listener);
		// DOWNLOAD writes the reply into the stream opened at construction; every other status
		// posts and reports through the listener.
		if (status == Status.DOWNLOAD) {
			if (null == outputStream) {
				Log.e("RequestController", "mResponseOutputStream == null >>>>>>>>>>>>>>>>");
			} else {
				request.postToStream(outputStream, requestJson, path);
			}
		} else {
			request.postWithTag(requestJson, path);
		}
	}

}
