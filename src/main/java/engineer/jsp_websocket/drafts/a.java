package engineer.jsp_websocket.drafts;

/**
 * 协议草案：只支持 RFC 6455（版本 13）
 */
public class a {
    public static final int VERSION = 13;
}
