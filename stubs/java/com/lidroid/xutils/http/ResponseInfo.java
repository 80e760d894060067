// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls: the successful answer handed to
// RequestCallBack.onSuccess; the app reads its `result` (the body text).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;
    public final boolean resultFormCache;

    public ResponseInfo(T result, int statusCode, boolean resultFormCache) {
        this.result = result;
        this.statusCode = statusCode;
        this.resultFormCache = resultFormCache;
    }
}
