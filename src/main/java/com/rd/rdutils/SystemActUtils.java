/*
 * Hides the soft keyboard for given views and reads the layout direction from the context's
 * configuration; hideKeyboard runs the single-view hide over each field it is given.
 */
package com.rd.rdutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and layout direction helpers for screens.
 */
public class SystemActUtils {
    public static void hideSoftInput(Context context, View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Focus is cleared even when no input method service is returned; a null view returns
        // early, so hideKeyboard skips null fields.
        view.clearFocus();
    }

    public static void hideKeyboard(Activity activity, EditText... editTexts) {
        for (EditText editText : editTexts) hideSoftInput(activity, editText);
    }

    public static boolean isRtlLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
