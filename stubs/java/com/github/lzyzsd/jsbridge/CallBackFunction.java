// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the app's calls: the answer channel of one
// call from the page; onCallBack(data) hands the data back to the page's response callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
