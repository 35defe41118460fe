/*
 * Decodes the raw watch information reply into the protocol version, firmware platform, firmware
 * version text and a table of feature flags. All parsing happens in the constructor, which also
 * reports the protocol version to RDAgVerUtils; after that the object only answers getters. Each
 * isX getter reads one entry of the flag table by its FEATURE_ index, so a new feature needs a
 * constant, a getter and room in the table.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.utils.RDAgVerUtils;

import java.nio.charset.StandardCharsets;

/**
 * 手表信息 (reply 01 04 to getWatchInfo 01 03).
 * <p>
 * Layout: [0..1] 01 04, [2..5] protocol (agreement) version, big-endian, e.g. 02 00 00 02;
 * [6] firmware platform (3 RTK, 4 JL, 5 RTK 8763, 6 JL 707); [7] firmware version length n;
 * [8..8+n) firmware version, ASCII; then the capability bitmap, one bit a feature, low bit first,
 * in the order of the FEATURE_* indexes below. Bits past the end of a short reply read as false.
 */
public class NordicWatchInfoBean extends NordicBean {

    /**
     * Each index is a bit position counted across the bitmap: index i sits in bitmap byte i / 8 at
     * bit i % 8, so FEATURE_STEP (16) is bit 0 of the third bitmap byte.
     */
    public static final int FEATURE_TEMP = 0;
    public static final int FEATURE_BP = 1;
    public static final int FEATURE_BO = 2;
    public static final int FEATURE_ADDRESSBOOK = 3;
    public static final int FEATURE_DIAL = 4;
    public static final int FEATURE_WEATHER = 5;
    public static final int FEATURE_BLEPHONECALLS = 6;
    public static final int FEATURE_MENSTRUALCYCLE = 7;
    public static final int FEATURE_TAKEMEDICINE = 8;
    public static final int FEATURE_ECG = 9;
    public static final int FEATURE_PHONESPORT = 10;
    public static final int FEATURE_QRCODE = 11;
    public static final int FEATURE_BREATHE = 12;
    public static final int FEATURE_BS = 13;
    public static final int FEATURE_MET = 14;
    public static final int FEATURE_APPACTIVETEST = 15;
    public static final int FEATURE_STEP = 16;
    public static final int FEATURE_SLEEP = 17;
    public static final int FEATURE_HEART = 18;
    public static final int FEATURE_AUTOHEART = 19;
    public static final int FEATURE_SYSTEMCONTROL = 20;
    public static final int FEATURE_BTINFO = 21;
    public static final int FEATURE_BLEINFO = 22;
    public static final int FEATURE_NFC = 23;
    public static final int FEATURE_BLEBOND = 24;
    public static final int FEATURE_ALIAGENT = 25;
    public static final int FEATURE_MUSIC = 26;
    public static final int FEATURE_GAME = 27;
    public static final int FEATURE_NAVI = 28;
    public static final int FEATURE_NEWVERWEATHER = 29;
    public static final int FEATURE_EBOOK = 30;
    public static final int FEATURE_PHOTO = 31;
    public static final int FEATURE_CHATGPT = 32;
    public static final int FEATURE_AIWATCHDIAL = 33;
    public static final int FEATURE_RECORD = 34;
    public static final int FEATURE_SOS = 35;
    public static final int FEATURE_SUPPORTMORECONTACTS = 36;
    public static final int FEATURE_APNSETTINGS = 37;
    public static final int FEATURE_SUPPORTNODATAWEATHER = 38;
    public static final int FEATURE_SUPPORTREMOTECOTROL = 39;
    public static final int FEATURE_SUPPORTBSUNITSWITCH = 40;
    public static final int FEATURE_SUPPORTDEVICECONTROLSPORT = 41;
    public static final int FEATURE_SUPPORTGPS = 42;
    public static final int FEATURE_SUPPORTMOTONAVI = 43;
    public static final int FEATURE_SUPPORTCARNAVI = 44;
    public static final int FEATURE_SUPPORTALLDAYACTIVITYTRACK = 45;
    public static final int FEATURE_SUPPORT3DNAVI = 46;
    public static final int FEATURE_SUPPORTWEPAYCERT = 47;
    public static final int FEATURE_SUPPORTPHOTOPREVIEW = 48;
    public static final int FEATURE_SUPPORTSUNRISEPHASEOFMOON = 49;
    public static final int FEATURE_SUPPORTVAPOUR = 50;
    public static final int FEATURE_SUPPORTTRANSLATION = 51;
    public static final int FEATURE_SUPPORTREPEATSETTINGTAKINGMEDICINE = 52;
    public static final int FEATURE_SUPPORTCABIN = 53;
    public static final int FEATURE_SUPPORTOFFLINESPEECH = 54;
    public static final int FEATURE_SUPPORTAISTREAM = 55;
    public static final int FEATURE_SUPPORTWORLDCLOCK = 56;
    public static final int FEATURE_SUPPORTSALAH = 57;
    public static final int FEATURE_SUPPORTWHATAPP = 58;

