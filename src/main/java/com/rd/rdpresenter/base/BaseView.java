/*
 * Contract that each presenter's view implements. It covers text and string-resource tips, toasts
 * and timed messages, a loading indicator and its state, a Context, and the BleSpUtils and
 * ChangesDeviceEvent objects that presenters read.
 */
package com.rd.rdpresenter.base;

import android.content.Context;

import androidx.annotation.StringRes;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.utils.BleSpUtils;

public interface BaseView {
    void showResToast(@StringRes int resId);

    void showTipWithFlag(String msg, boolean executeExit);

    void showLongTip(String msg);

    void showTip(String msg);

    void showResTip(@StringRes int resId);

    void showResTipWithOptions(@StringRes int resId, long delayMillis, boolean executeExit);

    void showToast(String msg, long delayMillis);

    void showResMessage(@StringRes int resId, boolean executeExit);

    void showResMessageDelayed(@StringRes int resId, long delayMillis, boolean firstMessage, boolean executeExit);

    void showTextTimed(String msg, long delayMillis, boolean firstMessage);

    void clearMessage();

    void showResMessageTimed(@StringRes int resId, long delayMillis);

    /**
     * BaseDownloadPresenter.startDownload passes this Context to the download manager.
     */
    Context getContext2();

    void showLoading();

    void dismissLoading();

    BleSpUtils getBleSpUtils();

    ChangesDeviceEvent getChangesDeviceEvent3();

    /**
     * 获取Loading状态
     */
    boolean isLoading();
}
