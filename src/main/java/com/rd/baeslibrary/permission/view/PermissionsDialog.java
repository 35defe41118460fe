/*
 * Dialog that shows a given content view centered and stretched to the full screen width, tied to
 * a host activity: cancelling it by back or an outside touch also finishes that activity.
 */
package com.rd.baeslibrary.permission.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.rd.baeslibrary.R;

public class PermissionsDialog extends AlertDialog {
    public final Activity activity;
    public final View contentView;

    public  Window window ;
    public PermissionsDialog(@NonNull Activity activity,@NonNull View contentView ) {
        super(activity, R.style.PermissionDialog);
        this.activity= activity;
        this.contentView=contentView;
        // Window layout is set in the constructor, before onCreate sets the content.
        setWindow(activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Outside touches cancel the dialog, which runs the listener below.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(dialog -> {
            dismiss();
            activity.finish();
        });
    }

    public final void setWindow(@NonNull Context context) {
        window  = getWindow();
        window.setGravity(Gravity.CENTER);
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin = 0;//设置水平间距为0
        window.setAttributes(attributes);
        // MATCH_PARENT width, zero decor padding and this minimum of the screen's pixel width
        // together make the dialog span the screen edge to edge.
        window.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

    }
}
