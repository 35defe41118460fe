/*
 * Carries playback details for a report: album and item IDs, a nested Content, a list of
 * ControlInfo entries, a Subscript, link and resource strings, a token and a view state. The
 * fields are independent read-write properties with no checks, and all start null.
 */
package com.rd.rdhttp.bean.http.chatgpt.renderplayerinfo;

import java.util.List;

/**
 * 播放音乐等信息上报接口
 */
public class RenderPlayerInfoPayload {

    /**
     * Name string kept as a constant on the class for callers to use; no method here reads it.
     */
    public static final String RENDERPLAYERINFO = "renderplayerinfo";

    private String audioAlbumId;
    private String audioItemId;
    private Content content;
    /**
     * The list is stored and returned by reference. A caller that changes it after setControls
     * changes what getControls returns.
     */
    private List<ControlInfo> controls;
    private String linkFrom;
    private String relatedResourceUrl;
    private Subscript subscript;
    private String token;
    private String viewState;

    public String getAudioAlbumId() {
        return audioAlbumId;
    }

    public String getAudioItemId() {
        return audioItemId;
    }

    public Content getContent() {
        return content;
    }

    public List<ControlInfo> getControls() {
        return controls;
    }

    public String getLinkFrom() {
        return linkFrom;
    }

    public String getRelatedResourceUrl() {
        return relatedResourceUrl;
    }

    public Subscript getSubscript() {
        return subscript;
    }

    public String getToken() {
        return token;
    }

    public String getViewState() {
        return viewState;
    }

    public void setAudioAlbumId(String audioAlbumId) {
        this.audioAlbumId = audioAlbumId;
    }

    public void setAudioItemId(String audioItemId) {
        this.audioItemId = audioItemId;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setControls(List<ControlInfo> controls) {
        this.controls = controls;
    }

    public void setLinkFrom(String linkFrom) {
        this.linkFrom = linkFrom;
    }

    public void setRelatedResourceUrl(String relatedResourceUrl) {
        this.relatedResourceUrl = relatedResourceUrl;
    }

    public void setSubscript(Subscript subscript) {
        this.subscript = subscript;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setViewState(String viewState) {
        this.viewState = viewState;
    }
}
