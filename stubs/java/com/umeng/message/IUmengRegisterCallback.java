// Stand-in for Umeng push's registration callback (com.umeng.message.IUmengRegisterCallback of the
// served com.umeng.sdk:push, taken out of the pom), answered by the PushAgent stand-in.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
