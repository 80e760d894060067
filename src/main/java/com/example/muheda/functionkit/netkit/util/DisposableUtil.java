package com.example.muheda.functionkit.netkit.util;

import io.reactivex.disposables.Disposable;

/**
 * 页面销毁时取消还没回来的请求，取消后不再回调。
 */
public class DisposableUtil {

    public static void disposableCancel(Disposable... disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
