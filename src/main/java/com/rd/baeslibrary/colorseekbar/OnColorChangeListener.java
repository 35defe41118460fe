package com.rd.baeslibrary.colorseekbar;

/**
 * Told on every progress change of a color or alpha bar: the progress and the bar's value there
 * (the color of a ColorSeekBar, the alpha of an AlphaSeekBar).
 */
public interface OnColorChangeListener {
    void onColorChange(int progress, int value);
}
