/*
 * Holds the resources for one custom watch face: a list of Bitmaps for pointer and scale styles,
 * and several groups of image file paths for clock, 12-hour, day, month, week, digit and health
 * elements. Each group is a nested static class of String path fields, and the outer class holds
 * one, two or three instances of each group alongside RuDialInfoBean entries. Every member is set
 * and read through its own accessor with no validation, copying or cross-field logic. Unset
 * members stay null, and a path holder and its dial info must each be assigned separately.
 */
package com.rd.rdbluetooth.bean;

import android.graphics.Bitmap;

import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;

import java.util.List;

/**
 * 自定义表盘资源
 */
public class CustomDialResourceBean {
    /**
     * The caller's List object is stored as given, so later changes to that list show through
     * getPointerScaleStyles; the field is null until the setter runs.
     */
    private List<Bitmap> pointerScaleStyles;

    /**
     * First instance of each element group. Every field starts null and is only filled by its
     * setter, so any reader must allow for a missing group.
     */
    private Clock clock_01;
    private Hour12 hour12_01;
    private Day day_01;
    private Month month_01;
    private Week week_01;
    private Digit digit_01;

    /**
     * The second block mirrors the first for clock, 12-hour, day, month and week. It adds a third
     * Digit slot and the one Health holder, neither of which has an _01 counterpart.
     */
    private Clock clock_02;
    private Hour12 hour12_02;
    private Day day_02;
    private Month month_02;
    private Week week_02;
    private Digit digit_02;
    private Digit digit_03;
    private Health health;

    /**
     * RuDialInfoBean entries sit beside the path holders and match them only by name. Setting a
     * holder never sets or changes a dial info, so both must be assigned by the caller.
     */
    private RuDialInfoBean clock_01_dialInfo;
    private RuDialInfoBean clock_02_dialInfo;

    private RuDialInfoBean hour12_01_dialInfo;
    private RuDialInfoBean hour12_02_dialInfo;

    private RuDialInfoBean day_01_dialInfo;
    private RuDialInfoBean day_02_dialInfo;

    private RuDialInfoBean month_01_dialInfo;
    private RuDialInfoBean month_02_dialInfo;

    private RuDialInfoBean week_02_dialInfo;
    /**
     * Digit has three dial info slots, one per Digit holder, and Health has a single one.
     */
    private RuDialInfoBean digit_01_dialInfo;
    private RuDialInfoBean digit_02_dialInfo;
    private RuDialInfoBean digit_03_dialInfo;
    private RuDialInfoBean health_dialInfo;

    /**
     * Reached only through getWee_01_dialInfo and setWee_01_dialInfo, whose names keep this exact
     * spelling.
     */
    private RuDialInfoBean wee_01_dialInfo;

    /**
     * Returns the same list reference that was last set, or null if setPointerScaleStyles was
     * never called.
     */
    public List<Bitmap> getPointerScaleStyles() {
        return pointerScaleStyles;
    }

    /**
     * Assigns the reference directly; passing null is accepted and simply clears the field.
     */
    public void setPointerScaleStyles(List<Bitmap> pointerScaleStyles) {
        this.pointerScaleStyles = pointerScaleStyles;
    }

    /**
     * Path holder for an analog clock element with four independent String slots. Nothing checks
     * that a path points to an existing file or that all four are filled, so a partly set Clock is
     * valid here.
     */
    public static class Clock{
        /**指针图*/
        private String img97Path;
        /**时图*/
        private String img98Path;
        /**分图*/
        private String img99Path;
        /**秒图*/
        private String img100Path;

        public String getImg97Path() {
            return img97Path;
        }

        public void setImg97Path(String img97Path) {
            this.img97Path = img97Path;
        }

        public String getImg98Path() {
            return img98Path;
        }

        public void setImg98Path(String img98Path) {
            this.img98Path = img98Path;
        }

        public String getImg99Path() {
            return img99Path;
        }

        public void setImg99Path(String img99Path) {
            this.img99Path = img99Path;
        }

        public String getImg100Path() {
            return img100Path;
        }

