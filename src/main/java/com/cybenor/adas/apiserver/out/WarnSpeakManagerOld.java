/*
 * Plays warning sounds from raw resource ids, using one MediaPlayer per sound. initVideoPlayers
 * must run before any warning method because it creates the players; an id of 0 or less leaves its
 * player null, and the play path then skips that sound silently. Each warning method checks its
 * own cooldown timestamp and, once enough time has passed, starts a new thread that plays the
 * chosen sound. stop() halts and releases all players, and warnings stay silent until
 * initVideoPlayers runs again.
 */
package com.cybenor.adas.apiserver.out;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 报警播放管理类
 *
 */
public class WarnSpeakManagerOld {

    /**
     * Used only by initVideoPlayers to create the players.
     */
    private Context mContext;

    private int laneWarnResId = -1;

    private int levelOneWarnResId = -1;

    private int levelTwoWarnResId = -1;

    private int frontCarLaunchResId = -1;

    public int getLaneWarnResId() {
        return laneWarnResId;
    }

    public void setLaneWarnResId(int laneWarnResId) {
        this.laneWarnResId = laneWarnResId;
    }

    public int getLevelOneWarnResId() {
        return levelOneWarnResId;
    }

    public void setLevelOneWarnResId(int levelOneWarnResId) {
        this.levelOneWarnResId = levelOneWarnResId;
    }

    public int getLevelTwoWarnResId() {
        return levelTwoWarnResId;
    }

    public void setLevelTwoWarnResId(int levelTwoWarnResId) {
        this.levelTwoWarnResId = levelTwoWarnResId;
    }

    public int getFrontCarLaunchResId() {
        return frontCarLaunchResId;
    }

    public void setFrontCarLaunchResId(int frontCarLaunchResId) {
        this.frontCarLaunchResId = frontCarLaunchResId;
    }

    public WarnSpeakManagerOld(Context context) {
        this.mContext = context;
    }

    private MediaPlayer mediaPlayerLaunch;

    private MediaPlayer mediaPlayerOutLine;

    private MediaPlayer mediaPlayerSafeDistance;

    private MediaPlayer mediaPlayerSafeDistanceCrash;

    /**
     * Most recent play thread; each play() call replaces it, and a completion listener or stop()
     * sets it back to null.
     */
    private Thread playThread;

    /**
     * Last trigger times in milliseconds, starting at 0 so the first call of each warning plays.
     * timeCrash is shared by frontCarCrash, frontCarSafeDistance and adasStart, so any one of them
     * blocks all three for 5 s.
     */
    private long time, timeCrash, timeLaunch;

    private MediaPlayer mediaPlayerAdasStart;

    /**
     * Creates a player for each id greater than 0; an id of 0 or less leaves that field as it was,
     * which is null on a fresh instance.
     */
    public void initVideoPlayers(int outLineId, int safeDistanceId, int safeDistanceCrashId, int launchId) {

        if (outLineId > 0) {
            mediaPlayerOutLine = MediaPlayer.create(mContext, outLineId);
        }
        if (safeDistanceId > 0) {
            mediaPlayerSafeDistance = MediaPlayer.create(mContext, safeDistanceId);
        }
        if (safeDistanceCrashId > 0) {
            mediaPlayerSafeDistanceCrash = MediaPlayer
                    .create(mContext, safeDistanceCrashId);
        }
        if (launchId > 0) {
            mediaPlayerLaunch = MediaPlayer.create(mContext, launchId);
        }

    }

    public void initVideoPlayers(int outLineId, int safeDistanceId, int safeDistanceCrashId, int launchId, int adasStart) {

        // Delegates the four shared sounds, then adds the start sound under the same id rule.
        initVideoPlayers(outLineId, safeDistanceId, safeDistanceCrashId, launchId);
        if (adasStart > 0) {
            mediaPlayerAdasStart = MediaPlayer.create(mContext, adasStart);
        }

    }

    long start_time = 0;

    public void carOutLine() {


        start_time = System.currentTimeMillis();


        // Example: calls at 0 s, 3 s and 6 s play at 0 s and 6 s only; the 3 s call does nothing
        // because fewer than 5000 ms have passed since the last play.
        if ((System.currentTimeMillis() - time) >= 5000) {
            time = System.currentTimeMillis();

            play(0);
        }
    }

