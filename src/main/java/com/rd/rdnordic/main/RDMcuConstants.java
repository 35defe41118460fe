/*
 * Holds the one-byte codes of the watch protocol: first-level commands under the COMMAND_ prefix,
 * the sub-codes used inside each group, health type ids, three bit tests and a CRC8 checksum. Many
 * values repeat across groups, for example 0x0A names COMMAND_SYNC, COMMAND_SYNC_HEART,
 * COMMAND_SET_REMIND_MODEL and COMMAND_SYNC_DATA_BS, so a code only has a meaning together with
 * the group it is read under. The class keeps no state, and its methods depend only on their
 * argument.
 */
package com.rd.rdnordic.main;

/**
 * 通用协议控制码
 * COMMAND_帧开头一级指令，方便查找
 */
public class RDMcuConstants {

    /**
     * Written as the signed byte -19, whose bit pattern is 0xED; compare it against a received
     * byte as a byte, or mask both with 0xFF, because a sign-extended byte never equals the int
     * 237.
     */
    public static final byte PROTOCOL_MARK = -19;// 包头标识字节

    /**
     * 手表更新 COMMAND_UPDATE_WATCH_INFO
     */
    public static final byte COMMAND_UPDATE_WATCH_INFO = 0x03;
    /**
     * One above COMMAND_UPDATE_WATCH_INFO; names differing only by a trailing underscore also
     * occur for the clock, dial and firmware-complete codes, and for the clock pair the values are
     * unrelated (0x0B against 0x11), so match frames by value.
     */
    public static final byte COMMAND_UPDATE_WATCH_INFO_ = 0x04;

    public static final byte COMMAND_SET_CLOCK = 0x0B; // CMD 设置时钟
    public static final byte COMMAND_UNBIND = 0x0E; // CMD 解除绑定
    // 同步
    public static final byte COMMAND_SYNC = 0x0A; // CMD 同步


    /**
     * The breathe part code 0x14 sits one below this whole-record code, and COMMAND_SET_BREATHE
     * reuses 0x15 as well.
     */
    public static final byte COMMAND_SYNC_BREATHE = 0x15; // CMD 呼吸
    public static final byte COMMAND_SYNC_BREATHE_PART = 0x14; // CMD 呼吸分包


    /**
     * CMD 实时数据
     */
    public static final byte COMMAND_SYNC_MET = 0x19; // CMD 同步实时MET
    /**
     * BS keeps the breathe layout: part code 0x1A is one below the record code 0x1B.
     */
    public static final byte COMMAND_SYNC_BS = 0x1B; // CMD 同步实时BS
    public static final byte COMMAND_SYNC_BS_PART = 0x1A; // CMD BS分包
    /**
     * CMD 心电
     */
    public static final byte COMMAND_SYNC_DATA_ECG = 0x08; // CMD 心电
    /**
     * ECG breaks that layout: its part code 0x13 is one above the record code 0x12, so no fixed
     * offset derives a part code from its record code.
     */
    public static final byte COMMAND_SYNC_ECG = 0x12; // CMD 同步实时心电
    public static final byte COMMAND_SYNC_ECG_PART = 0x13; // CMD 心电分包
    /**
     * Negative literal for the bit pattern 0xF1; the settings codes at -0x10 (0xF0) and -0x0E
     * (0xF2) use the same form.
     */
    public static final byte COMMAND_SET_PHONE_INFO = -0x0F; // CMD 设置手机信息
    public static final byte COMMAND_GET_BT_INFO = 0x0C; // CMD 获取蓝牙信息

    public static final byte COMMAND_PUSH_WATCH_DIAL = 0x32; // CMD 推送表盘
    public static final byte COMMAND_PUSH_APP_WEATHER = 0x30; // CMD 推送天气数据

