/*
 * Holds one speech recognition result: the recognized text, its offset and duration, a reason
 * string and nested ArtProperties and ArtResultHandle objects. isFinished derives completion from
 * reason alone, and the other accessors only store and return values.
 */
package com.rd.ctc.ai.bean;

public class ArtAsrResult {

    private static final String FINISHED = "RecognizedSpeech";

    private long duration;
    private long offset;
    private ArtProperties properties;
    private String reason;
    private ArtResultHandle resultHandle;
    private String resultId;
    /**
     * Starts as an empty string, so getText on a fresh object returns "" rather than null; only
     * setText(null) makes it null.
     */
    private String text = "";

    public long getDuration() {
        return duration;
    }

    public long getOffset() {
        return offset;
    }

    public ArtProperties getProperties() {
        return properties;
    }

    public String getReason() {
        return reason;
    }

    public ArtResultHandle getResultHandle() {
        return resultHandle;
    }

    public String getResultId() {
        return resultId;
    }

    public String getText() {
        return text;
    }

    /**
     * Compares ignoring case, so "recognizedspeech" gives true, while any other reason, or a null
     * one, gives false because equalsIgnoreCase returns false for null.
     */
    public boolean isFinished() {
        return FINISHED.equalsIgnoreCase(reason);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setProperties(ArtProperties properties) {
        this.properties = properties;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResultHandle(ArtResultHandle resultHandle) {
        this.resultHandle = resultHandle;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setText(String text) {
        this.text = text;
    }

}