        public void setImg100Path(String img100Path) {
            this.img100Path = img100Path;
        }
    }

    /**
     * Two independent path slots. Nothing in this class chooses between them, so which one is used
     * is decided wherever the paths are read.
     */
    public static class Hour12{
        /**AM-P M-图*/
        private String img40Path;
        /**AM-P M-无图*/
        private String img41Path;

        public String getImg40Path() {
            return img40Path;
        }

        public void setImg40Path(String img40Path) {
            this.img40Path = img40Path;
        }

        public String getImg41Path() {
            return img41Path;
        }

        public void setImg41Path(String img41Path) {
            this.img41Path = img41Path;
        }
    }

    /**
     * A thumbnail path plus eleven numbered image paths: a contiguous run from img20Path to
     * img29Path and a separate img60Path. The numbers live only in field and accessor names, and
     * no method takes an index, so code that selects a path by number must call the matching
     * getter itself.
     */
    public static class Day{
        /**缩略图*/
        private String thumbPath;

        private String img20Path;
        private String img21Path;
        private String img22Path;
        private String img23Path;
        private String img24Path;
        private String img25Path;
        private String img26Path;
        private String img27Path;
        private String img28Path;
        private String img29Path;
        /**
         * Lies outside the 20 to 29 run and belongs to no sequence; it has its own getter and
         * setter.
         */
        private String img60Path;

        /**
         * The thumbnail is independent of the numbered images and may be set with or without them.
         */
        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public String getImg20Path() {
            return img20Path;
        }

        public void setImg20Path(String img20Path) {
            this.img20Path = img20Path;
        }

        public String getImg21Path() {
            return img21Path;
        }

        public void setImg21Path(String img21Path) {
            this.img21Path = img21Path;
        }

        public String getImg22Path() {
            return img22Path;
        }

        public void setImg22Path(String img22Path) {
            this.img22Path = img22Path;
        }

        public String getImg23Path() {
            return img23Path;
        }

        public void setImg23Path(String img23Path) {
            this.img23Path = img23Path;
        }

        public String getImg24Path() {
            return img24Path;
        }

        public void setImg24Path(String img24Path) {
            this.img24Path = img24Path;
        }

        public String getImg25Path() {
            return img25Path;
        }

        public void setImg25Path(String img25Path) {
            this.img25Path = img25Path;
        }

        public String getImg26Path() {
            return img26Path;
        }

        public void setImg26Path(String img26Path) {
            this.img26Path = img26Path;
        }

        public String getImg27Path() {
            return img27Path;
        }

        public void setImg27Path(String img27Path) {
            this.img27Path = img27Path;
        }

        public String getImg28Path() {
            return img28Path;
        }

        public void setImg28Path(String img28Path) {
            this.img28Path = img28Path;
        }

        public String getImg29Path() {
            return img29Path;
        }

        public void setImg29Path(String img29Path) {
            this.img29Path = img29Path;
        }

        public String getImg60Path() {
            return img60Path;
        }

        public void setImg60Path(String img60Path) {
            this.img60Path = img60Path;
        }
    }


    /**
     * Twelve slots run from img71Path to img82Path in month order, so month m from 1 to 12 uses
     * the field numbered 70 + m. For example, March is m = 3, which gives img73Path, and December
     * is m = 12, which gives img82Path.
     */
    public static class Month{
        /**一月*/
        private String img71Path;
        /**二月*/
        private String img72Path;
        /**三月*/
        private String img73Path;
        /**四月*/
        private String img74Path;
        /**五月*/
        private String img75Path;
        /**六月*/
        private String img76Path;
        /**七月*/
        private String img77Path;
        /**八月*/
        private String img78Path;
        /**九月*/
        private String img79Path;
        /**十月*/
        private String img80Path;
        /**十一月*/
        private String img81Path;
        /**十二月*/
        private String img82Path;

        /**
         * No accessor takes a month number, so callers pick the getter by name using the 70 + m
         * mapping.
         */
        public String getImg71Path() {
            return img71Path;
        }

        public void setImg71Path(String img71Path) {
            this.img71Path = img71Path;
        }

