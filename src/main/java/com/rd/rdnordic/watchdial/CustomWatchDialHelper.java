/*
 * Lookup helpers for dial data. Two of them scan file-entry lists by name and return the entry's
 * bytes as hex text. The other two search a RuDialFormatBean's detail lists by type or by
 * location. Each one scans its list in order and returns the first match, or an empty string, null
 * or an empty list when nothing matches.
 */
package com.rd.rdnordic.watchdial;

import com.rd.rdnordic.bean.other.JLDialFileEntryBean;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomWatchDialHelper {
    /**
     * When names are duplicated, the earliest entry wins. An empty list and a missing name both
     * give "", so callers cannot tell them apart.
     */
    public static String getFileDataByName(List<NordicFileEntryBean> fileList, String fileName) {
        if (!fileList.isEmpty()) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getFileName().equals(fileName)) {
                    return ByteUtils.bytesToHex(fileList.get(i).getDataBytes());
                }
            }
        }

        return "";
    }

    /**
     * Same search as getFileDataByName, over JLDialFileEntryBean entries.
     */
    public static String getJlFileDataByName(List<JLDialFileEntryBean> fileList, String fileName) {
        if (!fileList.isEmpty()) {
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getFileName().equals(fileName)) {
                    return ByteUtils.bytesToHex(fileList.get(i).getDataBytes());
                }
            }
        }

        return "";
    }

    /**
     * Returns null when no detail's type equals key, so callers must check the result.
     */
    public static RuDialFormatBean.Detail findDetailByType(List<RuDialFormatBean.Detail> details, String key) {
        for (int i = 0; i < details.size(); i++) {
            RuDialFormatBean.Detail detail = details.get(i);
            if (detail.getType().equals(key)) {
                return detail;
            }
        }

        return null;
    }

    /**
     * A null bean, null or empty data, or no matching location all give a new empty list. On a
     * match, it returns whatever getDetail gives for the first Data at that location.
     */
    public static List<RuDialFormatBean.Detail> getDetailsByLocation(RuDialFormatBean dialFormatBean, int location) {
        List<RuDialFormatBean.Detail> details = new ArrayList<>();
        if (dialFormatBean != null) {
            List<RuDialFormatBean.Data> datas = dialFormatBean.getData();
            if (datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    RuDialFormatBean.Data data = datas.get(i);
                    if (data.getLocation() == location) {
                        return data.getDetail();
                    }
                }
            }
        }
        return details;
    }
}
