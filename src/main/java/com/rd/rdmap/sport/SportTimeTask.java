/*
 * Counts whole seconds on a java.util.Timer thread and reports each new count to an
 * onSportTimerHeart listener. start() replaces any existing timer with one that fires every 1000
 * ms, and pause() and resume() only toggle the running flag, so the count holds while paused and
 * continues afterwards. stop() cancels the timer and zeroes the count.
 */
package com.rd.rdmap.sport;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 运动计时器
 */
public class SportTimeTask extends TimerTask {
    /** 计时器是否在工作中 */
    public volatile boolean running = false;
    /** 计时器 */
    public volatile Timer timer = null;
    // 回调接口
    public volatile onSportTimerHeart heartListener = null;
    /** 计时器走动(秒) */
    public volatile int elapsedSeconds = 0;


    public SportTimeTask(boolean isStart) {
        start(isStart);
    }

    /**
     * 启动计时器轮询
     */
    public final void start(boolean isRunning) {
        // Restarting cancels the old timer first, so only one timer ticks at a time; the count
        // restarts at 0.
        if (timer != null) {
            stop();
        }
        timer = new Timer();
        synchronized (this) {
            elapsedSeconds = 0;
            // With isRunning false the timer still fires but every tick returns early until
            // resume() is called.
            this.running = isRunning;
        }
        /** 定时器在多少毫秒后开始执行 */
        /** 调用间隔 */
        // A TimerTask can be scheduled only once, so each start schedules a fresh task that runs this one.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SportTimeTask.this.run();
            }
        }, 0, 1000);
    }

    @Override
    public void run() {
        int seconds;
        // The check and increment share the lock with start() and stop(), so a tick cannot count
        // after they reset the state.
        synchronized (this) {
            if (!running) {
                return;
            }
            seconds = ++elapsedSeconds;
        }
        // The listener runs outside the lock on the timer thread and receives the new total, e.g.
        // 61 after a minute and one second of running.
        onSportTimerHeart listener = heartListener;
        if (listener != null) {
            listener.onTimerHeartSecond(seconds);
        }
    }

    /**
     * 暂停计时器
     */
    public void pause() {
        // The timer keeps firing, and the count is kept for resume().
        this.running = false;
    }

    /**
     * 计时器回调接口 走每秒
     * @param listener
     */
    public void setHeartListener(onSportTimerHeart listener) {
        this.heartListener = listener;
    }

    public interface onSportTimerHeart {
        public void onTimerHeartSecond(int sportTime);
    }

    /**
     * 启动计时器
     */
    public void resume() {
        this.running = true;
    }

    /**
     * 停止计时器
     */
    public void stop() {
        // After this a tick needs start(), since resume() alone leaves no timer scheduled.
        synchronized (this) {
            this.running = false;
            elapsedSeconds = 0;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
