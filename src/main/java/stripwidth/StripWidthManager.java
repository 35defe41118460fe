/*
 * Holds the state of a BLE bandwidth test in both directions: pages to send with per-page timings,
 * and per-message CRCs and arrival times for received data. sendNextPage steps through the pages,
 * sending each one and starting a PageSender that frames the next. onDataReceived records the CRC
 * and timing of an incoming message, prints the collected statistics and resets. The fields are
 * public and shared with PageSender, which updates pageIndex, lastPageTime and pageTimes itself.
 */
package stripwidth;

import android.content.Context;

import app.ble.BleMsgManager;
import common.FileUtils2;
import common.Logger;
import util.ByteUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class StripWidthManager {
    public static StripWidthManager instance;
    public Context context;
    public int deviceBufferSize;
    public int pageIndex = -1;
    public HashMap<Integer, byte[]> pages = new HashMap<>();
    public LinkedHashMap<Integer, String> crcMap = new LinkedHashMap<>();
    public LinkedHashMap<String, Long> pageTimes = new LinkedHashMap<>();
    public LinkedHashMap<String, Long> receiveTimes = new LinkedHashMap<>();
    public int receivedCount = -1;
    public long lastPageTime = 0;
    public HashMap<Integer, ArrayList<byte[]>> frameMap = new HashMap<>();
    public int msgId = 0;
    public long startTime = 0;

    public static StripWidthManager getInstance() {
        if (instance == null) {
            instance = new StripWidthManager();
        }
        return instance;
    }

    /**
     * Clears both the send and receive state; frameMap, msgId, lastPageTime, startTime and
     * deviceBufferSize keep their values.
     */
    public void reset() {
        Logger.debug("StripWidthTestManage", "closeStripWidth");
        this.pages.clear();
        this.pageTimes.clear();
        this.crcMap.clear();
        this.receiveTimes.clear();
        this.pageIndex = -1;
        this.receivedCount = -1;
    }

    /**
     * data must be at least 3 bytes long: byte 0 is skipped, and bytes 1 and 2 form a header that
     * is stored as hex beside the CRC of everything from byte 3 on. A 10-byte message gives a
     * 2-byte header and 7 content bytes.
     */
    public void onDataReceived(int msgId, byte[] data) {
        Logger.info("StripWidthTestManage", "--reciverNum--" + (this.receivedCount + 1) + "/0");
        byte[] header = new byte[2];
        int contentLength = data.length - 3;
        byte[] content = new byte[contentLength];
        System.arraycopy(data, 1, header, 0, 2);
        System.arraycopy(data, 3, content, 0, contentLength);
        String crcStr = FileUtils2.getCrc(content);
        this.crcMap.put(Integer.valueOf(msgId), ByteUtils2.bytesToHex(header) + "-" + crcStr);
        // Arrival time is measured from startTime, so it should be set before the first message
        // arrives.
        long time = System.currentTimeMillis() - this.startTime;
        this.receiveTimes.put("" + this.receivedCount, Long.valueOf(time));
        // With receivedCount at its reset value of -1 this test passes, so the report is printed
        // and all test state is reset after the message.
        if (this.receivedCount + 1 >= 0) {
            Logger.info("StripWidthTestManage", "------带宽测试上行结束------");
            Logger.info("StripWidthTestManage", "带宽测试配置：" + ((Object) null));
            Logger.info("StripWidthTestManage", "设备缓冲区：" + this.deviceBufferSize);
            Logger.info("StripWidthTestManage", "MTU：" + BleMsgManager.getInstance().getMsgMtu());
            Logger.info("StripWidthTestManage", "------上行数据CRC统计------");
            LinkedHashMap<Integer, String> tmpMap = new LinkedHashMap<>();
            // The report walks copies of the maps, in the insertion order that LinkedHashMap
            // keeps.
            tmpMap.putAll(this.crcMap);
            List<Integer> keyList = new ArrayList<>(tmpMap.keySet());
            for (Integer key : keyList) {
                Logger.info("StripWidthTestManage", "msgId: " + key.intValue() + " CRC: " + tmpMap.get(key));
            }
            Logger.info("StripWidthTestManage", "------上行数据时间统计------");
            LinkedHashMap<String, Long> tmpTimes = new LinkedHashMap<>();
            tmpTimes.putAll(this.receiveTimes);
            List<String> timeKeyList = new ArrayList<>(tmpTimes.keySet());
            for (String timeKey : timeKeyList) {
                Logger.info("StripWidthTestManage", "第 " + timeKey + " 组数据,接收时间：" + tmpTimes.get(timeKey).longValue() + " ms");
            }
            Logger.debug("StripWidthTestManage", "downing---" + false);
            reset();
        }
    }

    /**
     * The first call moves pageIndex from -1 to 0 without recording a time. Later calls store the
     * time since the previous call under "0-" plus the previous index, for example "0-2" when
     * moving on to index 3. Past the last page nothing is sent.
     */
    public void sendNextPage() {
        long currentTime = System.currentTimeMillis();
        if (this.pageIndex != -1) {
            long time = currentTime - this.lastPageTime;
            this.pageTimes.put("0-" + this.pageIndex, Long.valueOf(time));
        }
        this.lastPageTime = currentTime;
        this.pageIndex++;
        Logger.debug("StripWidthTestManage", "next---" + this.pageIndex);
        if (this.pages.containsKey(Integer.valueOf(this.pageIndex))) {
            Logger.info("StripWidthTestManage", "send--page--" + (this.pageIndex + 1) + "/" + this.pages.keySet().size());
            // Command 127 carries the whole page, then PageSender runs on its own thread against
            // the same fields and advances pageIndex again.
            BleMsgManager.getInstance().sendFileData(127, this.pages.get(Integer.valueOf(this.pageIndex)));
            Thread sendThread = new Thread(new PageSender(this));
            sendThread.start();
        }
    }

    /**
     * Resets only the receive side; clearPages below resets only the send side, and together they
     * match reset.
     */
    public void clearReceived() {
        this.crcMap.clear();
        this.receiveTimes.clear();
        this.receivedCount = -1;
    }

    public void clearPages() {
        this.pages.clear();
        this.pageTimes.clear();
        this.pageIndex = -1;
    }
}