    public static final byte COMMAND_PUSH_APP_NOTIFY = 0x31; // CMD APP通知推送
    /**
     * Equal to COMMAND_SYNC (0x0A); Java rejects two constants of the same value as labels of one
     * switch, so a handler can list only one of them.
     */
    public static final byte COMMAND_SYNC_HEART = 0x0A; // CMD 同步心率
    public static final byte COMMAND_SET_DRINKING = 0x0D; // CMD 设置喝水数据
    public static final byte COMMAND_SET_BREATHE = 0x15; // 设置呼吸数据
    public static final byte COMMAND_PUSH = 0x03; // CMD 推送
    /**
     * Same value as COMMAND_UPDATE_WATCH_INFO_ and COMMAND_SET_DATE (0x04); the camera sub-codes
     * below run 0x04 to 0x06, so Camera_Open equals this control code itself.
     */
    public static final byte COMMAND_CONTROL = 0x04; // CMD 动作控制命令码
    public static final byte COMMAND_CONTROL_Camera_Open = 0x04;
    public static final byte COMMAND_CONTROL_Camera_Take = 0x05;
    public static final byte COMMAND_CONTROL_Camera_Close = 0x06;
    public static final byte COMMAND_CONTROL_MUSIC = 0x07; // CMD 音乐控制
    /**
     * 0x1C is also used by COMMAND_SYNC_SEND_ALIAGENT_DATA and COMMAND_CONTROL_WATCH_AIWATCHDIAL.
     */
    public static final byte COMMAND_CONTROL_SET_MET_SETTING = 0x1C; // CMD 设置MET


    /**
     * Shares 0x03 with COMMAND_PUSH and COMMAND_UPDATE_WATCH_INFO; which one applies depends on
     * the group it is read under.
     */
    public static final byte COMMAND_SET_PHONE_SETTING = 0x03; // CMD 设置手机设置
    public static final byte COMMAND_SET_UNIT = 0x05; // CMD 设置单位
    /**
     * Social APP COMMAND
     */
    public static final byte SOCIAL_SOFT_UPLOAD_VOICE_TEXT = 0x09; // 社交APP识别语音文本
    /**
     * Social sub-codes run from 0x01 to 0x09 and are listed here in descending order.
     */
    public static final byte SOCIAL_SOFT_CLICK_VOICE = 0x08; // 社交APP点击语音
    public static final byte SOCIAL_SOFT_SEND_VOICE = 0x07; // 社交APP发送语音
    public static final byte SOCIAL_SOFT_SEND_TEXT = 0x06; // 社交APP发送文本
    public static final byte SOCIAL_SOFT_SEND_EMOJI = 0x05; // 社交APP发送表情
    /**
     * The social first-level code 0x09 equals its own sub-code SOCIAL_SOFT_UPLOAD_VOICE_TEXT and
     * also COMMAND_SET_HAND_BRIGHT.
     */
    public static final byte COMMAND_SOCIAL_SOFTWARE = 0x09; // CMD 社交APP
    public static final byte SOCIAL_SOFT_NEW_MESSAGE = 0x04; // 社交APP通知新消息
    public static final byte SOCIAL_SOFT_STATUS = 0x03; // 社交APP查询手机登陆状态
    public static final byte SOCIAL_SOFT_LOGOUT = 0x02; //社交APP登出
    public static final byte SOCIAL_SOFT_QUERY = 0x01; // 社交APP查询支持
    /**
     * 设置/获取震动
     */
    public static final byte COMMAND_SET_REMIND_MODEL = 0x0A;
    /**
     * 设置/获取闹钟
     */
    public static final byte COMMAND_SET_CLOCK_ = 0x11; // CMD 设置时钟
    /**
     * 设置用户
     */
    public static final byte COMMAND_SET_USER = 0x07;
    /**
     * 设置/读取免打扰时间
     */
    public static final byte COMMAND_SET_NOT_DISTURB = 0x08; // CMD 设置/读取免打扰时间数
    /**
     * 设置/读取翻腕亮屏
     */
    public static final byte COMMAND_SET_HAND_BRIGHT = 0x09;

