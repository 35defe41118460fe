package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * The card that holds a sport screen's figures.
 */
public class SportCardViewItem extends CardView {
    public SportCardViewItem(Context context) {
        this(context, null);
    }

    public SportCardViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }
}
