/*
 * Stores the companion app's watch, device and user settings as key-value entries in MMKV, reached
 * through one shared instance from getInstance. Objects and lists are turned into JSON strings by
 * a single Gson instance. Flags, counts and plain strings are put as they are. On read, most
 * getters turn an empty or missing value into a fresh default object or an empty list, and a few
 * return null instead. Clear methods either remove the key or write an empty string, and the
 * getters treat both as nothing stored. The grouped methods clearBindingCache, clearSyncCache and
 * resetAll call the single clears in turn.
 */
package com.rd.rdbluetooth.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rd.rdbluetooth.bean.AIWatchDialBean
import com.rd.rdbluetooth.bean.ActivityTargetBean
import com.rd.rdbluetooth.bean.AddressBookBean
import com.rd.rdbluetooth.bean.AdsShowBean
import com.rd.rdbluetooth.bean.ApnBean
import com.rd.rdbluetooth.bean.AutoHeartBean
import com.rd.rdbluetooth.bean.AutoMonitorBsBean
import com.rd.rdbluetooth.bean.BSCalibrationBean
import com.rd.rdbluetooth.bean.BreatheSetBean
import com.rd.rdbluetooth.bean.ChatBean
import com.rd.rdbluetooth.bean.ClockBean
import com.rd.rdbluetooth.bean.CustomDialResourceBean
import com.rd.rdbluetooth.bean.DrinkingBean
import com.rd.rdbluetooth.bean.EBookBean
import com.rd.rdbluetooth.bean.FirmversionBean
import com.rd.rdbluetooth.bean.GpsTimeFrequencyBean
import com.rd.rdbluetooth.bean.HandBrightBean
import com.rd.rdbluetooth.bean.ImsiInfoBean
import com.rd.rdbluetooth.bean.MenstrualBean
import com.rd.rdbluetooth.bean.MusicBean
import com.rd.rdbluetooth.bean.NoDisturbingBean
import com.rd.rdbluetooth.bean.NotificationAppBean
import com.rd.rdbluetooth.bean.NucleicAcidCodeBean
import com.rd.rdbluetooth.bean.PhotoAlbumBean
import com.rd.rdbluetooth.bean.PhotoAlbumResolutionBean
import com.rd.rdbluetooth.bean.QrAppListBean
import com.rd.rdbluetooth.bean.QrCodeBean
import com.rd.rdbluetooth.bean.RecentCustomColorBean
import com.rd.rdbluetooth.bean.RecordBean
import com.rd.rdbluetooth.bean.SedentaryBean
import com.rd.rdbluetooth.bean.SingleWatchDialBean
import com.rd.rdbluetooth.bean.SleepSettingBean
import com.rd.rdbluetooth.bean.TakeMedicineBean
import com.rd.rdbluetooth.bean.UserBean
import com.rd.rdbluetooth.bean.VapourModeBean
import com.rd.rdbluetooth.bean.VapourPowerBean
import com.rd.rdbluetooth.bean.WatchBean
import com.rd.rdbluetooth.bean.WatchDialBean
import com.rd.rdbluetooth.bean.WorldClockBean
import com.rd.rdbluetooth.bean.ble.BleBase
import com.rd.rdbluetooth.bean.ble.BtInfoBean
import com.rd.rdbluetooth.bean.ble.DevicePlatform
import com.rd.rdbluetooth.bean.notification.AppNotificationListBean
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean
import com.rd.rdbluetooth.bean.notification.ChatTodoBean
import com.rd.rdhttp.bean.http.app.AdsConfigRes
import com.rd.rdhttp.bean.http.device.AIImageStyleBean
import com.rd.rdhttp.bean.http.device.CustomerStatisticsBean
import com.rd.rdhttp.bean.http.device.WeatherNowRes
import com.rd.rdhttp.bean.http.nfc.NfcCardListRes
import com.rd.rdhttp.bean.http.remotecontrol.IrData
import com.rd.rdhttp.bean.http.user.MedalRes
import com.rd.rdhttp.bean.http.watchdial.DialBannerRes
import com.rd.rdhttp.bean.other.MedalData
import com.rd.rdhttp.bean.other.SmsData
import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.ctc.ai.bean.ArtTtsConfigInfo
import com.rd.rdnordic.bean.agreement.RemoteControlDeviceBean
import com.rd.rdnordic.bean.agreement.RemoteControlSupportDevice
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils

//蓝牙手表保存数据工具类
class BleSpUtils() {
    /**
     * One Gson instance serves every toJson and fromJson call in the class. List getters pass an
     * anonymous TypeToken subclass so Gson keeps the element type, which erasure would otherwise
     * drop. Single objects pass the class literal instead.
     */
    private val gson = Gson()
    /**
     * Every read and write in the class goes through this wrapper's get, put and remove. Object
     * getters pass "" as the read default so an absent key looks like an empty string. The
     * wrapper's own return types are taken as the casts below assume.
     */
    private var mmkvUtils = MMKVUtils.getInstance()


    companion object {
        // Kotlin's lazy uses synchronized initialisation by default, so concurrent first calls to
        // getInstance still construct only one BleSpUtils.
        private val lazyInstance: BleSpUtils by lazy { BleSpUtils() }

        // @JvmStatic exposes getInstance as a static method on BleSpUtils, so Java callers write
        // BleSpUtils.getInstance() instead of going through Companion.
        @JvmStatic
        fun getInstance(): BleSpUtils = lazyInstance

        private const val SETTING_INFO = "RDBleSharedPreferences"
        // Placed between appType and qrType when saveQrCode and getQrCode build the per-code key.
        // Both methods must build the key the same way, or a saved code is never found again.
        private const val CON_SYMBOL = "_"
        // The string values are the stored keys, not the constant names. Several differ from their
        // names, for example SP_AliAgentCertificated, SP_Take_Medicine, SP_APP_LANG and
        // SP_Remote_Control_Download_Mac. Changing any value leaves data written under the old key
        // unreadable.
        private const val SP_Ads_Config = "SP_Oversea_Ads_Config"//国外广告配置
        private const val SP_WatchDialList = "SP_WatchDialList"//本地表盘资源文件夹列表
        private const val SP_ChatGPTList = "SP_ChatGPTList"//ChatGPT数据
        private const val SP_ChatGPTTodoList = "SP_ChatGPTTodoList"//ChatGPT定时数据
        private const val SP_WatchMusicList = "SP_WatchMusicList"//音乐数据
        private const val SP_WatchMusicControl = "SP_WatchMusicControl"//手表音乐控制
        private const val SP_WatchRecordList = "SP_WatchRecordList"//手表录音数据
        private const val SP_WatchRecordsDownloaded = "SP_WatchRecordsDownloaded"//已下载的手表录音
        private const val SP_SupportNotificationApp = "SP_SupportNotificationApp"//是否支持某个消息通知APP
        private const val SP_NucleicAcid_code = "SP_NucleicAcid_code"//核酸码
        private const val SP_QrCodeAppList = "SP_QrCodeAppList"//二维码使用了哪些APP
        // Holds the model reported for the watch, kept apart from SP_Currrent_AI_Model, which
        // holds the user's choice. clearSyncCache and resetAll empty this one, while resetAll sets
        // the user's choice back to deepseek.
        private const val SP_Device_Current_AI_Model = "SP_Device_Current_AI_Model"//手表当前使用的AI模型
        private const val SP_AIWatchDialStyle = "SP_AIWatchDialStyle"//AI表盘风格
        private const val SP_AIWatchDialStyleBean = "SP_AIWatchDialStyleBean"//AI表盘风格图片数据
        private const val SP_AIWatchDialPushedList = "SP_AIWatchDialPushedList"//AI表盘设备已推送的列表
        private const val key_AI_TTS_Config = "key_AI_TTS_Config"//AI语音合成配置
        private const val SP_Recent_Custom_Color = "SP_Recent_Custom_Color"//最近使用过的自定义颜色
        private const val SP_AppNotificationList = "SP_AppNotificationList"//应用消息通知列表
        private const val SP_OtherNotificationList = "SP_OtherNotificationList"//其他应用消息通知列表
        private const val SP_Watch = "SP_Watch"//手表属性数据
        private const val SP_Sleep_Setting = "SP_Sleep_Setting"//睡眠设置
        private const val SP_ShowHotAds_Day = "SP_ShowHotAds_Day"//启动APP后展示收发热点的时间
        private const val SP_ShowColdAds_Day = "SP_ShowColdAds_Day"//断开连接后展示STA链接热点界面的时间
        private const val SP_Ad_Privacy_Required = "SP_Ad_Privacy_Required"//广告隐私是否需要
        private const val SP_AddressBook = "SP_AddressBook"//通讯录设置
        private const val SP_Auto_Monitor_Bs = "SP_Auto_Monitor_Bs"//智能手表配置表，监测血氧设置
        private const val SP_Activity_Target = "SP_Activity_Target"//运动目标
        private const val SP_Activity_Track_Setting = "SP_Activity_Track_Setting"//轨迹设置
        // Only the address string of a BleBase is kept here, whereas SP_Binding_device holds the
        // whole object as JSON.
        private const val SP_Cache_Device_Mac = "SP_Cache_Device_Mac"//缓存设备地址
        private const val SP_Watch_Clock = "SP_Watch_Clock"//手表闹钟
        private const val SP_Watch_NoDisturbing = "SP_Watch_NoDisturbing"//勿扰模式
        private const val SP_Watch_Drinking = "SP_Watch_Drinking"//喝水
        private const val SP_WorldClock = "SP_WorldClock"//世界时钟
        private const val SP_Watch_Sedentary = "SP_Watch_Sedentary"//久坐提醒
        private const val SP_Auto_Heart = "SP_Auto_Heart"//定时检测心率
        private const val SP_WatchEBookList = "SP_WatchEBookList"//手表电子书数据
        private const val SP_BreatheSet = "SP_BreatheSet"//健康/呼吸训练
        private const val SP_CustomerStatistics = "SP_CustomerStatistics"//设备客户统计月和年
        // Holds the full BleBase as JSON. getBindingDevice drops it again when its uuidList is
        // present but empty.
        private const val SP_Binding_device = "SP_Binding_device"//绑定设备
        private const val SP_unCompleteFirm_device = "SP_unCompleteFirm_device"//当前未完成固件升级设备的mac
        private const val SP_UpgradeFirmversion = "SP_UpgradeFirmversion"//固件升级版本信息
        private const val SP_BtInfo = "SP_BtInfo"//蓝牙服务与接口信息
        private const val SP_BrightTimeList = "SP_BrightTimeList"//指针亮起时间
        private const val SP_User = "SP_User"//用户信息
        private const val SP_WatchPhotoList = "SP_WatchPhotoList"//手表表盘图片缓存数据
        private const val SP_PhotoAlbum = "SP_PhotoAlbum"//相册数据
        private const val SP_AppAddedPhotoList = "SP_AppAddedPhotoList"//app添加的相册list
        private const val SP_AppAddedEBookList = "SP_AppAddedEBookList"//app添加的电子书list
        private const val SP_Translate_From_Language = "SP_Translate_From_Language"//手表翻译时选择From语言
        private const val SP_Translate_To_Language = "SP_Translate_To_Language"//手表翻译时选择To语言
        private const val SP_Imsi_Info = "SP_Imsi_Info"//IMSI信息
        private const val SP_IrData_Json = "SP_IrData_Json"//红外遥控器数据
        private const val SP_Special_Shape_Mask_Path = "SP_Special_Shape_Mask_Path"//特殊形状表盘蒙版路径
        private const val SP_AliAgentCertificated = "SP_AliAgentCertificatedState"//支付宝代理商认证状态
        private const val SP_WePayCertificated = "SP_WePayCertificated"//是否微信认证了
        private const val SP_APN_Mcc = "SP_APN_Mcc"//MCC
        private const val SP_APN_Mnc = "SP_APN_Mnc"//MNC
        private const val SP_APN_List = "SP_APN_List"//APN列表
        private const val SP_APN_Selected = "SP_APN_Selected"//APN当前选中的配置
        private const val SP_AIWatchReceiveRecordContentMaxLen =
            "SP_AIWatchReceiveRecordContentMaxLen"//设备最大ai提问句子长度
        // Kept as a String, not an Int. The read default, resetApnConfigFileVersion and a null
        // passed to setApnConfigFileVersion all give "8".
        private const val SP_APNS_Config_FileVersion = "SP_APNS_Config_FileVersion"//APNs配置文件版本号，默认是8
        private const val SP_TransportType = "SP_TransportType"//登山、跑步 运动类型
        private const val SP_TransportRemember = "SP_TransportRemember"//是否记住了登山、跑步 的运动类型
        private const val SP_DialBannerList = "SP_DialBannerList"//表盘详情页的底部banner
        private const val SP_WatchDial_Radius = "SP_WatchDial_Radius"//表盘圆角值
        private const val SP_MenstrualBean = "SP_MenstrualBean"//月经记录
        private const val SP_Watch_HandBright = "SP_Watch_HandBright"//腕部亮屏
        private const val SP_Watch_dial = "SP_Watch_dial"//当前表盘信息
        private const val SP_ObtainedMedal = "SP_ObtainedMedal"//获取到的勋章数据
        private const val SP_AllMedal = "SP_AllMedal"//所有的勋章数据
        private const val SP_AllMainHomeCards = "SP_AllMainHomeCards"//所有主页卡片
        private const val SP_ShowMainHomeCards = "SP_ShowMainHomeCards"//主页展示的卡片
        private const val SP_SingleWatchDial = "SP_SingleWatchDial"//单个智能手表表盘信息
        private const val SP_Custom_Dial_Style = "SP_Custom_Dial_Style"//自定义表盘样式
        private const val SP_Custom_Dial_Resource = "SP_Custom_Dial_Resource"//自定义表盘资源
        private const val SP_Take_Medicine = "SP_Take_medicine"//吃药提醒数据
        private const val SP_Phone_State_Idle = "SP_Phone_State_Idle"//手机来电挂断广播接收
        private const val SP_App_First_Start = "SP_App_First_Start"//APP是否首次启动
        private const val SP_AppWeatherNow = "SP_AppWeatherNow"//来自app的最新一条天气
        private const val SP_BS_Calibration = "SP_BS_Calibration"//血氧校准数据
        private const val SP_DevicePlatform = "SP_DevicePlatform"//设备平台
        private const val SP_UnitTemp = "SP_UnitTemp"//温度单位Celsius：摄氏度，Fahrenheit：华氏度
        private const val SP_UnitMeasure = "SP_UnitMeasure"//单位Metric：公制，Imperial：英制
        private const val SP_APP_LANG = "APP_LANG"//APP语言
        private const val SP_Currrent_AI_Model = "SP_Currrent_AI_Model"//当前选中的AI模型
        private const val SP_Device_Support_Languages = "SP_Device_Support_Languages"//设备支持的语言
        // These are the values stored under SP_Currrent_AI_Model, and they are public so callers
        // can compare getCurrentAiModel() against them. SP_AI_Model_DeepSeek is also the fallback
        // whenever the stored choice is null or empty.
        const val SP_AI_Model_DeepSeek = "deepseek"//AI模型-deepseek
        const val SP_AI_Model_DouBao = "doubao"//AI模型-doubao
        const val SP_AI_Model_QianWen = "qianwen"//AI模型-qianwen
        const val SP_AI_Model_WenXin = "yiyan"//AI模型-yiyan
        const val SP_AI_Model_ZhiPu = "zhipu"//AI模型-zhipu

        private const val SP_Remote_Control_Show_Dialog = "SP_Remote_Control_Show_Dialog"//遥控器使用提示对话框是否显示
        private const val SP_Remote_Control_Download_Mac = "SP_Download_Mac"//遥控器内置数据下载macId
        private const val SP_Remote_Control_Audio_Key = "SP_Remote_Control_Audio_Key"//语音识别key
        private const val SP_Remote_Control_BuiltIn = "SP_Remote_Control_BuiltIn"//已内置红外库的设备ID
        private const val SP_Remote_Control_Device = "SP_Remote_Control_Device"//遥控器数据列表
        private const val SP_Remote_Control_Support_Device =
            "SP_Remote_Control_Support_Device"//支持的遥控器设备列表
        private const val SP_SmsFastReplyList = "SP_SmsFastReplyList"//短信快速回复列表

        private const val SP_Vapour_Mode = "SP_Vapour_Mode"//VapourMode配置
        private const val SP_Vapour_Model_Selected = "SP_Vapour_Model_Selected"//VapourModelSelected配置
        private const val SP_Vapour_Power = "SP_Vapour_Power"//电量配置


        // This is only a prefix. Each QR code is stored under SP_QrCode followed directly by
        // appType, CON_SYMBOL and qrType, so one key exists per distinct type pair that was saved.
        private const val SP_QrCode = "SP_QrCode"//二维码
        // Holds a JSON array of MAC strings, appended to by saveZfbDeviceRegisterMac and searched
        // by isMacRegister.
        private const val SP_ZfbDeviceRegister = "SP_ZfbDeviceRegister"//支付宝设备注册mac

        private const val SP_NfcCardList = "SP_NfcCardList"//NFC卡片

        private const val SP_SALAH_REMIND_ENABLE = "SP_SALAH_REMIND_ENABLE"//穆斯林祷告是否开启提醒
        private const val SP_SALAH_REMIND_TIME = "SP_SALAH_REMIND_TIME"//穆斯林祷告提醒时间单位分钟 默认5分钟
        // Also a prefix. The prayer type number is appended directly, giving one key and one
        // independent default of 0 per type.
        private const val SP_SALAH_PRAYER_TIME_MEND = "SP_SALAH_PRAYER_TIME_MEND"//穆斯林祷告时间补正值单位分钟 默认0分钟
        private const val SP_SALAH_CALC_METHOD = "SP_SALAH_CALC_METHOD"//穆斯林祷告计算方法
        private const val SP_SALAH_CALC_ASR = "SP_SALAH_CALC_ASR"//穆斯林祷告星象计算
        private const val SP_SALAH_HEJRA_MEND = "SP_SALAH_HEJRA_MEND"//伊斯兰历补正值
    }

