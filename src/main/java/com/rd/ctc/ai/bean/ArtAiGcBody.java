/*
 * Pairs an ASR settings object with a picture request body; either reads as null until set, and
 * nothing here requires both.
 */
package com.rd.ctc.ai.bean;

public class ArtAiGcBody {

    private ArtAsrSilkyModel asr;
    private ArtChatPictureRequestBody picture;

    public ArtAsrSilkyModel getAsr() {
        return asr;
    }

    public ArtChatPictureRequestBody getPicture() {
        return picture;
    }

    public void setAsr(ArtAsrSilkyModel asr) {
        this.asr = asr;
    }

    public void setPicture(ArtChatPictureRequestBody picture) {
        this.picture = picture;
    }

}
