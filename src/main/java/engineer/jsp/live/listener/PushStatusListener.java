/*
 * Callbacks following a push stream through connection, errors, start, stop, destroy and user
 * messages.
 */
package engineer.jsp.live.listener;

public interface PushStatusListener {
    void onConnected();
    void onDisConnected();
    void onError(final Exception error);
    void onPushStart();
    void onPushStop();
    void onPushDestroy();
    void onUserMsg(String msg);
}
