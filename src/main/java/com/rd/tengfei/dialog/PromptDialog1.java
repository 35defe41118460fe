package com.rd.tengfei.dialog;

import android.content.Context;

/**
 * A {@link SelectDialog} whose cancelability is given when it is made.
 */
public class PromptDialog1 extends SelectDialog {
    public PromptDialog1(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