    public static final byte COMMAND_SET_WATCH_SETTING = 0x01; // CMD 设置手表设置
    public static final byte COMMAND_SET_WATCH_SETTING_PUSH = -0x10; // CMD 手表设置推送
    /**
     * 设置定时心率
     */
    public static final byte COMMAND_SET_AUTO_HEART = 0x0E; // CMD 设置自动心率

    public static final byte COMMAND_SET_SEDENTARY = 0x0C; // CMD 设置久坐提醒
    public static final byte COMMAND_SET_BRIGHT_TIME = 0x0F; // CMD 设置亮度与时间控制命令码
    /**
     * The list variant is the signed byte -0x0E (pattern 0xF2), not a neighbour of
     * COMMAND_SET_BRIGHT_TIME at 0x0F.
     */
    public static final byte COMMAND_SET_BRIGHT_TIME_LIST = -0x0E; // CMD 设置亮度与时间控制命令码
    /**
     * 0x0D also names COMMAND_SET_DRINKING and COMMAND_SYNC_BO.
     */
    public static final byte COMMAND_SET_BLE_INFO = 0x0D;
    /**
     * 设置手表
     */
    public static final byte COMMAND_SET_WATCH_SETTING_ = 0x02; // CMD 设置手表设置1
    /**
     * 拨打电话
     */
    public static final byte COMMAND_PHONE_CALL = 0x0C; // CMD 拨打电话

    /**
     * 更新手表设置
     */
    public static final byte COMMAND_SET = 0x02; // COMMAND_设置
    /**
     * 重启和关机,恢复出厂
     */
    public static final byte COMMAND_SYSTEM_CONTROL = 0x0B;
    public static final byte COMMAND_SET_DATE = 0x04; // CMD 手表设置时间

    public static final byte COMMAND_DETELE_WATCH_DIAL = 0x5B;
    public static final byte COMMAND_GET_WATCH_DIAL = 0x05; // CMD 获取手表表盘
    public static final byte COMMAND_GET_WATCH_DIAL_ = 0x06; // CMD 获取手表表盘
    public static final byte COMMAND_GET_MENSTRUAL_CYCLE = 0x13; // CMD 获取经期
    public static final byte COMMAND_SET_MENSTRUAL_CYCLE = 0x12; // CMD 设置经期
    public static final byte COMMAND_GET_SINGLE_WATCH_INFO = 0x10; // CMD 获取手表信息
    /**
     * 获取服药提醒
     */
    public static final byte COMMAND_GET_TAKE_MEDICINE = 0x18;

    /**
     * 设置服药提醒
     */
    public static final byte COMMAND_SET_TAKE_MEDICINE = 0x17;

    public static final byte COMMAND_GET_BREATHE = 0x16; // 获取呼吸数据

    public static final byte COMMAND_SET_ECG = 0x14;

    /**
     * 0x17 equals COMMAND_SET_TAKE_MEDICINE, and the 0x18 on the next code equals
     * COMMAND_GET_TAKE_MEDICINE, so the two pairs share values.
     */
    public static final byte COMMAND_SET_APN = 0x17;

    public static final byte COMMAND_SET_VOLTE_FOTA = 0x18;

    /**
     * BS monitor and calibration codes take 0x19 to 0x1B in order: auto monitor, set calibration,
     * get calibration.
     */
    public static final byte COMMAND_SET_BS_AUTO_MONITOR = 0x19;

    public static final byte COMMAND_SET_BS_CALIBRATION = 0x1A;

    public static final byte COMMAND_GET_BS_CALIBRATION = 0x1B;


    /**
     * 获取设备支持的通知类型
     */
    public static final byte COMMAND_PUSH_GET_DEVICE_SUPPORT_NOTIFY_APP = 0x33; // CMD 获取设备支持的APP通知

    /**
     * 设备断开连接后回连
     */
    public static final byte COMMAND_CONTROL_DEVICE_RECONNECT = 0x15; // CMD 回连

    /**
     * 获取大气压值
     */
    public static final byte COMMAND_CONTROL_GET_ATITUDE_PRESSURE = 0x13;

