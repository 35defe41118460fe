/*
 * Decodes medication reminder settings from a device payload into up to six
 * NordicTakeMedicineClockBean entries. Byte 2 is the on/off flag and byte 3 the clock count;
 * clocks follow back to back, each a title-length byte, a UTF-16LE title, six hour/minute pairs
 * and, when the stored repeat preference is on, a weeks byte. The constructor unrolls one block
 * per clock, carrying the read position in len and calling hasClock before each block, so a
 * truncated payload stops parsing and keeps the clocks already read.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.mmkv.RdSpUtils;

import java.util.ArrayList;
import java.util.List;

public class NordicTakeMedicineBean extends NordicBean {
    private static final String TAG = "NordicTakeMedicineBean";
    public boolean enable;
    /**
     * Clock count exactly as sent in byte 3; it is not lowered when parsing stops early, so
     * clockBeans may hold fewer entries than this says.
     */
    public int clockNum;
    public ArrayList<NordicTakeMedicineClockBean> clockBeans = new ArrayList<>();
    /**
     * Whether each clock carries a trailing weeks byte; it comes from RdSpUtils, not from the
     * payload, so if it disagrees with the payload every clock after the first is read at shifted
     * offsets.
     */
    public boolean repeatSetting = false;

    public NordicTakeMedicineBean(byte[] byteArray) {
        super(NordicBeanEnum.TakeMedicine);
        // A payload under four bytes leaves enable false, clockNum zero and the list empty.
        if (byteArray.length < 4) {
            return;
        }

        // Only the exact value 1 counts as enabled; any other byte, such as 2, reads as disabled.
        enable = (byteArray[2] & 0xFF) == 1;

        clockNum = byteArray[3] & 0xFF;
        LogUtils.logDebug("NordicTakeMedicineBean isEnable:" + enable + " clockNum:" + clockNum);
        if (clockNum == 0) {
            clockBeans.clear();
            return;
        }

        // Must be read before the first hasClock call, because hasClock adds one byte to the
        // required length when it is set.
        repeatSetting = RdSpUtils.getInstance().isRepeatSettingTakeMedicine();
        LogUtils.logDebug("NordicTakeMedicineBean haveRepeatSetting:" + repeatSetting);

        // each clock: title length, UTF-16LE title, six hour/minute pairs and,
        // with repeat setting, one weeks byte
        int len;
        {
            NordicTakeMedicineClockBean clockBean = new NordicTakeMedicineClockBean();
            // The index is the clock's position in the payload, 0 for the first through 5 for the
            // sixth.
            clockBean.setIndex(0);
            if (!hasClock(byteArray, 4)) {
                return;
            }
            int titleLength = byteArray[4] & 0xFF;
            LogUtils.logDebug("NordicTakeMedicineBean length1:" + titleLength);
            byte[] textByte = new byte[titleLength];
            // The first title starts at byte 5, right after its length byte at 4; a title length
            // of 4 covers two UTF-16LE characters in bytes 5 to 8.
            System.arraycopy(byteArray, 5, textByte, 0, titleLength);
            len = 4;
            try {
                // If decoding throws, the stack trace is printed and the clock keeps no title or
                // title length, but parsing continues with the times.
                String text = new String(textByte, "UTF-16LE");
                LogUtils.logDebug("NordicTakeMedicineBean title1:" + text);
                clockBean.setTitle(text);
                clockBean.setTitleLength(titleLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // From here len points at the last title byte, or at the length byte when the title is
            // empty, so the pairs sit at len+1 to len+12; every later block gives len this same
            // meaning.
            len = len + titleLength;
            List<NordicTakeMedicineClockBean.ClockBean> clockList = new ArrayList<>();
            // id runs 1, 3, 5, 7, 9, 11, reading six pairs; a pair with 255 in either byte is an
            // unused slot and is left out, so hour 8 with minute 30 adds an 8:30 entry while 255
            // and 255 add nothing.
            for (int id = 1; id <= 12; id += 2) {
                NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();
                int hour = byteArray[len + id] & 0xFF;
                int min = byteArray[len + id + 1] & 0xFF;
                if (hour != 255 && min != 255) {
                    bean.setHours(hour);
                    bean.setMinutes(min);
                    clockList.add(bean);
                }
                LogUtils.logDebug("NordicTakeMedicineBean hour:" + hour + " min:" + min);
            }
            clockBean.setList(clockList);
            // The weeks byte follows the last minute at len+13; bumping len by one makes the next
            // clock's length byte, always read at len+13, land after it.
            if (repeatSetting) {
                clockBean.setWeeks(byteArray[len + 13] & 0xFF);
                LogUtils.logDebug("NordicTakeMedicineBean weeks1:" + clockBean.getWeeks());
                len += 1;
            }
            clockBeans.add(clockBean);
        }

        // Each later block runs only while the count asks for more clocks; a count above six still
        // stops after the sixth.
        if(clockNum == 1){
            return;
        }

        {
            NordicTakeMedicineClockBean clockBean = new NordicTakeMedicineClockBean();
            clockBean.setIndex(1);

            // Without the weeks byte, a first title length of 4 puts len at 8, so this length byte
            // is at 21 and hasClock needs the array to reach 21 plus the title length plus 13.
            if (!hasClock(byteArray, len + 13)) {
                return;
            }
            int titleLength = byteArray[len  + 13] & 0xFF;
            LogUtils.logDebug("NordicTakeMedicineBean length2:" + titleLength);
            byte[] textByte = new byte[titleLength];
            System.arraycopy(byteArray, len + 14, textByte, 0, titleLength);
            try {
                String text = new String(textByte, "UTF-16LE");
                LogUtils.logDebug("NordicTakeMedicineBean title2:" + text);
                clockBean.setTitle(text);
                clockBean.setTitleLength(titleLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Moves len from the previous clock's end onto this clock's last title byte, restoring
            // the meaning it had before the first clock's times.
            len = len + 13 + titleLength;
            List<NordicTakeMedicineClockBean.ClockBean> clockList = new ArrayList<>();
            for (int id = 1; id <= 12; id += 2) {
                NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();

                int hour = byteArray[id + len] & 0xFF;
                int min = byteArray[id + len + 1] & 0xFF;
                if (hour != 255 && min != 255) {
                    bean.setHours(hour);
                    bean.setMinutes(min);
                    clockList.add(bean);
                }
                LogUtils.logDebug("NordicTakeMedicineBean hour:" + hour + " min:" + min);
            }
            clockBean.setList(clockList);

            if (repeatSetting) {
                clockBean.setWeeks(byteArray[len + 13] & 0xFF);
                LogUtils.logDebug("NordicTakeMedicineBean weeks2:" + clockBean.getWeeks());
                len += 1;
            }

            clockBeans.add(clockBean);
        }

        if(clockNum == 2){
            return;
        }

        {
            // Same layout and steps as the second clock, reading the third; the fourth to sixth
            // blocks repeat it with the next index.
            NordicTakeMedicineClockBean clockBean = new NordicTakeMedicineClockBean();
            clockBean.setIndex(2);

            if (!hasClock(byteArray, len + 13)) {
                return;
            }
            int titleLength = byteArray[len + 13] & 0xFF;
            LogUtils.logDebug("NordicTakeMedicineBean length3:" + titleLength);
            byte[] textByte = new byte[titleLength];
            System.arraycopy(byteArray, len  + 13 + 1, textByte, 0, titleLength);
            try {
                String text = new String(textByte, "UTF-16LE");
                clockBean.setTitle(text);

                LogUtils.logDebug("NordicTakeMedicineBean title3:" + text);

                clockBean.setTitleLength(titleLength);
            } catch (Exception e) {
                e.printStackTrace();
            }

            len = len + 13 + titleLength;
            List<NordicTakeMedicineClockBean.ClockBean> clockList = new ArrayList<>();
            for (int id = 1; id <= 12; id += 2) {
                NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();
                int hour = byteArray[id + len] & 0xFF;
                int min = byteArray[id + len + 1] & 0xFF;
                if (hour != 255 && min != 255) {
                    bean.setHours(hour);
                    bean.setMinutes(min);
                    clockList.add(bean);
                }
                LogUtils.logDebug("NordicTakeMedicineBean hour:" + hour + " min:" + min);
            }
            clockBean.setList(clockList);

            if (repeatSetting) {
                clockBean.setWeeks(byteArray[len + 13] & 0xFF);
                LogUtils.logDebug("NordicTakeMedicineBean weeks3:" + clockBean.getWeeks());
                len += 1;
            }

            clockBeans.add(clockBean);
        }

        if(clockNum == 3){
            return;
        }

        {
            NordicTakeMedicineClockBean clockBean = new NordicTakeMedicineClockBean();
            clockBean.setIndex(3);

            if (!hasClock(byteArray, len + 13)) {
                return;
            }
            int titleLength = byteArray[len + 13] & 0xFF;
            LogUtils.logDebug("NordicTakeMedicineBean length4:" + titleLength);
            byte[] textByte = new byte[titleLength];
            System.arraycopy(byteArray, len + 13 + 1, textByte, 0, titleLength);
            try {
                String text = new String(textByte, "UTF-16LE");
                clockBean.setTitle(text);
                LogUtils.logDebug("NordicTakeMedicineBean title4:" + text);
                clockBean.setTitleLength(titleLength);
            } catch (Exception e) {
                e.printStackTrace();
            }

            len = len + 13 + titleLength;
            List<NordicTakeMedicineClockBean.ClockBean> clockList = new ArrayList<>();
            for (int id = 1; id <= 12; id += 2) {
                NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();
                int hour = byteArray[id + len ] & 0xFF;
                int min = byteArray[id + len  + 1] & 0xFF;
                if (hour != 255 && min != 255) {
                    bean.setHours(hour);
                    bean.setMinutes(min);
                    clockList.add(bean);
                }
                LogUtils.logDebug("NordicTakeMedicineBean hour:" + hour + " min:" + min);
            }
            clockBean.setList(clockList);

            if (repeatSetting) {
                clockBean.setWeeks(byteArray[len + 13] & 0xFF);
                LogUtils.logDebug("NordicTakeMedicineBean weeks4:" + clockBean.getWeeks());
                len += 1;
            }
            clockBeans.add(clockBean);
        }

        if(clockNum == 4){
            return;
        }

        {
            NordicTakeMedicineClockBean clockBean = new NordicTakeMedicineClockBean();
            clockBean.setIndex(4);

            if (!hasClock(byteArray, len + 13)) {
                return;
            }
            int titleLength = byteArray[len + 13] & 0xFF;
            LogUtils.logDebug("NordicTakeMedicineBean length5:" + titleLength);
            byte[] textByte = new byte[titleLength];
            System.arraycopy(byteArray, len + 13 + 1, textByte, 0, titleLength);
            try {
                String text = new String(textByte, "UTF-16LE");
                clockBean.setTitle(text);
                LogUtils.logDebug("NordicTakeMedicineBean title5:" + text);
                clockBean.setTitleLength(titleLength);
            } catch (Exception e) {
                e.printStackTrace();
            }

            len = len + 13 + titleLength;
            List<NordicTakeMedicineClockBean.ClockBean> clockList = new ArrayList<>();
            for (int id = 1; id <= 12; id += 2) {
                NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();
                int hour = byteArray[id + len] & 0xFF;
                int min = byteArray[id + len  + 1] & 0xFF;
                if (hour != 255 && min != 255) {
                    bean.setHours(hour);
                    bean.setMinutes(min);
                    clockList.add(bean);
                }
                LogUtils.logDebug("NordicTakeMedicineBean hour:" + hour + " min:" + min);
            }
            clockBean.setList(clockList);

            if (repeatSetting) {
                clockBean.setWeeks(byteArray[len + 13] & 0xFF);
                LogUtils.logDebug("NordicTakeMedicineBean weeks5:" + clockBean.getWeeks());
                len += 1;
            }

            clockBeans.add(clockBean);
        }

        if(clockNum == 5){
            return;
        }

        {
            NordicTakeMedicineClockBean clockBean = new NordicTakeMedicineClockBean();
            clockBean.setIndex(5);
            if (!hasClock(byteArray, len + 13)) {
                return;
            }
            int titleLength = byteArray[len + 13] & 0xFF;
            LogUtils.logDebug("NordicTakeMedicineBean length6:" + titleLength);
            byte[] textByte = new byte[titleLength];
            System.arraycopy(byteArray, len + 13 + 1, textByte, 0, titleLength);
            try {
                String text = new String(textByte, "UTF-16LE");
                LogUtils.logDebug("NordicTakeMedicineBean title6:" + text);
                clockBean.setTitle(text);
                clockBean.setTitleLength(titleLength);
            } catch (Exception e) {
                e.printStackTrace();
            }

            len = len + 13 + titleLength ;
            List<NordicTakeMedicineClockBean.ClockBean> clockList = new ArrayList<>();
            for (int id = 1; id <= 12; id += 2) {
                NordicTakeMedicineClockBean.ClockBean bean = new NordicTakeMedicineClockBean.ClockBean();
                int hour = byteArray[id + len] & 0xFF;
                int min = byteArray[id + len + 1] & 0xFF;
                if (hour != 255 && min != 255) {
                    bean.setHours(hour);
                    bean.setMinutes(min);
                    clockList.add(bean);
                }
                LogUtils.logDebug("NordicTakeMedicineBean hour:" + hour + " min:" + min);
            }
            clockBean.setList(clockList);

            // The sixth block moves len onto the weeks byte instead of reading at len+13 and
            // bumping len afterwards, since no clock follows; the byte read is the same.
            if (repeatSetting) {
                len += 13;
                clockBean.setWeeks(byteArray[len] & 0xFF);
                LogUtils.logDebug("NordicTakeMedicineBean weeks6:" + clockBean.getWeeks());
            }

            clockBeans.add(clockBean);
        }
    }

    /**
     * Checks that pos holds a length byte and that the whole clock fits: the length byte,
     * titleLength title bytes, twelve time bytes and the optional weeks byte, so pos + titleLength
     * + 13, plus one with weeks, must not exceed the array length; pos 4 with title length 4 and
     * no weeks byte needs at least 21 bytes.
     */
    private boolean hasClock(byte[] data, int pos) {
        if (pos < 0 || pos >= data.length) {
            return false;
        }
        int titleLength = data[pos] & 0xFF;
        return data.length >= pos + titleLength + 13 + (repeatSetting ? 1 : 0);
    }

    /**
     * getBeans and getClockBeans return the same live list, and setBeans and setClockBeans replace
     * the same field.
     */
    public ArrayList<NordicTakeMedicineClockBean> getBeans() {
        return clockBeans;
    }

    public ArrayList<NordicTakeMedicineClockBean> getClockBeans() {
        return clockBeans;
    }

    public int getClockNum() {
        return clockNum;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBeans(ArrayList<NordicTakeMedicineClockBean> beans) {
        this.clockBeans = beans;
    }

    public void setClockBeans(ArrayList<NordicTakeMedicineClockBean> clockBeans) {
        this.clockBeans = clockBeans;
    }

    public void setClockNum(int clockNum) {
        this.clockNum = clockNum;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
