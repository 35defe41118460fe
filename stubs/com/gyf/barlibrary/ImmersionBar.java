/*
 * Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.ImmersionBar (com.gyf.barlibrary:barlibrary is
 * not served by the registry): the with(...)...init() chain and destroy() the app's screens call.
 * init() sets the status and navigation bar colours and the system UI flags on the activity's window.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Window window;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private boolean navigationTransparent;
    private boolean statusBarDarkFont;
    private float statusBarAlpha;
    private boolean navigationBarDarkIcon;
    private float navigationBarAlpha;
    private BarHide barHide;

    private ImmersionBar(Activity activity) {
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** Both bars transparent; the content then lays out under the navigation bar too. */
    public ImmersionBar transparentBar() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.TRANSPARENT;
        navigationTransparent = true;
        return this;
    }

    /** Dark status bar icons; where the system cannot darken them, the bar is darkened by statusAlpha. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    /** Dark navigation bar icons; where the system cannot darken them, the bar is darkened by navigationAlpha. */
    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float navigationAlpha) {
        navigationBarDarkIcon = isDarkIcon;
        navigationBarAlpha = isDarkIcon ? navigationAlpha : 0f;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (navigationTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        int status = statusBarColor;
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            status = darken(status, statusBarAlpha);
        }
        int navigation = navigationBarColor;
        if (navigationBarDarkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            navigation = darken(navigation, navigationBarAlpha);
        }
        if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(status);
        window.setNavigationBarColor(navigation);
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Drops the window; call from onDestroy. */
    public void destroy() {
        window = null;
    }

    /** Lays black at the given alpha (0..1) over the colour. */
    private static int darken(int color, float alpha) {
        if (alpha <= 0f) {
            return color;
        }
        int black = Math.round(255 * Math.min(alpha, 1f));
        int a = Color.alpha(color) + black * (255 - Color.alpha(color)) / 255;
        float keep = 1f - Math.min(alpha, 1f);
        return Color.argb(a, Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
