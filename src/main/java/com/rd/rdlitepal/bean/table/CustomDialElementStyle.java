/*
 * Holds one watch-face configuration record. It covers the shape and size of the face, the hand
 * and digit styles and colours, and the positions of the date, week, month, AM/PM, time and health
 * elements. It also keeps identifiers, file locations and preview image paths. Because it extends
 * BaseDataSupport, it carries the sync and merge flags and can be saved with saveToDate. Every
 * method is a plain getter or setter that stores or returns its field without checks, and all
 * defaults come from the field initializers.
 */
package com.rd.rdlitepal.bean.table;

public class CustomDialElementStyle extends BaseDataSupport {

    //0: circle 单表盘，1：rectangle 单表盘
    private int watchType=0;
    /**
     * watchRadius, watchWidth and watchHeight are all kept. Nothing here picks one by watchType,
     * so readers choose which applies.
     */
    private int watchRadius;
    private int watchWidth;
    private int watchHeight;
    /**
     * address, checkWatchName, dialId, customDialId and md5 have no initializer and start null.
     * fileUrl, imagePath and imageLocal start as empty strings.
     */
    private String address;
    private String checkWatchName;
    /**
     * Starts true, so a new record counts as customised until setCustomed(false) is called. The
     * accessors are isCustomed and setCustomed.
     */
    private boolean isCustomed=true;
    private String  dialId;//0051
    private String  customDialId;//localDialId
    private String  fileUrl="";
    private String  imagePath="";
    private String  imageLocal="";
    /**
     * selected and showMenu both start false and are not linked: setting one leaves the other
     * unchanged.
     */
    private boolean  selected=false;
    private boolean showMenu=false;
    private String  md5;
    /**
     * 手表支持的格式类型，格式:AABBCCDD，A代表图片最后发;B代表是否压缩图片，C代表时针、分针、秒针的顺序，D数字24H和12H;
     **/
    private String screenType="";
    /**
     * 手表支持的图标格式，72或者48
     **/
    private String screenSize="";



    //-----------------------------------------------------//
    private int hourHandStyle=0;
    /**
     * The hand, centre-circle, 12-hour, digit, date, month, week and AM/PM style and colour ints
     * all start at 0. An untouched record therefore reads style 0 and colour 0 for each of these
     * elements.
     */
    private int minuteHandStyle=0;
    private int secondHandStyle=0;

    /**
     * centerCircleStyle, hour12Style and hour12Color are independent of the hand styles, and
     * setting a hand style does not reset them.
     */
    private int centerCircleStyle=0;
    private int hour12Style=0;
    private int hour12Color=0;
    //特殊样式 停1
    private int digitType=0;
    //特殊样式 停2
    private int digitStyle=0;
    /**
     * digitColor goes with digitStyle above. digitMinuteColor below pairs with digitMinuteStyle in
     * the same way.
     */
    private int digitColor=0;

    //特殊样式 停3
    private int digitMinuteStyle=0;
    private int digitMinuteColor=0;

    /**
     * Date, month and week each have a style int and a separate colour int, and each of these is
     * set through its own setter.
     */
    private int dateStyle=0;
    private int monthStyle=0;
    private int weekStyle=0;
    private int dateStyleColor=0;
    private int monthStyleColor=0;
    private int weekStyleColor=0;

    private int ampmStyle=0;
    private int ampmStyleColor=0;
    /**
     * Has no initializer, so healthType is null until set. Callers must check for null before
     * reading its length or elements.
     */
    private String[] healthType;//卡路里，心率，血氧..
    private int healthDataColor=0;
    private boolean healthFunctionColorSetSinglely=false;//代表label和value是不是分开设置颜色
    private int timeColor=0;
    /**
     * Five health layout ints are declared together, all 0 by default: the icon position, the
     * value position and healthPositionSelected.
     */
    private int healthIconX=0,healthIconY=0,healthValueX=0,healthValueY=0,healthPositionSelected=0;

    /**
     * These four colours have no initializer, but as int fields they still start at 0, matching
     * the explicitly zeroed colours above.
     */
    private int  hourHandColor;
    private int  minuteHandColor;
    private int  secondHandColor;
    private int  centerCircleColor;

