/*
 * Base for runnable requests to the device: subclasses fill in status, host, request body and
 * path, and buildUrl turns a host, an optional path and optional query parameters into an http URL
 * on one fixed port.
 */
package engineer.jsp.accesspoint;

public abstract class Request implements Runnable {

	private final static String HTTP_PREFIX = "http://";
	/**
	 * Read once at class load from the system property eltara.dashcam.port, falling back to 8080
	 * when it is unset or not a number.
	 */
	private static int DEFAULT_PORT = Integer.getInteger("eltara.dashcam.port", 8080);

	protected Status status;
	protected String host;
	protected String requestJson;
	protected String path;

	/**
	 * Build URL from host and path.
	 * 
	 * @param host
	 *            host
	 * @param path
	 *            nullable path
	 * @return url string
	 */
	protected static String buildUrl(String host, String path) {
		return buildUrl(host, path, null);
	}

	protected static String buildUrl(String host, String path, String[] params) {
		StringBuilder builder = new StringBuilder();

		builder.append(HTTP_PREFIX);
		builder.append(host);
		builder.append(':');
		builder.append(DEFAULT_PORT);

		if (path != null) {
			builder.append('/');
			builder.append(path);
		}

		if (params != null) {
			builder.append('?');

			for (int i = 0; i < params.length; i++) {
				builder.append(params[i]);
				if (i < params.length - 1) {
					builder.append('&');
				}
			}

		}

		return builder.toString();
	}

	/**
	 * Enum of request status.
	 */
	public static enum Status {
		ROOTFILELIST, FILELIST, DOWNLOAD, // 下载
		DELETE, CARLIVE, PICTURE, VIDEO, GET_PICTURE, GET_VIDEO, VERIFICATION, PAUSE, RESUME, ADASCALIBRATION;
	}

}
