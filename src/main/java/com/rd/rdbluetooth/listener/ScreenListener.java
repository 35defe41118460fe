package com.rd.rdbluetooth.listener;

/**
屏幕监听
 */
public interface ScreenListener {

    /**
     * 屏幕状态变化到解锁/锁屏，在此方法中请注意更新UI操作
     *
     * @param isScreenOn true：解锁/点亮 false:锁屏
     */
    void onScreenStateChanged(boolean isScreenOn);

    /**
     * 屏幕点亮，在此方法中请注意更新UI操作
     */
    void onScreenOn();

}
