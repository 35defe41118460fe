/*
 * Byte codes for file transfer: header -0x80 (0x80 unsigned), steps 1 to 4, returned header -0x7F,
 * two zero defaults; all mutable statics.
 */
package com.rd.rdnordic.main;

public class RDFileTransferContants {

    /**
     * 文件包头
     */
    public static byte transferCodeNegative128 = -0x80;

    /**
     * 开始传输
     */
    public static byte transferCodeOne = 0x1;
    public static byte transferCodeTwo = 0x2;
    public static byte transferCodeThree = 0x3;
    public static byte transferCodeFour = 0x4;
    public static byte transferCodeNegative127 = -0x7F;//返回文件包头
    public static byte transferCodeZero;
    public static byte transferCodeZeroAlt;
}
