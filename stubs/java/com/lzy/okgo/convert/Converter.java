// Stand-in for OkGo 3 (com.lzy.okgo), written from the app's calls: turns the okhttp3 answer into the
// callback's type (implemented by the app's JsonConvert).
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