    /**
     * Copies the entries of the old SharedPreferences file named by SETTING_INFO into MMKV, opened
     * with Context.MODE_PRIVATE. It runs in init so the copy is finished before any
     * getter of this instance reads a key. Because the instance is a lazy singleton, this runs
     * once per process.
     */
    init {
        mmkvUtils.migrateSharedPreferences(
            AppProvider.getApplication(), SETTING_INFO, Context.MODE_PRIVATE
        )
    }

    /**
     * 清除表盘图片/缓存数据
     */
    fun clearWatchPhotoList(): Boolean {
        // Writes an empty string instead of removing the key. getWatchPhotoList sees isEmpty and
        // returns an empty list, so callers get the same result either way.
        return mmkvUtils.put(SP_WatchPhotoList, "")
    }

    /**
     * 保存手表表盘图片/缓存数据
     */
    fun saveWatchPhotoList(photos: List<PhotoAlbumBean>?): Boolean {
        // A null list is refused and nothing is written, so the previous value stays. Pass an
        // empty list, stored as [], or call clearWatchPhotoList to empty it.
        if (photos == null) {
            return false
        }
        return mmkvUtils.put(SP_WatchPhotoList, gson.toJson(photos))
    }

    /**
     * 获取表盘图片/缓存数据
     */
    fun getWatchPhotoList(): List<PhotoAlbumBean> {
        val json = mmkvUtils.get(SP_WatchPhotoList, "") as String
        // An empty value means never saved or cleared. Returning here also keeps an empty document
        // away from Gson.
        if (json.isEmpty()) {
            return arrayListOf()
        }
        // Gson yields null for a stored JSON null literal, and the elvis turns that into an empty
        // list. Malformed text makes fromJson throw JsonSyntaxException, which is not caught here
        // and reaches the caller.
        return gson.fromJson(
            json,
            object : TypeToken<List<PhotoAlbumBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存吃药提醒数据
     */
    fun saveTakeMedicine(bean: TakeMedicineBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Take_Medicine, gson.toJson(bean))
    }

    /**
     * 获取吃药提醒数据
     */
    fun getTakeMedicine(): TakeMedicineBean {
        val json = mmkvUtils.get(SP_Take_Medicine, "") as String
        // There is no isEmpty check here, unlike the list getters. Gson returns null for an empty
        // document, and the null check below then supplies a TakeMedicineBean built by its
        // no-argument constructor.
        var bean: TakeMedicineBean? = gson.fromJson(json, TakeMedicineBean::class.java)
        if (bean == null) {
            bean = TakeMedicineBean()
        }
        return bean
    }

    /**
     * 用户信息
     */
    fun saveUser(userBean: UserBean?): Boolean {
        if (userBean == null) {
            return false
        }
        // The whole UserBean becomes one JSON string, so each save replaces every stored user
        // field at once. There is no field-level update.
        return mmkvUtils.put(SP_User, gson.toJson(userBean))
    }

    fun getUser(): UserBean {
        val json = mmkvUtils.get(SP_User, "") as String
        // Same read pattern as getTakeMedicine. A missing entry gives a new UserBean, never null,
        // so a null test cannot tell that nothing was saved.
        var bean: UserBean? = gson.fromJson(json, UserBean::class.java)
        if (bean == null) {
            bean = UserBean()
        }
        return bean
    }

    /**
     * 清空绑定设备
     */
    fun clearBindingDevice() {
        // Removes the key outright. getBindingDevice then reads its "" default, which Gson parses
        // to null and the method turns into an empty BleBase.
        mmkvUtils.remove(SP_Binding_device)
    }

    /**
     * 保存绑定设备
     */
    fun saveBindingDevice(mBase: BleBase): Boolean {
        // Takes a non-null BleBase, so there is no null guard. The whole object, uuidList
        // included, is serialised.
        return mmkvUtils.put(SP_Binding_device, gson.toJson(mBase))
    }

    /**
     * 绑定设备
     */
    fun getBindingDevice(): BleBase {
        val json = mmkvUtils.get(SP_Binding_device, "") as String
        val base: BleBase? = gson.fromJson(json, BleBase::class.java)
        // A stored device whose uuidList exists but is empty counts as unusable: the entry is
        // removed and a blank BleBase returned. A null uuidList does not trigger this, and such an
        // object is returned as stored.
        if (base != null && base.uuidList != null && base.uuidList.isEmpty()) {
            clearBindingDevice()
            return BleBase()
        }
        // Reaching this line means Gson gave null because nothing was stored, or the device had a
        // non-empty or null uuidList.
        return base ?: BleBase()
    }

    /**
     * 缓存设备地址
     */
    fun saveCacheDeviceMac(mBase: BleBase?): Boolean {
        if (mBase == null) {
            return false
        }
        // Only the address string is written. The rest of the BleBase is kept under
        // SP_Binding_device by saveBindingDevice.
        return mmkvUtils.put(SP_Cache_Device_Mac, mBase.address)
    }

    /**
     * 获取缓存设备地址
     */
    fun getCacheDeviceMac(): String {
        return mmkvUtils.get(SP_Cache_Device_Mac, "") as String
    }

    /**
     * 清空缓存设备地址
     */
    fun clearCacheDeviceMac(): Boolean {
        // Writes "" rather than removing the key, so getCacheDeviceMac afterwards returns the
        // empty string. Callers should test it for emptiness, not null.
        return mmkvUtils.put(SP_Cache_Device_Mac, "")
    }

    /**
     * Before binding another watch: forgets the bound device, its classic-Bluetooth info and the
     * cached address, so nothing of the previous watch is taken for the new one.
     */
    fun clearBindingCache() {
        clearBindingDevice()
        clearBtInfo()
        clearCacheDeviceMac()
    }

    /**
     * Before binding another watch: drops the lists read from the previous watch (photos, e-books,
     * music, recordings, QR apps, languages and AI model), which the next sync reads again.
     */
    fun clearSyncCache() {
        // Each list clear here writes "" so its getter returns an empty list. clearQrCodeAppList
        // instead removes the key, after which getQrAppList returns a new QrAppListBean.
        clearWatchPhotoList()
        clearWatchEBookList()
        clearWatchMusicList()
        clearWatchRecordList()
        clearQrCodeAppList()
        clearDeviceSupportLanguages()
        clearDeviceCurrentAiModel()
    }

    /**
     * 当前未完成固件升级设备的mac
     */
    fun saveUnCompleteFirmDevice(mac: String): Boolean {
        // There is no empty check. Saving "" therefore leaves the same value that
        // getUnCompleteFirmDevice returns when nothing was ever stored.
        return mmkvUtils.put(SP_unCompleteFirm_device, mac)
    }

    /**
     * 获取当前未完成固件升级设备的mac
     */
    fun getUnCompleteFirmDevice(): String {
        // "" means no address was saved, or an empty one was.
        return mmkvUtils.get(SP_unCompleteFirm_device, "") as String
    }

    /**
     * 保存固件升级版本信息
     */
    fun saveUpgradeFirmversion(firmversionBean: FirmversionBean?): Boolean {
        if (firmversionBean == null) {
            return false
        }
        val json = gson.toJson(firmversionBean)
        return mmkvUtils.put(SP_UpgradeFirmversion, json)
    }

    /**
     * 获取固件升级版本信息
     */
    fun getUpgradeFirmversion(): FirmversionBean {
        val json = mmkvUtils.get(SP_UpgradeFirmversion, "") as String
        // Gson gives null for an empty entry, so before any saveUpgradeFirmversion callers receive
        // a FirmversionBean with its default fields.
        var bean: FirmversionBean? = gson.fromJson(json, FirmversionBean::class.java)
        if (bean == null) {
            bean = FirmversionBean()
        }
        return bean
    }


    /**
     * 保存手表属性参数
     */
    fun saveWatch(bean: WatchBean?): Boolean {
        if (bean == null) {
            return false
        }
        // Like the other object savers, this hands put the full JSON. Fields that Gson skips by
        // default, such as transient ones, are not stored.
        return mmkvUtils.put(SP_Watch, gson.toJson(bean))
    }

    /**
     * 获取手表属性参数
     */
    fun getWatch(): WatchBean {
        val json = mmkvUtils.get(SP_Watch, "") as String
        // Callers always get a WatchBean. Before any saveWatch, it is one built by the no-argument
        // constructor, so its fields carry their declared defaults.
        var bean: WatchBean? = gson.fromJson(json, WatchBean::class.java)
        if (bean == null) {
            bean = WatchBean()
        }
        return bean
    }

    /**
     * 清除手表电子书列表
     */
    fun clearWatchEBookList(): Boolean {
        return mmkvUtils.put(SP_WatchEBookList, "")
    }

    /**
     * 保存手表电子书数据
     */
    fun saveWatchEBookList(list: List<EBookBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_WatchEBookList, gson.toJson(list))
    }

