// Stand-in for OkGo 3 (com.lzy.okgo), written from the app's calls: a POST whose params go as a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url.trim()).post(body.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }
}