    /**
     * 获取大气压值
     */
    public static final byte COMMAND_PUSH_CAN_GET_ATITUDE_PRESSURE = 0x46;


    /**
     * 获取大气压值
     */
    public static final byte COMMAND_PUSH_ATITUDE_PRESSURE = 0x47;


    /**
     * 设备手动测量BS控制命令
     */
    public static final byte COMMAND_CONTROL_MANUAL_MEASUREMENT_BS = 0x14; // CMD 手动测量BS

    /**
     * OTA
     */
    public static final byte COMMAND_UPDATE = 0x01; // CMD 设备固件升级
    /**
     * 0x07 also names COMMAND_UPDATE_SAMLL, and the underscore variant at 0x08 follows it.
     */
    public static final byte COMMAND_GET_FIRMWARE_COMPLETE = 0x07; // CMD 获取固件升级完成信息
    public static final byte COMMAND_GET_FIRMWARE_COMPLETE_ = 0x08; // CMD 获取固件升级完成信息
    public static final byte COMMAND_UPDATE_SAMLL = 0x07; // 小文件 设备固件升级
    /**
     * The key and operation codes for the small-file update both reuse 0x01 and 0x02, so they are
     * told apart only by where they are used.
     */
    public static final byte COMMAND_UPDATE_SAMLL_KEY = 0x01;
    public static final byte COMMAND_UPDATE_SAMLL_FWDETAIL_KEY = 0x02;
    public static final byte COMMAND_UPDATE_SAMLL_OPERATION_START = 0x01;
    public static final byte COMMAND_UPDATE_SAMLL_OPERATION_QUERY = 0x02;
    public static final byte COMMAND_UPGRADE_FIRMVERSION = 0x11; // 升级固件版本

    public static final byte COMMAND_CONTROL_FIND_PHONE = 0x02;// 查找手机
    /**
     * Find watch 0x01, find phone 0x02 and cancel 0x03 are consecutive control sub-codes.
     */
    public static final byte COMMAND_CONTROL_FIND_WATCH = 0x01; // 查找手表
    public static final byte COMMAND_CONTROL_FIND_PHONE_CANCEL = 0x03; // 取消查找手机
    /**
     * 0x0B also names COMMAND_SET_CLOCK, COMMAND_SYSTEM_CONTROL, COMMAND_SYNC_STEP and
     * COMMAND_SYNC_DATA_MET.
     */
    public static final byte COMMAND_CONTROL_BATTERY = 0x0B; // CMD 电池信息
    public static final byte COMMAND_CONTROL_ECG_WATCH = 0x10; // CMD 心电手表
    public static final byte COMMAND_CONTROL_ECG_APP = 0x11; // CMD 心电APP


    /**
     * 0x20 is shared with COMMAND_GET_REMOTE_CONTROL_LIST and COMMAND_SYNC_REAL_DATA_ANSWER.
     */
    public static final byte COMMAND_CONTROL_CABIN_BATTERY = 0x20; // CMD 耳机电量

    /**
     * 激活APP应用
     */
    public static final byte COMMAND_CONTROL_ACTIVE_APP = 0x12; // CMD 激活APP应用

    /**
     * 获取/设置设备MAC地址
     */
    public static final byte COMMAND_WRITE_DEVICE_MAC = 0x15;
    /**
     * 0x14 also names COMMAND_SET_ECG and COMMAND_CONTROL_MANUAL_MEASUREMENT_BS; the write code
     * 0x15 also names COMMAND_CONTROL_DEVICE_RECONNECT.
     */
    public static final byte COMMAND_GET_DEVICE_MAC = 0x14;
    public static final byte COMMAND_UPDATE_ALIAGENT_CERTIFICATED = 0x12; // CMD  阿里签名检测证书是否上传
    public static final byte COMMAND_UPDATE_ALIAGENT_CERTIFICATED_STATE = 0x13; // CMD  阿里签名证书是否上传
    public static final byte COMMAND_UPDATE_APP_STATUS = 0x19; //APP状态
    public static final byte COMMAND_PUSH_CHATGPT_TODO_LIST = 0x50; //推送ChatGPT待办列表
    /**
     * 文件协议COMMAND
     */

