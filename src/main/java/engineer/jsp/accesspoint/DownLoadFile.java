/*
 * Holds one file's download state as a plain mutable record: progress (-1 until set), display
 * strings for name, size, downloaded size and speed, the local save path, and a downloading flag.
 */
package engineer.jsp.accesspoint;

public class DownLoadFile {
	/**
	 * 文件下载进度
	 */
	public int progress = -1;
	/**
	 * 文件显示名称
	 */
	public String fileName;
	/**
	 * 文件大小
	 */
	public String fileSize;
	/**
	 * 已下载文件大小
	 */
	public String downloadSize;
	/**
	 * 下载速度
	 */
	public String downloadSpeed;
	/**
	 * 文件本地保存路径
	 */
	public String filePath;

	/**
	 * download status
	 */
	public boolean isDownLoading = false;

	public DownLoadFile(int progress, String fileName, String fileSize,
			String downloadSize, String downloadSpeed, String filePath,
			boolean isDownLoading) {
		super();
		this.progress = progress;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.downloadSize = downloadSize;
		this.downloadSpeed = downloadSpeed;
		this.filePath = filePath;
		this.isDownLoading = isDownLoading;
	}

	@Override
	public final String toString() {
		// Builds a labelled multi-line text for logging, one field per line; isDownLoading is not
		// part of the output.
		return "\n\n下载进度：" + progress + "\n文件名称：" + fileName + "\n文件大小："
				+ fileSize + "\n下载大小：" + downloadSize + "\n下载速度："
				+ downloadSpeed + "\n文件路径：" + filePath;
	}
}
