/*
 * Holds references to four views of its layout and lets the caller update each one as a transfer
 * goes on; the dialog does no transfer work itself. The cancel button only calls the listener and
 * leaves the dialog open, so closing it is up to the listener.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.tengfei.bdnotification.R;

/**
 * Progress of songs pushed to the watch: status ("Transferring(1/3)"), the song's title, a 0-100
 * bar, a tip, and a cancel button that tells the listener.
 */
public class SyncMusicDialog extends Dialog {
    private final TextView statusText;
    private final TextView titleText;
    private final TextView tipsText;
    private final ProgressBar progressBar;
    private OnCancelClickListener onCancelClickListener;

    public SyncMusicDialog(Context context) {
        super(context);
        // The layout must be set first, because the findViewById lookups below read their views
        // out of it.
        setContentView(R.layout.dialog_sync_music);
        statusText = findViewById(R.id.tv_sync_status);
        titleText = findViewById(R.id.tv_sync_title);
        tipsText = findViewById(R.id.tv_sync_tips);
        progressBar = findViewById(R.id.pb_sync);
        findViewById(R.id.tv_sync_cancel).setOnClickListener(v -> {
            if (onCancelClickListener != null) onCancelClickListener.onCancelClick();
        });
    }

    public void setSyncStatus(String status) {
        statusText.setText(status);
    }

    public void setSyncTitle(String title) {
        titleText.setText(title);
    }

    public void setSyncTips(String tips) {
        tipsText.setText(tips);
    }

    /**
     * The value goes straight to the bar, which keeps it within the bar's own range.
     */
    public void setSyncProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        onCancelClickListener = listener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
