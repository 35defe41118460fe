package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog around a caller's own content view with input fields; the window resizes for the
 * keyboard.
 */
public class CustomViewEditDialog extends Dialog {
    public CustomViewEditDialog(Context context, View contentView) {
        super(context);
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void showDialog() {
        if (!isShowing()) show();
    }
}
