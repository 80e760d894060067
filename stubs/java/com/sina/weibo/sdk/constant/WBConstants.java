// Stand-in for the old Weibo share SDK 3.x (com.sina.weibo.sdk), written from the app's calls: the answer
// codes.
package com.sina.weibo.sdk.constant;

public interface WBConstants {

    interface ErrorCode {
        int ERR_OK = 0;
        int ERR_CANCEL = 1;
        int ERR_FAIL = 2;
    }
}