    /**
     * Read as an unsigned byte, 0 to 255.
     */
    private int firmwarePlatform;
    private String firmwareVersionInfo = "";
    /**
     * Kept as a long because the four bytes form an unsigned 32-bit number that can exceed the int
     * range.
     */
    private long agreementVer;
    /**
     * There is one entry for each FEATURE_ index from 0 to 58; an index past 58 would throw in its
     * getter unless this size grows with it.
     */
    private final boolean[] features = new boolean[59];

    public NordicWatchInfoBean(byte[] data) {
        super(NordicBeanEnum.WatchInfo);
        // A reply under 8 bytes cannot hold the header, so everything stays at its default,
        // including agreementVer 0, and RDAgVerUtils is not told anything.
        if (data.length < 8) return;
        // The first byte is widened with 0xFFL, so the shift by 24 happens in long arithmetic and
        // a top byte of 0x80 or more stays positive. For example, 02 00 00 02 gives 0x02000002,
        // which is 33554434.
        agreementVer = ((data[2] & 0xFFL) << 24) | ((data[3] & 0xFF) << 16) | ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        // The version is reported before the rest is parsed, so a reply whose version text or
        // bitmap is cut short still passes on its protocol version.
        RDAgVerUtils.getInstance().onAgreementVerChange(agreementVer);
        firmwarePlatform = data[6] & 0xFF;
        // The declared length is clamped to the bytes actually there: a length byte of 10 with
        // only 6 bytes after the header reads 6 characters and leaves no bitmap.
        int n = Math.min(data[7] & 0xFF, data.length - 8);
        // Bytes above 0x7F have no US-ASCII meaning and decode to the replacement character rather
        // than failing.
        firmwareVersionInfo = new String(data, 8, n, StandardCharsets.US_ASCII);
        int start = 8 + n;
        // The loop stops at whichever comes first, the end of the table or the end of the data.
        // With three bitmap bytes, only indexes 0 to 23 are set and the rest stay false.
        for (int i = 0; i < features.length && start + i / 8 < data.length; i++) {
            // The shift sign-extends the byte, but masking with 1 keeps only bit i % 8, which lies
            // inside the original eight bits, so a negative byte still yields the right flags.
            features[i] = (data[start + i / 8] >> (i % 8) & 1) == 1;
        }
    }