    /**
     * 获取手表电子书数据
     */
    fun setRecordPageOpen(open: Boolean): Boolean = mmkvUtils.put("SP_RecordPageOpen", open)

    /**
     * Uses the literal key SP_RecordList, separate from the SP_WatchRecordList key used by
     * saveWatchRecordList. There is no null guard: Gson writes the text null for a null list, and
     * getRecordList reads that back as an empty list.
     */
    fun setRecordList(list: List<com.rd.rdbluetooth.bean.RecordBean>?): Boolean =
        mmkvUtils.put("SP_RecordList", gson.toJson(list))

    /**
     * Writing "" sends getRecordList down its isEmpty branch.
     */
    fun clearRecordList(): Boolean = mmkvUtils.put("SP_RecordList", "")

    fun getRecordList(): MutableList<com.rd.rdbluetooth.bean.RecordBean> {
        val json = mmkvUtils.get("SP_RecordList", "") as String
        if (json.isEmpty()) return arrayListOf()
        // Returns a MutableList so the caller can edit it. Edits reach storage only when passed
        // back through setRecordList.
        return gson.fromJson(json, object : TypeToken<MutableList<com.rd.rdbluetooth.bean.RecordBean>?>() {}.type) ?: arrayListOf()
    }

    /**
     * Same scheme as setRecordList, under the literal key SP_DownloadedRecords. That key is
     * separate from the SP_WatchRecordsDownloaded key used by saveWatchRecordsDownloaded.
     */
    fun setDownloadedRecords(list: List<com.rd.rdbluetooth.bean.RecordBean>?): Boolean =
        mmkvUtils.put("SP_DownloadedRecords", gson.toJson(list))

    fun clearDownloadedRecords(): Boolean = mmkvUtils.put("SP_DownloadedRecords", "")

    fun getDownloadedRecords(): MutableList<com.rd.rdbluetooth.bean.RecordBean> {
        val json = mmkvUtils.get("SP_DownloadedRecords", "") as String
        if (json.isEmpty()) return arrayListOf()
        // A JSON null written by setDownloadedRecords(null) parses to null here and becomes an
        // empty list.
        return gson.fromJson(json, object : TypeToken<MutableList<com.rd.rdbluetooth.bean.RecordBean>?>() {}.type) ?: arrayListOf()
    }

    fun getWatchEBookList(): List<EBookBean> {
        val json = mmkvUtils.get(SP_WatchEBookList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<EBookBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 清除手表音乐列表
     */
    fun clearWatchMusicList(): Boolean {
        return mmkvUtils.put(SP_WatchMusicList, "")
    }

    /**
     * 保存手表音乐数据
     */
    fun saveWatchMusicList(list: List<MusicBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_WatchMusicList, gson.toJson(list))
    }

    /**
     * 获取手表音乐数据
     */
    fun getWatchMucicList(): List<MusicBean> {
        val json = mmkvUtils.get(SP_WatchMusicList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<MusicBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存手表音乐控制开关
     */
    fun setWatchMusicControl(control: Boolean) {
        // The Boolean from put is dropped, so callers cannot learn whether the write succeeded.
        mmkvUtils.put(SP_WatchMusicControl, control)
    }

    /**
     * 获取手表音乐控制开关
     */
    fun isWatchMusicControl(): Boolean {
        // Defaults to false, so music control reads as off until setWatchMusicControl(true) has
        // been stored.
        return mmkvUtils.get(SP_WatchMusicControl, false) as Boolean
    }

    /**
     * 清除手表录音列表
     */
    fun clearWatchRecordList(): Boolean {
        return mmkvUtils.put(SP_WatchRecordList, "")
    }

    /**
     * 保存手表录音列表
     */
    fun saveWatchRecordList(list: List<RecordBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_WatchRecordList, gson.toJson(list))
    }

    /**
     * 获取手表录音列表
     */
    fun getWatchRecordList(): List<RecordBean> {
        val json = mmkvUtils.get(SP_WatchRecordList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<RecordBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 清除已下载的手表录音
     */
    fun clearWatchRecordsDownloaded(): Boolean {
        return mmkvUtils.put(SP_WatchRecordsDownloaded, "")
    }

    /**
     * 保存已下载的手表录音
     */
    fun saveWatchRecordsDownloaded(list: List<RecordBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_WatchRecordsDownloaded, gson.toJson(list))
    }

    /**
     * 获取已下载的手表录音
     */
    fun getWatchRecordsDownloaded(): List<RecordBean> {
        val json = mmkvUtils.get(SP_WatchRecordsDownloaded, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<RecordBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * Kept under its own key, apart from the watch's e-book list. clearSyncCache clears only
     * SP_WatchEBookList, so this list stays in place when the watch changes.
     */
    fun saveAppAddedEBookList(list: List<EBookBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_AppAddedEBookList, gson.toJson(list))
    }

    /**
     * 获取app下载的电子书list
     */
    fun getAppAddedEBookList(): List<EBookBean> {
        val json = mmkvUtils.get(SP_AppAddedEBookList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<EBookBean?>?>() {}.type
        ) ?: arrayListOf()
    }


    /**
     * 保存手表图片相册数据
     */
    fun savePhotoAlbum(bean: PhotoAlbumResolutionBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_PhotoAlbum, gson.toJson(bean))
    }

    /**
     * 获取手表图片相册数据
     */
    fun getPhotoAlbum(): PhotoAlbumResolutionBean? {
        // Unlike most object getters, this returns null when nothing is stored. Callers can then
        // tell an unknown resolution from a default PhotoAlbumResolutionBean.
        val json = mmkvUtils.get(SP_PhotoAlbum, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(json, PhotoAlbumResolutionBean::class.java)
    }

    /**
     * app下载的手表图片list
     */
    fun saveAppAddedPhotoList(photos: List<PhotoAlbumBean>?): Boolean {
        // Stored apart from SP_WatchPhotoList. clearSyncCache clears only the watch list, so this
        // one survives a device change.
        if (photos == null) {
            return false
        }
        return mmkvUtils.put(SP_AppAddedPhotoList, gson.toJson(photos))
    }

    /**
     * 获取app下载的手表图片list
     */
    fun getAppAddedPhotoList(): List<PhotoAlbumBean> {
        val json = mmkvUtils.get(SP_AppAddedPhotoList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<PhotoAlbumBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存蓝牙服务与接口信息
     */
    fun saveBtInfo(btInfoBean: BtInfoBean?): Boolean {
        if (btInfoBean == null) {
            return false
        }
        val json = gson.toJson(btInfoBean)
        return mmkvUtils.put(SP_BtInfo, json)
    }

    /**
     * 获取蓝牙服务与接口信息
     */
    fun getBtInfo(): BtInfoBean {
        val json = mmkvUtils.get(SP_BtInfo, "") as String
        // An empty entry after clearBtInfo parses to null, and a new BtInfoBean is returned.
        var bean: BtInfoBean? = gson.fromJson(json, BtInfoBean::class.java)
        if (bean == null) {
            bean = BtInfoBean()
        }
        return bean
    }

    /**
     * 清除蓝牙服务与接口信息
     */
    fun clearBtInfo() {
        // Removes the key rather than writing "". getBtInfo then reads its "" default and returns
        // a fresh BtInfoBean.
        mmkvUtils.remove(SP_BtInfo)
    }

    /**
     * 保存手表闹钟数据
     */
    fun saveWatchClock(bean: ClockBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Watch_Clock, gson.toJson(bean))
    }

    /**
     * 获取手表闹钟数据
     */
    fun getWatchClock(): ClockBean {
        val json = mmkvUtils.get(SP_Watch_Clock, "") as String
        var bean: ClockBean? = gson.fromJson(json, ClockBean::class.java)
        if (bean == null) {
            bean = ClockBean()
        }
        return bean
    }

    /**
     * 保存手表勿扰模式设置
     */
    fun saveNoDisturbing(bean: NoDisturbingBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Watch_NoDisturbing, gson.toJson(bean))
    }

    /**
     * 获取手表勿扰模式设置
     */
    fun getNoDisturbing(): NoDisturbingBean {
        val json = mmkvUtils.get(SP_Watch_NoDisturbing, "") as String
        var bean: NoDisturbingBean? = gson.fromJson(json, NoDisturbingBean::class.java)
        if (bean == null) {
            bean = NoDisturbingBean()
        }
        return bean
    }

    /**
     * 保存手表喝水数据
     */
    fun saveDrinking(bean: DrinkingBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Watch_Drinking, gson.toJson(bean))
    }

    /**
     * 获取手表喝水数据
     */
    fun getDrinking(): DrinkingBean {
        val json = mmkvUtils.get(SP_Watch_Drinking, "") as String
        var bean: DrinkingBean? = gson.fromJson(json, DrinkingBean::class.java)
        if (bean == null) {
            bean = DrinkingBean()
        }
        return bean
    }

    /**
     * 保存手表世界时钟数据
     */
    fun saveWorldClock(bean: WorldClockBean): Boolean {
        // Takes a non-null WorldClockBean, so unlike the neighbouring savers there is no refused
        // case. The result is whatever put reports.
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_WorldClock, json)
    }

    /**
     * 获取手表世界时钟数据
     */
    fun getWorldClock(): WorldClockBean {
        val json = mmkvUtils.get(SP_WorldClock, "") as String
        var bean: WorldClockBean? = gson.fromJson(json, WorldClockBean::class.java)
        if (bean == null) {
            // The fallback passes 0 and an empty ArrayList as the two constructor arguments.
            // Callers therefore get a bean with an empty list rather than null.
            bean = WorldClockBean(0, ArrayList())
        }
        return bean
    }

    /**
     * 保存手表久坐提醒数据
     */
    fun saveSedentary(bean: SedentaryBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Watch_Sedentary, gson.toJson(bean))
    }

    /**
     * 获取手表久坐提醒数据
     */
    fun getSedentary(): SedentaryBean {
        val json = mmkvUtils.get(SP_Watch_Sedentary, "") as String
        var bean: SedentaryBean? = gson.fromJson(json, SedentaryBean::class.java)
        if (bean == null) {
            bean = SedentaryBean()
        }
        return bean
    }

    /**
     * 保存手表腕部亮屏数据
     */
    fun saveHandBright(bean: HandBrightBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Watch_HandBright, gson.toJson(bean))
    }

