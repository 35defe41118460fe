/*
 * Groups a list of JLDialFileEntryBean entries with a RuDialInfoBean, a CustomDialLayoutBean and a
 * RuDialFormatBean so they travel as one object.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import com.rd.rdnordic.bean.other.JLDialFileEntryBean;

import java.util.ArrayList;
import java.util.List;

public class JLWatchEntryBean {
    /**
     * The list starts empty and the three beans start null, so a caller has to check for null
     * before using a bean that was never set.
     */
    private List<JLDialFileEntryBean> list = new ArrayList<>();
    private RuDialInfoBean ruDialInfoBean = null;
    private CustomDialLayoutBean customDialLayoutBean = null;
    private RuDialFormatBean ruDialFormatBean = null;

    public CustomDialLayoutBean getCustomDialLayoutBean() {
        return customDialLayoutBean;
    }

    public List<JLDialFileEntryBean> getList() {
        return list;
    }

    public RuDialFormatBean getRuDialFormatBean() {
        return ruDialFormatBean;
    }

    public RuDialInfoBean getRuDialInfoBean() {
        return ruDialInfoBean;
    }

    public void setCustomDialLayoutBean(CustomDialLayoutBean layoutBean) {
        customDialLayoutBean = layoutBean;
    }

    /**
     * Replaces the list reference; a null argument makes getList return null.
     */
    public void setList(List<JLDialFileEntryBean> entryList) {
        list = entryList;
    }

    public void setRuDialFormatBean(RuDialFormatBean formatBean) {
        ruDialFormatBean = formatBean;
    }

    public void setRuDialInfoBean(RuDialInfoBean infoBean) {
        ruDialInfoBean = infoBean;
    }
}
