/*
 * Shows one short toast at a time for the whole app, using the context from AppProvider. Every
 * overload funnels into show(CharSequence, Type). That method re-posts calls made off the main
 * thread to the main looper, cancels the previous toast, and builds either a system toast or a
 * centred custom TextView. The static current field is the only shared state, and it is read and
 * written only after the main-thread check. The resource-id overloads resolve their text through
 * the same context before showing it.
 */
package com.rd.rdutils.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.rdutils.AppProvider;

/**
 * App-wide short toasts, shown on the main thread from any thread. A new toast replaces the one
 * still showing. Plain toasts use the system look; success, info, warning and error toasts show
 * the text on a green, blue, orange or red rounded box.
 */
public class RDToast {
    public enum Type {
        /**
         * Each colour is an ARGB value used as the custom view's background; the 0 given to NORMAL
         * is never read, because NORMAL uses the system toast.
         */
        NORMAL(0), SUCCESS(0xFF2E7D32), INFO(0xFF1565C0), WARNING(0xFFE65100), ERROR(0xFFC62828);
        public final int color;

        Type(int color) {
            this.color = color;
        }
    }

    /**
     * Bound to the main looper, so runnables posted from worker threads run on the thread where
     * the toast is built and shown.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The toast shown last, kept so the next call can cancel it; null until the first toast.
     */
    private static Toast current;

    public static void show(CharSequence text, Type type) {
        // Null or empty text shows nothing, and this includes resource strings that resolve to
        // empty.
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The lambda re-enters this method on the main thread, where the looper check passes
            // and the toast is built.
            MAIN.post(() -> show(text, type));
            return;
        }
        Context context = AppProvider.getContext();
        // Cancelling first makes rapid calls replace each other instead of queuing one after
        // another.
        if (current != null) current.cancel();
        Toast toast;
        if (type == Type.NORMAL) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(typedView(context, text, type));
            // Typed toasts are centred on screen; plain toasts keep the system position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        current = toast;
        toast.show();
    }

    private static TextView typedView(Context context, CharSequence text, Type type) {
        // Converts dp to pixels: at density 2.0 the padding is 32×20 px and the corner radius is
        // 16 px.
        float dp = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(type.color);
        background.setCornerRadius(8 * dp);
        view.setBackground(background);
        return view;
    }

    /**
     * Uses getText rather than getString, so styled text in the resource is kept.
     */
    private static void show(int resId, Type type) {
        show(AppProvider.getContext().getText(resId), type);
    }

    public static void show(CharSequence text) {
        show(text, Type.NORMAL);
    }

    public static void show(int resId) {
        show(resId, Type.NORMAL);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTextToast(CharSequence text) {
        show(text);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResource(int resId) {
        show(resId);
    }

    public static void showHintRes(int resId) {
        show(resId);
    }

    public static void showNoticeRes(int resId) {
        show(resId);
    }

    public static void showSuccess(int resId) {
        show(resId, Type.SUCCESS);
    }

    public static void showSuccessToast(int resId) {
        show(resId, Type.SUCCESS);
    }

    public static void showInfo(int resId) {
        show(resId, Type.INFO);
    }

    public static void showWarning(int resId) {
        show(resId, Type.WARNING);
    }

    public static void showWarningToast(int resId) {
        show(resId, Type.WARNING);
    }

    public static void showError(int resId) {
        show(resId, Type.ERROR);
    }
}
