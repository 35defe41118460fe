package com.rd.rdmtk.bean.send

/** User info of SET,20: step goal, sex (1 male, 0 female), height (cm) and weight (kg). */
class MtkUserBean(
    @JvmField var step_goal: Int = 0,
    @JvmField var sex: Int = 0,
    @JvmField var height_cm: Int = 0,
    @JvmField var weight_kg: Int = 0
)
