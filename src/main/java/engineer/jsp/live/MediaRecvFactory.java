package engineer.jsp.live;

/**
 * 文件名:MediaRecvFactory.java
 * 
 * 描述: 接收客户端工厂
 * 
 */

public class MediaRecvFactory {

    /**
     * 创建接收流客户端接口
     * 
     * @return MediaRecv
     */
    public static MediaRecvClient createMediaRecv() {
        // Each call yields an independent client with no listener or FileStore until
        // setOnRevrStatusListener and init run.
        return new MediaRecvClient();
    }

}
