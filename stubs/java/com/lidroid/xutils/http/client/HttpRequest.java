// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls: only the HttpMethod enum that
// HttpUtils.send takes is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE");

        private final String value;

        HttpMethod(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
