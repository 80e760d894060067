package com.example.muheda.functionkit.perssionkit;

/**
 * 权限申请结果：全部允许调 onPremission，有被拒绝的调 unPremission。
 */
public interface OnPermissionListener {

    void onPremission();

    void unPremission();
}
