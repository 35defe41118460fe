/*
 * A VideoView subclass whose four constructors hand their arguments to VideoView and fix status at
 * -1. Its position and duration getters return 0, and its looping, source and mute setters have
 * empty bodies. It also declares the progress callback interface that ExoPlayVideoViewImpl
 * implements.
 */
package com.pribefen.android.adx.player;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

public class AdxVideoView extends VideoView {
    /**
     * Final and set to -1 by every constructor; getStatus returns it as is.
     */
    public final int status;

    // VideoView构造器
    public AdxVideoView(Context context) {
        super(context);
        status = -1;
    }

    /**
     * 获取视频当前播放位置
     *
     * @return 当前播放位置
     */
    public int getCurrentPositionVideo() {
        int currentTime = (int) System.currentTimeMillis();
        int playTime = 0;
        // playTime is a local fixed at 0, so this branch is always taken and the method returns 0
        // before currentTime is used.
        if (playTime == 0) {
            return 0;
        }
        return Math.max(currentTime, 0);
    }

    public int getStatus() {
        return status;
    }

    // VideoView构造器
    public AdxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = -1;
    }

    // VideoView构造器
    public AdxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        status = -1;
    }

    // VideoView构造器
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdxVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        status = -1;
    }

    private long getStopPos() {
        return 100L;
    }

    /**
     * 获取视频总时间
     *
     * @return 视频总时间
     */
    public int getDurationVideo() {
        return 0;
    }

    /**
     * 设置播放是是否需要无限循环
     */
    public void setRepeatPlayer(boolean looping) {

    }

    /**
     * 重新设置播放源
     */
    public void setVideoURIVideo(Uri uri) {

    }

    /**
     * 设置静音或者非静音
     */
    public void setVolume(boolean isMute) {

    }

    /**
     * 监听视频播放进度的回调
     */
    @Keep
    public interface VideViewProgressListener {
        /**
         * ExoPlayVideoViewImpl leaves initProgress empty and uses startProgress to schedule its
         * next progress poll 800 ms later.
         */
        void initProgress(int post);

        void startProgress(int post);
    }
}
