package com.example.muheda.functionkit.netkit.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.functionkit.netkit.params.BaseParams;
import com.example.muheda.functionkit.netkit.params.HttpNewParams;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 模块里的网络请求入口。
 * 第一个参数是各模块 *Dispose 枚举的常量：常量里的 url 是接口地址，modelClass 是返回要解析成的类，
 * baseParams 不为空时先检查参数，isAuto 为 true 时 gson 直接解析整个返回，为 false 时把 data 交给 modelClass 的 toJsonDto。
 * 请求在 io 线程做，结果回到主线程交给 OnNewListener；返回的 Disposable 取消后不再回调。
 */
public class MHDHttp {

    private static final String TAG = "MHDHttp";

    /** 接口成功时返回里的状态码 */
    private static final String[] SUCCESS_CODES = {"200", "201"};

    /** 代码里写死的数据服务主机，由 eltara.backend 指到本机 */
    private static final String FIXED_API_HOST = "http://api.example:55596";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Scheduler mainScheduler = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    });

    private static final Gson gson = new Gson();

    public static <T> Disposable get(Enum dispose, HttpNewParams params, OnNewListener<T> listener) {
        return request(dispose, params, listener, false);
    }

    public static <T> Disposable post(Enum dispose, HttpNewParams params, OnNewListener<T> listener) {
        return request(dispose, params, listener, true);
    }

    private static <T> Disposable request(Enum dispose, HttpNewParams params, final OnNewListener<T> listener, final boolean isPost) {
        final String url = fixedHost((String) readField(dispose, "url"));
        final Class modelClass = (Class) readField(dispose, "modelClass");
        BaseParams baseParams = (BaseParams) readField(dispose, "baseParams");
        Object auto = readField(dispose, "isAuto");
        final boolean isAuto = auto == null || (Boolean) auto;
        final LinkedHashMap<String, String> map = params == null ? new LinkedHashMap<String, String>() : params.getParams();
        final Class listenerType = listenerType(listener);

        if (TextUtils.isEmpty(url) || (baseParams != null && !baseParams.paramsCheck(map))) {
            Log.e(TAG, "request refused: " + dispose + " url=" + url + " params=" + map);
            return Observable.just(new Result()).observeOn(mainScheduler).subscribe(new Consumer<Result>() {
                @Override
                public void accept(Result result) {
                    if (listener != null) {
                        listener.onErrorOrExpection();
                    }
                }
            });
        }

        return Observable.fromCallable(new Callable<Result>() {
            @Override
            public Result call() {
                return execute(url, map, isPost, modelClass, isAuto, listenerType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(mainScheduler).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) {
                deliver(result, listener);
            }
        });
    }

    private static Result execute(String url, LinkedHashMap<String, String> map, boolean isPost, Class modelClass, boolean isAuto, Class listenerType) {
        Result result = new Result();
        String body;
        try {
            Request.Builder builder = new Request.Builder();
            if (isPost) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                builder.url(url).post(form.build());
            } else {
                HttpUrl httpUrl = HttpUrl.parse(url);
                if (httpUrl == null) {
                    result.state = Result.ERROR;
                    return result;
                }
                HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                builder.url(urlBuilder.build()).get();
            }
            if (!TextUtils.isEmpty(HttpUtil.cookie)) {
                builder.header("Cookie", HttpUtil.cookie);
            }
            Response response = client.newCall(builder.build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, url + " -> http " + response.code());
                    result.state = Result.ERROR;
                    return result;
                }
                body = response.body().string();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Log.e(TAG, url + " -> " + e);
            result.state = Result.ERROR;
            return result;
        }
        return parse(body, modelClass, isAuto, listenerType);
    }

    /**
     * 返回外层：success ("true") 或 code / resultCode ("200"/"201") + message / resultMessage + data。
     * 监听写成 OnNewListener<String> 的拿到原始 json；其余按枚举的 modelClass 解析（枚举没给类时按监听的类型解析）。
     */
    static Result parse(String body, Class modelClass, boolean isAuto, Class listenerType) {
        if (listenerType == String.class) {
            modelClass = null;
        } else if (modelClass == null && listenerType != null && listenerType != Object.class) {
            modelClass = listenerType;
            isAuto = true;
        } else if (modelClass != null && listenerType != null && !listenerType.isAssignableFrom(modelClass)) {
            modelClass = listenerType;
        }
        Result result = new Result();
        try {
            JsonElement element = new JsonParser().parse(body);
            if (!element.isJsonObject()) {
                if (modelClass == null) {
                    result.state = Result.SUCCESS;
                    result.value = body;
                } else {
                    result.state = Result.ERROR;
                }
                return result;
            }
            JsonObject root = element.getAsJsonObject();
            String code = firstString(root, "code", "resultCode");
            String message = firstString(root, "message", "resultMessage", "msg");
            String success = firstString(root, "success");
            result.code = code == null ? "" : code;
            result.message = message == null ? "" : message;

            boolean isSuccess;
            if (success != null) {
                isSuccess = "true".equalsIgnoreCase(success);
            } else if (code != null) {
                isSuccess = false;
                for (String c : SUCCESS_CODES) {
                    if (c.equals(code)) {
                        isSuccess = true;
                    }
                }
            } else {
                isSuccess = true;
            }
            if (!isSuccess) {
                result.state = Result.OTHER;
                return result;
            }
            JsonElement data = root.get("data");
            if (root.has("data") && isEmpty(data)) {
                result.state = Result.NULL;
                return result;
            }
            if (modelClass == null) {
                result.value = body;
            } else if (isAuto) {
                result.value = gson.fromJson(root, modelClass);
            } else {
                ModelDto modelDto = (ModelDto) modelClass.newInstance();
                ModelDto back = modelDto.toJsonDto(data == null ? body : (data.isJsonPrimitive() ? data.getAsString() : data.toString()));
                ModelDto dto = back == null ? modelDto : back;
                dto.setCode(code);
                dto.setMessage(message);
                dto.setSuccess(success);
                result.value = dto;
            }
            result.state = Result.SUCCESS;
        } catch (Exception e) {
            Log.e(TAG, "parse failed: " + e);
            result.state = Result.ERROR;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Result result, OnNewListener<T> listener) {
        if (listener == null) {
            return;
        }
        switch (result.state) {
            case Result.SUCCESS:
                try {
                    listener.onSuccess((T) result.value);
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess: " + e);
                    listener.onErrorOrExpection();
                }
                break;
            case Result.NULL:
                listener.onNull(result.code, result.message);
                break;
            case Result.OTHER:
                listener.onOtherState(result.code, result.message);
                break;
            default:
                listener.onErrorOrExpection();
                break;
        }
    }

    private static boolean isEmpty(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return true;
        }
        if (data.isJsonPrimitive()) {
            return TextUtils.isEmpty(data.getAsString());
        }
        if (data.isJsonArray()) {
            return ((JsonArray) data).size() == 0;
        }
        return false;
    }

    private static String firstString(JsonObject root, String... keys) {
        for (String key : keys) {
            JsonElement e = root.get(key);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    /**
     * 匿名监听 new OnNewListener<X>() {...} 的 X；取不到时为 null。
     */
    private static Class listenerType(OnNewListener<?> listener) {
        if (listener == null) {
            return null;
        }
        Class c = listener.getClass();
        while (c != null && c.getSuperclass() != OnNewListener.class) {
            c = c.getSuperclass();
        }
        if (c == null || !(c.getGenericSuperclass() instanceof java.lang.reflect.ParameterizedType)) {
            return null;
        }
        java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        if (arg instanceof Class) {
            return (Class) arg;
        }
        if (arg instanceof java.lang.reflect.ParameterizedType && ((java.lang.reflect.ParameterizedType) arg).getRawType() instanceof Class) {
            return (Class) ((java.lang.reflect.ParameterizedType) arg).getRawType();
        }
        return null;
    }

    private static String fixedHost(String url) {
        if (url != null && url.startsWith(FIXED_API_HOST)) {
            return System.getProperty("eltara.backend", "http://127.0.0.1:8090") + url.substring(FIXED_API_HOST.length());
        }
        return url;
    }

    private static Object readField(Enum dispose, String name) {
        if (dispose == null) {
            return null;
        }
        Class c = dispose.getDeclaringClass();
        try {
            Field field = c.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(dispose);
        } catch (Exception e) {
            return null;
        }
    }

    static class Result {
        static final int SUCCESS = 0;
        static final int NULL = 1;
        static final int OTHER = 2;
        static final int ERROR = 3;

        int state = ERROR;
        String code = "";
        String message = "";
        Object value;
    }
}
