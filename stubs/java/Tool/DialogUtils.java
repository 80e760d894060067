// Stand-in for the vendor UI utils (Tool.DialogUtils), written from the app's calls: one progress dialog at a
// time; showProgressDialog(activity, type, message) shows it (IosType: a spinner with the message, not
// cancelable by touch outside), dismissProgress() closes it.
package Tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

public class DialogUtils {

    public enum SYSDiaLogType {
        IosType, AndroidType
    }

    private static DialogUtils instance;
    private ProgressDialog progressDialog;

    private DialogUtils() {
    }

    public static synchronized DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    public void showProgressDialog(Activity activity, SYSDiaLogType type, String message) {
        dismissProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(type != SYSDiaLogType.IosType);
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window is already gone with its activity
                }
            }
            progressDialog = null;
        }
    }
}
