/*
 * Reassembles BLE messages that arrive split into fragments and acknowledges which fragments have
 * arrived. setDistributeHandler stores the receiver for finished messages and starts one looper
 * thread; that thread creates receiveHandler for fragment messages (what 1001) and ackHandler for
 * repeated acks (what 1002). Fragments are buffered per msgId in packetBuffers, alongside a
 * per-msgId flag array in ackFlags and a counter in remainingCounts. Once a msgId holds total+1
 * fragments, they are sorted by seq and their payloads are joined into the first frame, which is
 * posted to distributeHandler. sendAck packs the flags into a hex string and queues it on
 * AckQueue.
 */
package app.ble;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import packet.BleFrame;
import packet.BleReceivedData;
import packet.FrameHeader;
import log.Logger;
import util.ByteUtils2;
import stripwidth.StripWidthManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MsgPackageManager {



    /**
     * Keyed by msgId. Each list holds fragments in arrival order until the message is complete and
     * the list is sorted by seq.
     */
    public HashMap<Integer, ArrayList<BleReceivedData>> packetBuffers = new HashMap<>();


    /**
     * One "0" or "1" entry per fragment slot, padded to a multiple of 8 so sendAck can pack whole
     * bytes.
     */
    public HashMap<Integer,String[]> ackFlags = new HashMap<>();
    public static MsgPackageManager instance;

    /**
     * 单例模式
     */
    public static MsgPackageManager getInstance() {
        if (instance == null) {
            instance = new MsgPackageManager();
        }
        return instance;
    }

    public Handler ackHandler;
    public Handler distributeHandler;
    public Handler receiveHandler;
    public MsgLooperThread looperThread;

    // 添加标志位，表示是否正在重发
    public boolean resendPending = false;

    /**
     * Overrides run to create both handlers on this thread's own looper before looping. The
     * handler fields stay null until this code has run.
     */
    public class MsgLooperThread extends HandlerThread {

        public MsgLooperThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            Looper.prepare();

            ackHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // Sends an ack and reposts itself after 10 ms while the shared ackCount is
                    // below 4. Starting from 0, this gives four sends; any valid incoming fragment
                    // cancels pending reposts at removeMessages(1002).
                    if (msg.what == 1002) {
                        //发送通知数据
                        Logger.error("MsgPackageManage", "接收完成，发送ack");
                        ackCount++;
                        String[] ackFlag = (String[]) msg.obj;
                        int msgId= msg.arg1;
                        int id = msg.arg2;
                        Logger.debug("MsgPackageManage", "handle--ack--"+ackCount);
                        sendAck(msgId, ackFlag, id);
                        if (ackCount<4) {
                            Message message = new Message();
                            message.what = 1002;
                            message.obj = ackFlag;
                            message.arg1 = msgId;
                            message.arg2 = id;
                            ackHandler.sendMessageDelayed(message, 10L);
                        }
                    }
                }
            };

            receiveHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    BleReceivedData bleReceivedData = null;
                    BleFrame frame = null;
                    // If obj is not a BleReceivedData, the cast fails and both locals stay null.
                    try {
                        bleReceivedData = (BleReceivedData) msg.obj;
                        frame =  bleReceivedData == null ? null : bleReceivedData.frame;
                    } catch (Exception e) {
                        // a message object of another type is treated as missing data
                    }
                    if (msg.what == 1001) {   //ble分包数据处理
                        FrameHeader item = bleReceivedData.header;
                        // Rejects a negative total or seq. The upper bound on total keeps the +1
                        // and the round-up to a multiple of 8 in initAckFlags within int range.
                        if (item.total < 0 || item.total > Integer.MAX_VALUE - 8 || item.seq < 0) {
                            Logger.debug("MsgPackageManage", "分包头 total/seq 无效--拒绝处理--total--" + item.total + "--seq--" + item.seq);
                            return;
                        }
                        ackHandler.removeMessages(1002);
                        // This branch handles a msgId that already has buffered fragments. The
                        // command type is taken from the first fragment buffered for that msgId.
                        if (packetBuffers.containsKey(item.msgId)) {
                            ArrayList<BleReceivedData> packetList = packetBuffers.get(item.msgId);
                            int cmdType = packetList.get(0).frame.cmdType;

                            // A continuation was requested at the file check below. The first
                            // fragment of the resent batch rebuilds the flags and the remaining
                            // count for the new total.
                            if (resendPending && cmdType == 66) {
                                setPending(false);
                                initAckFlags(item.msgId, item.total);
                            }
                            String[] ackFlag = ackFlags.get(item.msgId);
                            // The flag array length is total+1 rounded up to a multiple of 8. For
                            // example, total 9 gives 10 slots rounded to 16, so seq 0 to 15 are
                            // accepted and higher values are dropped.
                            if (item.seq < ackFlag.length) {
                                ackFlag[item.seq] = "1";
                            } else {
                                Logger.debug("MsgPackageManage", "数据 seq大于tol --拒绝处理--"+ByteUtils2.bytesToHex(frame.payload));
                                return;
                            }

                            int remaing = remainingCounts.get(item.msgId);
                            remaing--;
                            remainingCounts.put(item.msgId,remaing);

                            // A fragment whose seq exceeds its total goes to the else branch and
                            // is not buffered.
                            if (item.total >= item.seq) {
                                boolean flag = false;
                                // The fragment with seq equal to total triggers an ack with the
                                // current flags, so zeros mark fragments not yet received. The
                                // flag variable stops a second ack later in this same pass.
                                if (item.seq == item.total) {
                                    //完成一组包，进行转包，并发送回执
                                    Logger.debug("MsgPackageManage", "distributeBleData--组包完成，进行消息处理 并进行ack回复");
                                    sendAck(cmdType, ackFlag, item.msgId);
                                    flag  = true;
                                }
                                packetList.add(bleReceivedData);
                                packetBuffers.put(item.msgId, packetList);

                                // Completion counts list entries, because seq runs from 0 to
                                // total. For example, total 3 needs four fragments, seq 0 to 3.
                                if (packetList.size() == item.total + 1) {
                                    if (!flag) {
                                        sendAck(cmdType, ackFlag, item.msgId);
                                    }
                                    // The seq values were checked to be non-negative above, so the
                                    // subtraction cannot overflow.
                                    Collections.sort(packetList, new Comparator() {
                                        @Override
                                        public int compare(Object o1, Object o2) {
                                            BleReceivedData p1 = (BleReceivedData) o1;
                                            BleReceivedData p2 = (BleReceivedData) o2;
                                            int seq1 = p1.header.seq;
                                            int seq2 = p2.header.seq;
                                            return seq1 - seq2;
                                        }
                                    });

                                    byte[] finalData = null;
                                    //组包
                                    int size = packetList.size();
                                    // The joined payload is written back into the first fragment's
                                    // frame, and that fragment is the one dispatched.
                                    BleReceivedData firstPacket = packetList.get(0);
                                    BleFrame result = firstPacket.frame;
                                    finalData = result.payload;
                                    for (int i = 1; i < size; i++) {
                                        BleReceivedData tmp = packetList.get(i);
                                        finalData = ByteUtils2.concat(finalData, tmp.frame.payload);
                                    }

                                    Logger.debug("MsgPackageManage", "组包完成--"+finalData.length);

                                    result.payload = finalData;
                                    firstPacket.frame = result;

                                    // For a file message (cmdType 66), dispatch waits until the
                                    // joined length reaches mBleFileInfo.fileLength. If
                                    // mBleFileInfo is null, the method returns without dispatching
                                    // and keeps the buffer.
                                    if ((result.cmdType == 66)) {
                                        if (MSendFileManager.getInstance().mBleFileInfo == null) {
                                            return;
                                        }
                                        Logger.debug("MsgPackageManage", "--文件-- 组包--已接收--"+result.payload.length+"--总长度--"+ MSendFileManager.getInstance().mBleFileInfo.fileLength);
                                        if ((result.payload.length < MSendFileManager.getInstance().mBleFileInfo.fileLength)) {
                                            // 文件未接收完整，请求从已接收长度处续传
                                            byte[] pay = ByteUtils2.concat(ByteUtils2.intToBytes(3, 1), ByteUtils2.intToFixedBytes(result.payload.length, 4));
                                            BleMsgManager.getInstance().sendAnswerMsg(66, item.msgId, pay);
                                            setPending(true);
                                            return;
                                        }
                                    }

                                    if(result.cmdType==127){
                                        StripWidthManager.getInstance();
                                    }

                                    // dispatchMessage removes the packetBuffers entry but leaves
                                    // this msgId's ackFlags and remainingCounts entries in place.
                                    dispatchMessage(firstPacket);
                                }
                            } else {
                                Logger.debug("MsgPackageManage", "distributeBleData--msgId相同，但是cmdType不同--不做处理");
                            }
                        } else {
                            // This is the first fragment seen for this msgId. It creates the list
                            // and the flag array; remainingCounts starts at total+1.
                            Logger.debug("MsgPackageManage", "distributeBleData--第一次收到该msgId的分包");
                            ArrayList<BleReceivedData> packetList = new ArrayList<>();
                            packetList.add(bleReceivedData);
                            packetBuffers.put(item.msgId, packetList);
                            initAckFlags(item.msgId, item.total);

                            // For command 127 with subType 1, records the time between successive
                            // first fragments. A packetIndex of -1 means no earlier timestamp
                            // exists. For example, from -1 the first call stores nothing and sets
                            // the index to 0, and the next call stores its interval under the key
                            // "0".
                            if (frame.cmdType == 127&&frame.subType == 1) {
                                // 记录相邻分包的到达间隔
                                StripWidthManager stripWidthManager = StripWidthManager.getInstance();
                                // The payload size is the connection MTU minus 4.
                                stripWidthManager.payloadSize = BleConnectionManager.getInstance().connectionInfo.mtu - 4;
                                long currentTimeMillis = System.currentTimeMillis();
                                if (stripWidthManager.packetIndex != -1) {
                                    long interval = currentTimeMillis - stripWidthManager.lastPacketTime;
                                    String key = "" + stripWidthManager.packetIndex;
                                    stripWidthManager.packetIntervals.put(key, interval);
                                }
                                stripWidthManager.lastPacketTime = currentTimeMillis;
                                stripWidthManager.packetIndex++;
                            }
                        }
                    }
                }
            };
            Looper.loop();
        }
    }
    public int ackCount = 0;

    /**
     * 初始化设置Flag
     *
     * @param msgId
     * @param num   分包数
     */
    private void initAckFlags(int msgId, int num) {
        //分包数据自增1  才是最终包数
        num++;
        int packetCount = num;
        if (num % 8 != 0) {
            num += (8 - (num % 8));
        }
        String[] ackFlag = new String[num];
        for (int i = 0; i < num; i++) {
            if (i == 0) {
                ackFlag[i] = "1";
            } else {
                ackFlag[i] = "0";
            }
        }
        Logger.debug("MsgPackageManage", "新建ackflag--"+num);
        ackFlags.put(msgId, ackFlag);
        remainingCounts.put(msgId , packetCount);
    }

    private void setPending(boolean pending) {
        this.resendPending = pending;
    }

    /**
     * Builds the ack in hex: one byte from the first argument, then the literal "0000", then one
     * byte for each group of 8 flags. Each group is reversed, so the group's first flag becomes
     * the last character of the binary string. For example, 16 flags produce two flag bytes.
     */
    private void sendAck(int msgId, String[] ackFlag, int id) {
        Logger.debug("MsgPackageManage", "sendAck--sendAck--"+msgId+"-ackFlag-"+ackFlag.length+"--id--"+id);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ByteUtils2.bytesToHex(ByteUtils2.intToBytes(msgId,1)));
        //长度
        stringBuffer.append("0000");
        StringBuffer tmp = new StringBuffer();
        int size = ackFlag.length;
        for (int i = 0; i < size; i++) {
            tmp.append(ackFlag[i]);
            // The flag array length is a multiple of 8, so no partial group is left over after the
            // loop.
            if ((i != 0) && (((i+1) % 8) == 0)) {
                tmp.reverse();
                Logger.debug("MsgPackageManage", "distributeBleData--，进行ackFlag赋值--"+tmp.toString());
                byte b = ByteUtils2.binaryToByte(tmp.toString());
                stringBuffer.append(ByteUtils2.byteToHex(b));
                //重置
                tmp.delete(0, tmp.length());
            }
        }
        AckQueue ackQueue = AckQueue.getInstance();
        String ack = stringBuffer.toString();
        // The ack string is the key mapping back to the id. The AckQueue handler is started with
        // message 101 only when no send is already in progress, and its retryCount is reset first.
        ackQueue.ackIds.put(ack, id);
        ackQueue.ackList.add(ack);
        Logger.debug("AckQueue", "addAck--" + ackQueue.isSending);
        if (!ackQueue.isSending) {
            ackQueue.retryCount = 0;
            ackQueue.isSending = true;
            ackQueue.handler.sendEmptyMessage(101);
        }
    }

    private void dispatchMessage(BleReceivedData result) {
        // Uses the command type as what, so the distribute handler can branch on the command.
        Message msg = new Message();
        msg.what = result.frame.cmdType;
        msg.obj = result;
        distributeHandler.sendMessage(msg);
        packetBuffers.remove(result.header.msgId);
    }

    /**
     * Replaces the handler on each call but starts the looper thread only once. Fragment handling
     * needs this call to have been made first.
     */
    public void setDistributeHandler(Handler handler) {
        this.distributeHandler = handler;
        Logger.debug("MsgPackageManage", "mDistributeHandler---"+this.distributeHandler);

        if (looperThread == null) {
            looperThread = new MsgLooperThread("MsgPackageLooperThread");
            looperThread.start();
        }
    }

    // 记录所有消息未完成包数
    public HashMap <Integer,Integer> remainingCounts = new HashMap<>();
}
