/*
 * Pairs a notification text with the page name it came from and a category resolved from that
 * name.
 */
package com.rd.rdnordic.bean.other;

import com.rd.rdnordic.bean.type.NordicNotifyEnum;

public class NordicNotifyBean {
    private NordicNotifyEnum nordicNotifyEnum;
    private String pageName;
    private String text;

    public NordicNotifyEnum getNordicNotifyEnum() {
        return nordicNotifyEnum;
    }

    public String getPageName() {
        return pageName;
    }

    public String getText() {
        return text;
    }

    public void setNordicNotifyEnum(NordicNotifyEnum nordicNotifyEnum) {
        this.nordicNotifyEnum = nordicNotifyEnum;
    }

    /**
     * Picks the first enum whose page name equals the given one. If nothing matches and no
     * category was set earlier, it falls back to Other; if a category was set earlier, that
     * category stays.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
        NordicNotifyEnum[] values = NordicNotifyEnum.values();
        for (NordicNotifyEnum value : values) {
            if(value.getPageName().equals(pageName)){
                nordicNotifyEnum=value;
                break;
            }
        }
        if(nordicNotifyEnum==null){
            nordicNotifyEnum=NordicNotifyEnum.Other;
        }
    }

    public void setText(String text) {
        this.text = text;
    }
}
