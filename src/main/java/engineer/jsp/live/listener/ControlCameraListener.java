package engineer.jsp.live.listener;

/**
 * 设备控制监听
 *
 */
public interface ControlCameraListener {

    /**
     * ADAS校准
     */
    int onAdasCalibration(float speed1, float speed2);

    /**
     * 加载设备支持的图片尺寸
     */
    public int[] onLoadFixedSize();

    /**
     * 加载设备上的图片文件的文件名列表
     */
    String onLoadPictureFiles();

    /**
     * 加载设备上的视频文件的文件名列表
     */
    String onLoadVideoFiles();

    /**
     * 录像
     */
    int onRecVideo(int optType, String fileName);

    /**
     * 暂停录像
     * */
    int onRmtPause();

    /**
     * 取消录像暂停，继续录像
     * */
    int onRmtResume();

    /**
     * 拍照
     */
    public int onTakePicture(int optType, String fileName);

}
