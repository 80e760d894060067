/*
 * An OkHttp interceptor that sends the shared cookie string in HttpUtil.cookie with each request
 * and adds any new Set-Cookie values from the response to it. It follows 302 redirects itself,
 * sending cookies only when the redirect stays on the original host. With no network it shows a
 * toast but still sends the request.
 */
package com.eltara.mvp.muhedakit.util;

import android.text.TextUtils;
import android.util.Log;

import com.example.muheda.functionkit.netkit.http.HttpUtil;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.eltara.R;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RedirectInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //网络是否正常
        if (!com.example.muheda.mhdsystemkit.sytemUtil.NetWorkUtils.isNetworkConnected())
            ToastUtils.showShort(R.string.no_net);
        //获取请求
        Request request = chain.request();
        //给request添加header
        Request authorised = request.newBuilder()
                .addHeader("Cookie", HttpUtil.cookie)

                .build();

        //获得返回结果
        Response response = chain.proceed(authorised);


        // Collects this response's Set-Cookie values, for example "a=1" then "b=2", into
        // "a=1;b=2", skipping any value already present in the shared string.
        List<String> headers = response.headers("Set-Cookie");
        String mCookie = "";
        if (headers != null && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                mCookie = handleCookie(mCookie, headers.get(i));
            }
        }
        if (!TextUtils.isEmpty(mCookie)) {
            // Appending is synchronized on HttpUtil.class so that concurrent calls do not lose
            // each other's additions.
            synchronized (HttpUtil.class) {
                HttpUtil.cookie += ";" + mCookie;
            }
        }


        int code = response.code();

        String cookie = "";
        HttpUrl originUrl = request.url();
        // Each redirect target is recorded here; a repeated URL or a missing Location header ends
        // the loop and returns the current 302 response.
        Set<String> visited = new HashSet<>();
        while (code == 302) {
            String localtion = response.headers().get("Location");
            Log.e("重定向地址：", "location = " + localtion);
            // A relative Location is resolved against the URL of the response being redirected,
            // not against the first request.
            HttpUrl redirectUrl = localtion == null ? null : response.request().url().resolve(localtion);
            if (redirectUrl == null || !visited.add(redirectUrl.toString())) {
                break;
            }
            //cookie只发送给与原请求相同的主机
            boolean sameHost = redirectUrl.host().equalsIgnoreCase(originUrl.host());
            // The new request is built from the original one but forced to GET, so the method is
            // changed and any body is dropped.
            Request.Builder builder = request.newBuilder()
                    .get()//由于需要重新请求所以重新赋值get()
                    .url(redirectUrl);//此处url填写重定向返回的url地址
            if (sameHost) {
                builder.header("Cookie", HttpUtil.cookie);
            } else {
                builder.removeHeader("Cookie");
            }
            Request mRequest = builder.build();

            // The previous response is closed before proceeding so that its body and connection
            // are released.
            response.close();
            response = chain.proceed(mRequest);
            List<String> headers2 = response.headers("Set-Cookie");

            //每次重定向只追加本次响应的新cookie
            cookie = "";
            if (sameHost && headers2 != null && headers2.size() > 0) {
                for (int i = 0; i < headers2.size(); i++) {
                    cookie = handleCookie(cookie, headers2.get(i));
                }
            }
            if (!TextUtils.isEmpty(cookie)) {
                synchronized (HttpUtil.class) {
                    HttpUtil.cookie += ";" + cookie;
                }
            }
            code = response.code();
        }

        //返回请求结果
        return response;
    }

    private String handleCookie(String mCookie, String cookie){
        // A value is skipped when it already appears anywhere inside the shared cookie string as a
        // substring. Otherwise it is appended to mCookie with ";", and the first value is taken as
        // is.
        if (HttpUtil.cookie != null && HttpUtil.cookie.contains(cookie)){
            return mCookie;
        }
        return TextUtils.isEmpty(mCookie) ? cookie : mCookie + ";" + cookie;
    }
}