    /**
     * Coordinates for AM/PM, month, week, day and time, all 0 by default. dateFormat shares this
     * declaration, though it is not one of the X/Y pairs.
     */
    private int ampmX=0,ampmY=0,monthX=0,monthY=0,dateFormat=0,weekX=0,weekY=0,dayX=0,dayY=0,timeX=0,timeY=0 ;

    /**
     * dialType is a String code, so comparisons need equals rather than ==. It starts as "0".
     */
    private String  dialType="0";//0未删除  1本地 padder已经发送自定义 其他状态未发送
    private String appPreviewImgPath;
    private String previewImgPath;
    /**
     * lineFeed and alignment are ints that start at 0, and their setters apply no range check.
     */
    private int lineFeed=0;//换行样式
    private int alignment=0;//对齐方式
    /**
     * replaceWatchDial and isHasHealthFunction have no initializer and start false. Their
     * accessors are isReplaceWatchDial/setReplaceWatchDial and
     * isHasHealthFunction/setHasHealthFunction.
     */
    private boolean replaceWatchDial;
    private boolean isHasHealthFunction;
    /**
     * Starts at 0, like the other colour ints.
     */
    private int scaleStyleCustomColor=0;//刻度颜色
    /**
     * Also a String code starting at "0", kept separate from dialType. Nothing here links the two.
     */
    private String aiDialStyle="0";//默认代表自定义

    /**
     * watchDate starts at 0 until set. It is a long, like the timestamps in the other table beans.
     */
    private long watchDate;

    /**
     * Its setter is declared further down, next to getCheckId.
     */
    public boolean isReplaceWatchDial() {
        return replaceWatchDial;
    }

    public int getAmpmStyle() {
        return ampmStyle;
    }

    public void setAmpmStyle(int ampmStyle) {
        this.ampmStyle = ampmStyle;
    }

    public int getAmpmStyleColor() {
        return ampmStyleColor;
    }

    public void setAmpmStyleColor(int ampmStyleColor) {
        this.ampmStyleColor = ampmStyleColor;
    }

    public int getDateStyle() {
        return dateStyle;
    }

    public void setDateStyle(int dateStyle) {
        this.dateStyle = dateStyle;
    }

    public int getMonthStyle() {
        return monthStyle;
    }

    public void setMonthStyle(int monthStyle) {
        this.monthStyle = monthStyle;
    }

    public int getWeekStyle() {
        return weekStyle;
    }

    public void setWeekStyle(int weekStyle) {
        this.weekStyle = weekStyle;
    }

    public int getDateStyleColor() {
        return dateStyleColor;
    }

    public void setDateStyleColor(int dateStyleColor) {
        this.dateStyleColor = dateStyleColor;
    }

    public int getMonthStyleColor() {
        return monthStyleColor;
    }

    public void setMonthStyleColor(int monthStyleColor) {
        this.monthStyleColor = monthStyleColor;
    }

    public int getWeekStyleColor() {
        return weekStyleColor;
    }