    public static final byte COMMAND_FILE = 0x05; // CMD 文件
    /**
     * File sub-codes follow COMMAND_FILE from 0x01: memory query, start, stop and single transfer,
     * in that order.
     */
    public static final byte COMMAND_FILE_DEVICE_MEMORY = 0x01; // CMD 查询设备可用内存
    public static final byte COMMAND_FILE_START_TRANSFER = 0x02; // CMD 开始传输文件
    public static final byte COMMAND_FILE_STOP_TRANSFER = 0x03; // CMD 取消传输文件
    public static final byte COMMAND_FILE_SINGLE_TRANSFER = 0x04; // CMD 传输单个文件
    /**
     * Send and receive agent data use 0x1C and 0x1D, outside the 0x01 to 0x05 file sub-code range
     * listed around them.
     */
    public static final byte COMMAND_SYNC_SEND_ALIAGENT_DATA = 0x1C; // 发送阿里数据
    public static final byte COMMAND_SYNC_RECEIVE_ALIAGENT_DATA = 0x1D; // 接收阿里数据
    /**
     * Equal to COMMAND_FILE (0x05) itself, so this value only reads as AI preview within the file
     * group.
     */
    public static final byte COMMAND_FILE_AI_PREVIEW = 0x05; // CMD AI预览

    /**
     * Equal to COMMAND_SYNC_DATA_STEP below (0x01), so the two cannot be case labels of one
     * switch.
     */
    public static final byte COMMAND_SYNC_DATA = 0x01; // 同步数据
    public static final byte COMMAND_SYNC_DELETE_DATA = 0x02; // 删除数据
    public static final byte COMMAND_SYNC_STEP_PART = 0x03; // 计步分包
    public static final byte COMMAND_SYNC_SLEEP_PART = 0x04; // 睡眠分包
    public static final byte COMMAND_SYNC_HEART_RATE = 0x05; // 心率
    public static final byte COMMAND_SYNC_SLEEP = 0x09; // 睡眠
    public static final byte COMMAND_SYNC_STEP = 0x0B; // 计步
    public static final byte COMMAND_SYNC_BP = 0x0C; // 血压
    public static final byte COMMAND_SYNC_BO = 0x0D; // 血氧
    public static final byte COMMAND_SYNC_SPORT_PART = 0x0F; // 运动分包

    /**
     * 0x0F equals COMMAND_SYNC_SPORT_PART, and the vapour code 0x0C on the next line equals
     * COMMAND_SYNC_BP, so neither can share a switch with those codes.
     */
    public static final byte COMMAND_SYNC_DATA_ALL = 0x0F; // CMD 同步全部数据
    public static final byte COMMAND_SYNC_DATA_VAPOUR = 0x0C; // 同步电子烟数据
    public static final byte COMMAND_SYNC_VAPOUR_PART = 0x1E; // 同步电子烟数据包

