package com.rd.rdnordic.utils

/**
 * The enum Push error.
 */
enum class PushErr(val value: Int)
{
    /**
     * 数据为空
     */
    ERR_DATA_EMPTY(0x01),

    /**
     * 正常
     */
    ERR_REGULAR(0x02),

    /**
     * 系统当前表盘
     */
    ERR_SET_CURRENT_DIAL(0x03),

    /**
     * 发送传输包失败
     */
    ERR_PUSH_PACKAGE_FAIL(0x04),

    /**
     * 传输超时
     */
    ERR_PUSH_TIMEOUT(0x05),

    /**
     * 传输失败
     */
    ERR_PUSH_FAIL(0x06),

    /**
     * 空间大小不足更新
     */
    ERR_SPACE_TO_UPDATE(0x4201),

    /**
     * FAT过大
     */
    ERR_FAT_TOO_BIG(0x4114);
}
