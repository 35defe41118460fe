package com.rd.rdmtk.bean.send

/** Automatic heart-rate measuring of SET,29: on/off, start and end time, interval in minutes. */
class MtkAutoHeartBean(
    @JvmField var isCheck: Boolean = false,
    @JvmField var start_h: Int = 0,
    @JvmField var start_m: Int = 0,
    @JvmField var end_h: Int = 0,
    @JvmField var end_m: Int = 0,
    @JvmField var time: Int = 0
)