    public int getFirmwarePlatform() {
        return firmwarePlatform;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public long getAgreementVer() {
        return agreementVer;
    }

    /**
     * Every getter below returns the flag the constructor stored; none of them rereads the data.
     */
    public boolean isTemp() {
        return features[FEATURE_TEMP];
    }

    public boolean isBp() {
        return features[FEATURE_BP];
    }

    public boolean isBo() {
        return features[FEATURE_BO];
    }

    public boolean isAddressBook() {
        return features[FEATURE_ADDRESSBOOK];
    }

    public boolean isDial() {
        return features[FEATURE_DIAL];
    }

    public boolean isWeather() {
        return features[FEATURE_WEATHER];
    }

    public boolean isBlePhoneCalls() {
        return features[FEATURE_BLEPHONECALLS];
    }

    public boolean isMenstrualCycle() {
        return features[FEATURE_MENSTRUALCYCLE];
    }

    public boolean isTakeMedicine() {
        return features[FEATURE_TAKEMEDICINE];
    }

    public boolean isEcg() {
        return features[FEATURE_ECG];
    }

    public boolean isPhoneSport() {
        return features[FEATURE_PHONESPORT];
    }

    public boolean isQrCode() {
        return features[FEATURE_QRCODE];
    }

    public boolean isBreathe() {
        return features[FEATURE_BREATHE];
    }

    public boolean isBs() {
        return features[FEATURE_BS];
    }

    public boolean isMet() {
        return features[FEATURE_MET];
    }

    public boolean isAppActiveTest() {
        return features[FEATURE_APPACTIVETEST];
    }

    /**
     * Step, sleep, heart and automatic heart are indexes 16 to 19, bits 0 to 3 of the third bitmap
     * byte, so a two-byte bitmap reports them all as unsupported.
     */
    public boolean isStep() {
        return features[FEATURE_STEP];
    }

    public boolean isSleep() {
        return features[FEATURE_SLEEP];
    }

    public boolean isHeart() {
        return features[FEATURE_HEART];
    }

    public boolean isAutoHeart() {
        return features[FEATURE_AUTOHEART];
    }

    public boolean isSystemControl() {
        return features[FEATURE_SYSTEMCONTROL];
    }

    public boolean isBtInfo() {
        return features[FEATURE_BTINFO];
    }

    public boolean isBleInfo() {
        return features[FEATURE_BLEINFO];
    }

    public boolean isNfc() {
        return features[FEATURE_NFC];
    }

    /**
     * BLE bond is index 24, bit 0 of the fourth bitmap byte.
     */
    public boolean isBleBond() {
        return features[FEATURE_BLEBOND];
    }

    public boolean isAliAgent() {
        return features[FEATURE_ALIAGENT];
    }

    public boolean isMusic() {
        return features[FEATURE_MUSIC];
    }

    public boolean isGame() {
        return features[FEATURE_GAME];
    }

    public boolean isNavi() {
        return features[FEATURE_NAVI];
    }

    public boolean isNewVerWeather() {
        return features[FEATURE_NEWVERWEATHER];
    }

    public boolean isEbook() {
        return features[FEATURE_EBOOK];
    }

    public boolean isPhoto() {
        return features[FEATURE_PHOTO];
    }

    /**
     * ChatGPT, index 32, is the first flag of the fifth bitmap byte.
     */
    public boolean isChatGPT() {
        return features[FEATURE_CHATGPT];
    }

    public boolean isAiWatchDial() {
        return features[FEATURE_AIWATCHDIAL];
    }

    public boolean isRecord() {
        return features[FEATURE_RECORD];
    }

    public boolean isSos() {
        return features[FEATURE_SOS];
    }

    public boolean isSupportMoreContacts() {
        return features[FEATURE_SUPPORTMORECONTACTS];
    }

    public boolean isApnSettings() {
        return features[FEATURE_APNSETTINGS];
    }

    public boolean isSupportNoDataWeather() {
        return features[FEATURE_SUPPORTNODATAWEATHER];
    }

    public boolean isSupportRemoteCotrol() {
        return features[FEATURE_SUPPORTREMOTECOTROL];
    }

    public boolean isSupportBsUnitSwitch() {
        return features[FEATURE_SUPPORTBSUNITSWITCH];
    }

    public boolean isSupportDeviceControlSport() {
        return features[FEATURE_SUPPORTDEVICECONTROLSPORT];
    }

    public boolean isSupportGPS() {
        return features[FEATURE_SUPPORTGPS];
    }

    public boolean isSupportMotoNavi() {
        return features[FEATURE_SUPPORTMOTONAVI];
    }

    public boolean isSupportCarNavi() {
        return features[FEATURE_SUPPORTCARNAVI];
    }

    public boolean isSupportAllDayActivityTrack() {
        return features[FEATURE_SUPPORTALLDAYACTIVITYTRACK];
    }

    public boolean isSupport3DNavi() {
        return features[FEATURE_SUPPORT3DNAVI];
    }

    public boolean isSupportWePayCert() {
        return features[FEATURE_SUPPORTWEPAYCERT];
    }

    public boolean isSupportPhotoPreview() {
        return features[FEATURE_SUPPORTPHOTOPREVIEW];
    }

    public boolean isSupportSunRisePhaseOfMoon() {
        return features[FEATURE_SUPPORTSUNRISEPHASEOFMOON];
    }

    public boolean isSupportVapour() {
        return features[FEATURE_SUPPORTVAPOUR];
    }

    public boolean isSupportTranslation() {
        return features[FEATURE_SUPPORTTRANSLATION];
    }

    public boolean isSupportRepeatSettingTakingMedicine() {
        return features[FEATURE_SUPPORTREPEATSETTINGTAKINGMEDICINE];
    }

    public boolean isSupportCabin() {
        return features[FEATURE_SUPPORTCABIN];
    }

    public boolean isSupportOfflineSpeech() {
        return features[FEATURE_SUPPORTOFFLINESPEECH];
    }

    public boolean isSupportAIStream() {
        return features[FEATURE_SUPPORTAISTREAM];
    }

    public boolean isSupportWorldClock() {
        return features[FEATURE_SUPPORTWORLDCLOCK];
    }

    public boolean isSupportSalah() {
        return features[FEATURE_SUPPORTSALAH];
    }

    /**
     * Index 58 is bit 2 of the eighth bitmap byte and the last flag read; the higher bits of that
     * byte and any later bytes are ignored.
     */
    public boolean isSupportWhatApp() {
        return features[FEATURE_SUPPORTWHATAPP];
    }
}
