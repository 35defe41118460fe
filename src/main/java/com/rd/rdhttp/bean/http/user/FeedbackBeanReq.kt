/*
 * Holds nullable string fields for a feedback request, exposed as plain Java fields through
 * @JvmField so Java callers access them directly.
 */
package com.rd.rdhttp.bean.http.user

class FeedbackBeanReq {
    @JvmField
    var ac: String? = null

    //app版本
    @JvmField
    var av: String? = null

    //客户端类型
    @JvmField
    var ct: String? = null

    @JvmField
    var dl: String? = null

    //固件名称
    @JvmField
    var fn: String? = null

    //固件版本
    @JvmField
    var fv: String? = null

    //设备MAC地址
    @JvmField
    var mac: String? = null

}
