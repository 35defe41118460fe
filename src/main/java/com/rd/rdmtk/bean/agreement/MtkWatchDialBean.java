/*
 * Parses the split reply to GET,80 into the dial screen's geometry and two id lists. Each field is
 * read only if the reply reaches that index, so a short reply leaves the later parts at their
 * defaults.
 */
package com.rd.rdmtk.bean.agreement;

import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表表盘: the reply to GET,80. Its comma fields after "GET,80" are
 * [2] "shape|width|height|version|screenAngleType", [3] the built-in dial ids and [4] the custom
 * dial ids, each "id|id|...". Missing fields keep their defaults.
 */
public class MtkWatchDialBean extends MtkBean {
    /**
     * shape stays -1 while the geometry field is absent or short, which marks that no geometry was
     * read; width, height, version and screenAngleType then stay 0.
     */
    public int shape = -1, width, height, version, screenAngleType;
    public List<Integer> systemWatchIds = new ArrayList<>();
    public List<Integer> customWatchIds = new ArrayList<>();

    public MtkWatchDialBean(String[] params) {
        super(MtkBeanEnum.WatchDial);
        if (params.length > 2) {
            String[] p = params[2].trim().split("\\|");
            // All five parts or none: a field like "1|240|240|2" with four parts leaves every
            // geometry value at its default.
            if (p.length >= 5) {
                shape = StringUtils.toInt(p[0]);
                width = StringUtils.toInt(p[1]);
                height = StringUtils.toInt(p[2]);
                version = StringUtils.toInt(p[3]);
                screenAngleType = StringUtils.toInt(p[4]);
            }
        }
        if (params.length > 3) systemWatchIds = ids(params[3]);
        if (params.length > 4) customWatchIds = ids(params[4]);
    }

    private static List<Integer> ids(String field) {
        List<Integer> list = new ArrayList<>();
        for (String id : field.trim().split("\\|")) {
            // Empty pieces are dropped, so "3||5" gives [3, 5] and an empty field gives an empty
            // list instead of one bad id.
            if (!id.isEmpty()) list.add(StringUtils.toInt(id));
        }
        return list;
    }

    public int getShape() { return shape; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getVersion() { return version; }
    public int getScreenAngleType() { return screenAngleType; }
    public List<Integer> getSystemWatchIds() { return systemWatchIds; }
    public List<Integer> getCustomWatchIds() { return customWatchIds; }
}
