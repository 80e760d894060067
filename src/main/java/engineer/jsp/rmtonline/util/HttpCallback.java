/*
 * Adapts an OkHttp Callback to a ResultCallback, passing on the body as a string on success and
 * the IOException on failure or a non-2xx status.
 */
package engineer.jsp.rmtonline.util;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class HttpCallback implements Callback {

    private final HttpUtil2.ResultCallback callback;

    HttpCallback(HttpUtil2.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (HttpUtil2.isDebugEnabled())
            Log.e(HttpUtil2.TAG, "onFailure() e=" + e);
        if (null != callback) {
            callback.onFailed(e);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // A non-2xx reply closes its unread body and goes through onFailure, so it gets the same
        // debug log and onFailed call; a 404 gives the message "Unexpected HTTP status 404".
        if (!response.isSuccessful()) {
            response.body().close();
            onFailure(call, new IOException("Unexpected HTTP status " + response.code()));
            return;
        }
        // the body can only be read once
        String result = response.body().string();
        if (HttpUtil2.isDebugEnabled())
            Log.v(HttpUtil2.TAG, " onResponse() reuslt=" + result);
        if (null != callback) {
            callback.onSuccess(result);
        }
    }
}
