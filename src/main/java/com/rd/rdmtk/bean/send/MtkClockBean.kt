package com.rd.rdmtk.bean.send

/** One alarm of SET,13: time, week-day bits, ring, alert type, on/off and reminder type. */
class MtkClockBean {
    var hours = 0
    var minutes = 0
    var weeks = 0
    var ring = 0
    var alertType = 0
    var clockCheck = false
    var type = 0
}
