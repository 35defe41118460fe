package com.rd.baeslibrary.swipe;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * One button of a swipe menu: background colour, an image or a text, and its size (a height of
 * -1, MATCH_PARENT, takes the item's height).
 */
public class SwipeMenuItem {
    public final Context context;
    @ColorRes
    public int backgroundRes;
    @DrawableRes
    public int imageRes;
    public String text;
    public int textColor = Color.WHITE;
    public int width;
    public int height = -1;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(@ColorRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public SwipeMenuItem setImage(@DrawableRes int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
