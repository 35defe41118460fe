/*
 * Holds one boolean per watch capability so the rest of the app can ask which features the
 * connected device offers. A new instance starts from the intDefault profile. A connection then
 * overwrites the flags from an MtkWatchInfoBean or a NordicWatchInfoBean, initApp3_0Default
 * applies a partial fixed profile, and unBind returns to the intDefault profile. The object
 * crosses Android component boundaries as a Parcelable: writeToParcel emits one byte per flag and
 * the Parcel constructor reads them back in the same sequence, so the two lists must be edited
 * together. Apart from aliAgent, flags change only through these bulk initialisers or a parcel.
 */
package com.rd.rdbluetooth.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.rdmtk.bean.agreement.MtkWatchInfoBean;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;

/**
 * 设备功能
 */
public class DevicePlatform implements Parcelable {
    /**
     * Like every other flag, these are assigned by intDefault, initPlatformMtk and
     * initPlatformNordic. A flag added to the class must be added to each of those methods and at
     * the same position in both parcel methods, or it keeps a stale value or shifts every later
     * byte in the parcel.
     */
    private boolean step, sleep, sports, heart, bp;
    /**
     * notifications and findDevice are hard-coded true by intDefault, initPlatformMtk and
     * initPlatformNordic rather than read from device info, while bo comes from the device on both
     * platforms.
     */
    private boolean bo, notifications, findDevice;
    /**
     * None of these four comes from device info: intDefault and initPlatformNordic set them true,
     * initPlatformMtk sets them false, and initApp3_0Default leaves them as they were.
     */
    private boolean sedentary, drink, notifyMode, handBright;
    /**
     * brightTime, notDisturb and firmwareUpgrade follow the same true, false, unchanged pattern as
     * the line above, while bluetoothCall is the reverse: true after initPlatformMtk, false after
     * intDefault and initPlatformNordic.
     */
    private boolean brightTime, notDisturb, firmwareUpgrade, bluetoothCall;
    /**
     * 是否支持自动心率
     */
    private boolean autoHeart;
    /**
     * 是否支持心电检测功能
     */
    private boolean ecg;

    /**
     * 是否支持测量温度
     */
    private boolean temp;

    /**
     * 天气推送
     */
    private boolean Weather;

    /**
     * 闹钟
     */
    private boolean alarmClock;
    /**
     * 远程拍照
     */
    private boolean camera;
    /**
     * 自定义表盘
     */
    private boolean dial;
    /**
     * 通讯录
     */
    private boolean addressBook;

    /**
     * 二维码
     */
    private boolean qrCode;
    /**
     * 蓝牙通话
     */
    private boolean blePhoneCalls;
    /**
     * 生理周期
     */
    private boolean menstrualCycle;
    /**
     * 绑定设备
     */
    private boolean bleBond;
    /**
     * 拔出手机运动
     */
    private boolean phoneSport;
    /**
     * 呼吸检测
     */
    private boolean breathe;
    /**
     * 是否支持app主动测量
     */
    private boolean appActiveTest;
    /**
     * 系统控制
     */
    private boolean systemControl;
    /**
     * 蓝牙电话配置
     */
    private boolean btInfo;
    /**
     * 蓝牙ble配置
     */
    private boolean bleInfo;
    /**
     * nfc支付卡
     */
    private boolean nfc;
    /**
     * 吃药提醒 用药提醒
     */
    private boolean takeMedicine;

    //血糖
    private boolean bs;

    //met
    private boolean met;
    /**
     * aliAgent is the only flag with a public setter, yet intDefault and initPlatformMtk still
     * reset it to false and initPlatformNordic replaces it with the device value, so a value set
     * by hand lasts only until the next profile call.
     */
    private boolean aliAgent;
    /**
     * From music down to supportWhatApp each flag is false in intDefault, initApp3_0Default and
     * initPlatformMtk, so only initPlatformNordic or a parcel can make it true; these explicit
     * initialisers run before either constructor body, which assigns the field again.
     */
    private boolean music = false;
    private boolean game = false;
    private boolean navi = false;
    private boolean newVerWeather = false;
    private boolean ebook = false;
    private boolean photo = false;
    private boolean chatGPT = false;
    private boolean aiWatchDial = false;
    private boolean record = false;
    private boolean sos = false;
    private boolean supportMoreContacts = false;
    private boolean apnSettings = false;
    private boolean supportNoDataWeather = false;

