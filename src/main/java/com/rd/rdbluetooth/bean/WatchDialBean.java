/*
 * Gathers a watch's dial information from either an MTK or a Nordic protocol bean: screen shape,
 * size, version, angle type, system dial ids and custom dial ids. It then answers queries over
 * that data. Most queries walk customWatchIds and treat DIAL_ID_NOT, and in places 0 or negative
 * values, as an empty slot; several join ids into "|"-separated strings. The "1" variants of some
 * checks also require at least watchDialNum entries, a count only the Nordic constructor fills.
 * clear() restores the sentinel values, so isHaveData() reports false afterwards.
 */
package com.rd.rdbluetooth.bean;

import com.rd.rdmtk.bean.agreement.MtkWatchDialBean;
import com.rd.rdnordic.bean.agreement.NordicWatchDialBean;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WatchDialBean {

    private static final String TAG = "WatchDialBean";

    /**
     * Marker for an empty custom dial slot; most queries below skip it or treat it as "no dial".
     */
    public static final int DIAL_ID_NOT = 0XFFFF;

    /**
     * -1 means the shape is not yet known; isHaveData() and clear() rely on this sentinel.
     */
    private int shape = -1;
    private int width = 0;
    private int height = 0;
    private int version = 0;

    private int screenAngleType = 0;

    private List<Integer> systemWatchIds = new ArrayList<>();
    private List<Integer> customWatchIds = new ArrayList<>();

    public int getWatchDialNum() {
        return watchDialNum;
    }

    /**
     * Expected number of dial slots; set only by the Nordic constructor and compared with the list
     * size in the "1" query variants.
     */
    private int watchDialNum;

    private Map<String ,String> customWatchImgPath = new HashMap<>();

    private boolean supportDeleteSort;

    /**
     * watchDialNum and supportDeleteSort keep their defaults of 0 and false here, so the "size <
     * watchDialNum" checks never reject a list built this way.
     */
    public WatchDialBean(MtkWatchDialBean mtkWatchDialBean) {
        customWatchIds = mtkWatchDialBean.getCustomWatchIds();
        shape = mtkWatchDialBean.getShape();
        width = mtkWatchDialBean.getWidth();
        height = mtkWatchDialBean.getHeight();
        version = mtkWatchDialBean.getVersion();
        screenAngleType = mtkWatchDialBean.getScreenAngleType();
        systemWatchIds = mtkWatchDialBean.getSystemWatchIds();

    }

    /**
     * Copies the same fields as the MTK constructor plus the dial count and delete/sort support
     * flag, after logging how many custom ids there are and each id.
     */
    public WatchDialBean(NordicWatchDialBean nordicWatchDialBean) {
        customWatchIds = nordicWatchDialBean.getCustomWatchIds();

        LogUtils.logDebug(TAG+"构造 "+"当前自定义表盘的数量=" + customWatchIds.size());
        for (Integer val : customWatchIds ){
            LogUtils.logDebug(TAG + " 构造 "+"当前内置表盘id=" + val);
        }

        shape = nordicWatchDialBean.getShape();
        width = nordicWatchDialBean.getWidth();
        height = nordicWatchDialBean.getHeight();
        version = nordicWatchDialBean.getVersion();
        screenAngleType = nordicWatchDialBean.getScreenAngleType();
        systemWatchIds = nordicWatchDialBean.getSystemWatchIds();
        watchDialNum = nordicWatchDialBean.getWatchDialNum();
        supportDeleteSort = nordicWatchDialBean.isSupportDeleteSort();

    }

    public WatchDialBean() {
    }

    /**
     * True only once the shape and both dimensions differ from their unset defaults.
     */
    public boolean isHaveData() {
        return shape != -1 && width != 0 && height != 0;
    }

    public int getShape() {
        return shape;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Square means equal positive sides: 240x240 is true, while 0x0 is false.
     */
    public boolean isSquare() {
        if (this.getWidth() > 0 && this.getHeight() > 0 && this.getWidth() == this.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Resets the dial data and the address to the values isHaveData() treats as empty; version and
     * screenAngleType keep their current values.
     */
    public void clear(){
        customWatchIds.clear();
        shape = -1;
        width = 0;
        height = 0;
        address = "";
        systemWatchIds.clear();
        customWatchIds.clear();
        watchDialNum =0;
        supportDeleteSort = false;
    }

    /**
     * 获取MTK用的 当前显示的表盘id
     */
    public int getMtkCustomWatchId() {
        // The first custom id is taken as the dial currently shown; a null or empty list gives 0.
        if (customWatchIds == null) {
            return 0;
        }
        if(customWatchIds.isEmpty()){
            return 0;
        }
        return customWatchIds.get(0);
    }


    /**
     * 获取信息
     *
     * @return 以|分隔的系统表盘id
     */
    public String getInfo() {

        // Joins in list order, e.g. [1, 2, 3] becomes "1|2|3"; the empty-string check keeps a
        // leading "|" off the result.
        if (!systemWatchIds.isEmpty()) {
            String system = "";
            for (int systemGTLaser : systemWatchIds) {
                if ("".equals(system)) {
                    system = systemGTLaser + "";
                } else {
                    system += "|" + systemGTLaser;
                }
            }
            return system;
        }
        return "";
    }

    /**
     * 获取当前自定义表盘
     *
     * @return 以|分隔的id，不含空表盘id
     */
    public String getNordicCloudWatchId() {
        // DIAL_ID_NOT entries are dropped, so [12, 65535, 7] becomes "12|7".
        if (customWatchIds == null || customWatchIds.isEmpty() ) {
            return "";
        }
        String cloud1 = "";
        for (int customWatchGTLaser : customWatchIds) {
            if(customWatchGTLaser!=DIAL_ID_NOT) {
                if ("".equals(cloud1)) {
                    cloud1 = customWatchGTLaser + "";
                } else {
                    cloud1 += "|" + customWatchGTLaser;
                }
            }
        }
        return cloud1;
    }
    /**
     * 获取当前自定义表盘
     *
     * @return 以|分隔的id
     */
    public String getNordicCustomWatchId() {
        // Unlike getNordicCloudWatchId, keeps DIAL_ID_NOT entries, so [12, 65535] becomes
        // "12|65535".
        if (customWatchIds == null || customWatchIds.isEmpty() ) {
            return "";
        }
        String cloud1 = "";
        for (int customWatchGTLaser : customWatchIds) {
            if ("".equals(cloud1)) {
                cloud1 = customWatchGTLaser + "";
            } else {
                cloud1 += "|" + customWatchGTLaser;
            }
        }
        return cloud1;
    }
    /**
     * 获取当前系统表盘
     *
     * @return 以|分隔的id
     */
    public String getNordicSystemWatchId() {
        // A null or empty system list gives "" instead of a joined string.
        if (systemWatchIds == null || systemWatchIds.isEmpty() ) {
            return "";
        }
        String cloud1 = "";
        for (int systemGTLaser : systemWatchIds) {
            if ("".equals(cloud1)) {
                cloud1 = systemGTLaser + "";
            } else {
                cloud1 += "|" + systemGTLaser;
            }
        }
        return cloud1;
    }

    /**
     * 查询设备当前id是否一样
     *
     * @return 是否已包含该id
     */
    public boolean isSameCustomWatchId(String _id) {
        // An id of 0 or below, or DIAL_ID_NOT, never matches, so an empty slot is never reported
        // as already present.
        int customWatchId = StringUtils.parseIntOrZero(_id);
        if (customWatchId <= 0 || customWatchId == DIAL_ID_NOT) {
            return false;
        }
        if (customWatchIds == null || customWatchIds.isEmpty() ) {
            return false;
        }

        // Logs every pushed id before the search.
        for (int i =0; i < customWatchIds.size();i++) {
            LogUtils.logDebug(TAG +"当前已推送的表盘---WatchDialBean---customWatchId=" + customWatchIds.get(i) + "---i=" + i);
        }
        // Linear search: "7" against [12, 7] returns true.
        for (int _customWatchId : customWatchIds) {
            if(_customWatchId == customWatchId){
                return  true;
            }

        }
        return false;
    }

    /**
     * 查询设备当前id是否为空
     *
     * @return 唯一id
     */
    public int getNullCheckDialId() {
        // Returns the first custom id only when no slot is empty: [7, 65535] gives DIAL_ID_NOT,
        // [7, 9] gives 7, and a first id of 0 or below also gives DIAL_ID_NOT.
        if (customWatchIds == null) {
            return DIAL_ID_NOT;
        }
        if(customWatchIds.isEmpty()){
            return DIAL_ID_NOT;
        }

        if(customWatchIds.contains(DIAL_ID_NOT)){
            return DIAL_ID_NOT;
        }

        int customWatchId = customWatchIds.get(0);
        if (customWatchId > 0) {
            return customWatchId;
        } else {
            return DIAL_ID_NOT;
        }
    }

    public int getNullCheckDialId1() {
        if (customWatchIds == null) {
            return DIAL_ID_NOT;
        }
        if(customWatchIds.isEmpty()){
            return DIAL_ID_NOT;
        }

        if(customWatchIds.contains(DIAL_ID_NOT)){
            return DIAL_ID_NOT;
        }
        // Extra rule over getNullCheckDialId: a list shorter than watchDialNum counts as
        // incomplete, so 2 ids with watchDialNum 4 give DIAL_ID_NOT.
        if(customWatchIds.size() < watchDialNum){
            return DIAL_ID_NOT;
        }

        int customWatchId = customWatchIds.get(0);
        if (customWatchId > 0) {
            return customWatchId;
        } else {
            return DIAL_ID_NOT;
        }
    }

    /**
     * True when no entry is a real id, meaning positive and not DIAL_ID_NOT; a null or empty list
     * counts as having none.
     */
    public boolean haveNoWatchDial() {
        if(customWatchIds == null){
            return true;
        }
        for (int i = 0; i < customWatchIds.size(); i++) {
            int customWatchIdId = customWatchIds.get(i);
            if (customWatchIdId > 0 && customWatchIdId != DIAL_ID_NOT) {
               return false;
            }
        }

        return true;
    }

    /**
     * 判断当前表盘列表里是否有除了自定义表盘之外的表盘
     * @return true 表示有  。  false表示 没有
     */
    public boolean haveCustomDialIds() {
        // Needs at least two entries, all real ids, with at least one differing from the first:
        // [5, 5] is false and [5, 8] is true. [5, 65535] is false because any empty slot, or any
        // value of 0 or below, returns false at once.
        if (customWatchIds == null) {
            return false;
        }
        if(customWatchIds.size() <=1){
            return false;
        }

        int orignData  = 0;
        boolean findOtherDial = false;
        for (int i = 0; i < customWatchIds.size(); i++) {
            int customWatchId = customWatchIds.get(i);
            if (customWatchId > 0 && customWatchId!=DIAL_ID_NOT) {
               if(i == 0 ){
                   orignData = customWatchId;
               }else{
                   // The loop keeps running after a difference is found, so a later empty slot
                   // still makes the method return false.
                   if(orignData != customWatchId && !findOtherDial){
                       findOtherDial = true;
                   }
               }
            }else{
                return  false;
            }
        }

        return findOtherDial;
    }

    public boolean haveCustomDialIds1() {
        if (customWatchIds == null) {
            return false;
        }
        if(customWatchIds.size() <=1){
            return false;
        }
        // Same rule as haveCustomDialIds, but a list shorter than watchDialNum is rejected first.
        if(customWatchIds.size() < watchDialNum){
            return false;
        }

        int orignData  = 0;
        boolean findOtherDial = false;
        for (int i = 0; i < customWatchIds.size(); i++) {
            int customWatchId = customWatchIds.get(i);
            if (customWatchId > 0 && customWatchId!=DIAL_ID_NOT) {
                if(i == 0 ){
                    orignData = customWatchId;
                }else{
                    if(orignData != customWatchId && !findOtherDial){
                        findOtherDial = true;
                    }
                }
            }else{
                return  false;
            }
        }

        return findOtherDial;
    }
    /**
     * 判断当前表盘列表里是否有除了自定义表盘之外的表盘
     * @return true 表示有  。  false表示 没有
     */
    public boolean haveJieLiCustomDialIds() {
        // Like haveCustomDialIds, except that a single real id already counts as true: [5] is
        // true, [0] is false, [5, 5] is false.
        if (customWatchIds == null) {
            return false;
        }
        if(customWatchIds.size() < 1){
            return false;
        }
        int orignData  = 0;
        boolean findOtherDial = false;
        for (int i = 0; i < customWatchIds.size(); i++) {
            int customWatchId = customWatchIds.get(i);
            if (customWatchId > 0 && customWatchId!=DIAL_ID_NOT) {
                // With one entry the loop runs only once, so this returns on that id.
                if(customWatchIds.size() == 1 ){
                    return true;
                }else{
                    if(i == 0 ){
                        orignData = customWatchId;
                    }else{
                        if(orignData != customWatchId && !findOtherDial){
                            findOtherDial = true;
                        }
                    }
                }

            }else{
                return  false;
            }
        }

        return findOtherDial;
    }
    public boolean haveJieLiCustomDialIds1() {
        if (customWatchIds == null) {
            return false;
        }
        if(customWatchIds.size() < 1){
            return false;
        }
        // Length is checked against watchDialNum rather than against the list's own size.
        if(customWatchIds.size() < watchDialNum){
            return false;
        }

        int orignData  = 0;
        boolean findOtherDial = false;
        for (int i = 0; i < customWatchIds.size(); i++) {
            int customWatchId = customWatchIds.get(i);
            if (customWatchId > 0 && customWatchId!=DIAL_ID_NOT) {
                // When watchDialNum is 1, returns on the first real id even if later entries are
                // empty; otherwise the differing-id rule applies.
                if(watchDialNum == 1 ){
                    return true;
                }else{
                    if(i == 0 ){
                        orignData = customWatchId;
                    }else{
                        if(orignData != customWatchId && !findOtherDial){
                            findOtherDial = true;
                        }
                    }
                }

            }else{
                return  false;
            }
        }

        return findOtherDial;
    }
    /**
     * 替换表盘唯一id，id为0时按空表盘id处理
     */
    public void replaceCustomWatchId(int oldCustomWatchId, int newCustomWatchId) {
        // Replaces only the first match, and compares entries of 0 as if they were DIAL_ID_NOT:
        // replace(65535, 9) on [0, 4] gives [9, 4].
        if(customWatchIds == null || customWatchIds.isEmpty()){
            return ;
        }

        for (int i = 0; i < customWatchIds.size(); i++) {
            int customWatchIdId = customWatchIds.get(i);
            if(customWatchIdId==0){
                customWatchIdId = DIAL_ID_NOT;
            }
            if (customWatchIdId == oldCustomWatchId) {
                customWatchIds.set(i, newCustomWatchId);
               return;
            }
        }

    }
    /**
     * Counts every slot, empty ones included; a null list gives 0.
     */
    public int getCustomWatchDialNum() {
        return customWatchIds == null ? 0:customWatchIds.size();
    }


    public int getScreenAngleType() {
        return screenAngleType;
    }

    public boolean isSupportDeleteSort() {
        return supportDeleteSort;
    }

    /**
     * 获取唯一id
     *
     * @return 唯一id
     */
    public String getCustomWatchId() {
        if (customWatchIds == null || customWatchIds.isEmpty() ) {
            return "";
        }
        String _id = "";
        for (int customWatchId : customWatchIds) {
            if (customWatchId == 0) {
                if ("".equals(_id)) {
                    _id = customWatchId + "";
                } else {
                    _id += "|" + customWatchId;
                }
            }
        }
        return _id;
    }

    private String address = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the given map itself, so later changes to it are seen through
     * getCustomWatchImgPath().
     */
    public void setCustomWatchImgPath(Map<String, String> map) {
        customWatchImgPath = map;
    }

    public Map<String, String> getCustomWatchImgPath() {
        return customWatchImgPath;
    }

}
