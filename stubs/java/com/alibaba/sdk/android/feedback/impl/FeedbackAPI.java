// Stand-in for the Aliyun feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI), written from the
// app's calls. The feedback service cannot be reached from this build: opening the feedback screen logs that
// the service is unavailable and shows nothing.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public final class FeedbackAPI {

    private FeedbackAPI() {
    }

    public static void openFeedbackActivity() {
        Log.w("FeedbackAPI", "feedback service not available in this build");
    }
}
