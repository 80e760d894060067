package engineer.jsp.multicast;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Date;

/**
 * 多点协议报文
 */
class MultiCastMessage {

    /** 日志TAG */
    private static final String TAG = "MultiCastIpProtocol";
    /** UDP数据发送端口 */
    private static int PORT = 2425;

    // =================================================================
    // 报文命令
    // =================================================================
    /** 上线请求 */
    private static int CMD_ONLINE_REQUEST = 101;
    /** 离线请求 */
    private static int CMD_OFFLINE = 102;
    /** 广播信息请求 */
    private static int CMD_BROADCAST = 103;
    /** 上线回复 */
    private static int CMD_ONLINE_REPLY = 104;
    /** 验证IP请求 */
    private static int CMD_VERIFY_REQUEST = 105;
    /** 验证IP回复 */
    private static int CMD_VERIFY_REPLY = 106;

    // =================================================================
    // 固定封包内容
    // =================================================================
    /** 封包格式 */
    private static final String FORMAT = "MULTICAST-[DV:%s#TM:%s#CMD:%d#IM:%s#FP:%s#TP:%s#MG:%s#]";
    /** 发送系统包名 */
    private static final String SYSTEM_UI_PACKAGE = "com.android.systemui";
    /** 监听应用包名 */
    private static final String ONLINE_PACKAGE = "com.rmt.online";
    /** 默认报文内容 */
    private static final String DEFAULT_TYPE = "multicast";

    // =================================================================
    // 封包属性
    // =================================================================
    /** 报文是否有效 */
    boolean valid;
    /** 设备类型 -- 必选 */
    String deviceType;
    /** 时间戳 -- 必选 */
    String timestamp;
    /** 命令 -- 必选 */
    int command;
    /** 设备IMEI -- 必选 */
    String imei;
    /** 发送端包名 -- 必选 */
    String senderPackage;
    /** 接收端包名 -- 必选 */
    String targetPackage;
    /** 报文内容 -- 可选，如：系统广播 */
    String message;
    boolean ready = false;

    /**
     * 创建MultiCastIpScanner
     *
     * @return 创建的实例对象
     */
    public static MultiCastIpScanner create() {
        return new MultiCastIpScanner();
    }

    // =================================================================
    // 构造方法
    // =================================================================
    MultiCastMessage() {
    }

    /**
     * 创建MultiCastMessage
     *
     * @param context 上下文对象
     */
    public MultiCastMessage(Context context) {
        timestamp = currentTimestamp();
        senderPackage = SYSTEM_UI_PACKAGE;
        targetPackage = ONLINE_PACKAGE;
        message = DEFAULT_TYPE;
        imei = readDeviceId(context);
    }

    /**
     * 创建MultiCastMessage
     *
     * @param text UDP传输数据内容
     */
    public MultiCastMessage(String text) {
        senderPackage = SYSTEM_UI_PACKAGE;
        targetPackage = ONLINE_PACKAGE;
        message = DEFAULT_TYPE;
        valid = false;
        if (TextUtils.isEmpty(text) || !text.startsWith("MULTICAST-")) {
            return;
        }

        try {

            String substring = text.substring(text.indexOf("[") + 1, text.lastIndexOf("]"));
            String[] split = substring.split("#");
            if (split.length < 6 && split.length > 7) {
                return;
            }

            // 设备类型
            deviceType = split[0].split(":")[1];
            if (TextUtils.isEmpty(deviceType)) {
                return;
            }

            // 时间戳
            timestamp = split[1].split(":")[1];
            if (TextUtils.isEmpty(timestamp)) {
                return;
            }

            // 命令
            if (TextUtils.isEmpty(split[2].split(":")[1])) {
                return;
            }
            command = Integer.parseInt(split[2].split(":")[1]);

            // IMEI
            String im = split[3].split(":")[1];
            if (TextUtils.isEmpty(im)) {
                return;
            }
            imei = im;

            // 发送端包名
            senderPackage = split[4].split(":")[1];
            if (TextUtils.isEmpty(senderPackage) || !SYSTEM_UI_PACKAGE.equals(senderPackage)) {
                return;
            }

            // 接收端包名
            targetPackage = split[5].split(":")[1];
            if (TextUtils.isEmpty(targetPackage) || !ONLINE_PACKAGE.equals(targetPackage)) {
                return;
            }

            // 报文内容
            if (split[6].length() > 6) {
                if (!TextUtils.isEmpty(split[6].split(":")[1])) {
                    message = split[6].split(":")[1];
                }
            }

            valid = true;
        } catch (Exception e) {
            valid = false;
        }
    }

    /**
     * 创建MultiCastMessage
     *
     * @param info Message内容
     */
    private MultiCastMessage(final String info, byte flag) {
        timestamp = currentTimestamp();
        senderPackage = SYSTEM_UI_PACKAGE;
        targetPackage = ONLINE_PACKAGE;
        message = DEFAULT_TYPE;
        valid = false;
        if (!TextUtils.isEmpty(info)) {
            message = info;
        }
    }

    /**
     * 读取设备ID
     *
     * @param context 上下文对象
     * @return 设备ID
     */
    public static String readDeviceId(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return phoneMgr.getDeviceId();
    }

    /**
     * 时间戳
     *
     * @return 当前时间戳
     */
    static String currentTimestamp() {
        return Long.toString((new Date()).getTime());
    }

    /**
     * 是否为有效IP报文
     *
     * @return true - 为有效报文<br> false - 为无效报文
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * 获取设备类型
     *
     * @return 设备类型
     */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    /**
     * 获取时间戳
     *
     * @return 时间戳
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 获取Command
     *
     * @return 命令
     */
    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    /**
     * 获取设备IMEI
     *
     * @return 设备IMEI
     */
    public String getImei() {
        return imei;
    }

    /**
     * 获取发送包名
     *
     * @return 发送包名
     */
    public String getSenderPackage() {
        return senderPackage;
    }

    /**
     * 获取接收包名
     *
     * @return 接收包名
     */
    public String getTargetPackage() {
        return targetPackage;
    }

    /**
     * 获取报文内容
     *
     * @return 报文内容
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置报文内容
     *
     * @param message 报文内容
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 转为UDP可传输数据
     *
     * @return 转换完成的数据
     */
    public String toProtocolString() {
        return String.format(FORMAT, deviceType, timestamp, command, imei, senderPackage, targetPackage, message);
    }
}
