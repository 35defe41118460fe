/*
 * Shows the four small score bars beside a playing song's name by inflating their layout into this
 * frame.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.R;

/**
 * The four little score bars beside a playing song's name.
 */
public class LayoutMusicScore extends FrameLayout {
    public LayoutMusicScore(Context context) {
        this(context, null);
    }

    public LayoutMusicScore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // View.inflate with this frame as root adds the layout's views as children. No binding is
        // kept, so callers find them by id.
        inflate(context, R.layout.layout_music_score, this);
    }
}
