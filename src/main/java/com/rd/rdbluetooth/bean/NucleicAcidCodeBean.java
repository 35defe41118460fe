package com.rd.rdbluetooth.bean;

import com.rd.rdnordic.bean.other.NucleicAcidCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The health codes kept on the phone; the one in use is on the watch.
 */
public class NucleicAcidCodeBean {
    private List<NucleicAcidCodeInfo> codeInfos = new ArrayList<>();

    public List<NucleicAcidCodeInfo> getCodeInfos() {
        return codeInfos;
    }

    public void setCodeInfos(List<NucleicAcidCodeInfo> codeInfos) {
        this.codeInfos = codeInfos;
    }
}
