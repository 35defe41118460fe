/*
 * Carries the voice URL that ArtOverseaTTSResult exposes through getRows.
 */
package com.rd.ctc.ai.bean;

public class ArtRows {

    private String voiceUrl;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

}
