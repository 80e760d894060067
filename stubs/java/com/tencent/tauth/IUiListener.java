// Stand-in for the QQ open SDK, written from the app's calls. QQ is a service this build cannot reach.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
