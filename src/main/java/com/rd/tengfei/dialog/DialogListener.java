package com.rd.tengfei.dialog;

/**
 * Callbacks of the app's dialogs.
 */
public interface DialogListener {
    /**
     * Called when a wait dialog shown with a timeout is still up when the time runs out.
     */
    interface OnTimeOutCallback {
        void onTimeOut();
    }

    /**
     * Called with the id of the dial picked in a dial list dialog.
     */
    interface OnCheckDialListener {
        void onCheckDial(String dialId);
    }

    /**
     * Called with the type picked in a radio dialog.
     */
    interface RadioDialogListener {
        void onRadioSelected(int selectType);
    }
}
