/*
 * Turns an OkHttp response body into the requested result type for OkGo, using Gson through
 * Convert. convertResponse takes the target from a class given to the constructor, a Type given to
 * the constructor, or the subclass's generic argument. It then hands the work to one of three
 * parsers. The parameterized parser unwraps the LzyResponse envelope and turns nonzero codes into
 * exceptions, so only code 0 reaches the caller as a value.
 */
package com.norvatra.library.okgo.callback;

import com.norvatra.library.okgo.model.LzyResponse;
import com.norvatra.library.okgo.model.SimpleResponse;
import com.norvatra.library.okgo.utils.Convert;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：自定义的Json数据解析，使用Gson</p>
 */
public class JsonConvert<T> implements Converter<T> {

    /**
     * Cached target type. It is filled lazily from the generic superclass when no constructor
     * argument was given.
     */
    private Type type;
    private Class<T> clazz;

    /**
     * Leaves both targets null. This form therefore needs a subclass with a concrete type
     * argument, such as an anonymous new JsonConvert<Foo>(){}.
     */
    public JsonConvert() {
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                //如果没有通过构造函数传进去，就自动解析父类的泛型
                Type genType = getClass().getGenericSuperclass();
                // Caches the first type argument. If the runtime class has no parameterized
                // superclass, this cast throws ClassCastException.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A class given to the constructor skips the type dispatch on every call and is
                // parsed directly.
                return parseClass(response, clazz);
            }
        }

        if (type instanceof ParameterizedType){
            return parseParameterizedType(response, (ParameterizedType) type);
        }else if (type instanceof Class){
            return parseClass(response, (Class<?>) type);
        }else {
            return parseType(response, type);
        }
    }

    /**
     * 针对返回值为Class类型的情况，String、JSONObject、JSONArray直接构造，其他用Gson解析
     */
    private T parseClass(okhttp3.Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray read the whole body as text. Any other class is
        // streamed through the JsonReader created above.
        if (rawType == String.class) {
            //noinspection unchecked
            data = (T)body.string();
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            data = (T)new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            //noinspection unchecked
            data = (T) new JSONArray(body.string());
        } else {
            data = Convert.fromJson(jsonReader, rawType);
            response.close();
        }
        return data;
    }

    /**
     * 万能Type解析
     */
    private T parseType(okhttp3.Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Covers Type forms that are neither classes nor parameterized types, for example generic
        // arrays or wildcards.
        data = Convert.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 自定义解析逻辑，对LzyResponse<T>对象先解析，然后根据code判断错误情况
     */
    private T parseParameterizedType(okhttp3.Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                  //得到 外类型(LzyResponse)
        Type typeArgument = type.getActualTypeArguments()[0];         //得到泛型里的实际类型参数(data数据),

        if (rawType == LzyResponse.class) {
            //无数据类型,表示没有data数据,只有 code,message 信息
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                //noinspection unchecked
                return (T) simpleResponse.toLzyResponse();
            } else {
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);

                response.close();

                int code = lzyResponse.code;
                // Worked case: a body with code 104 throws here instead of returning, so the
                // caller gets the error text rather than the parsed object.
                if (code == 0) {
                    //noinspection unchecked
                    return (T) lzyResponse;                    //这里直接返回,为了执行 onSuccess 回调接口
                } else if (code == 104) {
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.message);
                }
            }
        } else {
            // Any other generic type, such as List<Foo>, is parsed in full by Gson with no
            // envelope checks.
            T data = Convert.fromJson(jsonReader, type);
            response.close();
            return data;
        }
    }
}
