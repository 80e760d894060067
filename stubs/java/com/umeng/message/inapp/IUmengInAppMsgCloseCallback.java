// Stand-in for Umeng push's card-close callback (com.umeng.message.inapp.IUmengInAppMsgCloseCallback
// of com.umeng.sdk:push:4.2.0), kept with the InAppMessageManager stand-in; same single method.
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
