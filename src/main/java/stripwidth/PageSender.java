/*
 * Splits a page held by StripWidthManager into BLE frames arranged in groups, storing them in the
 * manager's frameMap keyed by group index. It shares pageIndex, lastPageTime and pageTimes with
 * the manager: it records how long the previous page took, advances pageIndex and slices that page
 * if it exists. Each group gets a one-byte 127 prefix and is cut into frames of MTU minus 8 bytes.
 * Each frame is prefixed by the message header, the last frame index and its own index.
 */
package stripwidth;

import app.ble.BleMsgManager;
import app.ble.MapConfig;
import common.FileUtils2;
import common.Logger;
import util.ByteUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class PageSender implements Runnable {
    public final StripWidthManager manager;

    public PageSender(StripWidthManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        // The first run after a reset only starts the clock; later runs store the elapsed
        // milliseconds under "0-" plus the index just finished.
        if (this.manager.pageIndex != -1) {
            long time = currentTime - this.manager.lastPageTime;
            this.manager.pageTimes.put("0-" + this.manager.pageIndex, Long.valueOf(time));
        }
        this.manager.lastPageTime = currentTime;
        this.manager.pageIndex++;
        Logger.debug("StripWidthTestManage", "readyNext---" + this.manager.pageIndex);
        if (this.manager.pages.containsKey(Integer.valueOf(this.manager.pageIndex))) {
            StringBuilder sb = new StringBuilder();
            sb.append("readyNext--page--");
            sb.append(this.manager.pageIndex + 1);
            sb.append("/");
            sb.append(this.manager.pages.keySet().size());
            Logger.info("StripWidthTestManage", sb.toString());
            byte[] fileDatas = this.manager.pages.get(Integer.valueOf(this.manager.pageIndex));
            HashMap<Integer, ArrayList<byte[]>> frameMap = this.manager.frameMap;
            this.manager.msgId = BleMsgManager.getInstance().nextMsgId();
            Logger.debug("StripWidthTestManage", "--split send--" + fileDatas.length);
            StringBuffer hexLength = FileUtils2.getMsgHeader(this.manager.msgId, false, true);
            Logger.debug("StripWidthTestManage", "sendFileData----需要分包发送--" + fileDatas.length);
            // groupTotalLength must be positive, which needs an MTU above 12 and framesPerGroup of
            // at least 1. With an MTU of 20 and 4 frames per group, MTUDATA is 12 and a group
            // holds 8 + 3 * 12 = 44 bytes.
            int MTU_UNIT = BleMsgManager.getInstance().getMsgMtu();
            int MTUDATA = MTU_UNIT - 8;
            int groupLength = MTU_UNIT - 12;
            int groupTotalLength = groupLength + ((MapConfig.getInstance().config.framesPerGroup - 1) * MTUDATA);
            // Ceiling division: a 100-byte page with 44-byte groups has 2 full groups and 12 bytes
            // left over, so 3 groups, the last one 12 bytes long; an empty page gives no groups
            // and stores nothing.
            int groupPage = fileDatas.length / groupTotalLength;
            if (fileDatas.length % groupTotalLength != 0) {
                groupPage++;
            }
            ArrayList<byte[]> sendList = new ArrayList<>();
            Logger.debug("StripWidthTestManage", "start--frame-bytes--groupPage--" + groupPage);
            for (int j = 0; j < groupPage; j++) {
                byte[] groupBytes = new byte[groupTotalLength];
                if (fileDatas.length % groupTotalLength != 0 && j == groupPage - 1) {
                    groupBytes = new byte[fileDatas.length - ((groupPage - 1) * groupTotalLength)];
                }
                int startByte = j * groupTotalLength;
                System.arraycopy(fileDatas, startByte, groupBytes, 0, groupBytes.length);
                byte[] groupHead = new byte[]{ByteUtils2.intToBytes(127, 1)[0]};
                byte[] groupFullBytes = ByteUtils2.concat(groupHead, groupBytes);
                Logger.debug("StripWidthTestManage", "fram-bytes-pageall-" + groupFullBytes.length);
                ArrayList<byte[]> list = new ArrayList<>();
                // Frames are counted the same way: a 44-byte group plus its prefix is 45 bytes,
                // which gives 3 full 12-byte frames and one of 9.
                int frameTotal = groupFullBytes.length / MTUDATA;
                if (groupFullBytes.length % MTUDATA != 0) {
                    frameTotal++;
                }
                Logger.debug("StripWidthTestManage", "fram-key--" + j + "--frameTotal--" + frameTotal);
                int frameStart = 0;
                for (int frame = 0; frame < frameTotal; frame++) {
                    // Each frame is the header bytes, then frameTotal - 1 as one byte, then the
                    // frame index, then the data slice; for a 4-frame group the count byte is 3
                    // and the indices run from 0 to 3.
                    byte[] unify = ByteUtils2.hexToBytes(hexLength.toString());
                    byte[] frameMsgBytes = ByteUtils2.concat(unify, ByteUtils2.intToBytes(frameTotal - 1, 1));
                    byte[] frameByteDatas = ByteUtils2.concat(frameMsgBytes, ByteUtils2.intToBytes(frame, 1));
                    byte[] frameBytes = new byte[MTUDATA];
                    if (groupFullBytes.length % MTUDATA != 0 && frame == frameTotal - 1) {
                        frameBytes = new byte[groupFullBytes.length % MTUDATA];
                    }
                    System.arraycopy(groupFullBytes, frameStart, frameBytes, 0, frameBytes.length);
                    frameStart += frameBytes.length;
                    byte[] frameFullByteDatas = ByteUtils2.concat(frameByteDatas, frameBytes);
                    list.add(frameFullByteDatas);
                }
                frameMap.put(Integer.valueOf(j), list);
            }
        }
    }
}