    /**
     * Per-type sync selectors numbered from 0x01; several collide, for example 0x07 for BP rate
     * and temperature, and 0x08 for BO rate and COMMAND_SYNC_DATA_ECG.
     */
    public static final byte COMMAND_SYNC_DATA_STEP = 0x01;// 同步计步数据
    public static final byte COMMAND_SYNC_DATA_SLEEP = 0x02; // CMD 同步睡眠
    public static final byte COMMAND_SYNC_DATA_HEART = 0x03; // CMD 同步心率
    public static final byte COMMAND_SYNC_DATA_SPORT = 0x04; // CMD 同步运动数据
    public static final byte COMMAND_SYNC_DATA_HEART_RATE_SPORT = 0x0D; // 运动心率数据
    public static final byte COMMAND_SYNC_DATA_BP = 0x05; // CMD 同步血压
    public static final byte COMMAND_SYNC_BP_RATE = 0x07; // CMD 同步血压心率
    public static final byte COMMAND_SYNC_DATA_BO = 0x06; // CMD 同步血氧
    public static final byte COMMAND_SYNC_BO_RATE = 0x08; // CMD 同步血氧心率
    public static final byte COMMAND_SYNC_DATA_TEMP = 0x07;// 体温
    public static final byte COMMAND_SYNC_TEMP = 0x10; // 实时体温
    public static final byte COMMAND_SYNC_TEMP_PART = 0x11; // 实时体温分包
    /**
     * BS at 0x0A sits between breathe 0x09 and MET 0x0B in this numbering.
     */
    public static final byte COMMAND_SYNC_DATA_BS = 0x0A;
    public static final byte COMMAND_SYNC_DATA_BREATHE = 0x09;// 呼吸
    public static final byte COMMAND_SYNC_DATA_MET = 0x0B; // CMD 同步实时MET
    /**
     * One below COMMAND_SYNC_MET (0x19), the same part-below-record layout as breathe and BS.
     */
    public static final byte COMMAND_SYNC_MET_PART = 0x18; // CMD 同步实时MET分包
    /**
     * Push sub-codes run upward from 0x37; the address book codes 0x38 and 0x39, listed later,
     * fall inside this run.
     */
    public static final byte COMMAND_PUSH_PHONE_CALL = 0x37; // 来电提醒(给手表发送来电)
    public static final byte COMMAND_PUSH_PHONE_SPORT = 0x40; // 开始运动
    public static final byte COMMAND_PUSH_PHONE_SPORT_STOP = 0x41; // 结束运动
    public static final byte COMMAND_PUSH_QR_CODE_APP_LIST_GET = 0x42; // 获取二维码App列表
    public static final byte COMMAND_PUSH_QR_CODE = 0x43;
    public static final byte COMMAND_PUSH_FILE_START = 0x44; // 开始传输文件
    public static final byte COMMAND_PUSH_FILE = 0x45; // 传输文件
    public static final byte COMMAND_PUSH_CHATGPT_MESSAGE = 0x49;
    public static final byte COMMAND_PUSH_NAVI_INFO = 0x48;
    public static final byte COMMAND_PUSH_ALLDAY_GPS_DATA = 0x55;
    public static final byte COMMAND_PUSH_SUNRISE_PHASE_OF_MOON = 0x56;
    public static final byte COMMAND_PUSH_TRANSLATE_LANGUAGES = 0x57;
    public static final byte COMMAND_PUSH_ASR_TRANSLATE_CONTENT = 0x58; //通知手表语音识别的翻译内容
    public static final byte COMMAND_PUSH_AI_MODEL_TYPE = 0x59; //调用AI天气模型返回的天气数据
    public static final byte COMMAND_PUSH_AICHAT_PART_CONTENT = 0x5A; //AIChat返回文本分包的内容
    public static final byte COMMAND_PUSH_ADDRESS_BOOK = 0x38; // 推送通讯录
    public static final byte COMMAND_PUSH_ADDRESS_BOOK_GET = 0x39; // 获取通讯录

    /**
     * AI dial codes 0x51 to 0x53 fill the gap between the ChatGPT list at 0x50 and SOS at 0x54.
     */
    public static final byte COMMAND_PUSH_AI_WATCHDIAL_STYLE = 0x51; // 发送AI手表表盘风格给手表
    public static final byte COMMAND_PUSH_AI_WATCHDIAL_RECOGNIZE = 0x52; //发送给手表AI表盘识别结果
    public static final byte COMMAND_PUSH_AI_WATCHDIAL_GENERATE_STATE = 0x53; //发送AI手表表盘生成完成状态给设备

    public static final byte COMMAND_PUSH_SOS_CONTACT = 0x54;
    /**
     * 手表控制
     */
    public static final byte COMMAND_CONTROL_SMS_FAST_REPLY = 0x16;
    /**
     * 0x19 also names COMMAND_SYNC_MET, COMMAND_SET_BS_AUTO_MONITOR and COMMAND_UPDATE_APP_STATUS.
     */
    public static final byte COMMAND_CONTROL_WATCH_MUSIC = 0x19;

