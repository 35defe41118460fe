package com.rd.rdmtk.bean.agreement;

public enum MtkBeanEnum {
    WatchInfo, // 手表信息
    Battery, // 电量
    FindPhone, // 查找手机
    Camera, // 拍照
    WatchDial, // 手表表盘查询
    WatchDialDownload, // 手表表盘下载
    Unit, // 单位设置
    Headset, // 耳机连接状态
    Step, // 步数
    StepPart, // 步数子包
    Temp, // 体温
    TempPart, // 体温测量历史子包
    Heart, // 心率
    HeartPart, // 心率子包
    Bp, // 血压
    BpPart, // 血压包
    Bo, // 血氧
    BoPart, // 血氧包
    Sleep, // 睡眠包
    Sport, // 运动包
    SportPart, // 运动子包
    EcgPart, // 心电历史子包
    EcgSend, // 心电实时发送子包
    EcgSet, // 心电设置
    EcgSetInfo, // 心电设置采集项显示
    QrCodeAppList, // 二维码app列表

    /**
     * MtkBean stores this as a placeholder type before it takes the given one.
     */
    MtkBean
}
