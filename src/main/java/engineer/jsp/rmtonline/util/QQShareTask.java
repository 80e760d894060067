/*
 * Shares the bundle to QQ through the static Tencent instance, using the static context as the
 * Activity, and does nothing while that instance is null.
 */
package engineer.jsp.rmtonline.util;

import android.app.Activity;
import android.os.Bundle;

final class QQShareTask implements Runnable {

    private final Bundle shareBundle;

    private TencentQQ qq;

    QQShareTask(TencentQQ qq, Bundle shareBundle) {
        this.shareBundle = shareBundle;
    }

    @Override
    public void run() {
        if (null != TencentQQ.tencent) {
            TencentQQ.tencent.shareToQQ((Activity) TencentQQ.context, shareBundle, null);
        }
    }
}
