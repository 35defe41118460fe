package com.rd.rdnordic.ruwatchdial.rudialbean;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An unpacked dial zip: its files, dial info and format. The beans stay null until set.
 */
public class RuWatchEntryBean {
    private List<NordicFileEntryBean> list = new ArrayList<>();
    private RuDialInfoBean ruDialInfoBean = null;
    private RuDialFormatBean ruDialFormatBean = null;

    public List<NordicFileEntryBean> getList() {
        return list;
    }

    public void setList(List<NordicFileEntryBean> list) {
        this.list = list;
    }

    public RuDialInfoBean getRuDialInfoBean() {
        return ruDialInfoBean;
    }

    public void setRuDialInfoBean(RuDialInfoBean ruDialInfoBean) {
        this.ruDialInfoBean = ruDialInfoBean;
    }

    public RuDialFormatBean getRuDialFormatBean() {
        return ruDialFormatBean;
    }

    public void setRuDialFormatBean(RuDialFormatBean ruDialFormatBean) {
        this.ruDialFormatBean = ruDialFormatBean;
    }
}
