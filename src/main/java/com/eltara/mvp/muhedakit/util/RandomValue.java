package com.eltara.mvp.muhedakit.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页滚动消息栏的播报：随机手机尾号的用户获得了积分/兑换了商品。
 */
public class RandomValue {

    private static final String[] ACTIONS = {"兑换了数据商品", "获得了驾驶补贴", "领取了积分奖励", "购买了车险服务", "完成了健步任务"};

    public static List<String> getList() {
        Random random = new Random();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String tail = String.format("%04d", random.nextInt(10000));
            list.add("用户1" + (3 + random.nextInt(7)) + "*****" + tail + ACTIONS[random.nextInt(ACTIONS.length)]);
        }
        return list;
    }
}
