/*
 * Forwards three kinds of broadcasts to one onReceiverListener. Connectivity changes become
 * onNetWorkConnected, and the two app-defined actions carry zan and comment updates for an item
 * identified by fragment tag and position. The owner builds it with a context, calls
 * registerReceiver (normally passing itself) to subscribe to all three actions, and calls
 * unregisterReceiver when done. Receivers registered this way have onReceive called on the main
 * thread, so listener callbacks run there too.
 */
package engineer.jsp.rmtonline.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态监听类<br>
 *
 */
public class RmtManagerReceiver extends BroadcastReceiver {

    /**
     * 活动上下文<br>
     */
    private Context context = null;
    /**
     * 监听器引用</br>
     */
    private onReceiverListener listener = null;

    /**
     * 类的构造方法<br>
     *
     * @param context  Activity上下文
     * @param listener 监听
     */
    public RmtManagerReceiver(Context context, onReceiverListener listener) {
        super();
        // This context is used for registering and unregistering; the one passed to onReceive is
        // used only for the connectivity lookup.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean isAvailable = false;
        if (intent.getAction()
                .equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active. Both that case and a
            // network that exists but isn't connected report false.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                isAvailable = false;
            } else if (info != null && info.isConnected()) {
                isAvailable = true;
            }
            if (isAvailable) {
                if (listener != null) {
                    listener.onNetWorkConnected(true);
                }
            } else {
                if (listener != null) {
                    listener.onNetWorkConnected(false);
                }
            }
        } else if ("rmt_update_fragment_zan".equals(action)) {
            // Missing extras fall back to position 0 and zaned false; a missing fragment tag
            // arrives as null.
            int position = intent.getIntExtra("position", 0);
            String fragmentTag = intent.getStringExtra("fragment");
            boolean isZaned = intent.getBooleanExtra("zaned", false);
            if (listener != null) {
                listener.onZanUpdate(isZaned, fragmentTag, position);
            }
        } else if ("rmt_update_comment_content".equals(action)) {
            // comment and fragment are null if the sender left them out.
            int position = intent.getIntExtra("position", 0);
            String fragmentTag = intent.getStringExtra("fragment");
            String comment = intent.getStringExtra("comment");
            if (listener != null) {
                listener.onCommentUpdate(comment, fragmentTag, position);
            }
        }
    }

    /**
     * 注册状态监听<br>
     *
     * @param receiver 监听Receiver
     */
    public void registerReceiver(RmtManagerReceiver receiver) {
        // With a null context nothing is registered and no error is raised.
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("rmt_update_fragment_zan");
            filter.addAction("rmt_update_comment_content");
            // From Android 13 the exported flag is passed explicitly. RECEIVER_NOT_EXPORTED means
            // the two custom actions are only accepted from this app, while system connectivity
            // broadcasts still arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * 解注册状态监听<br>
     *
     * @param receiver 监听Receiver
     */
    public void unregisterReceiver(RmtManagerReceiver receiver) {
        // Cleared first, so any broadcast handled after this finds no listener and does nothing.
        listener = null;
        if (context != null) {
            // Android throws IllegalArgumentException if this receiver isn't registered on this
            // context.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 监听器接口<br>
     */
    public static interface onReceiverListener {

        /**
         * 网络监听的结果回调<br>
         *
         * @param isConnected 是否连接上网络
         */
        public void onNetWorkConnected(boolean isConnected);


        /**
         * 点赞监听器回调<br>
         *
         * @param isZaned     是否点赞了
         * @param fragmentTag 当前fragment类名
         * @param position    位置
         */
        public void onZanUpdate(boolean isZaned, String fragmentTag,
                                int position);

        /**
         * 评论监听器回调<br>
         *
         * @param comment     评论的内容
         * @param fragmentTag 当前fragment的类名
         * @param position    位置
         */
        public void onCommentUpdate(String comment, String fragmentTag,
                                    int position);
    }
}
