/*
 * Callbacks for a text style panel: the same five style toggles as the plain text listener, plus
 * changes to color, alpha and spacing, and notices when the panel opens or closes.
 */
package com.rd.tengfei.ui.watchdial.Listener;

public interface OnEditImgTextTypeColorListener {

    void onBoldToggled(boolean isBold);

    void onItalicToggled(boolean isItalic);

    void onUnderlineToggled(boolean isUnderline);

    void onStrikeToggled(boolean isStrike);

    void onShadowToggled(boolean isShadow);

    void onTextColorChanged(int color);

    void onAlphaChanged(float alpha, boolean isAlpha);

    void onSpacingChanged(float spacing);

    void onPanelOpened();

    void onPanelClosed();
}