        public String getImg72Path() {
            return img72Path;
        }

        public void setImg72Path(String img72Path) {
            this.img72Path = img72Path;
        }

        public String getImg73Path() {
            return img73Path;
        }

        public void setImg73Path(String img73Path) {
            this.img73Path = img73Path;
        }

        public String getImg74Path() {
            return img74Path;
        }

        public void setImg74Path(String img74Path) {
            this.img74Path = img74Path;
        }

        public String getImg75Path() {
            return img75Path;
        }

        public void setImg75Path(String img75Path) {
            this.img75Path = img75Path;
        }

        public String getImg76Path() {
            return img76Path;
        }

        public void setImg76Path(String img76Path) {
            this.img76Path = img76Path;
        }

        public String getImg77Path() {
            return img77Path;
        }

        public void setImg77Path(String img77Path) {
            this.img77Path = img77Path;
        }

        public String getImg78Path() {
            return img78Path;
        }

        public void setImg78Path(String img78Path) {
            this.img78Path = img78Path;
        }

        public String getImg79Path() {
            return img79Path;
        }

        public void setImg79Path(String img79Path) {
            this.img79Path = img79Path;
        }

        public String getImg80Path() {
            return img80Path;
        }

        public void setImg80Path(String img80Path) {
            this.img80Path = img80Path;
        }

        public String getImg81Path() {
            return img81Path;
        }

        public void setImg81Path(String img81Path) {
            this.img81Path = img81Path;
        }

        public String getImg82Path() {
            return img82Path;
        }

        public void setImg82Path(String img82Path) {
            this.img82Path = img82Path;
        }
    }


    /**
     * Seven slots from img31Path for Monday to img37Path for Sunday, so weekday d, counting Monday
     * as 1, uses the field numbered 30 + d. For example, Friday is d = 5, which gives img35Path.
     */
    public static class Week{
        /**周一*/
        private String img31Path;
        /**周二*/
        private String img32Path;
        /**周三*/
        private String img33Path;
        /**周四*/
        private String img34Path;
        /**周五*/
        private String img35Path;
        /**周六*/
        private String img36Path;
        /**周日*/
        private String img37Path;

        public String getImg31Path() {
            return img31Path;
        }

        public void setImg31Path(String img31Path) {
            this.img31Path = img31Path;
        }

        public String getImg32Path() {
            return img32Path;
        }

        public void setImg32Path(String img32Path) {
            this.img32Path = img32Path;
        }

        public String getImg33Path() {
            return img33Path;
        }

        public void setImg33Path(String img33Path) {
            this.img33Path = img33Path;
        }

        public String getImg34Path() {
            return img34Path;
        }

        public void setImg34Path(String img34Path) {
            this.img34Path = img34Path;
        }

        public String getImg35Path() {
            return img35Path;
        }

        public void setImg35Path(String img35Path) {
            this.img35Path = img35Path;
        }

        public String getImg36Path() {
            return img36Path;
        }

        public void setImg36Path(String img36Path) {
            this.img36Path = img36Path;
        }

        public String getImg37Path() {
            return img37Path;
        }

        public void setImg37Path(String img37Path) {
            this.img37Path = img37Path;
        }
    }

    /**
     * A thumbnail plus eleven numbered paths, img00Path through img10Path, each stored without
     * checking that the others are set.
     */
    public static class Digit{
        /**缩略图*/
        private String thumbPath;

        /**
         * Numbering starts at 00, so index n from 0 to 10 matches the field whose two-digit suffix
         * equals n. For example, n = 7 is img07Path and n = 10 is img10Path.
         */
        private String img00Path;
        /**1*/
        private String img01Path;
        private String img02Path;
        private String img03Path;
        private String img04Path;
        private String img05Path;
        private String img06Path;
        private String img07Path;
        private String img08Path;
        private String img09Path;
        private String img10Path;

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public String getImg00Path() {
            return img00Path;
        }

        public void setImg00Path(String img00Path) {
            this.img00Path = img00Path;
        }

        public String getImg01Path() {
            return img01Path;
        }