    public void frontCarCrash() {
        // Crash and safe-distance warnings share this cooldown, so a crash warning 2 s after a
        // safe-distance warning is dropped.
        if ((System.currentTimeMillis() - timeCrash) >= 5000) {
            timeCrash = System.currentTimeMillis();
            play(2);
        }

    }

    public void frontCarSafeDistance() {
        if ((System.currentTimeMillis() - timeCrash) >= 5000) {
            timeCrash = System.currentTimeMillis();
            play(1);
        }

    }

    public void frontCarLaunchWarn() {
        // Launch uses a separate 15000 ms cooldown, three times the others.
        if ((System.currentTimeMillis() - timeLaunch) >= 15000) {
            timeLaunch = System.currentTimeMillis();
            play(3);
        }

    }

    public void adasStart() {
        // The start sound uses the crash timestamp too, so it also restarts the cooldown for both
        // distance warnings.
        if ((System.currentTimeMillis() - timeCrash) >= 5000) {
            timeCrash = System.currentTimeMillis();
            play(4);
        }

    }

    public void stop() {
        // All playing players are stopped in a first pass and released in a second. After release
        // each field is null, so later plays skip their sound until initVideoPlayers runs again.
        if (mediaPlayerOutLine != null && mediaPlayerOutLine.isPlaying()) {
            mediaPlayerOutLine.stop();
        }
        if (mediaPlayerSafeDistance != null && mediaPlayerSafeDistance.isPlaying()) {
            mediaPlayerSafeDistance.stop();
        }
        if (mediaPlayerSafeDistanceCrash != null && mediaPlayerSafeDistanceCrash.isPlaying()) {
            mediaPlayerSafeDistanceCrash.stop();
        }
        if (mediaPlayerLaunch != null && mediaPlayerLaunch.isPlaying()) {
            mediaPlayerLaunch.stop();
        }
        if (mediaPlayerAdasStart != null && mediaPlayerAdasStart.isPlaying()) {
            mediaPlayerAdasStart.stop();
        }
        if (mediaPlayerOutLine != null) {
            mediaPlayerOutLine.release();
            mediaPlayerOutLine = null;
        }
        if (mediaPlayerSafeDistance != null) {
            mediaPlayerSafeDistance.release();
            mediaPlayerSafeDistance = null;
        }
        if (mediaPlayerSafeDistanceCrash != null) {
            mediaPlayerSafeDistanceCrash.release();
            mediaPlayerSafeDistanceCrash = null;
        }
        if (mediaPlayerLaunch != null) {
            mediaPlayerLaunch.release();
            mediaPlayerLaunch = null;
        }
        if (mediaPlayerAdasStart != null) {
            mediaPlayerAdasStart.release();
            mediaPlayerAdasStart = null;
        }
        if (playThread != null) {
            playThread.interrupt();
            playThread = null;
        }
    }


    // 开始启动播放线程
    public void play(final int type) {
        // Spawns a new thread per call; MediaPlayer.start returns without waiting for playback, so
        // the thread ends almost at once.
        playThread = new Thread(new Runnable() {

            @Override
            public void run() {

                playBGSound(type);
            }
        });
        playThread.start();
    }

    // 播放指定类型的音频
    private void playBGSound(int type) {
        // Type codes match the callers: 0 outLine, 1 safe distance, 2 crash, 3 launch, 4 start.
        // Any other value plays nothing, as does a null player.
        switch (type) {
            case 0:

                if (null != mediaPlayerOutLine) {
                    mediaPlayerOutLine.start();
                    // Registered after starting on every play; its only job is to clear playThread
                    // when the sound finishes.
                    mediaPlayerOutLine
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    playThread = null;
                                }
                            });
                }
                break;
            case 1:
                if (null != mediaPlayerSafeDistance) {

                    mediaPlayerSafeDistance.start();

                    mediaPlayerSafeDistance
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    playThread = null;
                                }
                            });
                }
                break;
            case 2:
                if (null != mediaPlayerSafeDistanceCrash) {

                    mediaPlayerSafeDistanceCrash.start();

                    mediaPlayerSafeDistanceCrash
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    playThread = null;
                                }
                            });
                }
                break;
            case 3:
                if (null != mediaPlayerLaunch) {

                    mediaPlayerLaunch.start();

                    mediaPlayerLaunch
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    playThread = null;
                                }
                            });
                }
                break;

            case 4:
                if (null != mediaPlayerAdasStart) {

                    mediaPlayerAdasStart.start();

                    mediaPlayerAdasStart
                            .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    playThread = null;
                                }
                            });
                }
                break;
        }
    }




}
