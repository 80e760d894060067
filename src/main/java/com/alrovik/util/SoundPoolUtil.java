package com.alrovik.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 预警音播放：按名称播放 res/raw 下的音效（warning_lane、warning_car、dong、warning_stopgo）。
 * 音效在第一次播放时加载，加载完成后再播放。
 */
public class SoundPoolUtil {

    private static SoundPoolUtil instance;

    private SoundPool soundPool;
    private Map<String, Integer> soundIds = new HashMap<>();
    private Map<String, Integer> pendingLoops = new HashMap<>();
    private Map<Integer, Integer> streamIds = new HashMap<>();

    private SoundPoolUtil() {
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                if (status != 0) {
                    return;
                }
                for (Map.Entry<String, Integer> entry : soundIds.entrySet()) {
                    if (entry.getValue() == sampleId && pendingLoops.containsKey(entry.getKey())) {
                        int loop = pendingLoops.remove(entry.getKey());
                        streamIds.put(sampleId, pool.play(sampleId, 1, 1, 1, loop, 1));
                    }
                }
            }
        });
    }

    public static synchronized SoundPoolUtil getInstance() {
        if (instance == null) {
            instance = new SoundPoolUtil();
        }
        return instance;
    }

    /**
     * @param name 音效名（res/raw 下的文件名）
     * @param loop 循环次数，0 为播放一次，-1 为一直循环
     */
    public void play(String name, int loop) {
        Integer soundId = soundIds.get(name);
        if (soundId == null) {
            Context context = appContext();
            if (context == null) {
                return;
            }
            int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            if (resId == 0) {
                return;
            }
            soundId = soundPool.load(context, resId, 1);
            soundIds.put(name, soundId);
            pendingLoops.put(name, loop);
            return;
        }
        Integer previousStreamId = streamIds.get(soundId);
        if (previousStreamId != null) {
            soundPool.stop(previousStreamId);
        }
        streamIds.put(soundId, soundPool.play(soundId, 1, 1, 1, loop, 1));
    }

    public void stopAll() {
        for (Integer streamId : streamIds.values()) {
            soundPool.stop(streamId);
        }
        streamIds.clear();
        pendingLoops.clear();
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