        public void setImg01Path(String img01Path) {
            this.img01Path = img01Path;
        }

        public String getImg02Path() {
            return img02Path;
        }

        public void setImg02Path(String img02Path) {
            this.img02Path = img02Path;
        }

        public String getImg03Path() {
            return img03Path;
        }

        public void setImg03Path(String img03Path) {
            this.img03Path = img03Path;
        }

        public String getImg04Path() {
            return img04Path;
        }

        public void setImg04Path(String img04Path) {
            this.img04Path = img04Path;
        }

        public String getImg05Path() {
            return img05Path;
        }

        public void setImg05Path(String img05Path) {
            this.img05Path = img05Path;
        }

        public String getImg06Path() {
            return img06Path;
        }

        public void setImg06Path(String img06Path) {
            this.img06Path = img06Path;
        }

        public String getImg07Path() {
            return img07Path;
        }

        public void setImg07Path(String img07Path) {
            this.img07Path = img07Path;
        }

        public String getImg08Path() {
            return img08Path;
        }

        public void setImg08Path(String img08Path) {
            this.img08Path = img08Path;
        }

        public String getImg09Path() {
            return img09Path;
        }

        public void setImg09Path(String img09Path) {
            this.img09Path = img09Path;
        }

        public String getImg10Path() {
            return img10Path;
        }

        public void setImg10Path(String img10Path) {
            this.img10Path = img10Path;
        }
    }


    /**
     * Holds a ring image, heart-rate and step icons, a digit set and further numbered paths. The
     * digits here run from img21Path for 1 to img29Path for 9, with 0 placed last at img30Path.
     * Digit starts its run at img00Path instead, so the same digit maps to different numbers in
     * the two classes.
     */
    public static class Health{
        /**圈*/
        private String img20Path;
        /**心率图标*/
        private String img43Path;
        /**步数图标*/
        private String img44Path;
        /*数字-1*/
        private String img21Path;
        /*数字-2*/
        private String img22Path;
        /*数字-3*/
        private String img23Path;
        /*数字-4*/
        private String img24Path;
        /*数字-5*/
        private String img25Path;
        /*数字-6*/
        private String img26Path;
        /*数字-7*/
        private String img27Path;
        /*数字-8*/
        private String img28Path;
        /*数字-9*/
        private String img29Path;
        /*数字-0*/
        private String img30Path;
        /**熄屏*/
        private String img60Path;

        /**
         * These four paths are stored and returned like the others, and nothing in this class
         * relates them to each other or to the digit run.
         */
        private String img47Path;
        private String img51Path;
        private String img54Path;
        private String img57Path;

        public String getImg20Path() {
            return img20Path;
        }

        public void setImg20Path(String img20Path) {
            this.img20Path = img20Path;
        }

        public String getImg43Path() {
            return img43Path;
        }

        public void setImg43Path(String img43Path) {
            this.img43Path = img43Path;
        }

        public String getImg44Path() {
            return img44Path;
        }

        public void setImg44Path(String img44Path) {
            this.img44Path = img44Path;
        }

        public String getImg21Path() {
            return img21Path;
        }

        public void setImg21Path(String img21Path) {
            this.img21Path = img21Path;
        }

        public String getImg22Path() {
            return img22Path;
        }

        public void setImg22Path(String img22Path) {
            this.img22Path = img22Path;
        }

        public String getImg23Path() {
            return img23Path;
        }

        public void setImg23Path(String img23Path) {
            this.img23Path = img23Path;
        }

        public String getImg24Path() {
            return img24Path;
        }

        public void setImg24Path(String img24Path) {
            this.img24Path = img24Path;
        }

        public String getImg25Path() {
            return img25Path;
        }

        public void setImg25Path(String img25Path) {
            this.img25Path = img25Path;
        }

        public String getImg26Path() {
            return img26Path;
        }

        public void setImg26Path(String img26Path) {
            this.img26Path = img26Path;
        }

        public String getImg27Path() {
            return img27Path;
        }

        public void setImg27Path(String img27Path) {
            this.img27Path = img27Path;
        }

        public String getImg28Path() {
            return img28Path;
        }

