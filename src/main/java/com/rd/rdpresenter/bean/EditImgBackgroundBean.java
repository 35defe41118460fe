/*
 * Holds the index of a selectable image background and whether it is enabled.
 */
package com.rd.rdpresenter.bean;

public class EditImgBackgroundBean {
    public int backgroundIndex;
    /**
     * Starts false; backgroundIndex starts at 0.
     */
    public boolean enabled = false;

    public int getBackgroundIndex() {
        return backgroundIndex;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setBackgroundIndex(int backgroundIndex) {
        this.backgroundIndex = backgroundIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
