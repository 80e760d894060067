package com.mhd.basekit.viewkit.mvp.contract.model;

/**
 * EventBus 事件：type 区分事件，data 携带数据。
 */
public class BaseEventMode<T> {
    private int type;
    private T data;

    public BaseEventMode() {
    }

    public BaseEventMode(int type) {
        this.type = type;
    }

    public BaseEventMode(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