        public void setImg28Path(String img28Path) {
            this.img28Path = img28Path;
        }

        public String getImg29Path() {
            return img29Path;
        }

        public void setImg29Path(String img29Path) {
            this.img29Path = img29Path;
        }

        /**
         * Returns the path for digit 0, which follows 9 in this numbering rather than preceding 1.
         */
        public String getImg30Path() {
            return img30Path;
        }

        public void setImg30Path(String img30Path) {
            this.img30Path = img30Path;
        }

        public String getImg47Path() {
            return img47Path;
        }

        public void setImg47Path(String img47Path) {
            this.img47Path = img47Path;
        }

        public String getImg51Path() {
            return img51Path;
        }

        public void setImg51Path(String img51Path) {
            this.img51Path = img51Path;
        }

        public String getImg54Path() {
            return img54Path;
        }

        public void setImg54Path(String img54Path) {
            this.img54Path = img54Path;
        }

        public String getImg57Path() {
            return img57Path;
        }

        public void setImg57Path(String img57Path) {
            this.img57Path = img57Path;
        }

        /**
         * The accessor pair for img60Path comes after img57Path even though the field is declared
         * before the digit-free block, so accessor order does not follow field order.
         */
        public String getImg60Path() {
            return img60Path;
        }

        public void setImg60Path(String img60Path) {
            this.img60Path = img60Path;
        }
    }

    /**
     * The outer getters return the stored holder itself. Changes made through a returned Clock are
     * therefore seen by every later reader of this bean.
     */
    public Clock getClock_01() {
        return clock_01;
    }

    public void setClock_01(Clock clock_01) {
        this.clock_01 = clock_01;
    }

    public Clock getClock_02() {
        return clock_02;
    }

    public void setClock_02(Clock clock_02) {
        this.clock_02 = clock_02;
    }

    public Hour12 getHour12_01() {
        return hour12_01;
    }

    public void setHour12_01(Hour12 hour12_01) {
        this.hour12_01 = hour12_01;
    }

    public Hour12 getHour12_02() {
        return hour12_02;
    }

    public void setHour12_02(Hour12 hour12_02) {
        this.hour12_02 = hour12_02;
    }

    /**
     * The two Day holders are separate objects. Setting one leaves the other unchanged, and null
     * if it was never set.
     */
    public Day getDay_01() {
        return day_01;
    }

    public void setDay_01(Day day_01) {
        this.day_01 = day_01;
    }

    public Day getDay_02() {
        return day_02;
    }

    public void setDay_02(Day day_02) {
        this.day_02 = day_02;
    }

    public Month getMonth_01() {
        return month_01;
    }

    public void setMonth_01(Month month_01) {
        this.month_01 = month_01;
    }

    public Month getMonth_02() {
        return month_02;
    }

    public void setMonth_02(Month month_02) {
        this.month_02 = month_02;
    }

    public Week getWeek_01() {
        return week_01;
    }

    public void setWeek_01(Week week_01) {
        this.week_01 = week_01;
    }

    public Week getWeek_02() {
        return week_02;
    }

    public void setWeek_02(Week week_02) {
        this.week_02 = week_02;
    }

    /**
     * Three Digit holders exist, unlike the Clock, Hour12, Day, Month and Week groups, which stop
     * at two.
     */
    public Digit getDigit_01() {
        return digit_01;
    }

    public void setDigit_01(Digit digit_01) {
        this.digit_01 = digit_01;
    }

    public Digit getDigit_02() {
        return digit_02;
    }

    public void setDigit_02(Digit digit_02) {
        this.digit_02 = digit_02;
    }

    /**
     * Third Digit slot; it has its own dial info accessors further down.
     */
    public Digit getDigit_03() {
        return digit_03;
    }

    public void setDigit_03(Digit digit_03) {
        this.digit_03 = digit_03;
    }

    /**
     * There is only one Health holder, with no numbered variant.
     */
    public Health getHealth() {
        return health;
    }

    public void setHealth(Health health) {
        this.health = health;
    }

