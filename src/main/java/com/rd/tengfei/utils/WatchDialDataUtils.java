/*
 * Packs command data into frames and keeps the latest frame in the static frameData.
 * sendCommandData prefixes the key-type and message-type bytes, splits data longer than
 * FRAME_LIMIT, and passes each piece to buildFrame. buildFrame adds a header and a CRC, then
 * overwrites frameData. All three methods are synchronized on the class, so one frame build
 * finishes before another starts.
 */
package com.rd.tengfei.utils;

import com.rd.rdnordic.main.RDMcuConstants;
import com.rd.rdutils.RDUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class WatchDialDataUtils {
    /**
     * Largest data chunk per frame. With the two type bytes added, a payload is at most 200 bytes.
     */
    private static final int FRAME_LIMIT = 198;

    /**
     * Replaced on every buildFrame call, so after a split send it holds only the frame for the
     * last piece.
     */
    public static byte[] frameData = null;

    public static byte[] getFrameData() {
        return frameData;
    }

    public static synchronized void sendDialData(byte[] data) {
        sendCommandData((byte) 0x03, (byte) 0x32, data);
    }

    public static synchronized void sendCommandData(byte keyType, byte msgType, byte[] data) {
        if (data == null) {
            return;
        }
        int length = data.length;
        if (length == 0) {
            return;
        }

        byte[] head = {keyType, msgType};
        if (length > FRAME_LIMIT) {
            List<byte[]> dataList = RDUtils.splitBytes(data, FRAME_LIMIT);
            if (dataList == null) {
                return;
            }
            if (dataList.isEmpty()) {
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                byte[] childData = dataList.get(i);
                int childLength = childData.length;
                if (childLength == 0) {
                    continue;
                }
                // Only the last chunk clears the more-frames flag.
                boolean hasMore = i != dataList.size() - 1;
                byte[] temp = new byte[childLength + head.length];
                System.arraycopy(head, 0, temp, 0, head.length);
                System.arraycopy(childData, 0, temp, head.length, childData.length);
                buildFrame(temp, hasMore, false);
            }
        } else {
            byte[] temp = new byte[length + head.length];
            System.arraycopy(head, 0, temp, 0, head.length);
            System.arraycopy(data, 0, temp, head.length, data.length);
            buildFrame(temp, false, false);
        }

    }

    /**
     * Frame layout: 0xED, a flag byte, 0x00, the CRC8 of sendBuffer, the payload length as high
     * byte then low byte, then the payload. For example, a 152-byte payload gives the length bytes
     * 0x00 and 0x98.
     */
    public static synchronized void buildFrame(byte[] sendBuffer, boolean requestSubsequentFrame, boolean needAck) {
        try {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            byteBuffer.write(0xED);
            byte headCheck = 0x40;//0  01 0  000000
            if (requestSubsequentFrame) {
                // Setting bit 7 gives 0xC0, which is negative as a byte, but write(int) keeps only
                // the low 8 bits. Bit 5 for an ack gives 0x60, or 0xE0 when both flags are set.
                headCheck = (byte) (headCheck | (0x01 << 7));
            }
            if (needAck) {
                headCheck = (byte) (headCheck | (0x01 << 5));
            }
            byteBuffer.write((int) headCheck);

            byte head = (byte) 0x00;//0 0 0000000
            byteBuffer.write(head);
            byteBuffer.write(RDMcuConstants.computeCrc8(sendBuffer));
            byteBuffer.write(sendBuffer.length / 256);
            byteBuffer.write(sendBuffer.length % 256);
            byteBuffer.write(sendBuffer);
            frameData = byteBuffer.toByteArray();
            byteBuffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