    private boolean supportRemoteCotrol = false;

    private boolean supportBsUnitSwitch = false;

    private boolean supportDeviceControlSport = false;

    private boolean supportGPS = false;

    private boolean supportMotoNavi = false;

    private boolean supportCarNavi = false;

    private boolean supportAllDayActivityTrack = false;

    private boolean support3DNavi = false;




    private boolean supportWePayCert = false;

    private boolean supportPhotoPreview = false;

    private boolean supportSunRisePhaseOfMoon = false;

    private boolean supportVapour = false;

    private boolean supportTranslation = false;

    private boolean supportRepeatSettingTakingMedicine = false;

    private boolean supportCabin = false;

    private boolean supportOfflineSpeech = false;

    private boolean supportAIStream = false;

    private boolean supportWorldClock = false;

    private boolean supportSalah = false;
    private boolean supportWhatApp = false;

    /**
     * Plain accessor; true only while the last profile applied was initPlatformNordic with the
     * device reporting the feature, or after a parcel carried a 1 for it.
     */
    public boolean isSupportMoreContacts() {
        return supportMoreContacts;
    }

    public boolean isApnSettings() {
        return apnSettings;
    }

    public boolean isSupportNoDataWeather() {
        return supportNoDataWeather;
    }

    public boolean isSupportRemoteCotrol() {
        return supportRemoteCotrol;
    }

    public boolean isSupportBsUnitSwitch() {
        return supportBsUnitSwitch;
    }

    public boolean isSupportDeviceControlSport() {
        return supportDeviceControlSport;
    }

    public boolean isSupportGPS() {
        return supportGPS;
    }

    public boolean isSupportMotoNavi() {
        return supportMotoNavi;
    }


    public boolean isSupportCarNavi() {
        return supportCarNavi;
    }


    public boolean isSupportAllDayActivityTrack() {
        return supportAllDayActivityTrack;
    }


    public boolean isSupport3DNavi() {
        return support3DNavi;
    }

    public boolean isSupportWePayCert() {
        return supportWePayCert;
    }

    public boolean isSupportPhotoPreview() {
        return supportPhotoPreview;
    }

    public boolean isSupportSunRisePhaseOfMoon() {
        return supportSunRisePhaseOfMoon;
    }

    public boolean isSupportVapour() {
        return supportVapour;
    }

    public boolean isSupportTranslation() {
        return supportTranslation;
    }

    public boolean isSupportRepeatSettingTakingMedicine() {
        return supportRepeatSettingTakingMedicine;
    }

    public boolean isSupportCabin() {
        return supportCabin;
    }

    public boolean isSupportOfflineSpeech() {
        return supportOfflineSpeech;
    }



    public boolean isSupportAIStream() {
        return supportAIStream;
    }

    public boolean isSupportWorldClock() {
        return supportWorldClock;
    }

    public boolean isSupportSalah() {
        return supportSalah;
    }

    public boolean isSupportWhatApp() {
        return supportWhatApp;
    }

    public boolean isMusic() {
        return music;
    }



    public boolean isGame() {
        return game;
    }



    public boolean isNavi() {
        return navi;
    }

    public boolean isNewVerWeather() {
        return newVerWeather;
    }

    public boolean isEbook() {
        return ebook;
    }

    public boolean isPhoto() {
        return photo;
    }

    public boolean isChatGPT() {
        return chatGPT;
    }

    public boolean isAiWatchDial() {
        return aiWatchDial;
    }

    public boolean isRecord() {
        return record;
    }

    public boolean isSos() {
        return sos;
    }


    public boolean isMet() {
        return met;
    }

