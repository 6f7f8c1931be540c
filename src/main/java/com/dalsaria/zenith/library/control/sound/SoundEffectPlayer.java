/*
 * Loads short sound effects into two SoundPools, one for navigation samples and one for feedback
 * samples, and plays them through a process-wide singleton. load() must run before any play call:
 * it creates the pools, queues every sample and registers this object as load listener, and
 * onLoadComplete then sets per-sample flags as loading finishes. Each play method checks that the
 * feedback pool exists and that the countdown flag is set, then stores the returned stream id so
 * stopSound can stop the most recent stream.
 */
package com.dalsaria.zenith.library.control.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * -----------------------------------
 * 描述：
 * 音效播放，导航音与反馈音分别放在两个池中
 * -----------------------------------
 */
public class SoundEffectPlayer implements SoundPool.OnLoadCompleteListener{
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Both the pool and the sample id are compared because each SoundPool numbers its own
        // samples, so the same id can appear in both pools.
        if (soundPool == navigationPool && sampleId == directionSoundId) {
            directionLoaded = true;
        }
        if (soundPool == navigationPool && sampleId == clickSoundId){
            clickLoaded = true;
        }
        if (soundPool == feedbackPool && sampleId == countdownSoundId){
            countdownLoaded = true;
        }
    }

    /**
     * 单例的实现
     */
    private static class InstanceHolder {
        /**
         * Created on the first getInstance call through holder-class loading, without locking.
         */
        static SoundEffectPlayer instance = new SoundEffectPlayer();

    }

    public static SoundEffectPlayer getInstance() {
        return InstanceHolder.instance;
    }

    private  SoundPool navigationPool;
    private  SoundPool feedbackPool;

//  音轨IDs
    private int loopSoundId;            //循环背景音 id
    private int countdownSoundId;       //倒计时音 id
    private int correctSoundId;         //正确音 id
    private int wrongSoundId;           //错误音 id
    private int directionSoundId;       //方向音 id
    private int clickSoundId; //点击音 id

    //    音轨加载完成状态
    private boolean directionLoaded = false;
    /**
     * All flags start false, so play calls are skipped until onLoadComplete reports the matching
     * sample.
     */
    private boolean clickLoaded = false;
    private boolean countdownLoaded = false;

    //    音轨STREAMID
    private int streamId;  //音轨streamid

    public void onNavigate() {

    }

    public void onSelect() {

    }
    /** 加载音效资源
     */
    public void load(){
        if (navigationPool == null) {
            // Each pool allows one stream at a time on the music stream, so a new play in the same
            // pool can cut off the sound it is already playing.
            navigationPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        if (feedbackPool == null) {
            feedbackPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // Only pool creation is guarded, so calling load again queues every sample a second time
        // and overwrites the stored ids.
        directionSoundId = navigationPool.load(ZenithApplication.instance,
                R.raw.direction, 1);
        clickSoundId = navigationPool.load(ZenithApplication.instance,
                R.raw.click, 1);
        countdownSoundId = feedbackPool.load(ZenithApplication.instance,
                R.raw.countdown, 1);
        correctSoundId = feedbackPool.load(ZenithApplication.instance,
                R.raw.correct, 1);
        wrongSoundId = feedbackPool.load(ZenithApplication.instance,
                R.raw.wrong, 1);
        navigationPool.setOnLoadCompleteListener(this);
        feedbackPool.setOnLoadCompleteListener(this);
    }

    /**
     * 播放循环音乐
     */
    public void playLoop() {
        // Loop count -1 repeats without end; volume 1 on both channels, priority 0 and rate 1.0
        // play at normal level and speed.
        if (loopSoundId != 0 && feedbackPool != null && countdownLoaded) {
            streamId = feedbackPool.play(loopSoundId, 1, 1, 0, -1, 1);
        }

    }

    /**
     * 播放是否正确音乐
     *
     * @param correct true --> 播放正确音乐  false --> 播放错误音乐
     */
    public void playFeedback(boolean correct) {
        // Both feedback sounds are gated on the countdown flag, which is the only feedback sample
        // whose load is tracked.
        if (feedbackPool != null && countdownLoaded) {
            if (correct) {
                // Loop count 0 plays the sample once.
                streamId = feedbackPool.play(correctSoundId, 1, 1, 0, 0, 1);
            } else {
                streamId = feedbackPool.play(wrongSoundId, 1, 1, 0, 0, 1);
            }
        }
    }

    /**
     * 播放倒计时音乐
     */
    public void playCountdown() {
        if (feedbackPool != null && countdownLoaded) {
            streamId = feedbackPool.play(countdownSoundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * 停止音频
     */
    public void stopSound() {
        // Only the last recorded stream is stopped. Setting streamId back to 0 makes a second call
        // do nothing, because 0 marks that no stream is held.
        if (feedbackPool != null && countdownLoaded){
            if (streamId != 0) {
                feedbackPool.stop(streamId);
                streamId = 0;
            }
        }
    }

}
