/*
 * Process-wide singleton that holds up to four MediaPlayer instances, each created lazily on first
 * use, and plays a raw resource on the chosen one. Every play method runs the same steps: stop and
 * reset the player, point it at an android.resource URI built from the package name and resource
 * id, prepare asynchronously, and attach a listener that starts playback when preparation
 * finishes. Player D's listener also loops, which suits background music. release() frees only
 * player D; players A, B and C keep their MediaPlayer once created.
 */
package com.dalsaria.zenith.library.control.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * -----------------------------------
 * 描述：
 * ******最多可创建四个MediaPlayer*******
 *  轮子D，播放背景循环音乐
 * 准备完毕后播放
 * -----------------------------------
 */
public class MediaPlayerManager {
    /**
     * 单例的实现
     */
    private static class InstanceHolder {
        /**
         * Built when the holder class is first loaded, which happens on the first getInstance
         * call, so construction is lazy and needs no locking.
         */
        static MediaPlayerManager instance = new MediaPlayerManager();
    }

    public static MediaPlayerManager getInstance() {
        return InstanceHolder.instance;
    }

    private MediaPlayer playerA;
    private MediaPlayer playerB;
    private MediaPlayer playerC;
    private MediaPlayer playerD;


    /**
     * Stopping and resetting first means a new call cuts off whatever player B was playing and
     * returns it to the idle state that setDataSource requires; any exception from these steps is
     * caught and printed, leaving the player silent.
     */
    public void playOnPlayerB(Context context, @android.support.annotation.RawRes int resId) {
        if (playerB == null) {
            playerB = new MediaPlayer();
        }
        try {
            playerB.stop();
            playerB.reset();
            Uri mediaUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            playerB.setDataSource(context, mediaUri);
            playerB.prepareAsync();
            // This listener only starts playback, so the sound plays once and is not repeated.
            playerB.setOnPreparedListener(StartOnPreparedOne.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as player B, on player A with its own start-only listener.
     */
    public void playOnPlayerA(Context context, @android.support.annotation.RawRes int resId) {
        if (playerA == null) {
            playerA = new MediaPlayer();
        }
        try {
            playerA.stop();
            playerA.reset();
            Uri mediaUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            playerA.setDataSource(context, mediaUri);
            playerA.prepareAsync();
            playerA.setOnPreparedListener(StartOnPreparedTwo.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as player B, on player C with its own start-only listener.
     */
    public void playOnPlayerC(Context context, @android.support.annotation.RawRes int resId) {
        if (playerC == null) {
            playerC = new MediaPlayer();
        }
        try {
            playerC.stop();
            playerC.reset();
            Uri mediaUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            playerC.setDataSource(context, mediaUri);
            playerC.prepareAsync();
            playerC.setOnPreparedListener(StartOnPreparedThree.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 播放背景循环音乐 */
    public void playOnPlayerD(Context context, @android.support.annotation.RawRes int resId) {
        if (playerD == null) {
            playerD = new MediaPlayer();
        }
        try {
            playerD.stop();
            playerD.reset();
            Uri mediaUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            playerD.setDataSource(context, mediaUri);
            playerD.prepareAsync();
            // The looping listener makes the background track repeat until release() stops it or
            // another call resets the player.
            playerD.setOnPreparedListener(LoopOnPrepared.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field after release makes the next playOnPlayerD build a fresh MediaPlayer
     * instead of touching the released one; calling this when player D was never created does
     * nothing.
     */
    public void release() {
        if (playerD != null) {
            playerD.stop();
            playerD.release();
            playerD = null;
        }
    }
}
