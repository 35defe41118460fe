/*
 * Describes one media item for display: nested Art and Provider objects, three title lines, two
 * link URLs, an audio item type and a length in milliseconds. Every field is a plain read-write
 * property with no validation. Object and string fields start null.
 */
package com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo;

public class Content {
    private Art art;
    private String audioItemType;
    private String customDetailUrl;
    private String linkClickedUrl;
    /**
     * Kept as a primitive long, so an unset length reads as 0 rather than null. Callers cannot
     * tell a missing length from a zero one.
     */
    private long mediaLengthInMilliseconds;
    private Provider provider;
    private String title;
    private String titleSubtext1;
    private String titleSubtext2;

    public Art getArt() {
        return art;
    }

    public String getAudioItemType() {
        return audioItemType;
    }

    public String getCustomDetailUrl() {
        return customDetailUrl;
    }

    public String getLinkClickedUrl() {
        return linkClickedUrl;
    }

    public long getMediaLengthInMilliseconds() {
        return mediaLengthInMilliseconds;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSubtext1() {
        return titleSubtext1;
    }

    public String getTitleSubtext2() {
        return titleSubtext2;
    }

    /**
     * Stores the given Art reference without copying, so later changes to that object show through
     * getArt.
     */
    public void setArt(Art art) {
        this.art = art;
    }

    public void setAudioItemType(String audioItemType) {
        this.audioItemType = audioItemType;
    }

    public void setCustomDetailUrl(String customDetailUrl) {
        this.customDetailUrl = customDetailUrl;
    }

    public void setLinkClickedUrl(String linkClickedUrl) {
        this.linkClickedUrl = linkClickedUrl;
    }

    public void setMediaLengthInMilliseconds(long mediaLengthInMilliseconds) {
        this.mediaLengthInMilliseconds = mediaLengthInMilliseconds;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSubtext1(String titleSubtext1) {
        this.titleSubtext1 = titleSubtext1;
    }

    public void setTitleSubtext2(String titleSubtext2) {
        this.titleSubtext2 = titleSubtext2;
    }
}