    public static final byte COMMAND_CONTROL_WATCH_RECORD_TYPE = 0x1B; //操作抬腕或者麦克风状态
    /**
     * 获取imsi
     */
    public static final byte COMMAND_IMSI_INFO = 0x16;
    public static final byte COMMAND_CONTROL_WATCH_AIWATCHDIAL = 0x1C; //AI手表表盘
    public static final byte COMMAND_CONTROL_START_NAVI = 0x17; //开始 导航
    public static final byte COMMAND_CONTROL_END_NAVI = 0x18; //结束 导航
    public static final byte COMMAND_CONTROL_REMOTE_CONTROL_KEYEVENT = 0x1D; //遥控器按键控制
    /**
     * 0x1F also names COMMAND_GET_MODULE_STATUS.
     */
    public static final byte COMMAND_CONTROL_3D_NAVI = 0x1F; //3D屏幕 控制指令
    /**
     * 心率测量
     */
    public static final byte COMMAND_CONTROL_HEART_RATE_MEASURE = 0x2A;

    /**
     * 通话监控
     */
    public static final byte COMMAND_PHONE_HANGUP = 0x35; // 通话监控 挂断
    /**
     * Hang-up 0x35 and answer 0x36 lie just below COMMAND_PUSH_PHONE_CALL (0x37).
     */
    public static final byte COMMAND_PHONE_ANSWER = 0x36; //通话监控 接听

    /**
     * 礼拜时间
     */
    public static final byte COMMAND_SET_SALAH = 0x34; //礼拜时间 设置
    /**
     * World clock get 0x33 and set 0x32 equal COMMAND_PUSH_GET_DEVICE_SUPPORT_NOTIFY_APP and
     * COMMAND_PUSH_WATCH_DIAL.
     */
    public static final byte COMMAND_GET_WORLD_CLOCK = 0x33; //获取世界时钟闹钟
    public static final byte COMMAND_SET_WORLD_CLOCK = 0x32; //设置世界时钟闹钟

    public static final byte COMMAND_SET_GPS_TIME_FREQUENCY = 0x25; // GPS采点间隔时间
    public static final byte COMMAND_GET_GPS_TIME_FREQUENCY = 0x26;
    /**
     * Vapour codes pair set before get from 0x27: mode 0x27/0x28, power 0x29/0x2A, then remaining
     * at 0x2B with a get only.
     */
    public static final byte COMMAND_SET_VAPOUR_MODE = 0x27; //设置电子烟模式
    public static final byte COMMAND_GET_VAPOUR_MODE = 0x28; //获取电子烟模式
    public static final byte COMMAND_SET_VAPOUR_POWER = 0x29; //设置电子烟吸烟强度
    /**
     * 0x2A equals COMMAND_CONTROL_HEART_RATE_MEASURE.
     */
    public static final byte COMMAND_GET_VAPOUR_POWER = 0x2A; //获取电子烟吸烟强度
    public static final byte COMMAND_GET_VAPOUR_REMAINING = 0x2B; //获取电子烟烟弹剩余量

    /**
     * Set (0x23) comes before get (0x24), as with the GPS interval pair 0x25 and 0x26.
     */
    public static final byte COMMAND_SET_REMOTE_CONTROL_ASR_KEY = 0x23; //语音识别按键码

    public static final byte COMMAND_GET_REMOTE_CONTROL_ASR_KEY = 0x24;

    public static final byte COMMAND_GET_REMOTE_CONTROL_LIST = 0x20; // 遥控器列表

