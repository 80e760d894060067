/*
 * Static factory that returns a new MediaPushClient on every call.
 */
package engineer.jsp.live;

/**
 * 推流客户端工厂
 * 
 */
public class MediaPushFactory {

    /**
     * 创建推流客户端接口
     * 
     * @return MediaPush
     */
    public static MediaPushClient createMediaPush() {
        return new MediaPushClient();
    }

}
