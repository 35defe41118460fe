/*
 * Pairs a text string with an ArtText2AudioSilkyConfig of synthesis settings. The config field
 * repeats its type name, so its accessors are getArtText2AudioSilkyConfig and
 * setArtText2AudioSilkyConfig.
 */
package com.rd.ctc.ai.bean;

public class ArtText2AudioSilkyBody {

    private ArtText2AudioSilkyConfig artText2AudioSilkyConfig;
    private String text;

    public ArtText2AudioSilkyConfig getArtText2AudioSilkyConfig() {
        return artText2AudioSilkyConfig;
    }

    public String getText() {
        return text;
    }

    public void setArtText2AudioSilkyConfig(ArtText2AudioSilkyConfig artText2AudioSilkyConfig) {
        this.artText2AudioSilkyConfig = artText2AudioSilkyConfig;
    }

    public void setText(String text) {
        this.text = text;
    }

}