    /**
     * The dial info accessors only swap a stored reference. No method keeps a dial info in step
     * with the path holder of the same name, so replacing a holder leaves its old dial info in
     * place.
     */
    public RuDialInfoBean getClock_01_dialInfo() {
        return clock_01_dialInfo;
    }

    public void setClock_01_dialInfo(RuDialInfoBean clock_01_dialInfo) {
        this.clock_01_dialInfo = clock_01_dialInfo;
    }

    public RuDialInfoBean getClock_02_dialInfo() {
        return clock_02_dialInfo;
    }

    public void setClock_02_dialInfo(RuDialInfoBean clock_02_dialInfo) {
        this.clock_02_dialInfo = clock_02_dialInfo;
    }

    public RuDialInfoBean getHour12_01_dialInfo() {
        return hour12_01_dialInfo;
    }

    public void setHour12_01_dialInfo(RuDialInfoBean hour12_01_dialInfo) {
        this.hour12_01_dialInfo = hour12_01_dialInfo;
    }

    public RuDialInfoBean getHour12_02_dialInfo() {
        return hour12_02_dialInfo;
    }

    public void setHour12_02_dialInfo(RuDialInfoBean hour12_02_dialInfo) {
        this.hour12_02_dialInfo = hour12_02_dialInfo;
    }

    public RuDialInfoBean getDay_01_dialInfo() {
        return day_01_dialInfo;
    }

    public void setDay_01_dialInfo(RuDialInfoBean day_01_dialInfo) {
        this.day_01_dialInfo = day_01_dialInfo;
    }

    public RuDialInfoBean getDay_02_dialInfo() {
        return day_02_dialInfo;
    }

    public void setDay_02_dialInfo(RuDialInfoBean day_02_dialInfo) {
        this.day_02_dialInfo = day_02_dialInfo;
    }

    public RuDialInfoBean getMonth_01_dialInfo() {
        return month_01_dialInfo;
    }

    public void setMonth_01_dialInfo(RuDialInfoBean month_01_dialInfo) {
        this.month_01_dialInfo = month_01_dialInfo;
    }

    public RuDialInfoBean getMonth_02_dialInfo() {
        return month_02_dialInfo;
    }

    public void setMonth_02_dialInfo(RuDialInfoBean month_02_dialInfo) {
        this.month_02_dialInfo = month_02_dialInfo;
    }

    public RuDialInfoBean getWeek_02_dialInfo() {
        return week_02_dialInfo;
    }

    public void setWeek_02_dialInfo(RuDialInfoBean week_02_dialInfo) {
        this.week_02_dialInfo = week_02_dialInfo;
    }

    public RuDialInfoBean getDigit_01_dialInfo() {
        return digit_01_dialInfo;
    }

    public void setDigit_01_dialInfo(RuDialInfoBean digit_01_dialInfo) {
        this.digit_01_dialInfo = digit_01_dialInfo;
    }

    public RuDialInfoBean getDigit_02_dialInfo() {
        return digit_02_dialInfo;
    }

    public void setDigit_02_dialInfo(RuDialInfoBean digit_02_dialInfo) {
        this.digit_02_dialInfo = digit_02_dialInfo;
    }

    public RuDialInfoBean getDigit_03_dialInfo() {
        return digit_03_dialInfo;
    }

    public void setDigit_03_dialInfo(RuDialInfoBean digit_03_dialInfo) {
        this.digit_03_dialInfo = digit_03_dialInfo;
    }

    /**
     * Pairs by name with the single Health holder and is set independently of it.
     */
    public RuDialInfoBean getHealth_dialInfo() {
        return health_dialInfo;
    }

    public void setHealth_dialInfo(RuDialInfoBean health_dialInfo) {
        this.health_dialInfo = health_dialInfo;
    }

    /**
     * The getter and setter keep the wee_01 spelling of the field.
     */
    public RuDialInfoBean getWee_01_dialInfo() {
        return wee_01_dialInfo;
    }

    public void setWee_01_dialInfo(RuDialInfoBean wee_01_dialInfo) {
        this.wee_01_dialInfo = wee_01_dialInfo;
    }
}