    /**
     * 获取手表腕部亮屏数据
     */
    fun getHandBright(): HandBrightBean {
        val json = mmkvUtils.get(SP_Watch_HandBright, "") as String
        var bean: HandBrightBean? = gson.fromJson(json, HandBrightBean::class.java)
        if (bean == null) {
            bean = HandBrightBean()
        }
        return bean
    }

    ////////////////////////////二维码///////////////////////////////////

    /**
     * 保存二维码
     */
    fun saveQrCode(qrCodeBean: QrCodeBean?): Boolean {
        // Both type strings form part of the storage key. A bean missing either one is refused,
        // and nothing is written.
        if (qrCodeBean == null || qrCodeBean.appType.isNullOrEmpty() || qrCodeBean.qrType.isNullOrEmpty()) {
            return false
        }
        // Example: appType "A" and qrType "B" give the key SP_QrCodeA_B. There is no separator
        // between the prefix and appType.
        val key = SP_QrCode + qrCodeBean.appType + CON_SYMBOL + qrCodeBean.qrType
        return mmkvUtils.put(key, gson.toJson(qrCodeBean))
    }

    /**
     * 获取二维码
     */
    fun getQrCode(appType: String, qrType: String): QrCodeBean {
        val key = SP_QrCode + appType + CON_SYMBOL + qrType
        val json = mmkvUtils.get(key, "") as String
        var bean: QrCodeBean? = gson.fromJson(json, QrCodeBean::class.java)
        if (bean == null) {
            bean = QrCodeBean()
        }
        // The requested types are written onto the result even when a bean was loaded. The result
        // therefore always carries the pair it was looked up by, and so does a new bean for an
        // unsaved pair.
        bean.appType = appType
        bean.qrType = qrType
        return bean
    }


    /**
     * 保存二维码APP列表
     */
    fun saveQrAppList(qrAppListBean: QrAppListBean?): Boolean {
        // A null bean, a null list and an empty list are all refused. This method cannot store an
        // empty list; clearQrCodeAppList removes the key instead.
        if (qrAppListBean == null || qrAppListBean.list == null || qrAppListBean.list!!.size == 0) {
            return false
        }
        return mmkvUtils.put(SP_QrCodeAppList, gson.toJson(qrAppListBean))
    }

    /**
     * 清除二维码APP列表
     */
    fun clearQrCodeAppList() {
        // Removes rather than writes "". hasNucleicAcidCode and getNucleicAcidCodeList2 read
        // through getQrAppList, so both see an empty state afterwards.
        mmkvUtils.remove(SP_QrCodeAppList)
    }


    /**
     * 获取二维码APP列表
     */
    fun getQrAppList(): QrAppListBean {
        val json = mmkvUtils.get(SP_QrCodeAppList, "") as String
        var bean: QrAppListBean? = gson.fromJson(json, QrAppListBean::class.java)
        if (bean == null) {
            bean = QrAppListBean()
        }
        return bean
    }


    ////////////////////////////支付宝///////////////////////////////////

    /**
     * 保存供应商已注册的mac
     */
    fun saveZfbDeviceRegisterMac(mac: String?) {
        // Null or empty MACs are ignored, so they never enter the registered list.
        if (mac.isNullOrEmpty()) {
            return
        }

        val json = mmkvUtils.get(SP_ZfbDeviceRegister, "") as String
        // Loads the current array, or starts an empty one when nothing is stored or Gson yields
        // null.
        val list: ArrayList<String> = if (json.isEmpty()) {
            ArrayList()
        } else {
            gson.fromJson(
                json,
                object : TypeToken<ArrayList<String>?>() {}.type
            ) ?: ArrayList()
        }

        // The MAC is appended without a contains check, so saving the same MAC twice stores it
        // twice. isMacRegister's contains test gives the same answer either way.
        list.add(mac)
        mmkvUtils.put(SP_ZfbDeviceRegister, gson.toJson(list))
    }

    /**
     * 是否已注册过
     */
    fun isMacRegister(mac: String?): Boolean {
        // Null or empty input answers false without reading storage.
        if (mac.isNullOrEmpty()) {
            return false
        }

        val json = mmkvUtils.get(SP_ZfbDeviceRegister, "") as String
        val list: ArrayList<String> = if (json.isEmpty()) {
            ArrayList()
        } else {
            gson.fromJson<ArrayList<String>?>(
                json,
                object : TypeToken<ArrayList<String>?>() {}.type
            )!!
        }
        // contains uses exact String equality. The same address in a different letter case counts
        // as a different MAC.
        return list.contains(mac)
    }

    ////////////////////////////消息通知///////////////////////////////////

    /**
     * 保存支持应用消息通知
     */
    fun saveSupportNotificationApp(notificationAppBean: NotificationAppBean?): Boolean {
        if (notificationAppBean == null) {
            return false
        }
        val json = gson.toJson(notificationAppBean)
        return mmkvUtils.put(SP_SupportNotificationApp, json)
    }

    /**
     * 获取支持应用消息通知
     */
    fun getSupportNotificationApp(): NotificationAppBean {
        val json = mmkvUtils.get(SP_SupportNotificationApp, "") as String
        // Before the first save, callers get a NotificationAppBean with its default fields, so its
        // flags read as whatever that constructor sets.
        var bean: NotificationAppBean? = gson.fromJson(json, NotificationAppBean::class.java)
        if (bean == null) {
            bean = NotificationAppBean()
        }
        return bean
    }

