package com.example.muheda.home_module.zone.util;

import java.util.ArrayList;
import java.util.Random;

/**
 *  description:数据首页的滚动播报，随机生成几条"某用户获得数据收益"的消息
 **/
public class DataBroadcastRandom {

    private static final String[] SURNAMES = {"张", "王", "李", "赵", "刘", "陈", "杨", "黄"};
    private static final String[] KINDS = {"驾驶行为数据", "维修保养数据", "出行消费数据", "汽车资讯数据"};
    private static final int COUNT = 5;

    public static ArrayList<String> getBroadcastValue() {
        Random random = new Random();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            String phoneTail = String.format("%04d", random.nextInt(10000));
            list.add(SURNAMES[random.nextInt(SURNAMES.length)] + "**（尾号" + phoneTail + "）的"
                    + KINDS[random.nextInt(KINDS.length)] + "获得收益" + (random.nextInt(90) + 10) + "元");
        }
        return list;
    }
}
