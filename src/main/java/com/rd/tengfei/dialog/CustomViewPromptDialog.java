package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog around a caller's own content view. With isSystem it is an overlay window, so that
 * it can be shown from the application context over any screen.
 */
public class CustomViewPromptDialog extends Dialog {
    public CustomViewPromptDialog(Context context, boolean isSystem, View contentView) {
        super(context);
        setContentView(contentView);
        if (isSystem && getWindow() != null) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

    public void showDialog() {
        if (!isShowing()) show();
    }
}
