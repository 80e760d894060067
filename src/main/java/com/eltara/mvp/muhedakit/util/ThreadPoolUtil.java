package com.eltara.mvp.muhedakit.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的固定大小线程池。
 */
public class ThreadPoolUtil {

    private static ThreadPoolUtil instance;
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);

    public static synchronized ThreadPoolUtil getInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtil();
        }
        return instance;
    }

    public void threadPoolNewFix(Runnable runnable) {
        fixedThreadPool.execute(runnable);
    }
}