    public static final byte COMMAND_SYNC_HEART_RATE_SPORT = 0x21; //运动心率
    /**
     * 0x20 equals COMMAND_GET_REMOTE_CONTROL_LIST just above.
     */
    public static final byte COMMAND_SYNC_REAL_DATA_ANSWER = 0x20; //app实时连接同步数据应答心率和步数
    public static final byte COMMAND_GET_MODULE_STATUS = 0x1F; //AI模型拍照相关模块
    public static final byte COMMAND_GET_PHOTO_ALBUM_RESOLUTION = 0x1E; //相册分辨率
    public static final byte COMMAND_GET_SUPPORT_TRANSLATE_LANGUAGES = 0x2C; //手表支持的翻译语言
    public static final byte COMMAND_GET_CABIN_SOUND_EFFECT = 0x2E; //获取耳机音调
    public static final byte COMMAND_SET_CABIN_SOUND_EFFECT = 0x2D; //设置蓝牙耳机音调
    /**
     * The EQ pair repeats set-before-get at 0x2F and 0x30, and 0x30 collides with
     * COMMAND_PUSH_APP_WEATHER.
     */
    public static final byte COMMAND_SET_CABIN_EQ = 0x2F; //设置音乐的八段均衡和底音 EQ
    public static final byte COMMAND_GET_CABIN_EQ = 0x30;

    /**
     * 健康监测类型
     */
    public static final byte ACTIVE_TYPE_HEART = 0x01;
    /**
     * Health type ids 0x01 to 0x05 in order: heart, BP, BO, temperature, breathe.
     */
    public static final byte ACTIVE_TYPE_BP = 0x02;
    public static final byte ACTIVE_TYPE_BO = 0x03;
    public static final byte ACTIVE_TYPE_TEMP = 0x04;
    public static final byte ACTIVE_TYPE_BREATHE = 0x05;

    /**
     * 0x16 also names COMMAND_IMSI_INFO, COMMAND_GET_BREATHE and COMMAND_CONTROL_SMS_FAST_REPLY.
     */
    public static final byte COMMAND_ASK_DEBUG = 0x16; //询问是否debug
    public static final byte COMMAND_ASK_DEBUG_COMPLETE_ = 0x17; //debug完成

    /**
     * 判断第5位(0x20)是否置位
     */
    public static boolean isBit5Set(byte data) {
        // The byte is widened to int with sign extension before the mask, but 0x20 keeps only bit
        // 5, so negative bytes test correctly; PROTOCOL_MARK (0xED) gives true.
        return (data & 0x20) == 0x20;
    }

    /**
     * 判断第6位(0x40)是否置位
     */
    public static boolean isBit6Set(byte data) {
        // Same widening rule with mask 0x40; 0xED gives true, 0x2D gives false.
        return (data & 0x40) == 0x40;
    }

    /**
     * 判断第7位(0x80)是否置位
     */
    public static boolean isBit7Set(byte data) {
        // Masking the widened int with 0x80 keeps only bit 7, so this is true exactly for negative
        // bytes; -19 gives true.
        return (data & 0x80) == 0x80;
    }

    /**
     * 计算CRC8（初始值0xFF，右移算法，多项式0xB8）
     *
     * @return 输入的字节数组的CRC8校验值
     */
    public static int computeCrc8(byte[] bytes) {
        // The register starts at 0xFF and only ever holds 8 bits, so the right shifts below never
        // pull in sign bits.
        int crc = 0x0FF;
        int polynomial = 0x0B8;
        for (byte b : bytes) {
            // Masking keeps the byte in 0 to 255; without it -19 would widen to 0xFFFFFFED, making
            // crc negative and letting sign bits flow into the result.
            crc ^= (b & 0x0FF);
            // Each of the eight steps drops the low bit and xors in the polynomial when that bit
            // was 1; for the input {0x00} the register goes 0xFF, 0xC7, 0xDB, 0xD5, 0xD2, 0x69,
            // 0x8C, 0x46, 0x23.
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x01) != 0) {
                    crc = (crc >> 1) ^ polynomial;
                } else {
                    crc >>= 1;
                }
            }
        }
        // The result is an int from 0 to 255; an empty array returns 0xFF untouched, a null array
        // throws NullPointerException in the loop, and a caller comparing with a received byte
        // must mask that byte with 0xFF first.
        return crc;
    }
}
