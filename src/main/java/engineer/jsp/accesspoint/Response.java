/*
 * Parses a JSON reply from the device into an error code, message, file list, URL and fixed size,
 * choosing the fields by the request Status given at construction. An empty reply marks the
 * response as not connected and skips parsing. The picture and video URL prefixes are static and
 * shared by all responses. A verification or listing reply therefore changes how later file lists
 * are filtered, and where RequestTask saves downloads. A JSON error is printed and leaves whatever
 * fields were already set.
 */
package engineer.jsp.accesspoint;

import android.text.TextUtils;

import engineer.jsp.accesspoint.Request.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Response {

	/**
	 * Package-visible and shared: written by any successful VERIFICATION, list, GET_PICTURE or
	 * GET_VIDEO reply that carries them, and read by parseFileList and by download folder
	 * selection.
	 */
	static String pictureUrl;
	static String videoUrl;

	/**
	 * Error code
	 */
	private int errorCode;
	/**
	 * Error message
	 */
	private String errorMsg;
	/**
	 * Current file directory
	 */
	private String currentDir;
	/**
	 * The file list
	 */
	private List<ProtocolFile> fileList = new ArrayList<ProtocolFile>();

	/**
	 * Request status
	 */
	private Status status;
	/**
	 * Serve resource url
	 */
	private String url;
	/**
	 * The connect wifi ap is connected
	 */
	private boolean connected = false;
	/**
	 * The connect wifi ap response content
	 */
	private String responseMsg;
	/**
	 * Fixed size (width, height)
	 */
	private int fixedWidth;
	private int fixedHeight;

	/**
	 * Responsible for encapsulating the response from rmt
	 * 
	 * @param response
	 *            rmt response result
	 * @param status
	 *            request status
	 */
	public Response(String response, Status status) {
		this.status = status;
		// TextUtils.isEmpty treats both null and "" as empty, so neither is parsed.
		if (TextUtils.isEmpty(response)) {
			connected = false;
		} else {
			connected = true;
			parseResponse(response);
		}
	}

	/**
	 * Empties the list and then swaps in a new one; when the list is already empty it returns
	 * without replacing it.
	 */
	private void clearFileList() {
		if (fileList.size() > 0) {
			fileList.clear();
		} else {
			return;
		}

		fileList = null;
		fileList = new ArrayList<Response.ProtocolFile>();
	}

	private void parseResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			responseMsg = response;
			// getInt and getString throw if "error" or "errormsg" is absent. A missing "errormsg"
			// ends parsing with errorCode set and errorMsg still null.
			errorCode = jsonObject.getInt("error");
			errorMsg = jsonObject.getString("errormsg");

			JSONObject dataObject = null;
			if (jsonObject.has("data")) {
				dataObject = jsonObject.getJSONObject("data");
			}

			// Only error 0 fills the status-specific fields; error 1017 still parses a file list,
			// and any other code leaves them unset.
			if (errorCode == 0) {
				if (status == Status.VERIFICATION) {
					if (null != dataObject) {
						if (dataObject.has("picture_url")) {
							pictureUrl = dataObject.getString("picture_url");
						}
						if (dataObject.has("video_url")) {
							videoUrl = dataObject.getString("video_url");
						}
						if (dataObject.has("fixedsize_width")) {
							fixedWidth = dataObject.getInt("fixedsize_width");
						}
						if (dataObject.has("fixedsize_height")) {
							fixedHeight = dataObject.getInt("fixedsize_height");
						}
					}
				} else if (status == Status.ROOTFILELIST
						|| status == Status.FILELIST) {
					if (null != dataObject) {
						if (dataObject.has("picture_url")) {
							pictureUrl = dataObject.getString("picture_url");
						}
						if (dataObject.has("video_url")) {
							videoUrl = dataObject.getString("video_url");
						}
					}
					// Keeps the list limited to this reply's files before the new entries are
					// added.
					if (fileList.size() > 0) {
						clearFileList();
					}
					if (null != dataObject) {
						parseFileList(dataObject);
					}
				} else if (status == Status.DELETE) {
					if (null != dataObject) {
						if (dataObject.has("path")) {
							url = dataObject.getString("path");
						}
					}
				} else if (status == Status.CARLIVE) {
					if (null != dataObject) {
						if (dataObject.has("url")) {
							url = dataObject.getString("url");
						}
					}
				} else if (status == Status.DOWNLOAD) {
					if (null != dataObject) {
						if (dataObject.has("url")) {
							url = dataObject.getString("url");
						}
					}
				} else if (status == Status.PICTURE || status == Status.VIDEO) {

				} else if (status == Status.GET_PICTURE) {
					if (null != dataObject) {
						if (dataObject.has("picture_url")) {
							pictureUrl = dataObject.getString("picture_url");
						}
						if (dataObject.has("video_url")) {
							videoUrl = dataObject.getString("video_url");
						}
						// Passing true keeps every non-.tmp file, including those under the
						// picture or video prefix that a normal listing drops.
						parseFileList(dataObject, true);
					}
				} else if (status == Status.GET_VIDEO) {
					if (null != dataObject) {
						if (dataObject.has("picture_url")) {
							pictureUrl = dataObject.getString("picture_url");
						}
						if (dataObject.has("video_url")) {
							videoUrl = dataObject.getString("video_url");
						}
						parseFileList(dataObject, true);
					}
				}
			} else if (errorCode == 1017) {
				if (null != dataObject) {
					parseFileList(dataObject);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseFileList(JSONObject dataObject) {
		parseFileList(dataObject, false);
	}

	/**
	 * Parse json data(The controller to get the corresponding file list)
	 * 
	 * @param dataObject
	 *            response data
	 * @param gettingFlag
	 *            查看图片或者视频列表时为true，此时非".tmp"的文件直接加入
	 */
	private void parseFileList(JSONObject dataObject, boolean gettingFlag) {
		try {
			if (dataObject.has("curdirs")) {
				currentDir = dataObject.getString("curdirs");
			}
			if (dataObject.has("files")) {
				JSONArray filesJsonArray = dataObject.getJSONArray("files");
				ProtocolFile protocolFile = null;
				// Any entry missing name, isdirs, modtime or length throws and ends the loop,
				// keeping the entries added so far.
				for (int i = 0; i < filesJsonArray.length(); i++) {
					String abpath = filesJsonArray.getJSONObject(i).getString(
							"abpath");
					// With gettingFlag true, an abpath not ending in .tmp is kept. Otherwise an
					// entry is kept only if it lies under neither prefix. With videoUrl "/v" and
					// pictureUrl "/p", "/v/a.mp4" and "/p/b.jpg" are skipped and "/x/c.txt" is
					// kept.
					if (gettingFlag && !abpath.endsWith(".tmp")) {
						protocolFile = new ProtocolFile();
						protocolFile.name = filesJsonArray.getJSONObject(i)
								.getString("name");
						protocolFile.abpath = abpath;
						protocolFile.isdirs = filesJsonArray.getJSONObject(i)
								.getBoolean("isdirs");
						protocolFile.modtime = filesJsonArray.getJSONObject(i)
								.getLong("modtime");
						protocolFile.length = filesJsonArray.getJSONObject(i)
								.getLong("length");
						fileList.add(protocolFile);
					} else if (TextUtils.isEmpty(videoUrl)
							|| !abpath.startsWith(videoUrl)) {
						if (TextUtils.isEmpty(pictureUrl)
								|| !abpath.startsWith(pictureUrl)) {
							protocolFile = new ProtocolFile();
							protocolFile.name = filesJsonArray.getJSONObject(i)
									.getString("name");
							protocolFile.abpath = abpath;
							protocolFile.isdirs = filesJsonArray
									.getJSONObject(i).getBoolean("isdirs");
							protocolFile.modtime = filesJsonArray
									.getJSONObject(i).getLong("modtime");
							protocolFile.length = filesJsonArray.getJSONObject(
									i).getLong("length");
							fileList.add(protocolFile);
						} else {
							continue;
						}

					} else {
						continue;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public List<ProtocolFile> getFileList() {
		return fileList;
	}

	public String getFilePath() {
		return currentDir;
	}

	/**
	 * Both values are 0 unless a successful VERIFICATION reply carried fixedsize_width and
	 * fixedsize_height.
	 */
	public int[] getFixedSize() {
		return new int[] { fixedWidth, fixedHeight };
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public Status getStatus() {
		return status;
	}

	/**
	 * Holds "path" for DELETE replies and "url" for CARLIVE and DOWNLOAD replies; in all other
	 * cases it is null.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * True whenever the raw reply was non-empty, even if it failed to parse or carried a nonzero
	 * error code.
	 */
	public boolean isConnectedSuccessful() {
		return connected;
	}

	@Override
	public final String toString() {
		// Returns null when the reply was empty, or when it was not valid JSON, because the
		// JSONObject constructor throws before responseMsg is set.
		return getResponseMsg();
	}

	/**
	 * A simple schema for files in server.
	 */
	public static class ProtocolFile {

		/**
		 * Filled from each entry's length, name, abpath, isdirs and modtime keys.
		 */
		public long length;
		public String name;
		public String abpath;
		public boolean isdirs;
		public long modtime;

	}
}
