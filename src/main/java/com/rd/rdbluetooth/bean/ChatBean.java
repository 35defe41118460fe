/*
 * Describes one chat entry: an int type, a long record id, content and url strings, and two flags,
 * recording and playing.
 */
package com.rd.rdbluetooth.bean;

public class ChatBean {
    private int type;
    /**
     * A long, so it can hold ids beyond the int range.
     */
    private long recordId;
    private String content;
    private String url;
    /**
     * recording and playing are separate fields, so both can be true at once; nothing here ties
     * them to each other or to type.
     */
    private boolean recording;
    private boolean playing;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
