package com.rd.rdnordic.bean.type;

/**
 * Nordic协议基础数据
 */
public enum NordicBeanEnum {

    /**
     * Adding or moving a constant shifts ordinal() and compareTo() order for every later constant.
     * Append new constants at the end if anything stores or compares ordinals.
     */
    FirmwareComplete,
    WatchInfo,
    WatchSetting,
    WatchSettingPush,
    BrightTimeList,
    Battery,
    FindPhone,
    Music,
    Camera,
    WatchDial,
    Unit,
    AlarmClock,//闹钟
    Headset,
    Step,
    StepPart, //计步数据包
    Sleep,
    SportPart,
    HeartRate,
    HeartRatePart,
    BP,
    BpPart,
    BO,
    BoPart,
    Temp,
    TempPart,
    Breathe,//呼吸数据
    BreathePart,
    BreatheInfo,
    Ecg,
    EcgPart,
    EcgSet,//设置心电
    EcgSetInfo,//获取设置心电
    AddressBookPush,//通讯录推送
    AddressBookGet,
    BlePhoneCall,//呼叫通话信息
    QrCodeAppList,
    PushFileStart, //推送文件，开始传输
    BTInfo,
    SetBleInfo,
    MenstrualCycle,//经期
    TakeMedicine,//服药
    Sync,//组合同步
    AppActive,
    AskDebug, //询问是否debug
    AskDebugComplete, //debug完成
    /**
     * This constant only shares its name with the NordicBean class that listeners receive. Here it
     * is a plain enum value.
     */
    NordicBean,
    AtitudePressure, //海拔气压

    BSAutoMonitor,
    BSCalibration,

    BS,
    BsPart,
    BsMeaSure,
    Met,             //实时MET
    MetPart,         //实时MET 分包

    BB,
    BBS,

    SingleWatchDial,
    Firmversion, //升级固件版本list
    SupportNotificationApp, //获取设备支持的推送APP类型

    AliAgent,  //阿里上报数据
    PayCertState,  //阿里签名证书是否上传
    AliAgentCertStateResp,   //阿里签名证书状态
    AliAgentDataResp, //阿里应答
    SmsFastReply,  //短信快速回复
    WatchMusic, //手表音乐
    DeviceWeatherResp, //设备端推送天气状态
    FileTransferResp,   //文件传输返回数据
    PhotoAlbumResp,    //相册
    DeviceEnableNotification,   //设备启用通知栏状态
    DeviceMac, //获取设备MAC地址
    WriteMacResp, //写入设备返回
    WatchRecordType,
    AIWatchDialResp, //AI表盘结果
    RecordStatus,
    ImsiInfoResp, //读取imsi
    ModuleStatus, //AI模式拍照相关模块
    RemoteControlList,
    RemoteControlAsr,
    AllDayGpsData,
    GpsTimeFrequency,
    VapourMode,//模式
    VapourPower,//吸烟力度
    VapourRemaining,//烟弹剩余量
    VapourPart,//Vapour分包

    WatchControl3DNavi, //3D屏幕控制
    SupportLanguage, //支持的语言
    CabinBattery,
    CabinSoundEffect, //音调
    CabinEQ, //音乐的八段均衡和底音
    AIModelType,
    HeartRateMeasure,
    HeartRateSport,
    WorldClock, //世界时钟
    SocialSoftQuery,
    SocialSoftLogout,
    SocialSoftSendEmoji,
    SocialSoftSendText,
    SocialSoftSendVoice,
    SocialSoftClickVoice,
    DeleteResult707, //707 删除表盘结果
}
