/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the current
 * toast instead of queueing another. The platform message TextView id is looked up lazily and the
 * text is centred whenever the toast exposes a view.
 */
package engineer.jsp.log;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Created from the application context on first use and kept for the life of the process.
     */
    private static Toast toast;
    private static int messageId = 0;

    public static void show (Context context, int resId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        // Zero means not looked up yet; getIdentifier also returns 0 when nothing matches, and
        // then the lookup repeats on every call.
        if (messageId == 0) {
            messageId = Resources.getSystem().getIdentifier("message", "id", "android");
        }
        // Centring only happens when the toast exposes a view; otherwise the text keeps its
        // default alignment.
        if (toast.getView() != null) {
            ((TextView)toast.getView().findViewById(messageId)).setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    public static void show (Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        if (messageId == 0) {
            messageId = Resources.getSystem().getIdentifier("message", "id", "android");
        }
        if (toast.getView() != null) {
            ((TextView)toast.getView().findViewById(messageId)).setGravity(Gravity.CENTER);
        }
        toast.show();
    }
}
