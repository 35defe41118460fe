/*
 * A plain TextView with padding is the dialog's only content, and each show call first replaces
 * its text, so the dialog reads "measuring" or a result depending on which call came last.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.rd.tengfei.bdnotification.R;

/**
 * The blood-sugar measurement's progress: "measuring" while the watch measures, then its result.
 */
public class BsMeasureDialog extends Dialog {
    private final TextView messageText;

    public BsMeasureDialog(Context context) {
        super(context);
        messageText = new TextView(context);
        // Converts 24 dp to pixels for this screen: at a density of 2.0 the padding is 48 px, and
        // at 2.75 it is 66 px after the int cast drops the fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        messageText.setPadding(padding, padding, padding, padding);
        setContentView(messageText);
    }

    public void showMeasuring() {
        messageText.setText(R.string.bs_measuring);
        show();
    }

    /**
     * Reuses the same dialog: if it is already showing measuring, the text is just replaced in
     * place.
     */
    public void showResult(boolean success) {
        messageText.setText(success ? R.string.bs_measure_success : R.string.bs_measure_failed);
        show();
    }
}
