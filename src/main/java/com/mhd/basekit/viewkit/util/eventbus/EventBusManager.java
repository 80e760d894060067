package com.mhd.basekit.viewkit.util.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册、注销、发送。重复注册或未注册时注销都不会抛异常。
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
