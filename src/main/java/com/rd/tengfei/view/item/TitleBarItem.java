package com.rd.tengfei.view.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rd.tengfei.bdnotification.databinding.ViewTitleBarBinding;

/**
 * Title bar of a screen: a back image on the left, the title in the middle, and on the right a
 * text button ("title text") or up to two image buttons (imageView1, imageView3).
 */
public class TitleBarItem extends FrameLayout {
    public ViewTitleBarBinding binding;

    public TitleBarItem(Context context) {
        this(context, null);
    }

    public TitleBarItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTitleBarBinding.inflate(android.view.LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the title; with isBack the left image finishes the activity, without it the image is
     * hidden.
     */
    public void initTitle(Activity activity, String title, boolean isBack) {
        binding.titleName.setText(title);
        binding.leftImage.setVisibility(isBack ? VISIBLE : GONE);
        binding.leftImage.setOnClickListener(isBack ? v -> activity.finish() : null);
    }

    public void initTitle(Activity activity, int titleRes, boolean isBack) {
        initTitle(activity, titleRes == 0 ? "" : activity.getString(titleRes), isBack);
    }

    /**
     * As the three-argument form, then shows the bottom line when isLine and paints the bar in
     * the colour resource bgColorRes.
     */
    public void initTitle(Activity activity, int titleRes, boolean isBack, boolean isLine, int bgColorRes) {
        initTitle(activity, titleRes, isBack);
        binding.titleLine.setVisibility(isLine ? VISIBLE : GONE);
        setBarBackground(getResources().getColor(bgColorRes, null));
    }

    /**
     * As the five-argument form, with the title drawn in the colour resource titleColorRes.
     */
    public void init(Activity activity, int titleRes, boolean isBack, boolean isLine, int titleColorRes, int bgColorRes) {
        initTitle(activity, titleRes, isBack, isLine, bgColorRes);
        setTitleNameTextColor(titleColorRes);
    }

    public void initTitleBar(Activity activity, int titleRes, boolean isBack, boolean isLine, int titleColorRes, int bgColorRes) {
        init(activity, titleRes, isBack, isLine, titleColorRes, bgColorRes);
    }

    public void init(Activity activity, int titleRes, boolean isBack) {
        initTitle(activity, titleRes, isBack);
    }

    public void initTitleBar(Activity activity, int titleRes, boolean isBack) {
        initTitle(activity, titleRes, isBack);
    }

    public void setup(Activity activity, int titleRes, boolean isBack) {
        initTitle(activity, titleRes, isBack);
    }

    public void setupTitle(Activity activity, int titleRes, boolean isBack) {
        initTitle(activity, titleRes, isBack);
    }

    public void initialize(Activity activity, int titleRes, boolean isBack) {
        initTitle(activity, titleRes, isBack);
    }

    public void setTitleNameTextColor(int colorRes) {
        binding.titleName.setTextColor(getResources().getColor(colorRes, null));
    }

    public void setBarBackground(int color) {
        binding.getRoot().setBackgroundColor(color);
    }

    public void setLeftImage(int res) {
        binding.leftImage.setImageResource(res);
    }

    /**
     * Sets the image that stands beside the title.
     */
    public void setTitle(int res) {
        setImageView3Resource(res);
    }

    /**
     * Sets and shows the text button on the right.
     */
    public void setRightText(String text) {
        binding.titleText.setText(text);
        binding.titleText.setVisibility(VISIBLE);
    }

    public void setRightText(int res) {
        setRightText(getResources().getString(res));
    }

    public String getRightText() {
        return binding.titleText.getText().toString();
    }

    public void setRightTextColor(int colorRes) {
        binding.titleText.setTextColor(getResources().getColor(colorRes, null));
    }

    public void setRightTextVisible(boolean visible) {
        binding.titleText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleText(int res) {
        binding.titleText.setText(res);
    }

    public void setTitleTextVisible(boolean visible) {
        setRightTextVisible(visible);
    }

    public void setOnTitleTextClickListener(View.OnClickListener listener) {
        binding.titleText.setOnClickListener(listener);
    }

    public void setImageView1Resource(int res) {
        binding.imageView1.setImageResource(res);
        binding.imageView1.setVisibility(VISIBLE);
    }

    public void setImageView1Alpha(float alpha) {
        binding.imageView1.setAlpha(alpha);
    }

    public void setOnImageView1ClickListener(View.OnClickListener listener) {
        binding.imageView1.setOnClickListener(listener);
    }

    public void setImageView3Resource(int res) {
        binding.imageView3.setImageResource(res);
    }

    public void setImageView3Res(int res) {
        setImageView3Resource(res);
    }

    public void setImageView3Visible(boolean visible) {
        binding.imageView3.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnImageView3ClickListener(View.OnClickListener listener) {
        binding.imageView3.setOnClickListener(listener);
    }
}