    /**
     * Changes a single flag outside the profile methods; initApp3_0Default leaves it alone, but
     * unBind, initPlatformMtk and initPlatformNordic overwrite it.
     */
    public void setAliAgent(boolean aliAgent) {
        this.aliAgent = aliAgent;
    }

    public boolean isAliAgent() {
        return aliAgent;
    }

    /**
     * bs and met are copied only from Nordic info; intDefault, initApp3_0Default and
     * initPlatformMtk all force them false.
     */
    public boolean isBs() {
        return bs;
    }

    public boolean isTakeMedicine() {
        return takeMedicine;
    }

    public boolean isNfc() {
        return nfc;
    }

    public boolean isBtInfo() {
        return btInfo;
    }

    public boolean isBleInfo() {
        return bleInfo;
    }

    public boolean isSystemControl() {
        return systemControl;
    }

    public boolean isAppActiveTest() {
        return appActiveTest;
    }


    public boolean isBreathe() {
        return breathe;
    }

    public boolean isPhoneSport() {
        return phoneSport;
    }

    public boolean isMenstrualCycle() {
        return menstrualCycle;
    }

    public boolean isAlarmClock() {
        return alarmClock;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isDial() {
        return dial;
    }

    /**
     * True only after initPlatformMtk or a parcel; intDefault and initPlatformNordic set it false
     * and initApp3_0Default keeps the previous value, so after Mtk followed by initApp3_0Default
     * it is still true.
     */
    public boolean isBluetoothCall() {
        return bluetoothCall;
    }

    public boolean isFirmwareUpgrade() {
        return firmwareUpgrade;
    }

    public boolean isNotDisturb() {
        return notDisturb;
    }

    /**
     * Only initPlatformNordic reads this from the device; intDefault and initPlatformMtk set it
     * false and initApp3_0Default leaves it unchanged.
     */
    public boolean isAddressBook() {
        return addressBook;
    }

    public boolean isBrightTime() {
        return brightTime;
    }

    public boolean isHandBright() {
        return handBright;
    }

    public boolean isNotifyMode() {
        return notifyMode;
    }

    public boolean isDrink() {
        return drink;
    }

    /**
     * Returns the field spelled Weather with a capital letter; it is read from the device on both
     * platforms and is false in the intDefault baseline.
     */
    public boolean isWeather() {
        return Weather;
    }

    public boolean isBlePhoneCalls() {
        return blePhoneCalls;
    }

    /**
     * Step counting is true in both fixed profiles, so it reads false only when a device report or
     * parcel says so.
     */
    public boolean isStep() {
        return step;
    }

    /**
     * Read from the device on both platforms; false in intDefault and left untouched by
     * initApp3_0Default.
     */
    public boolean isEcg() {
        return ecg;
    }

    public boolean isQrCode() {
        return qrCode;
    }

    public boolean isTemp() {
        return temp;
    }

    /**
     * True in intDefault but false in initApp3_0Default; otherwise taken from the device report on
     * either platform.
     */
    public boolean isAutoHeart() {
        return autoHeart;
    }

    /**
     * Reported by the device on both platforms and false in the baseline, so an unbound instance
     * always answers false.
     */
    public boolean isBleBond() {
        return bleBond;
    }

    public boolean isSedentary() {
        return sedentary;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public boolean isFindDevice() {
        return findDevice;
    }

    public boolean isBo() {
        return bo;
    }

    public boolean isBp() {
        return bp;
    }

    public boolean isHeart() {
        return heart;
    }

    public boolean isSleep() {
        return sleep;
    }


    /**
     * sports is read from the device only on MTK; initPlatformNordic forces it true, intDefault
     * sets it true and initApp3_0Default sets it false.
     */
    public boolean isSports() {
        return sports;
    }

    /**
     * Starts from the intDefault baseline, so a fresh object reports seventeen features true and
     * the other fifty-five false before any device data arrives.
     */
    public DevicePlatform() {
        intDefault();
    }

    public DevicePlatform(Parcel in) {
        // intDefault is not called here, so every flag takes its value from the stream.
        this.step = in.readByte() != 0;
        // Each byte is compared with zero, so any nonzero value gives true; a byte written as 1
        // reads back true and 0 reads back false. The field assigned depends only on position, so
        // reading in a different order than writeToParcel would silently move values between
        // flags.
        this.sleep = in.readByte() != 0;
        this.sports = in.readByte() != 0;
        this.heart = in.readByte() != 0;
        this.bp = in.readByte() != 0;
        this.bo = in.readByte() != 0;
        this.notifications = in.readByte() != 0;
        this.findDevice = in.readByte() != 0;
        this.sedentary = in.readByte() != 0;
        this.drink = in.readByte() != 0;
        this.notifyMode = in.readByte() != 0;
        this.handBright = in.readByte() != 0;
        this.brightTime = in.readByte() != 0;
        this.notDisturb = in.readByte() != 0;
        this.firmwareUpgrade = in.readByte() != 0;
        this.bluetoothCall = in.readByte() != 0;
        this.autoHeart = in.readByte() != 0;
        this.ecg = in.readByte() != 0;
        this.temp = in.readByte() != 0;
        this.Weather = in.readByte() != 0;
        this.alarmClock = in.readByte() != 0;
        this.camera = in.readByte() != 0;
        this.dial = in.readByte() != 0;
        this.qrCode = in.readByte() != 0;
        this.blePhoneCalls = in.readByte() != 0;
        this.menstrualCycle = in.readByte() != 0;
        this.phoneSport = in.readByte() != 0;
        this.breathe = in.readByte() != 0;
        this.appActiveTest = in.readByte() != 0;
        this.systemControl = in.readByte() != 0;
        this.btInfo = in.readByte() != 0;
        this.bleInfo = in.readByte() != 0;
        this.nfc = in.readByte() != 0;
        this.takeMedicine = in.readByte() != 0;
        this.bs = in.readByte() != 0;
        this.met = in.readByte() != 0;
        this.aliAgent = in.readByte() != 0;
        this.music = in.readByte() != 0;
        this.game = in.readByte() != 0;
        this.navi = in.readByte() != 0;
        this.newVerWeather = in.readByte() != 0;
        this.ebook = in.readByte() != 0;
        this.photo = in.readByte() != 0;
        this.chatGPT = in.readByte() != 0;
        this.aiWatchDial = in.readByte() != 0;
        this.record = in.readByte() != 0;
        this.sos = in.readByte() != 0;
        this.supportMoreContacts = in.readByte() != 0;
        this.apnSettings = in.readByte() != 0;
        this.supportNoDataWeather = in.readByte() != 0;
        this.supportRemoteCotrol = in.readByte() != 0;
        this.supportBsUnitSwitch = in.readByte() != 0;
        this.supportDeviceControlSport = in.readByte() != 0;
        this.supportGPS = in.readByte() != 0;
        this.supportMotoNavi = in.readByte() != 0;
        this.supportCarNavi = in.readByte() != 0;
        this.supportAllDayActivityTrack = in.readByte() != 0;
        this.support3DNavi = in.readByte() != 0;
        this.supportWePayCert = in.readByte() != 0;
        this.supportPhotoPreview = in.readByte() != 0;
        this.supportSunRisePhaseOfMoon = in.readByte() != 0;
        this.supportVapour = in.readByte() != 0;
        this.supportTranslation = in.readByte() != 0;
        this.supportRepeatSettingTakingMedicine = in.readByte() != 0;
        this.supportCabin = in.readByte() != 0;
        this.supportOfflineSpeech = in.readByte() != 0;
        this.supportAIStream = in.readByte() != 0;
        this.supportWorldClock = in.readByte() != 0;
        this.supportSalah = in.readByte() != 0;
        this.supportWhatApp = in.readByte() != 0;
        // addressBook and bleBond are read last, not in declaration order, because writeToParcel
        // writes them after supportWhatApp.
        this.addressBook = in.readByte() != 0;
        this.bleBond = in.readByte() != 0;
    }

    private void intDefault() {
        // Assigns all seventy-two flags: step, sleep, sports, heart, autoHeart, notifications,
        // findDevice, sedentary, drink, notifyMode, handBright, brightTime, notDisturb,
        // firmwareUpgrade, alarmClock, camera and dial true, the other fifty-five false. Because
        // nothing is left unassigned, the result does not depend on earlier state, which is what
        // makes unBind a full reset.
        step = true;
        sleep = true;
        sports = true;
        heart = true;
        bp = false;
        bo = false;
        temp = false;
        breathe = false;
        bs = false;
        met = false;
        notifications = true;
        findDevice = true;
        sedentary = true;
        drink = true;
        notifyMode = true;
        handBright = true;
        brightTime = true;
        notDisturb = true;
        firmwareUpgrade = true;
        bluetoothCall = false;
        autoHeart = true;
        ecg = false;
        Weather = false;
        alarmClock = true;
        camera = true;
        dial = true;
        addressBook = false;
        qrCode = false;
        blePhoneCalls = false;
        menstrualCycle = false;
        phoneSport = false;
        appActiveTest = false;
        systemControl = false;
        btInfo = false;
        bleInfo = false;
        nfc = false;
        bleBond = false;
        takeMedicine = false;
        aliAgent = false;
        music = false;
        game = false;
        navi = false;
        newVerWeather = false;
        ebook = false;
        photo = false;
        chatGPT = false;
        aiWatchDial = false;
        record = false;
        sos = false;
        supportMoreContacts = false;
        apnSettings = false;
        supportNoDataWeather = false;
        supportRemoteCotrol = false;
        supportBsUnitSwitch = false;
        supportDeviceControlSport = false;
        supportGPS = false;
        supportMotoNavi = false;
        supportCarNavi = false;
        supportAllDayActivityTrack = false;
        support3DNavi = false;
        supportWePayCert = false;
        supportPhotoPreview = false;
        supportSunRisePhaseOfMoon = false;
        supportVapour = false;
        supportTranslation = false;
        supportRepeatSettingTakingMedicine = false;
        supportCabin = false;
        supportOfflineSpeech = false;
        supportAIStream = false;
        supportWorldClock = false;
        supportSalah = false;
        supportWhatApp = false;
    }

    /**
     * 固定默认配置
     */
    public void initApp3_0Default() {
        // Assigns only part of the flags: step, sleep and heart become true, while sports and
        // autoHeart become false unlike intDefault, and the listed rest false. Notifications, the
        // settings flags, ecg, Weather, alarmClock, camera, dial, addressBook, qrCode and the
        // others not listed keep whatever the previous profile gave them; for example,
        // bluetoothCall stays true if initPlatformMtk ran before.
        step = true;
        sleep = true;
        sports = false;
        heart = true;
        bp = false;
        bo = false;
        temp = false;
        breathe = false;
        bs = false;
        met = false;
        autoHeart = false;

        music = false;
        game = false;
        navi = false;
        newVerWeather = false;
        ebook = false;
        photo = false;
        chatGPT = false;
        aiWatchDial = false;
        record = false;
        sos = false;
        supportMoreContacts = false;
        apnSettings = false;
        supportNoDataWeather = false;
        supportRemoteCotrol = false;
        supportBsUnitSwitch = false;
        supportDeviceControlSport = false;
        supportGPS = false;
        supportMotoNavi = false;
        supportCarNavi = false;
        supportAllDayActivityTrack = false;
        support3DNavi = false;
        supportWePayCert = false;
        supportPhotoPreview = false;
        supportSunRisePhaseOfMoon = false;
        supportVapour = false;
        supportTranslation = false;
        supportRepeatSettingTakingMedicine = false;
        supportCabin = false;
        supportOfflineSpeech = false;
        supportAIStream = false;
        supportWorldClock = false;
        supportSalah = false;
        supportWhatApp = false;
    }

    /**
     * 应用到联发科设备
     *
     * @param info
     */
    public void initPlatformMtk(MtkWatchInfoBean info) {
        // Fifteen flags are copied from the MTK info, starting here; a null info throws
        // NullPointerException on this first call before any field has changed.
        step = info.isStepSupported();
        sports = info.isSportSupported();
        sleep = info.isSleepSupported();
        heart = info.isHeartSupported();
        bp = info.isBpSupported();
        bo = info.isBoSupported();
        autoHeart = info.isAutoHeartSupported();
        ecg = info.isEcgSupported();
        temp = info.isTempSupported();
        Weather = info.isWeatherSupported();
        alarmClock = info.isAlarmClockSupported();
        camera = info.isCameraSupported();
        dial = info.isDialSupported();
        qrCode = info.isQrCodeSupported();
        bleBond = info.isBleBondSupported();
        // The remaining flags are fixed for MTK devices whatever the report says: notifications,
        // findDevice and bluetoothCall true, and every other one false, including the settings
        // features that intDefault enables.
        notifications = true;
        findDevice = true;
        sedentary = false;
        drink = false;
        notifyMode = false;
        handBright = false;
        brightTime = false;
        notDisturb = false;
        firmwareUpgrade = false;
        bluetoothCall = true;
        addressBook = false;
        blePhoneCalls = false;
        menstrualCycle = false;
        phoneSport = false;
        breathe = false;
        bs = false;
        met = false;
        appActiveTest = false;
        systemControl = false;
        btInfo = false;
        bleInfo = false;
        nfc = false;
        takeMedicine = false;
        aliAgent = false;

        music = false;
        game = false;
        navi = false;
        newVerWeather = false;
        ebook = false;
        photo = false;
        chatGPT = false;
        aiWatchDial = false;
        record = false;
        sos = false;
        supportMoreContacts = false;
        apnSettings = false;
        supportNoDataWeather = false;
        supportRemoteCotrol = false;
        supportBsUnitSwitch = false;
        supportDeviceControlSport = false;
        supportGPS = false;
        supportMotoNavi = false;
        supportCarNavi = false;
        supportAllDayActivityTrack = false;
        support3DNavi = false;
        supportWePayCert = false;
        supportPhotoPreview = false;
        supportSunRisePhaseOfMoon = false;
        supportVapour = false;
        supportTranslation = false;
        supportRepeatSettingTakingMedicine = false;
        supportCabin = false;
        supportOfflineSpeech = false;
        supportAIStream = false;
        supportWorldClock = false;
        supportSalah = false;
        supportWhatApp = false;
    }

    /**
     * 应用到 Nordic 设备
     *
     * @param info
     */
    public void initPlatformNordic(NordicWatchInfoBean info) {
        // Nearly all flags, including every one from music onward, are copied from the Nordic
        // info; a null info throws NullPointerException on this first call with nothing yet
        // changed.
        temp = info.isTemp();
        bp = info.isBp();
        bo = info.isBo();
        addressBook = info.isAddressBook();
        dial = info.isDial();
        Weather = info.isWeather();
        blePhoneCalls = info.isBlePhoneCalls();
        menstrualCycle = info.isMenstrualCycle();
        takeMedicine = info.isTakeMedicine();
        ecg = info.isEcg();
        phoneSport = info.isPhoneSport();
        qrCode = info.isQrCode();
        breathe = info.isBreathe();
        bs = info.isBs();
        met = info.isMet();
        appActiveTest = info.isAppActiveTest();
        step = info.isStep();
        sleep = info.isSleep();
        heart = info.isHeart();
        autoHeart = info.isAutoHeart();
        appActiveTest = info.isAppActiveTest();
        systemControl = info.isSystemControl();
        btInfo = info.isBtInfo();
        bleInfo = info.isBleInfo();
        nfc = info.isNfc();
        bleBond = info.isBleBond();
        aliAgent = info.isAliAgent();

        music = info.isMusic();
        game = info.isGame();
        navi = info.isNavi();
        newVerWeather = info.isNewVerWeather();
        ebook = info.isEbook();
        photo = info.isPhoto();
        chatGPT = info.isChatGPT();
        aiWatchDial = info.isAiWatchDial();
        record = info.isRecord();
        sos = info.isSos();
        supportMoreContacts = info.isSupportMoreContacts();
        apnSettings = info.isApnSettings();
        supportNoDataWeather = info.isSupportNoDataWeather();
        supportRemoteCotrol = info.isSupportRemoteCotrol();
        supportBsUnitSwitch = info.isSupportBsUnitSwitch();
        supportDeviceControlSport = info.isSupportDeviceControlSport();
        supportGPS = info.isSupportGPS();
        supportMotoNavi = info.isSupportMotoNavi();
        supportCarNavi = info.isSupportCarNavi();
        supportAllDayActivityTrack = info.isSupportAllDayActivityTrack();
        support3DNavi = info.isSupport3DNavi();
        supportWePayCert = info.isSupportWePayCert();
        supportPhotoPreview = info.isSupportPhotoPreview();
        supportSunRisePhaseOfMoon = info.isSupportSunRisePhaseOfMoon();
        supportVapour = info.isSupportVapour();
        supportTranslation = info.isSupportTranslation();
        supportRepeatSettingTakingMedicine = info.isSupportRepeatSettingTakingMedicine();
        supportCabin = info.isSupportCabin();
        supportOfflineSpeech = info.isSupportOfflineSpeech();
        supportAIStream = info.isSupportAIStream();
        supportWorldClock = info.isSupportWorldClock();
        supportSalah = info.isSupportSalah();
        supportWhatApp = info.isSupportWhatApp();

        // sports is not read from info but set true, as are alarmClock through firmwareUpgrade
        // below, while bluetoothCall is set false. These fixed values equal what intDefault gives
        // the same flags, so a Nordic instance differs from the unbound baseline only in flags the
        // device reports.
        sports = true;

        //固定默认
        alarmClock = true;
        camera = true;
        notifications = true;
        findDevice = true;
        sedentary = true;
        drink = true;
        notifyMode = true;
        handBright = true;
        brightTime = true;
        notDisturb = true;
        firmwareUpgrade = true;
        bluetoothCall = false;
    }

    /**
     * 解除绑定
     */
    public void unBind() {
        // Delegates to intDefault, so every flag, including an aliAgent value set through its
        // setter, returns to the same state as a newly constructed instance.
        intDefault();
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors, which matches writeToParcel
        // writing only bytes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seventy-two bytes, each 1 or 0, one per flag, in the order the Parcel constructor
        // reads them back. The flags argument is not used.
        dest.writeByte((byte) (this.step ? 1 : 0));
        dest.writeByte((byte) (this.sleep ? 1 : 0));
        dest.writeByte((byte) (this.sports ? 1 : 0));
        dest.writeByte((byte) (this.heart ? 1 : 0));
        dest.writeByte((byte) (this.bp ? 1 : 0));
        dest.writeByte((byte) (this.bo ? 1 : 0));
        dest.writeByte((byte) (this.notifications ? 1 : 0));
        dest.writeByte((byte) (this.findDevice ? 1 : 0));
        dest.writeByte((byte) (this.sedentary ? 1 : 0));
        dest.writeByte((byte) (this.drink ? 1 : 0));
        dest.writeByte((byte) (this.notifyMode ? 1 : 0));
        dest.writeByte((byte) (this.handBright ? 1 : 0));
        dest.writeByte((byte) (this.brightTime ? 1 : 0));
        dest.writeByte((byte) (this.notDisturb ? 1 : 0));
        dest.writeByte((byte) (this.firmwareUpgrade ? 1 : 0));
        dest.writeByte((byte) (this.bluetoothCall ? 1 : 0));
        dest.writeByte((byte) (this.autoHeart ? 1 : 0));
        dest.writeByte((byte) (this.ecg ? 1 : 0));
        dest.writeByte((byte) (this.temp ? 1 : 0));
        dest.writeByte((byte) (this.Weather ? 1 : 0));
        dest.writeByte((byte) (this.alarmClock ? 1 : 0));
        dest.writeByte((byte) (this.camera ? 1 : 0));
        dest.writeByte((byte) (this.dial ? 1 : 0));
        dest.writeByte((byte) (this.qrCode ? 1 : 0));
        dest.writeByte((byte) (this.blePhoneCalls ? 1 : 0));
        dest.writeByte((byte) (this.menstrualCycle ? 1 : 0));
        dest.writeByte((byte) (this.phoneSport ? 1 : 0));
        dest.writeByte((byte) (this.breathe ? 1 : 0));
        dest.writeByte((byte) (this.appActiveTest ? 1 : 0));
        dest.writeByte((byte) (this.systemControl ? 1 : 0));
        dest.writeByte((byte) (this.btInfo ? 1 : 0));
        dest.writeByte((byte) (this.bleInfo ? 1 : 0));
        dest.writeByte((byte) (this.nfc ? 1 : 0));
        dest.writeByte((byte) (this.takeMedicine ? 1 : 0));
        dest.writeByte((byte) (this.bs ? 1 : 0));
        dest.writeByte((byte) (this.met ? 1 : 0));
        dest.writeByte((byte) (this.aliAgent ? 1 : 0));
        dest.writeByte((byte) (music ? 1 : 0));
        dest.writeByte((byte) (game ? 1 : 0));
        dest.writeByte((byte) (navi ? 1 : 0));
        dest.writeByte((byte) (newVerWeather ? 1 : 0));
        dest.writeByte((byte) (ebook ? 1 : 0));
        dest.writeByte((byte) (photo ? 1 : 0));
        dest.writeByte((byte) (chatGPT ? 1 : 0));
        dest.writeByte((byte) (aiWatchDial ? 1 : 0));
        dest.writeByte((byte) (record ? 1 : 0));
        dest.writeByte((byte) (sos ? 1 : 0));
        dest.writeByte((byte) (supportMoreContacts ? 1 : 0));
        dest.writeByte((byte) (apnSettings ? 1 : 0));
        dest.writeByte((byte) (supportNoDataWeather ? 1 : 0));
        dest.writeByte((byte) (supportRemoteCotrol ? 1 : 0));
        dest.writeByte((byte) (supportBsUnitSwitch ? 1 : 0));
        dest.writeByte((byte) (supportDeviceControlSport ? 1 : 0));
        dest.writeByte((byte) (supportGPS ? 1 : 0));
        dest.writeByte((byte) (supportMotoNavi ? 1 : 0));
        dest.writeByte((byte) (supportCarNavi ? 1 : 0));
        dest.writeByte((byte) (supportAllDayActivityTrack ? 1 : 0));
        dest.writeByte((byte) (support3DNavi ? 1 : 0));
        dest.writeByte((byte) (supportWePayCert ? 1 : 0));
        dest.writeByte((byte) (supportPhotoPreview ? 1 : 0));
        dest.writeByte((byte) (supportSunRisePhaseOfMoon ? 1 : 0));
        dest.writeByte((byte) (supportVapour ? 1 : 0));
        dest.writeByte((byte) (supportTranslation ? 1 : 0));
        dest.writeByte((byte) (supportRepeatSettingTakingMedicine ? 1 : 0));
        dest.writeByte((byte) (supportCabin ? 1 : 0));
        dest.writeByte((byte) (supportOfflineSpeech ? 1 : 0));
        dest.writeByte((byte) (supportAIStream ? 1 : 0));
        dest.writeByte((byte) (supportWorldClock ? 1 : 0));
        dest.writeByte((byte) (supportSalah ? 1 : 0));
        dest.writeByte((byte) (supportWhatApp ? 1 : 0));
        // addressBook and bleBond are written last, after supportWhatApp, and the Parcel
        // constructor reads them last as well; appending any new flag after them keeps every
        // existing byte position unchanged.
        dest.writeByte((byte) (this.addressBook ? 1 : 0));
        dest.writeByte((byte) (this.bleBond ? 1 : 0));
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size whose elements are
     * all null.
     */
    public static final Creator<DevicePlatform> CREATOR = new Creator<DevicePlatform>() {
        @Override
        public DevicePlatform createFromParcel(Parcel source) {
            return new DevicePlatform(source);
        }

        @Override
        public DevicePlatform[] newArray(int size) {
            return new DevicePlatform[size];
        }
    };


}
