package com.rd.tengfei.bean;

/**
 * Bean class representing analyze data bean.
 */
public class AnalyzeDataBean {

    /**
     * The text.
     */
    public String text;

    /**
     * The fallback text.
     */
    public String fallbackText = "\u2014 \u2014";


    /**
     * Get the text.
     *
     * @return The text.
     */
    public String getText() {
        // text has no default, so this returns null until setText is called.
        return text;
    }

    /**
     * Get the fallback text.
     *
     * @return The fallback text.
     */
    public String getFallbackText() {
        return fallbackText;
    }

    /**
     * Set the text.
     *
     * @param text The text.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Set the fallback text.
     *
     * @param fallbackText The fallback text.
     */
    public void setFallbackText(String fallbackText) {
        // Replaces the default of two em dashes separated by a space; null is stored as given.
        this.fallbackText = fallbackText;
    }
}
