package com.rd.rdutils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps content clear of a transparent status bar: a placeholder view takes the bar's height,
 * or a view gets it as extra top padding.
 */
public class StateBarTool {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The placeholder view becomes exactly as tall as the status bar. */
    public static void setStatusBarView(Activity activity, View statusBarView) {
        if (activity == null || statusBarView == null) return;
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        int height = getStatusBarHeight(activity);
        if (params == null) {
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            statusBarView.setLayoutParams(params);
        }
        statusBarView.setVisibility(View.VISIBLE);
    }

    public static void fitStatusBar(Activity activity, View statusBarView) {
        setStatusBarView(activity, statusBarView);
    }

    /** Adds the status bar height to the view's top padding. */
    public static void applyPadding(Activity activity, View view) {
        if (activity == null || view == null) return;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
