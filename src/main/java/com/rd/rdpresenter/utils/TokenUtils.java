package com.rd.rdpresenter.utils;

import com.rd.rdutils.MD5Utils;

/**
 * 红外码 VIP 下载的 tokens 参数: 与服务器约定为 md5(sn + kfid)
 */
public class TokenUtils {

    public static String getToken(String sn, String kfid) {
        return MD5Utils.md5(sn + kfid);
    }
}
