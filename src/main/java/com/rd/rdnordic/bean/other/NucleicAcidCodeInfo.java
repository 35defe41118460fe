package com.rd.rdnordic.bean.other;

/**
 * A saved health-code entry: its title, the code's content and whether it is the one in use.
 */
public class NucleicAcidCodeInfo {
    private String title = "";
    private String content = "";
    private boolean using;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUsing() {
        return using;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

}
