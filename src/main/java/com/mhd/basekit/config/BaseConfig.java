package com.mhd.basekit.config;

import java.util.HashMap;

/**
 * 页面配置：子类在 makeConfig 中把配置项放进 hashMap（创建时调用一次），
 * 页面再按 key 取图片、文字或请求枚举。
 */
public abstract class BaseConfig {

    protected HashMap<String, Object> hashMap = new HashMap<>();

    public BaseConfig() {
        makeConfig();
    }

    public abstract void makeConfig();

    /**
     * key 对应的图片资源 id，没有配置时为 0。
     */
    public int getImage(String key) {
        Object value = hashMap.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * key 对应的文字，没有配置时为 ""。
     */
    public String getContent(String key) {
        Object value = hashMap.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * key 对应的请求枚举，没有配置时为 null。
     */
    public Enum getEnum(String key) {
        Object value = hashMap.get(key);
        return value instanceof Enum ? (Enum) value : null;
    }
}
