/*
 * Callbacks for toggling text style flags: bold, italic, underline, strike-through and shadow,
 * each receiving the new on or off state.
 */
package com.rd.tengfei.ui.watchdial.Listener;

public interface OnEditImgTextListener {

    void onBoldToggled(boolean isBold);

    void onItalicToggled(boolean isItalic);

    void onUnderlineToggled(boolean isUnderline);

    void onStrikeToggled(boolean isStrike);

    void onShadowToggled(boolean isShadow);
}