    /**
     * 保存应用消息通知
     */
    fun saveAppNotificationList(bean: AppNotificationListBean?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_AppNotificationList, json)
    }

    /**
     * 获取应用消息通知
     */
    fun getAppNotificationList(): AppNotificationListBean {
        val json = mmkvUtils.get(SP_AppNotificationList, "") as String
        var bean: AppNotificationListBean? = gson.fromJson(json, AppNotificationListBean::class.java)
        if (bean == null) {
            bean = AppNotificationListBean()
        }
        return bean
    }

    /**
     * 保存其他应用消息通知
     */
    fun saveOtherNotificationList(bean: AppNotificationOtherListBean?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_OtherNotificationList, json)
    }

    /**
     * 获取其他应用消息通知
     */
    fun getOtherNotificationList(): AppNotificationOtherListBean {
        val json = mmkvUtils.get(SP_OtherNotificationList, "") as String
        var bean: AppNotificationOtherListBean? = gson.fromJson(json, AppNotificationOtherListBean::class.java)
        if (bean == null) {
            bean = AppNotificationOtherListBean()
        }
        return bean
    }

    ////////////////////////////短信快速回复///////////////////////////////////

    /**
     * 保存短信快速回复
     */
    fun saveSmsFastReplyList(list: List<SmsData>?): Boolean {
        // Refusing null keeps the old replies. Use clearSmsFastReplyList to empty the entry, after
        // which getSmsFastReplyList returns an empty list.
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_SmsFastReplyList, gson.toJson(list))
    }

    /**
     * 清空短信快速回复
     */
    fun clearSmsFastReplyList(): Boolean {
        return mmkvUtils.put(SP_SmsFastReplyList, "")
    }

    /**
     * 获取短信快速回复
     */
    fun getSmsFastReplyList(): List<SmsData> {
        val json = mmkvUtils.get(SP_SmsFastReplyList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<SmsData?>?>() {}.type
        ) ?: arrayListOf()
    }

    ////////////////////////////红外遥控器///////////////////////////////////

    /**
     * 保存红外遥控器数据
     */
    fun saveIrData(irData: IrData?): Boolean {
        if (irData == null) {
            return false
        }
        val json = gson.toJson(irData)
        return mmkvUtils.put(SP_IrData_Json, json)
    }

    /**
     * 清除红外遥控器数据
     */
    fun clearIrData(): Boolean {
        return mmkvUtils.put(SP_IrData_Json, "")
    }

    /**
     * 获取红外遥控器数据
     */
    fun getIrData(): IrData {
        val json = mmkvUtils.get(SP_IrData_Json, "") as String
        // An empty entry and a JSON null both end as a new IrData. Any other stored text is
        // parsed, and it must be valid JSON for IrData.
        var data: IrData = if (json.isEmpty()) IrData() else gson.fromJson(json, IrData::class.java) ?: IrData()
        // Missing fields are filled only on the returned object and are not written back, so
        // storage keeps them empty until saveIrData is called with this result. compatible falls
        // back to the literal "1.3.0".
        if (data.compatible.isNullOrEmpty()) {
            data.compatible = "1.3.0"
        }
        if (data.asr_key.isNullOrEmpty()) {
            // asr_key falls back to the key saved by setRemoteControlAudioKey. That is "" when
            // none was saved or after clearRemoteControlKeys, so the field may still end up empty.
            data.asr_key = getRemoteControlAudioKey()
        }
        return data
    }

    /**
     * 保存手机来电挂断广播
     */
    fun setPhoneStateIdle(isIdle: Boolean) {
        // Reads default to true, and resetAll writes true back, so after a reset the phone counts
        // as idle.
        mmkvUtils.put(SP_Phone_State_Idle, isIdle)
    }

    /**
     * 获取手机来电挂断广播
     */
    fun isPhoneStateIdle(): Boolean {
        return mmkvUtils.get(SP_Phone_State_Idle, true) as Boolean
    }

    /**
     * 保存APP是否首次启动
     */
    fun setAppFirstStart(firstStart: Boolean) {
        mmkvUtils.put(SP_App_First_Start, firstStart)
    }

    /**
     * 获取APP是否首次启动
     */
    fun isAppFirstStart(): Boolean {
        // Defaults to true, so every run reports a first start until setAppFirstStart(false) has
        // been stored.
        return mmkvUtils.get(SP_App_First_Start, true) as Boolean
    }

    /**
     * 保存表盘详情页的底部banner
     */
    fun saveDialBannerList(list: ArrayList<DialBannerRes>?) {
        // A null list clears the entry rather than being refused, unlike most savers.
        // getDialBannerList then returns an empty list.
        if (list == null) {
            mmkvUtils.put(SP_DialBannerList, "")
            return
        }
        val json = gson.toJson(list)
        mmkvUtils.put(SP_DialBannerList, json)
    }

    /**
     * 获取表盘详情页的底部banner
     */
    fun getDialBannerList(): ArrayList<DialBannerRes> {
        // Returns what saveDialBannerList wrote, or an empty list when it was given null or never
        // called.
        val json = mmkvUtils.get(SP_DialBannerList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<ArrayList<DialBannerRes>?>() {}.type
        ) ?: arrayListOf()
    }


    /**
     * 保存定时自动检测血氧配置表
     */
    fun saveAutoMonitorBs(bean: AutoMonitorBsBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Auto_Monitor_Bs, gson.toJson(bean))
    }

    /**
     * 获取定时自动检测血氧配置表
     */
    fun getAutoMonitorBs(): AutoMonitorBsBean {
        val json = mmkvUtils.get(SP_Auto_Monitor_Bs, "") as String
        // A new AutoMonitorBsBean is returned before any save, so callers see its constructor
        // defaults, not null.
        var bean: AutoMonitorBsBean? = gson.fromJson(json, AutoMonitorBsBean::class.java)
        if (bean == null) {
            bean = AutoMonitorBsBean()
        }
        return bean
    }


    /**
     * 保存定时自动检测心率配置表
     */
    fun saveAutoHeart(bean: AutoHeartBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Auto_Heart, gson.toJson(bean))
    }

    /**
     * 获取定时自动检测心率配置表
     */
    fun getAutoHeart(): AutoHeartBean {
        val json = mmkvUtils.get(SP_Auto_Heart, "") as String
        // Same fallback as getAutoMonitorBs: before any saveAutoHeart, callers get an
        // AutoHeartBean with its constructor defaults.
        var bean: AutoHeartBean? = gson.fromJson(json, AutoHeartBean::class.java)
        if (bean == null) {
            bean = AutoHeartBean()
        }
        return bean
    }


    /**
     * 保存运动目标配置表
     */
    fun saveActivityTarget(activityTargetBean: ActivityTargetBean?): Boolean {
        if (activityTargetBean == null) {
            return false
        }
        return mmkvUtils.put(SP_Activity_Target, gson.toJson(activityTargetBean))
    }

    /**
     * 获取运动目标配置表
     */
    fun getActivityTarget(): ActivityTargetBean {
        val json = mmkvUtils.get(SP_Activity_Target, "") as String
        var bean: ActivityTargetBean? = gson.fromJson(json, ActivityTargetBean::class.java)
        if (bean == null) {
            bean = ActivityTargetBean()
        }
        return bean
    }

    /**
     * 保存运动轨迹配置表
     */
    fun saveActivityTrackSetting(bean: GpsTimeFrequencyBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Activity_Track_Setting, gson.toJson(bean))
    }

    /**
     * 获取运动轨迹配置表
     */
    fun getActivityTrackSetting(): GpsTimeFrequencyBean {
        val json = mmkvUtils.get(SP_Activity_Track_Setting, "") as String
        var bean: GpsTimeFrequencyBean? = gson.fromJson(json, GpsTimeFrequencyBean::class.java)
        if (bean == null) {
            bean = GpsTimeFrequencyBean()
        }
        return bean
    }

    /**
     * 保存睡眠设置
     */
    fun saveSleepSetting(bean: SleepSettingBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Sleep_Setting, gson.toJson(bean))
    }

    /**
     * 清空睡眠设置
     */
    fun clearSleepSetting(): Boolean {
        // Writes "" so getSleepSetting returns a new SleepSettingBean. resetAll calls this when
        // device settings are reset.
        return mmkvUtils.put(SP_Sleep_Setting, "")
    }

    /**
     * 获取睡眠设置
     */
    fun getSleepSetting(): SleepSettingBean {
        val json = mmkvUtils.get(SP_Sleep_Setting, "") as String
        var bean: SleepSettingBean? = gson.fromJson(json, SleepSettingBean::class.java)
        if (bean == null) {
            bean = SleepSettingBean()
        }
        return bean
    }


    /**
     * 启动APP后展示收发热点的时间
     */
    fun saveHotAds(bean: AdsShowBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_ShowHotAds_Day, gson.toJson(bean))
    }

    /**
     * 获取启动APP后展示收发热点的时间
     */
    fun getHotAdsShow(): AdsShowBean {
        val json = mmkvUtils.get(SP_ShowHotAds_Day, "") as String
        // A missing record gives a new AdsShowBean. On first use, callers therefore compare
        // against its default fields.
        var bean: AdsShowBean? = gson.fromJson(json, AdsShowBean::class.java)
        if (bean == null) {
            bean = AdsShowBean()
        }
        return bean
    }

    /**
     * 清空启动APP后展示收发热点的时间
     */
    fun clearHotAds(): Boolean {
        // Writes "" so getHotAdsShow returns a new AdsShowBean on its next call. The cold record
        // under SP_ShowColdAds_Day is untouched.
        return mmkvUtils.put(SP_ShowHotAds_Day, "")
    }

    /**
     * 断开连接后展示STA链接热点界面的时间
     */
    fun saveColdAds(bean: AdsShowBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_ShowColdAds_Day, gson.toJson(bean))
    }

    /**
     * 获取断开连接后展示STA链接热点界面的时间
     */
    fun getColdAdsShow(): AdsShowBean {
        val json = mmkvUtils.get(SP_ShowColdAds_Day, "") as String
        var bean: AdsShowBean? = gson.fromJson(json, AdsShowBean::class.java)
        if (bean == null) {
            bean = AdsShowBean()
        }
        return bean
    }

    /**
     * 清空断开连接后展示STA链接热点界面的时间
     */
    fun clearColdAds(): Boolean {
        return mmkvUtils.put(SP_ShowColdAds_Day, "")
    }

    /**
     * 保存广告隐私是否需要
     */
    fun setAdPrivacyRequired(required: Boolean) {
        mmkvUtils.put(SP_Ad_Privacy_Required, required)
    }

    /**
     * 获取广告隐私是否需要
     */
    fun isAdPrivacyRequired(): Boolean {
        // Defaults to false when nothing has been stored.
        return mmkvUtils.get(SP_Ad_Privacy_Required, false) as Boolean
    }

    /**
     * 保存通讯录设置
     */
    fun saveAddressBook(addressBookBean: AddressBookBean?): Boolean {
        if (addressBookBean == null) {
            return false
        }
        val json = gson.toJson(addressBookBean)
        return mmkvUtils.put(SP_AddressBook, json)
    }

    /**
     * 清空通讯录设置
     */
    fun clearAddressBook(): Boolean {
        return mmkvUtils.put(SP_AddressBook, "")
    }

    /**
     * 获取通讯录设置
     */
    fun getAddressBook(): AddressBookBean {
        val json = mmkvUtils.get(SP_AddressBook, "") as String
        var bean: AddressBookBean? = gson.fromJson(json, AddressBookBean::class.java)
        if (bean == null) {
            bean = AddressBookBean()
        }
        return bean
    }


    /**
     * 保存运动类型
     */
    fun setTransportType(type: Int) {
        mmkvUtils.put(SP_TransportType, type)
    }

    /**
     * 获取运动类型
     */
    fun getTransportType(): Int {
        // Defaults to 0 when nothing has been stored.
        return mmkvUtils.get(SP_TransportType, 0) as Int
    }

    /**
     * 保存是否记住运动类型
     */
    fun setTransportRemember(remember: Boolean) {
        mmkvUtils.put(SP_TransportRemember, remember)
    }

    /**
     * 获取是否记住了运动类型
     */
    fun isTransportRemember(): Boolean {
        // Defaults to false, so the transport type counts as not remembered until
        // setTransportRemember(true) has been stored.
        return mmkvUtils.get(SP_TransportRemember, false) as Boolean
    }

    ////////////////////////////血氧///////////////////////////////////

    /**
     * 保存血氧校准数据
     */
    fun saveBsCalibration(calibrations: List<BSCalibrationBean>?): Boolean {
        if (calibrations == null) {
            return false
        }
        // The whole list is replaced on each save; entries are not merged with the stored ones.
        return mmkvUtils.put(SP_BS_Calibration, gson.toJson(calibrations))
    }

    /**
     * 清空血氧校准数据
     */
    fun clearBsCalibration(): Boolean {
        return mmkvUtils.put(SP_BS_Calibration, "")
    }

    /**
     * 获取血氧校准数据
     */
    fun getBSCalibration(): List<BSCalibrationBean> {
        val json = mmkvUtils.get(SP_BS_Calibration, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<BSCalibrationBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    ////////////////////////////月经///////////////////////////////////

    /**
     * 保存月经数据
     */
    fun saveMenstrual(menstrualBean: MenstrualBean?): Boolean {
        if (menstrualBean == null) {
            return false
        }
        val json = gson.toJson(menstrualBean)
        return mmkvUtils.put(SP_MenstrualBean, json)
    }

    /**
     * 获取月经数据
     */
    fun getMenstrual(): MenstrualBean {
        val json = mmkvUtils.get(SP_MenstrualBean, "") as String
        var bean: MenstrualBean? = gson.fromJson(json, MenstrualBean::class.java)
        if (bean == null) {
            bean = MenstrualBean()
        }
        return bean
    }

    ////////////////////////////呼吸训练///////////////////////////////////

    /**
     * 保存呼吸训练数据
     */
    fun saveBreatheSet(breatheSetBean: BreatheSetBean?): Boolean {
        if (breatheSetBean == null) return false
        val json = gson.toJson(breatheSetBean)
        return mmkvUtils.put(SP_BreatheSet, json)
    }

    /**
     * 获取呼吸训练数据
     */
    fun getBreatheSet(): BreatheSetBean {
        val json = mmkvUtils.get(SP_BreatheSet, "") as String
        var bean: BreatheSetBean? = gson.fromJson(json, BreatheSetBean::class.java)
        if (bean == null) {
            bean = BreatheSetBean()
        }
        return bean
    }

    ////////////////////////////////////////////////


    /**
     * 保存设备客户统计数据
     */
    fun saveCustomerStatistics(bean: CustomerStatisticsBean?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_CustomerStatistics, json)
    }

    /**
     * 获取设备客户统计数据
     */
    fun getCustomerStatistics(): CustomerStatisticsBean {
        val json = mmkvUtils.get(SP_CustomerStatistics, "") as String
        var bean: CustomerStatisticsBean? = gson.fromJson(json, CustomerStatisticsBean::class.java)
        if (bean == null) {
            // The fallback passes empty strings for both constructor arguments, so callers receive
            // a bean rather than null.
            bean = CustomerStatisticsBean("", "")
        }
        return bean
    }

    /**
     * 保存APP语言
     */
    fun setAppLang(lang: String?) {
        // null is stored as "", which getAppLang reads back as lang_follow_system.
        mmkvUtils.put(SP_APP_LANG, lang ?: "")
    }

    /**
     * 获取APP语言
     */
    fun getAppLang(): String {
        val json = mmkvUtils.get(SP_APP_LANG, "") as String
        // An empty stored value, whether never set or set from null, becomes "lang_follow_system".
        return json.ifEmpty { "lang_follow_system" }
    }

    /**
     * 保存USER使用的AI模型
     */
    fun setCurrentAiModel(languages: String?) {
        // The argument is the model id despite its name. Only null falls back to the deepseek id;
        // an empty string is stored as given.
        mmkvUtils.put(SP_Currrent_AI_Model, languages ?: SP_AI_Model_DeepSeek)
    }

    /**
     * 重置USER使用的AI模型
     */
    fun resetCurrentAiModel() {
        mmkvUtils.put(SP_Currrent_AI_Model, SP_AI_Model_DeepSeek)
    }

    /**
     * 获取USER使用的AI模型
     */
    fun getCurrentAiModel(): String {
        // Reads with deepseek as the default. The empty check covers a stored "", for example from
        // setCurrentAiModel(""). That case is repaired by writing deepseek back before returning
        // it.
        val json = mmkvUtils.get(SP_Currrent_AI_Model, SP_AI_Model_DeepSeek)
        if (json.isNullOrEmpty()) {
            setCurrentAiModel(SP_AI_Model_DeepSeek)
            return SP_AI_Model_DeepSeek
        }
        return json
    }

    /**
     * 保存特殊形状表盘蒙版路径
     */
    fun setSpecialShapeMaskPath(path: String?) {
        mmkvUtils.put(SP_Special_Shape_Mask_Path, path ?: "")
    }

    /**
     * 获取特殊形状表盘蒙版路径
     */
    fun getSpecialShapeMaskPath(): String {
        return mmkvUtils.get(SP_Special_Shape_Mask_Path, "") as String
    }

    /**
     * 清空特殊形状表盘蒙版路径
     */
    fun clearSpecialShapeMaskPath() {
        mmkvUtils.put(SP_Special_Shape_Mask_Path, "")
    }


    /**
     * 保存手表翻译时选择的From语言
     */
    fun setTranslateFromLanguage(languages: String?) {
        mmkvUtils.put(SP_Translate_From_Language, languages ?: "")
    }

    /**
     * 获取手表翻译时选择的From语言
     */
    fun getTranslateFromLanguage(): String {
        return mmkvUtils.get(SP_Translate_From_Language, "") as String
    }

    /**
     * 清除手表翻译时选择的From语言
     */
    fun clearTranslateFromLanguage() {
        mmkvUtils.put(SP_Translate_From_Language, "")
    }

    /**
     * 保存手表翻译时选择的To语言
     */
    fun setTranslateToLanguage(languages: String?) {
        mmkvUtils.put(SP_Translate_To_Language, languages ?: "")
    }

    /**
     * 获取手表翻译时选择的To语言
     */
    fun getTranslateToLanguage(): String {
        return mmkvUtils.get(SP_Translate_To_Language, "") as String
    }

    /**
     * 清除手表翻译时选择的To语言
     */
    fun clearTranslateToLanguage() {
        mmkvUtils.put(SP_Translate_To_Language, "")
    }


    /**
     * 保存设备支持的语言
     */
    fun setDeviceSupportLanguages(languages: String?) {
        mmkvUtils.put(SP_Device_Support_Languages, languages ?: "")
    }

    /**
     * 获取设备支持的语言
     */
    fun getDeviceSupportLanguages(): String {
        return mmkvUtils.get(SP_Device_Support_Languages, "") as String
    }

    /**
     * 清除设备支持的语言
     */
    fun clearDeviceSupportLanguages() {
        mmkvUtils.put(SP_Device_Support_Languages, "")
    }


    /**
     * 保存设备使用的AI模型
     */
    fun setDeviceCurrentAiModel(languages: String?) {
        // null becomes "", the same value that clearDeviceCurrentAiModel writes.
        mmkvUtils.put(SP_Device_Current_AI_Model, languages ?: "")
    }

    /**
     * 清除设备使用的AI模型
     */
    fun clearDeviceCurrentAiModel() {
        mmkvUtils.put(SP_Device_Current_AI_Model, "")
    }

    /**
     * 重置设备使用的AI模型
     */
    fun resetDeviceAiModel() {
        // Only delegates to clearDeviceCurrentAiModel, so reset and clear leave the same empty
        // value.
        clearDeviceCurrentAiModel()
    }

    /**
     * 获取设备使用的AI模型
     */
    fun getDeviceCurrentAiModel(): String {
        // Unlike getCurrentAiModel, there is no fallback: "" means the watch's model is not known.
        return mmkvUtils.get(SP_Device_Current_AI_Model, "") as String
    }


    /**
     * 保存ChatGPT列表
     */
    fun saveChatGptList(list: List<ChatBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_ChatGPTList, gson.toJson(list))
    }

    /**
     * 获取ChatGPT列表
     */
    fun getChatGPTList(): List<ChatBean> {
        val json = mmkvUtils.get(SP_ChatGPTList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<ChatBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 清空ChatGPT待发送消息，定时消息列表
     */
    fun clearChatTodoList(): Boolean {
        return mmkvUtils.put(SP_ChatGPTTodoList, "")
    }

    /**
     * 保存ChatGPT待发送消息，定时消息列表
     */
    fun saveChatTodoList(list: List<ChatTodoBean>?, address: String): Boolean {
        // null is refused. An empty list still runs the rest, which deletes every stored entry for
        // address.
        if (list == null) {
            return false
        }
        // All devices share one stored list. Only entries whose deviceId equals address are
        // dropped; the others stay.
        val all = getChatGPTTodoList().toMutableList()
        // The old entries for this device go first, so the new list replaces them instead of
        // merging with them.
        all.removeAll { it.deviceId == address }
        // A bean is skipped when its sessionId and deviceId pair is already present, including one
        // added earlier in this loop. Example: stored [X(dev1,s1), Y(dev2,s2)], address dev1, list
        // [A(dev1,s3), B(dev1,s3)]. X is removed, A is added and B is skipped, leaving [Y, A]. A
        // bean for another device is added too, unless that device already has its sessionId.
        list.forEach { newBean ->
            if (all.any { it.sessionId == newBean.sessionId && it.deviceId == newBean.deviceId }) return@forEach
            all.add(newBean)
        }
        return mmkvUtils.put(SP_ChatGPTTodoList, gson.toJson(all))
    }

    /**
     * 获取ChatGPT待发送消息，定时消息列表
     */
    fun getChatGPTTodoList(): List<ChatTodoBean> {
        val json = mmkvUtils.get(SP_ChatGPTTodoList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<ChatTodoBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存表盘风格
     */
    fun setAiWatchDialStyle(style: String?) {
        mmkvUtils.put(SP_AIWatchDialStyle, style ?: "")
    }

    /**
     * 获取表盘风格
     */
    fun getAiWatchDialStyle(): String {
        return mmkvUtils.get(SP_AIWatchDialStyle, "") as String
    }


    /**
     * 保存表盘风格图片数据
     */
    fun saveAiWatchDialStyleBean(bean: AIImageStyleBean?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        // The Boolean from put is ignored, and true is returned for every non-null bean, so the
        // caller cannot see a failed write.
        mmkvUtils.put(SP_AIWatchDialStyleBean, json)
        return true
    }

    /**
     * 获取表盘风格图片数据
     */
    fun getAiWatchDialStyleBean(): AIImageStyleBean? {
        // Returns null when nothing is stored, so callers must handle an absent style themselves.
        val json = mmkvUtils.get(SP_AIWatchDialStyleBean, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(json, AIImageStyleBean::class.java)
    }

    /**
     * 保存AI表盘设备已推送的list
     */
    fun saveAiWatchDialPushedList(list: List<AIWatchDialBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_AIWatchDialPushedList, gson.toJson(list))
    }

    /**
     * 获取AI表盘设备已推送的list
     */
    fun getAIWatchDialPushedList(): List<AIWatchDialBean> {
        val json = mmkvUtils.get(SP_AIWatchDialPushedList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        val originalList: java.util.ArrayList<AIWatchDialBean> = gson.fromJson(
            json,
            object : TypeToken<ArrayList<AIWatchDialBean?>?>() {}.type
        )
        // Entries with a null or empty path are split off. validList keeps the remaining entries
        // in their stored order.
        val invalidList = originalList.filter {
            it.path.isNullOrEmpty()
        }
        val validList = originalList.filter {
            !it.path.isNullOrEmpty()
        }
        //顺便保存
        if (invalidList.isNotEmpty()) {
            // Writes back only when something was dropped, so a read of a clean list never writes.
            // The next read then sees the trimmed list.
            saveAiWatchDialPushedList(validList)
        }
        // Copies into a new ArrayList, so the caller's list is separate from the filtered lists
        // built above.
        val result = java.util.ArrayList<AIWatchDialBean>()
        result.addAll(validList)
        return result
    }

    /**
     * 清空AI表盘设备已推送的list
     */
    fun clearAiWatchDialPushedList(): Boolean {
        return mmkvUtils.put(SP_AIWatchDialPushedList, "")
    }

    /**
     * 保存AI语音合成配置
     */
    fun saveAITTSConfig(bean: ArrayList<ArtTtsConfigInfo>?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(key_AI_TTS_Config, json)
    }

    /**
     * 获取AI语音合成配置
     */
    fun getAITTSConfig(): ArrayList<ArtTtsConfigInfo> {
        val json = mmkvUtils.get(key_AI_TTS_Config, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<ArrayList<ArtTtsConfigInfo>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 最近使用过的颜色
     */
    fun saveRecentCustomColorList(list: List<RecentCustomColorBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_Recent_Custom_Color, gson.toJson(list))
    }

    /**
     * 获取最近使用过的颜色
     */
    fun getRecentCustomColorList(): List<RecentCustomColorBean> {
        val json = mmkvUtils.get(SP_Recent_Custom_Color, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<RecentCustomColorBean?>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存NucleicAcidCode
     */
    fun saveNucleicAcidCode(bean: NucleicAcidCodeBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_NucleicAcid_code, gson.toJson(bean))
    }

    /**
     * 获取NucleicAcidCode
     */
    fun getNucleicAcidCode(): NucleicAcidCodeBean {
        val json = mmkvUtils.get(SP_NucleicAcid_code, "") as String
        var bean: NucleicAcidCodeBean? = gson.fromJson(json, NucleicAcidCodeBean::class.java)
        if (bean == null) {
            bean = NucleicAcidCodeBean()
        }
        return bean
    }

    fun hasNucleicAcidCode(): Boolean {
        // Reads the QR app list, not SP_NucleicAcid_code. The result is false when that list has
        // no nucleicAcidCodeList or it has no elements.
        val list = getQrAppList().nucleicAcidCodeList
        return list != null && list.size != 0
    }

    /**
     * 获取二维码APP列表中的核酸码列表
     */
    fun getNucleicAcidCodeList2(): Array<String>? {
        // Returns whatever array the stored QR app list holds, which may be null, as the return
        // type allows.
        return getQrAppList().nucleicAcidCodeList
    }

    ////////////////////////////////////////////////蒸汽相关//////////////////////////////////////////
    /**============================VapourMode====================================**/
    /**
     * 获取VapourModelSelected配置
     */
    fun getVapourModelSelected(): Int {
        // Defaults to 0, the same value clearVapourModelSelected writes, so a cleared selection
        // and one never set read the same.
        return mmkvUtils.get(SP_Vapour_Model_Selected, 0) as Int
    }

    /**
     * 保存VapourModelSelected配置
     */
    fun setVapourModelSelected(mode: Int): Boolean {
        return mmkvUtils.put(SP_Vapour_Model_Selected, mode)
    }

    /**
     * 清空VapourModelSelected配置
     */
    fun clearVapourModelSelected(): Boolean {
        // Clearing writes 0 instead of removing the key.
        return setVapourModelSelected(0)
    }

    /**
     * 获取VapourMode配置
     */
    fun getVapourMode(): VapourModeBean {
        val json = mmkvUtils.get(SP_Vapour_Mode, "") as String
        var bean: VapourModeBean? = gson.fromJson(json, VapourModeBean::class.java)
        if (bean == null) {
            bean = VapourModeBean()
        }
        return bean
    }

    /**
     * 保存VapourMode配置
     */
    fun saveVapourMode(bean: VapourModeBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Vapour_Mode, gson.toJson(bean))
    }

    /**
     * 清空VapourMode配置
     */
    fun clearVapourMode(): Boolean {
        // Writes "" so getVapourMode builds a new VapourModeBean on its next call. resetAll calls
        // this.
        return mmkvUtils.put(SP_Vapour_Mode, "")
    }

    /**============================VapourPower====================================**/
    /**
     * 获取电量配置
     */
    fun getVapourPower(): VapourPowerBean {
        val json = mmkvUtils.get(SP_Vapour_Power, "") as String
        var bean: VapourPowerBean? = gson.fromJson(json, VapourPowerBean::class.java)
        if (bean == null) {
            bean = VapourPowerBean()
        }
        return bean
    }

    /**
     * 保存电量配置
     */
    fun saveVapourPower(bean: VapourPowerBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Vapour_Power, gson.toJson(bean))
    }

    /**
     * 清空电量配置
     */
    fun clearVapourPower(): Boolean {
        // Writes "" so getVapourPower returns a new VapourPowerBean. resetAll calls this as well.
        return mmkvUtils.put(SP_Vapour_Power, "")
    }


    ////////////////////////////////////////////////IMSI信息//////////////////////////////////////////

    fun saveImsiInfo(imsiInfoBean: ImsiInfoBean?): Boolean {
        if (imsiInfoBean == null) {
            return false
        }
        val json = gson.toJson(imsiInfoBean)
        return mmkvUtils.put(SP_Imsi_Info, json)
    }

    fun getImsiInfo(): ImsiInfoBean {
        val json = mmkvUtils.get(SP_Imsi_Info, "") as String
        var bean: ImsiInfoBean? = gson.fromJson(
            json,
            ImsiInfoBean::class.java
        )
        if (bean == null) {
            bean = ImsiInfoBean()
        }
        return bean
    }


    /**
     * 保存本地表盘文件夹数据
     */
    fun saveCustomDialResource(bean: CustomDialResourceBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Custom_Dial_Resource, gson.toJson(bean))
    }

    /**
     * 获取本地表盘文件夹数据
     */
    fun getCustomDialResource(): CustomDialResourceBean {
        val json = mmkvUtils.get(SP_Custom_Dial_Resource, "") as String
        var bean: CustomDialResourceBean? = gson.fromJson(
            json,
            CustomDialResourceBean::class.java
        )
        if (bean == null) {
            bean = CustomDialResourceBean()
        }
        return bean
    }

    /**
     * 清除本地表盘文件夹数据
     */
    fun clearCustomDialResource(): Boolean {
        // Writes "" so getCustomDialResource returns a new CustomDialResourceBean. resetAll clears
        // this entry.
        return mmkvUtils.put(SP_Custom_Dial_Resource, "")
    }

    /**
     * 保存自定义表盘样式数据
     */
    fun saveCustomDialStyle(bean: CustomDialElementStyle?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Custom_Dial_Style, gson.toJson(bean))
    }

    /**
     * 获取自定义表盘样式数据
     */
    fun getCustomDialStyle(): CustomDialElementStyle {
        val json = mmkvUtils.get(SP_Custom_Dial_Style, "") as String
        var bean = gson.fromJson(
            json,
            CustomDialElementStyle::class.java
        )
        if (bean == null) {
            bean = CustomDialElementStyle()
        }
        return bean
    }

    /**
     * 清除自定义表盘样式数据
     */
    fun clearCustomDialStyle(): Boolean {
        // Writes "" so getCustomDialStyle falls back to a new CustomDialElementStyle.
        return mmkvUtils.put(SP_Custom_Dial_Style, "")
    }

    /**
     * 保存本地表盘列表
     */
    fun saveWatchDialList(list: List<SingleWatchDialBean>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_WatchDialList, gson.toJson(list))
    }

    /**
     * 获取本地表盘列表
     */
    fun getWatchDialList(): ArrayList<SingleWatchDialBean> {
        // Returns an ArrayList. A stored JSON null also ends as an empty list through the elvis
        // below.
        val json = mmkvUtils.get(SP_WatchDialList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<ArrayList<SingleWatchDialBean>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存手表通用表盘数据
     */
    fun saveWatchDial(bean: WatchDialBean?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_Watch_dial, gson.toJson(bean))
    }

    /**
     * 清除通用表盘数据
     */
    fun clearWatchDial() {
        // Removes the key. getWatchDial then reads its "" default and yields a new WatchDialBean.
        mmkvUtils.remove(SP_Watch_dial)
    }

    /**
     * 获取手表通用表盘数据
     */
    fun getWatchDial(): WatchDialBean {
        val json = mmkvUtils.get(SP_Watch_dial, "") as String
        var bean: WatchDialBean? = gson.fromJson(
            json,
            WatchDialBean::class.java
        )
        if (bean == null) {
            bean = WatchDialBean()
        }
        return bean
    }

    /**
     * 保存单个智能手表表盘信息
     */
    fun saveSingleWatchDial(singleWatchDialBean: SingleWatchDialBean?): Boolean {
        if (singleWatchDialBean == null) {
            return false
        }
        val json = gson.toJson(singleWatchDialBean)
        return mmkvUtils.put(SP_SingleWatchDial, json)
    }

    /**
     * 获取单个智能手表表盘信息
     */
    fun getSingleWatchDial(): SingleWatchDialBean {
        val json = mmkvUtils.get(SP_SingleWatchDial, "") as String
        var bean: SingleWatchDialBean? = gson.fromJson(
            json,
            SingleWatchDialBean::class.java
        )
        if (bean == null) {
            bean = SingleWatchDialBean()
        }
        return bean
    }

    /**
     * 保存手表来自app的最新一条天气
     */
    fun saveAppWeatherNow(bean: WeatherNowRes?): Boolean {
        if (bean == null) {
            return false
        }
        return mmkvUtils.put(SP_AppWeatherNow, gson.toJson(bean))
    }

    /**
     * 获取手表来自app的最新一条天气
     */
    fun getAppWeatherNow(): WeatherNowRes {
        // Before any save, callers get a new WeatherNowRes, not null, so they check its fields
        // rather than the reference.
        val json = mmkvUtils.get(SP_AppWeatherNow, "") as String
        var bean: WeatherNowRes? = gson.fromJson(
            json,
            WeatherNowRes::class.java
        )
        if (bean == null) {
            bean = WeatherNowRes()
        }
        return bean
    }

    /**
     * 保存公英制单位
     */
    fun setUnitMeasure(unitEnum: UnitEnum): Boolean {
        // Stores the enum constant's name. Renaming a UnitEnum constant would make older stored
        // values fail to parse in getUnitMeasure.
        return mmkvUtils.put(SP_UnitMeasure, unitEnum.name)
    }

    /**
     * 获取公英制单位
     */
    fun getUnitMeasure(): UnitEnum {
        var active = mmkvUtils.get(SP_UnitMeasure, "Metric") as String
        // valueOf throws IllegalArgumentException when the stored text names no UnitEnum constant.
        // With nothing stored, the default "Metric" is parsed.
        return UnitEnum.valueOf(active)
    }

    /**
     * 保存温度单位
     */
    fun setUnitTemp(unitEnum: UnitEnum): Boolean {
        return mmkvUtils.put(SP_UnitTemp, unitEnum.name)
    }

    /**
     * 获取温度单位
     */
    fun getUnitTemp(): UnitEnum {
        var active = mmkvUtils.get(SP_UnitTemp, "Celsius") as String
        // Same scheme, with "Celsius" as the default. Both unit keys take any UnitEnum, and
        // nothing here checks which constant belongs to which key.
        return UnitEnum.valueOf(active)
    }

    /**
     * 保存aliAgent认证状态
     */
    fun setAliAgentCertificatedState(certState: Int) {
        mmkvUtils.put(SP_AliAgentCertificated, certState)
    }

    /**
     * 获取aliAgent认证状态
     */
    fun getAliAgentCertificatedState(): Int {
        // Defaults to 1, so with no stored state the agent counts as not certified.
        return mmkvUtils.get(SP_AliAgentCertificated, 1) as Int
    }

    /**
     * aliAgent是否已认证（状态为0）
     */
    fun isAliAgentCertificated(): Boolean {
        // Certified only when the stored state is exactly 0. Any other value, including the
        // default 1, gives false.
        val state: Int? = mmkvUtils.get(SP_AliAgentCertificated, 1)
        return state == 0
    }

    /**
     * 保存微信商户准入认证状态
     */
    fun setWePayCertificated(certState: Int) {
        mmkvUtils.put(SP_WePayCertificated, certState)
    }

    /**
     * 获取微信商户准入认证状态
     */
    fun getWePayCertificated(): Int {
        // Defaults to 0 here, unlike the Alipay state. isWePayCertificated therefore reports true
        // when nothing has been stored.
        return mmkvUtils.get(SP_WePayCertificated, 0) as Int
    }

    /**
     * 微信商户准入是否已认证（状态为0）
     */
    fun isWePayCertificated(): Boolean {
        val state: Int? = mmkvUtils.get(SP_WePayCertificated, 0)
        return state == 0
    }

    /**
     * 获取穆斯林祷告是否开启提醒
     */
    fun getSalahRemindEnable(): Int {
        // Kept as an Int rather than a Boolean, with 1 returned when nothing has been stored.
        return mmkvUtils.get(SP_SALAH_REMIND_ENABLE, 1) as Int
    }

    /**
     * 保存穆斯林祷告是否开启提醒
     */
    fun setSalahRemindEnable(i: Int): Boolean {
        return mmkvUtils.put(SP_SALAH_REMIND_ENABLE, i)
    }

    /**
     * 获取穆斯林祷告提醒时间单位分钟 默认5分钟
     */
    fun getSalahRemindTime(): Int {
        // Defaults to 5 when nothing has been stored. The value is returned without any range
        // check.
        return mmkvUtils.get(SP_SALAH_REMIND_TIME, 5) as Int
    }

    /**
     * 保存穆斯林祷告提醒时间单位分钟
     */
    fun setSalahRemindTime(i: Int): Boolean {
        return mmkvUtils.put(SP_SALAH_REMIND_TIME, i)
    }

    /**
     * 穆斯林祷告时间补正值单位分钟 默认0分钟
     * @param type 祷告时间类型
     */
    fun getSalahPrayerTimeMend(type: Int): Int {
        // The key is the prefix followed directly by type. For example, type 3 reads
        // SP_SALAH_PRAYER_TIME_MEND3, and each type defaults to 0 on its own.
        return mmkvUtils.get("$SP_SALAH_PRAYER_TIME_MEND$type", 0) as Int
    }

    /**
     * 保存穆斯林祷告时间补正值
     * @param type 祷告时间类型
     */
    fun setSalahPrayerTimeMend(type: Int, i: Int): Boolean {
        return mmkvUtils.put("$SP_SALAH_PRAYER_TIME_MEND$type", i)
    }

    /**
     * 穆斯林祷告计算方法，默认2
     */
    fun getSalahCalcMethod(): Int {
        // Defaults to 2 when no method has been saved.
        return mmkvUtils.get(SP_SALAH_CALC_METHOD, 2) as Int
    }

    /**
     * 保存穆斯林祷告计算方法
     */
    fun setSalahCalcMethod(i: Int): Boolean {
        return mmkvUtils.put(SP_SALAH_CALC_METHOD, i)
    }

    /**
     * 穆斯林祷告星象计算
     */
    fun getSalahCalcAsr(): Int {
        return mmkvUtils.get(SP_SALAH_CALC_ASR, 0) as Int
    }

    /**
     * 穆斯林祷告星象计算
     */
    fun setSalahCalcAsr(i: Int): Boolean {
        return mmkvUtils.put(SP_SALAH_CALC_ASR, i)
    }

    /**
     * 获取伊斯兰历补正值
     */
    fun getSalahHejraMend(): Int {
        return mmkvUtils.get(SP_SALAH_HEJRA_MEND, 0) as Int
    }

    /**
     * 保存伊斯兰历补正值
     */
    fun setSalahHejraMend(i: Int): Boolean {
        return mmkvUtils.put(SP_SALAH_HEJRA_MEND, i)
    }

    /**
     * 清空设备相关的设置
     */
    fun resetAll() {
        // Sets the per-device entries back to their defaults. The bound device, BT info, cached
        // MAC and user data are left alone; clearBindingCache covers the first three.
        setPhoneStateIdle(true)
        clearAddressBook()
        clearNfcCardList()
        clearSpecialShapeMaskPath()
        clearRemoteControlKeys()
        clearRemoteControlBuiltIn()
        clearVapourModelSelected()
        clearVapourMode()
        clearVapourPower()
        // Writes "8" rather than clearing, which matches the default that getApnConfigFileVersion
        // reads.
        resetApnConfigFileVersion()
        clearApnList()
        clearApnSelected()
        clearDeviceSupportLanguages()
        clearTranslateFromLanguage()
        clearTranslateToLanguage()
        clearSleepSetting()
        clearDevicePlatform()
        clearCustomDialResource()
        // The user's model goes back to deepseek, while the next line empties the device model.
        // After a reset, getCurrentAiModel and getDeviceCurrentAiModel therefore return different
        // values.
        resetCurrentAiModel()
        clearDeviceCurrentAiModel()
    }

    ///////////////////////////////////APN//////////////////////////////////////
    /**
     * 清除APN列表
     */
    fun clearApnList(): Boolean {
        return mmkvUtils.put(SP_APN_List, "")
    }

    /**
     * 保存APN列表
     */
    fun saveApnList(bean: List<ApnBean>?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_APN_List, json)
    }

    /**
     * 获取APN列表
     */
    fun getApnList(): List<ApnBean>? {
        // Returns null rather than an empty list when nothing is stored. A saved empty list reads
        // back as empty, so null marks never saved or cleared.
        val json = mmkvUtils.get(SP_APN_List, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<ApnBean?>?>() {}.type
        )
    }


    /**
     * 清除APN设置
     */
    fun clearApnSelected(): Boolean {
        return mmkvUtils.put(SP_APN_Selected, "")
    }

    /**
     * 保存APN设置
     */
    fun saveApnSelected(apnBean: ApnBean?): Boolean {
        if (apnBean == null) {
            return false
        }
        val json = gson.toJson(apnBean)
        return mmkvUtils.put(SP_APN_Selected, json)
    }

    /**
     * 获取APN设置
     */
    fun getApnSelected(): ApnBean? {
        // Like getApnList, this returns null when nothing is selected or after clearApnSelected,
        // which resetAll calls.
        val json = mmkvUtils.get(SP_APN_Selected, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(json, ApnBean::class.java)
    }


    ///////////////////////////////////OVERSEA//////////////////////////////////////
    /**
     * 保存海外广告配置
     */
    fun saveOverseaAdsConfig(adsConfigRes: List<AdsConfigRes>?): Boolean {
        if (adsConfigRes == null) {
            return false
        }
        return mmkvUtils.put(SP_Ads_Config, gson.toJson(adsConfigRes))
    }

    /**
     * 清除海外广告配置
     */
    fun clearOverseaAdsConfig(): Boolean {
        return mmkvUtils.put(SP_Ads_Config, "")
    }

    /**
     * 获取海外广告配置
     */
    fun getAdsConfig(): List<AdsConfigRes> {
        val json = mmkvUtils.get(SP_Ads_Config, "") as String
        if (json.isEmpty()) {
            return ArrayList()
        }
        // Any JSON null stored under the key also becomes an empty ArrayList.
        return gson.fromJson(
            json,
            object : TypeToken<List<AdsConfigRes>?>() {}.type
        ) ?: ArrayList()
    }


    ///////////////////////////////////IMSI//////////////////////////////////////
    /**
     * 获取APN的Mcc
     */
    fun getApnMcc(): String {
        return mmkvUtils.get(SP_APN_Mcc, "") as String
    }

    /**
     * 设置APN的Mcc
     */
    fun setApnMcc(mcc: String?) {
        mmkvUtils.put(SP_APN_Mcc, mcc ?: "")
    }

    /**
     * 获取APN的MNC
     */
    fun getApnMnc(): String {
        return mmkvUtils.get(SP_APN_Mnc, "") as String
    }

    /**
     * 设置APN的MNC
     */
    fun setApnMnc(mnc: String?) {
        mmkvUtils.put(SP_APN_Mnc, mnc ?: "")
    }

    /**
     * 重置APN配置文件版本号，默认是8
     */
    fun resetApnConfigFileVersion() {
        mmkvUtils.put(SP_APNS_Config_FileVersion, "8")
    }

    /**
     * 设置APN配置文件版本号
     */
    fun setApnConfigFileVersion(version: String?) {
        // null falls back to "8" rather than being stored as empty.
        mmkvUtils.put(SP_APNS_Config_FileVersion, version ?: "8")
    }

    /**
     * 获取APN配置文件版本号
     */
    fun getApnConfigFileVersion(): String {
        return mmkvUtils.get(SP_APNS_Config_FileVersion, "8") as String
    }


    ///////////////////////////////////AI Model//////////////////////////////////////
    /**
     * 保存AI表盘可接收的最大句子长度
     */
    fun saveAiWatchReceiveRecordContentMaxLen(max: Int): Boolean {
        return mmkvUtils.put(SP_AIWatchReceiveRecordContentMaxLen, max)
    }

    /**
     * 获取AI表盘可接收的最大句子长度
     */
    fun getAiWatchReceiveRecordContentMaxLen(): Int {
        // Default is 5 * 50 + 2 = 252 when no maximum has been saved.
        return mmkvUtils.get(SP_AIWatchReceiveRecordContentMaxLen, 5 * 50 + 2) as Int
    }


    ///////////////////////////////////表盘圆角//////////////////////////////////////
    /**
     * 保存表盘圆角
     */
    fun saveWatchDialRadius(radius: Int): Boolean {
        return mmkvUtils.put(SP_WatchDial_Radius, radius)
    }

    /**
     * 获取表盘圆角
     */
    fun getWatchDialRadius(): Int {
        // Default radius is 8 when nothing has been saved.
        return mmkvUtils.get(SP_WatchDial_Radius, 8) as Int
    }

    ///////////////////////////////////NFC卡片//////////////////////////////////////
    /**
     * 清除NFC卡片数据
     */
    fun clearNfcCardList() {
        // Writes "" so getNfcCardList returns a new NfcCardListRes. resetAll calls this.
        mmkvUtils.put(SP_NfcCardList, "")
    }

    /**
     * 保存NFC卡片数据
     */
    fun saveNfcCardList(bean: NfcCardListRes?) {
        // A null bean is ignored and the previous cards stay. Emptying the entry needs
        // clearNfcCardList.
        if (bean == null) {
            return
        }
        val json = gson.toJson(bean)
        mmkvUtils.put(SP_NfcCardList, json)
    }

    /**
     * 获取NFC卡片数据
     */
    fun getNfcCardList(): NfcCardListRes {
        val json = mmkvUtils.get(SP_NfcCardList, "") as String
        if (json.isEmpty()) {
            return NfcCardListRes()
        }
        return gson.fromJson(json, NfcCardListRes::class.java) ?: NfcCardListRes()
    }


    ///////////////////////////////////主页卡片//////////////////////////////////////

    /**
     * 清除所有主页卡片
     */
    fun clearAllMainHomeCards() {
        mmkvUtils.put(SP_AllMainHomeCards, "")
    }

    /**
     * 保存所有主页卡片
     */
    fun saveAllMainHomeCards(bean: ArrayList<String>?) {
        // null clears instead of being refused, so saving null and calling clearAllMainHomeCards
        // leave the same state.
        if (bean == null) {
            mmkvUtils.put(SP_AllMainHomeCards, "")
            return
        }
        val json = gson.toJson(bean)
        mmkvUtils.put(SP_AllMainHomeCards, json)
    }

    /**
     * 获取所有主页卡片
     */
    fun getAllMainHomeCards(): ArrayList<String> {
        // Returns an empty list whether nothing was saved or null was saved.
        val json = mmkvUtils.get(SP_AllMainHomeCards, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<ArrayList<String>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存所有勋章
     */
    fun saveAllMedal(list: List<MedalRes>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_AllMedal, gson.toJson(list))
    }

    /**
     * 获取所有勋章
     */
    fun getAllMedal(): List<MedalRes> {
        val json = mmkvUtils.get(SP_AllMedal, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<MedalRes>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存获取到的勋章
     */
    fun saveObtainedMedal(list: List<MedalData>?): Boolean {
        if (list == null) {
            return false
        }
        return mmkvUtils.put(SP_ObtainedMedal, gson.toJson(list))
    }

    /**
     * 获取获取到的勋章
     */
    fun getObtainedMedal(): List<MedalData> {
        val json = mmkvUtils.get(SP_ObtainedMedal, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<MedalData>?>() {}.type
        ) ?: arrayListOf()
    }

    /**
     * 保存主页展示的卡片
     */
    fun saveShowMainHomeCards(bean: ArrayList<String>?) {
        // Same as saveAllMainHomeCards: null writes "", which getShowMainHomeCards reads as null.
        if (bean == null) {
            mmkvUtils.put(SP_ShowMainHomeCards, "")
            return
        }
        val json = gson.toJson(bean)
        mmkvUtils.put(SP_ShowMainHomeCards, json)
    }

    /**
     * 清空主页展示的卡片
     */
    fun clearShowMainHomeCards() {
        mmkvUtils.put(SP_ShowMainHomeCards, "")
    }

    /**
     * 获取主页展示的卡片
     */
    fun getShowMainHomeCards(): ArrayList<String>? {
        // Returns null when nothing is stored, while getAllMainHomeCards returns an empty list. A
        // caller can thus tell that no selection was made from a saved empty selection.
        val json = mmkvUtils.get(SP_ShowMainHomeCards, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(
            json,
            object : TypeToken<ArrayList<String>?>() {}.type
        )
    }

    /**
     * 保存设备平台
     */
    fun saveDevicePlatform(devicePlatform: DevicePlatform?): Boolean {
        if (devicePlatform == null) {
            return false
        }
        return mmkvUtils.put(SP_DevicePlatform, gson.toJson(devicePlatform))
    }

    /**
     * 清空设备平台
     */
    fun clearDevicePlatform(): Boolean {
        return mmkvUtils.put(SP_DevicePlatform, "")
    }

    /**
     * 获取设备平台
     */
    fun getDevicePlatform(): DevicePlatform? {
        // null when nothing is stored, or after clearDevicePlatform, which resetAll calls.
        val json = mmkvUtils.get(SP_DevicePlatform, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(json, DevicePlatform::class.java)
    }

    ////////////////////////////////////////////////表盘//////////////////////////////////////////
    /**
     * 保存指针亮起时间
     */
    fun saveBrightTimeList(bean: ArrayList<String>?) {
        // null clears the entry, so getBrightTimeList then returns an empty list.
        if (bean == null) {
            mmkvUtils.put(SP_BrightTimeList, "")
            return
        }
        val json = gson.toJson(bean)
        mmkvUtils.put(SP_BrightTimeList, json)
    }

    /**
     * 获取指针亮起时间
     */
    fun getBrightTimeList(): ArrayList<String> {
        val json = mmkvUtils.get(SP_BrightTimeList, "") as String
        if (json.isEmpty()) {
            return arrayListOf()
        }
        return gson.fromJson(
            json,
            object : TypeToken<ArrayList<String>?>() {}.type
        ) ?: arrayListOf()
    }

    ////////////////////////////////////////////////遥控器//////////////////////////////////////////
    /**
     * 保存遥控器支持品牌和型号
     */
    fun saveRemoteControlSupportDevice(bean: RemoteControlSupportDevice?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_Remote_Control_Support_Device, json)
    }

    /**
     * 获取遥控器支持品牌和型号
     */
    fun getRemoteControlSupportDevice(): RemoteControlSupportDevice {
        // An empty entry gives a new RemoteControlSupportDevice, and so does a JSON null through
        // the elvis below.
        val json = mmkvUtils.get(SP_Remote_Control_Support_Device, "") as String
        if (json.isEmpty()) {
            return RemoteControlSupportDevice()
        }
        return gson.fromJson(json, RemoteControlSupportDevice::class.java) ?: RemoteControlSupportDevice()
    }

    /**
     * 保存遥控器设备列表
     */
    fun saveRemoteControlDeviceList(bean: List<RemoteControlDeviceBean>?): Boolean {
        if (bean == null) {
            return false
        }
        val json = gson.toJson(bean)
        return mmkvUtils.put(SP_Remote_Control_Device, json)
    }

    /**
     * 获取遥控器设备列表
     */
    fun getRemoteControlList(): List<RemoteControlDeviceBean>? {
        // Returns null when nothing is stored, unlike getRemoteControlSupportDevice, which returns
        // a new object.
        val json = mmkvUtils.get(SP_Remote_Control_Device, "") as String
        if (json.isEmpty()) {
            return null
        }
        return gson.fromJson(
            json,
            object : TypeToken<List<RemoteControlDeviceBean>?>() {}.type
        )
    }

    /**
     * 保存遥控器数据下载macId
     */
    fun setRemoteControlDownloadMac(mac: String?) {
        mmkvUtils.put(SP_Remote_Control_Download_Mac, mac ?: "")
    }

    /**
     * 获取遥控器数据下载macId
     */
    fun getRemoteControlDownloadMac(): String {
        return mmkvUtils.get(SP_Remote_Control_Download_Mac, "") as String
    }

    /**
     * 语音识别数据下载key
     */
    fun setRemoteControlAudioKey(audioKey: String?) {
        mmkvUtils.put(SP_Remote_Control_Audio_Key, audioKey ?: "")
    }

    /**
     * 获取语音识别数据下载key
     */
    fun getRemoteControlAudioKey(): String {
        // getIrData reads this to fill an empty asr_key.
        return mmkvUtils.get(SP_Remote_Control_Audio_Key, "") as String
    }

    /**
     * 保存已内置的遥控器MODELID
     */
    fun setRemoteControlBuiltIn(modelIds: String?) {
        mmkvUtils.put(SP_Remote_Control_BuiltIn, modelIds ?: "")
    }

    /**
     * 清空已内置的遥控器MODELID
     */
    fun clearRemoteControlBuiltIn() {
        mmkvUtils.put(SP_Remote_Control_BuiltIn, "")
    }

    /**
     * 获取已内置的遥控器MODELID
     */
    fun getRemoteControlBuiltIn(): String {
        return mmkvUtils.get(SP_Remote_Control_BuiltIn, "") as String
    }

    /**
     * 清空遥控器数据下载macId和语音识别key
     */
    fun clearRemoteControlKeys() {
        // Both keys are emptied together. resetAll calls this, and afterwards getIrData has no
        // audio key to fill in.
        mmkvUtils.put(SP_Remote_Control_Download_Mac, "")
        mmkvUtils.put(SP_Remote_Control_Audio_Key, "")
    }

    /**
     * 是否需要展示遥控器使用提示对话框
     */
    fun isRemoteControlShowDialog(): Boolean {
        // Defaults to true, so the tip dialog keeps showing until
        // setRemoteControlShowDialog(false) has been saved.
        return mmkvUtils.get(SP_Remote_Control_Show_Dialog, true) as Boolean
    }

    /**
     * 设置是否需要展示遥控器使用提示对话框
     */
    fun setRemoteControlShowDialog(showDialog: Boolean) {
        mmkvUtils.put(SP_Remote_Control_Show_Dialog, showDialog)
    }

}
