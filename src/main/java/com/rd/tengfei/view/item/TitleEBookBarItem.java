package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.ItemEbookTitlebarBinding;

/**
 * Title bar of the e-book and photo-album screens: back image, title and an edit text button.
 */
public class TitleEBookBarItem extends FrameLayout {
    public ItemEbookTitlebarBinding binding;

    public TitleEBookBarItem(Context context) {
        this(context, null);
    }

    public TitleEBookBarItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ItemEbookTitlebarBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