    public void setWeekStyleColor(int weekStyleColor) {
        this.weekStyleColor = weekStyleColor;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getWeekY() {
        return weekY;
    }

    public void setWeekY(int weekY) {
        this.weekY = weekY;
    }

    public int getDayX() {
        return dayX;
    }

    public void setDayX(int dayX) {
        this.dayX = dayX;
    }

    public int getDayY() {
        return dayY;
    }

    public void setDayY(int dayY) {
        this.dayY = dayY;
    }

    public int getWeekX() {
        return weekX;
    }

    public void setWeekX(int weekX) {
        this.weekX = weekX;
    }

    /**
     * Returns the raw int. setWatchType accepts any value, so readers must handle codes other than
     * 0 and 1 themselves.
     */
    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public int getHourHandStyle() {
        return hourHandStyle;
    }

    public void setHourHandStyle(int hourHandStyle) {
        this.hourHandStyle = hourHandStyle;
    }

    public int getMinuteHandStyle() {
        return minuteHandStyle;
    }

    public void setMinuteHandStyle(int minuteHandStyle) {
        this.minuteHandStyle = minuteHandStyle;
    }

    public int getSecondHandStyle() {
        return secondHandStyle;
    }

    public void setSecondHandStyle(int secondHandStyle) {
        this.secondHandStyle = secondHandStyle;
    }

    public int getCenterCircleStyle() {
        return centerCircleStyle;
    }

    public void setCenterCircleStyle(int centerCircleStyle) {
        this.centerCircleStyle = centerCircleStyle;
    }

    public int getHour12Style() {
        return hour12Style;
    }

    public void setHour12Style(int hour12Style) {
        this.hour12Style = hour12Style;
    }

    public int getDigitType() {
        return digitType;
    }

    public void setDigitType(int digitType) {
        this.digitType = digitType;
    }

    public int getDigitStyle() {
        return digitStyle;
    }

    public void setDigitStyle(int digitStyle) {
        this.digitStyle = digitStyle;
    }

    public int getDigitColor() {
        return digitColor;
    }

    public void setDigitColor(int digitColor) {
        this.digitColor = digitColor;
    }

    public int getDigitMinuteStyle() {
        return digitMinuteStyle;
    }

    public void setDigitMinuteStyle(int digitMinuteStyle) {
        this.digitMinuteStyle = digitMinuteStyle;
    }

    public int getDigitMinuteColor() {
        return digitMinuteColor;
    }

    public void setDigitMinuteColor(int digitMinuteColor) {
        this.digitMinuteColor = digitMinuteColor;
    }
    public int getHour12Color() {
        return hour12Color;
    }

    public void setHour12Color(int hour12Color) {
        this.hour12Color = hour12Color;
    }

    public int getHealthIconX() {
        return healthIconX;
    }

    public void setHealthIconX(int healthIconX) {
        this.healthIconX = healthIconX;
    }

    public int getHealthIconY() {
        return healthIconY;
    }

    public void setHealthIconY(int healthIconY) {
        this.healthIconY = healthIconY;
    }

    public int getHealthValueX() {
        return healthValueX;
    }

    public void setHealthValueX(int healthValueX) {
        this.healthValueX = healthValueX;
    }

    public int getHealthValueY() {
        return healthValueY;
    }

    public void setHealthValueY(int healthValueY) {
        this.healthValueY = healthValueY;
    }

    public int getHealthPositionSelected() {
        return healthPositionSelected;
    }

    public void setHealthPositionSelected(int healthPositionSelected) {
        this.healthPositionSelected = healthPositionSelected;
    }

    public int getTimeX() {
        return timeX;
    }

    public void setTimeX(int timeX) {
        this.timeX = timeX;
    }

    public int getTimeY() {
        return timeY;
    }

    public void setTimeY(int timeY) {
        this.timeY = timeY;
    }

    public int getMonthX() {
        return monthX;
    }

    public void setMonthX(int monthX) {
        this.monthX = monthX;
    }

    public int getMonthY() {
        return monthY;
    }

    public void setMonthY(int monthY) {
        this.monthY = monthY;
    }

    public int getAmpmX() {
        return ampmX;
    }

    public void setAmpmX(int ampmX) {
        this.ampmX = ampmX;
    }

    public int getAmpmY() {
        return ampmY;
    }

    public void setAmpmY(int ampmY) {
        this.ampmY = ampmY;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public int getHealthDataColor() {
        return healthDataColor;
    }

    public void setHealthDataColor(int healthDataColor) {
        this.healthDataColor = healthDataColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this record's
     * healthType.
     */
    public String[] getHealthType() {
        return healthType;
    }

    /**
     * Keeps the caller's array reference, so later edits the caller makes to that array show up
     * here too.
     */
    public void setHealthType(String[] healthType) {
        this.healthType = healthType;
    }

    public boolean isHealthFunctionColorSetSinglely() {
        return healthFunctionColorSetSinglely;
    }

    /**
     * Stores the flag only; no other field changes when it is set.
     */
    public void setHealthFunctionColorSetSinglely(boolean healthFunctionColorSetSinglely) {
        this.healthFunctionColorSetSinglely = healthFunctionColorSetSinglely;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getWatchRadius() {
        return watchRadius;
    }

    public void setWatchRadius(int watchRadius) {
        this.watchRadius = watchRadius;
    }

    public int getWatchWidth() {
        return watchWidth;
    }

    public void setWatchWidth(int watchWidth) {
        this.watchWidth = watchWidth;
    }

    public int getWatchHeight() {
        return watchHeight;
    }

    public void setWatchHeight(int watchHeight) {
        this.watchHeight = watchHeight;
    }

    public int getHourHandColor() {
        return hourHandColor;
    }

    public void setHourHandColor(int hourHandColor) {
        this.hourHandColor = hourHandColor;
    }

    public int getMinuteHandColor() {
        return minuteHandColor;
    }

    public void setMinuteHandColor(int minuteHandColor) {
        this.minuteHandColor = minuteHandColor;
    }

    public int getSecondHandColor() {
        return secondHandColor;
    }

    public void setSecondHandColor(int secondHandColor) {
        this.secondHandColor = secondHandColor;
    }

    public int getCenterCircleColor() {
        return centerCircleColor;
    }

    public void setCenterCircleColor(int centerCircleColor) {
        this.centerCircleColor = centerCircleColor;
    }

    /**
     * Returns the AABBCCDD text as stored. Nothing here checks its length or splits it into the
     * four parts, so callers must parse it.
     */
    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    /**
     * Also stored as text. The 72 or 48 values are not enforced, and the default is an empty
     * string.
     */
    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImageLocal() {
        return imageLocal;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public String getCheckWatchName() {
        return checkWatchName;
    }

    public void setCheckWatchName(String checkWatchName) {
        this.checkWatchName = checkWatchName;
    }

    public String getCustomDialId() {
        return customDialId;
    }

    /**
     * customDialId and dialId are separate strings that both start null. Setting one leaves the
     * other untouched.
     */
    public void setCustomDialId(String customDialId) {
        this.customDialId = customDialId;
    }

    public String getDialId() {
        return dialId;
    }

    public void setDialId(String dialId) {
        this.dialId = dialId;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }
    public String getMd5() {
        return md5;
    }

    /**
     * Stores the value as given. Nothing here computes it or checks it against fileUrl or
     * imageLocal.
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDialType() {
        return dialType;
    }

    /**
     * Accepts any string, including null, and replaces the "0" default.
     */
    public void setDialType(String dialType) {
        this.dialType = dialType;
    }
    public String getPreviewImgPath() {
        return previewImgPath;
    }

    public void setPreviewImgPath(String previewImgPath) {
        this.previewImgPath = previewImgPath;
    }

    public String getAppPreviewImgPath() {
        return appPreviewImgPath;
    }

    /**
     * appPreviewImgPath and previewImgPath both start null and are set separately.
     */
    public void setAppPreviewImgPath(String appPreviewImgPath) {
        this.appPreviewImgPath = appPreviewImgPath;
    }

    public int getLineFeed() {
        return lineFeed;
    }

    public void setLineFeed(int lineFeed) {
        this.lineFeed = lineFeed;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public boolean isCustomed() {
        return isCustomed;
    }

    public void setCustomed(boolean customed) {
        isCustomed = customed;
    }

    public void setReplaceWatchDial(boolean replaceWatchDial) {
        this.replaceWatchDial = replaceWatchDial;
    }

    /**
     * Returns 0xFFFF, which is 65535, unless setCheckId has changed it.
     */
    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    /**
     * Declared after its accessors, but field initializers run as part of construction. A new
     * instance therefore already holds 0xFFFF when getCheckId is first called.
     */
    private int checkId=0xFFFF;

    public int getScaleStyleCustomColor() {
        return scaleStyleCustomColor;
    }

    public void setScaleStyleCustomColor(int scaleStyleCustomColor) {
        this.scaleStyleCustomColor = scaleStyleCustomColor;
    }

    /**
     * Returns the String code, "0" by default. Compare it with equals, not ==.
     */
    public String getAiDialStyle() {
        return aiDialStyle;
    }

    public void setAiDialStyle(String aiDialStyle) {
        this.aiDialStyle = aiDialStyle;
    }

    public long getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(long watchDate) {
        this.watchDate = watchDate;
    }

    public boolean isHasHealthFunction() {
        return isHasHealthFunction;
    }

    public void setHasHealthFunction(boolean hasHealthFunction) {
        isHasHealthFunction = hasHealthFunction;
    }
}
