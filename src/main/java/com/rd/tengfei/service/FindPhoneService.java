/*
 * Rings the phone and, when overlay permission is granted, shows a dialog for stopping it, as the
 * phone side of a find-phone request. setContext must be called first, since the alert player and
 * the permission check both use that context. showFindPhoneDialog starts the alert. Confirming the
 * dialog stops the alert, tells the watch via WatchSendUtils.findPhoneCancel and posts
 * STATE_FIND_PHONE_OFF_Event. dismissDialog and destroy stop the alert and withdraw the queued
 * dialog.
 */
package com.rd.tengfei.service;

import android.content.Context;

import com.rd.baeslibrary.permission.BasePermissions;
import com.rd.rdbluetooth.event.other.STATE_FIND_PHONE_OFF_Event;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.dialog.DialogConfig;
import com.rd.rdutils.dialog.DialogEntry;
import com.rd.rdutils.music.PlayAlert;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.PromptDialog;

public class FindPhoneService {
    public Context context;
    public static volatile FindPhoneService instance;
    public DialogEntry dialogEntry;
    public PlayAlert playAlert;

    public static FindPhoneService getInstance() {
        if (null == instance) {
            synchronized (FindPhoneService.class) {
                if (null == instance) {
                    instance = new FindPhoneService();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the dialog without showing it and stores it in dialogEntry at
     * DialogEntry.priorityHighest; showFindPhoneDialog then adds that entry to DialogConfig.
     */
    public final void showPrompt(Context context, boolean cancelable) {
        PromptDialog dialog = new PromptDialog(context, cancelable);
        dialog.setContent(R.string.cancel_the_bell_ring);
        dialog.setOnSelectListener(b -> {
            if (b) {
                stopAlert();
                WatchSendUtils.findPhoneCancel();
                EventDispatcher.getInstance().post(new STATE_FIND_PHONE_OFF_Event());
            }
        });
        dialogEntry = new DialogEntry(dialog, DialogEntry.priorityHighest);
    }

    public void destroy() {
        dismissDialog();
        dialogEntry = null;
        instance = null;
    }

    public void dismissDialog() {
        try {
            stopAlert();
            if (dialogEntry != null) {
                DialogConfig.getInstance().cancelEntry(dialogEntry);
                dialogEntry = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFindPhoneDialog() {
        // Returns early while a dialog is already showing, so repeated watch requests neither
        // stack dialogs nor restart the alert.
        if (null != dialogEntry && dialogEntry.getDialog().isShowing()) {
            return;
        }
        try {
            // Without overlay permission no dialog is created, but the alert still starts below,
            // so stopping it then falls to cancelAlert, dismissDialog or destroy.
            if (BasePermissions.hasOverlayPermission(context)) {
                LogUtils.logDebug("FindPhone isPermissionFloatingWindow");
                showPrompt(context, true);
                if (dialogEntry != null) {
                    DialogConfig.getInstance().addEntry(dialogEntry);
                }
            }
            startAlert();
            LogUtils.logDebug("FindPhone createFindPhoneDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lazily fetches the shared PlayAlert and runs init with the stored context on first use only;
     * a later setContext does not reach it.
     */
    public final PlayAlert getPlayAlert() {
        if (null == playAlert) {
            playAlert = PlayAlert.getInstance();
            playAlert.init(context);
        }
        return playAlert;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 方法描述：播放报警声
     */
    public final void startAlert() {
        if (getPlayAlert().isPlaying()) {
            return;
        }
        getPlayAlert().setPlaying(true);
    }

    public void cancelAlert(Context context) {
        stopAlert();
        WatchSendUtils.findPhoneCancel();
    }

    public final void stopAlert() {
        if (getPlayAlert().isPlaying()) {
            getPlayAlert().setPlaying(false);
        }
    }


}
