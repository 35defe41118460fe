/*
 * Holds one chat message record for a device session: who sent it, its text, its optional image or
 * link, the model label, and its playback and delivery state. Because it extends BaseDataSupport,
 * a record can be stored with saveToDate and carries the sync and merge flags. Every method only
 * reads or writes one field, with no checks, so type, chatSource and aiChatStatus can hold values
 * beyond their listed codes.
 */
package com.rd.rdlitepal.bean.table;

public class AIChatBean extends BaseDataSupport {

    private String url;
    private String imagePath;
    private String deviceId;//绑定的keyMac
    private String sessionId;//一次会话
    /**
     * date and time are kept as text beside the numeric chatTime. Nothing here derives one from
     * another, so callers must set all three to keep them in step.
     */
    private String date;//yyyyMMdd
    private String time;//HH:mm
    private long chatTime=0;
    private String title;
    private int type;// 0:send 1:receive
    private String content;//文本内容
    private String part;//prompt

    private String subText1;
    private String subText2;
    /**
     * Starts as an empty string rather than null, so getModelType returns "" for a record whose
     * model was never set.
     */
    private String modelType="";//gpt-4o
    private boolean ended;
    private boolean isPlaying=false;
    /**
     * Defaults to 1, so a record built without calling setChatSource reports the second source
     * listed in this comment.
     */
    private int chatSource=1;//接口来源 0 百度api 1 ANDROID接口
    /**
     * Starts at 0, so a new record reads as the first listed status until setAiChatStatus changes
     * it.
     */
    private int aiChatStatus=0;//状态  0 发送成功 1发送失败

    /**
     * Has no initializer, so isTodo starts false, as ended does.
     */
    private boolean isTodo;


    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getAiChatStatus() {
        return aiChatStatus;
    }

    public void setAiChatStatus(int aiChatStatus) {
        this.aiChatStatus = aiChatStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSubText1() {
        return subText1;
    }

    public void setSubText1(String subText1) {
        this.subText1 = subText1;
    }

    public String getSubText2() {
        return subText2;
    }

    public void setSubText2(String subText2) {
        this.subText2 = subText2;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public int getChatSource() {
        return chatSource;
    }

    public void setChatSource(int chatSource) {
        this.chatSource = chatSource;
    }

    public boolean isEnded() {
        return ended;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public boolean isTodo() {
        return isTodo;
    }

    public void setTodo(boolean todo) {
        isTodo = todo;
    }
}
