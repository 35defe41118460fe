/*
 * Frames and queues outgoing Bluetooth messages for a device link. sendRequestMsg, sendAnswerMsg
 * and sendFileData wrap a payload in a header from FileUtils2.buildFrameHeader plus a command
 * byte. A short payload goes as one frame onto msgList; a long one is cut into numbered frames on
 * msgSplitList. A dedicated looper thread drains both lists through msgCallback.toSend. Split
 * messages are kept in resendMsgMap under their message id, so that resendMsg can replay the
 * frames a device reports as missing. sendFileData also splits a file into groups and releases the
 * next group only when the current one is fully acknowledged. While btInitState is false, only the
 * CMD_SETLOG command is sent.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alibaba.aliagentsdk.callback.BtMsgCallback;
import com.alibaba.aliagentsdk.callback.OnBtInitStateListener;

import codec.ByteUtils2;
import protocol.ResendRequest;
import stripwidth.StripWidthManager;
import util.FileUtils2;
import util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * 消息发送管理
 */
public class BleMsgManager {
    /**
     * These what-codes only need to be distinct within msgHandler; AckQueue reuses 101 on its own
     * handler.
     */
    private static final int MSG_SEND = 101;
    private static final int MSG_CHECKSENDMSG = 102;
    private static final int MSG_SENDSPLIT = 105;
    private static final int MSG_SENDSPLIT_TIMEOUT = 106;
    private static final int MSG_CHECKSETLOG = 107;
    private static final int MSG_MSG_RESEND = 108;
    /**
     * This command byte is the init probe, and it is the one command that passes the btInitState
     * gate in all three send methods.
     */
    private static final int CMD_SETLOG = 79;
    /**
     * Ack frames built with this command skip msgList and are handed straight to msgCallback on
     * the calling thread.
     */
    private static final int CMD_ACK = 255;

    public static BleMsgManager instance;

    public Handler msgHandler;//消息发送线程的Handler
    public BtMsgCallback msgCallback;
    public BleMsgThread msgThread;
    /**
     * The looper thread releases this latch once msgHandler is assigned, and the constructor waits
     * on it, so no caller can see msgHandler as null after construction.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    public OnBtInitStateListener btInitStateListener;

    public ArrayList<byte[]> msgList = new ArrayList<>();//普通消息发送队列
    /**
     * Starts at -1, so the first pre-increment gives 0 and ten probes (0 to 9) go out before
     * failure. After a failure it is reset to 0, so a later round sends nine.
     */
    public int cLogId = -1;//初始化检测次数
    public ArrayList<byte[]> msgSplitList = new ArrayList<>();//长消息分包发送队列
    /**
     * Index of the sendFileData group now in flight, used as the key into splitMsgMap and
     * msgIdMap. MSG_MSG_RESEND advances it once that group is fully acknowledged.
     */
    public int splitIndex = 0;//长消息发送的序列
    public HashMap<Integer, ArrayList<byte[]>> splitMsgMap = new HashMap<>();//消息拆分后保存到这里
    public HashMap<Integer, Integer> msgIdMap = new HashMap<>();//包页id保存在这里
    public HashMap<Integer, ArrayList<byte[]>> resendMsgMap = new HashMap<>();//重发消息缓存在这里

    //判断是否在拆分发送数据
    public boolean isSplitSend = false;

    /**
     * setMsgMtu caps this at 515. A payload shorter than maxMtu - 6 goes as one frame; with 498,
     * that means up to 491 bytes.
     */
    public int maxMtu = 498;
    /**
     * One 16-bit rolling counter shared by all three send methods, so every frame header from this
     * manager draws from the same sequence.
     */
    public int msgId = 0;
    /**
     * Milliseconds slept between split frames, on the looper thread.
     */
    public int msgIntervalMax = 6;
    public boolean btInitState = false;


    /**
     * 创建实例对象
     */
    public static BleMsgManager getInstance() {
        if (instance == null) {
            synchronized (BleMsgManager.class) {
                if (instance == null) {
                    instance = new BleMsgManager();
                }
            }
        }
        return instance;
    }

    /**
     * getInstance is the only creator shown, so the first getInstance call blocks until the looper
     * thread has built msgHandler.
     */
    public BleMsgManager() {
        Logger.debug("BleMsgManager","-----BleMsgManager---creat--" + msgThread);
        if (msgThread == null) {
            msgThread = new BleMsgThread();
            msgThread.start();
            try {
                handlerReady.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public class BleMsgThread extends Thread {
        public BleMsgThread() {
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            // The Looper must be prepared before the Handler below is built, so that the Handler
            // binds to this thread rather than to the caller's.
            Looper.prepare();
            msgHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        //发送蓝牙消息
                        case MSG_SEND:
                            // The frame has already been removed from msgList, so with no callback
                            // set it is not kept anywhere.
                            byte[] msgByte = (byte[]) msg.obj;
                            Logger.debug("BleMsgManager", "MSG_SEND---"+ ByteUtils2.bytesToHex(msgByte));
                            if (msgCallback != null) {
                                msgCallback.toSend(msgByte);
                                ThroughputMonitor.getInstance().sendData(msgByte);
                            }
                            break;
                        case MSG_CHECKSENDMSG:
                            // Takes the same lock as the send methods. Each pass moves one frame
                            // from msgList into a MSG_SEND message and re-posts itself while
                            // frames remain, so a backlog drains one frame per handler turn in
                            // FIFO order.
                            synchronized (BleMsgManager.this) {
                            if (msgList.size() > 0) {
                                Message message = new Message();
                                message.what = MSG_SEND;
                                message.obj = msgList.get(0);
                                msgHandler.sendMessage(message); //将消息扔进队列里面发送
                                msgList.remove(0);
                            }
                            Logger.debug("BleMsgManager", "MSG_CHECKSENDMSG---"+msgList.size());
                            if (msgList.size() > 0) {
                                msgHandler.removeMessages(MSG_CHECKSENDMSG);
                                //继续检查是否需要发送
                                msgHandler.sendEmptyMessage(MSG_CHECKSENDMSG);
                            } else {
                                msgHandler.removeMessages(MSG_CHECKSENDMSG);
                            }
                            }
                            break;
                        //分包发送超时
                        case MSG_SENDSPLIT_TIMEOUT:
                            Logger.debug("BleMsgManager", "MSG_SENDSPLIT_TIMEOUT");
                            break;
                        //检查初始化协议
                        case MSG_CHECKSETLOG:
                            if (++cLogId < 10) {//最多检测10次
                                // Each probe is a CMD_SETLOG frame. The 1 s re-post repeats it
                                // until the count runs out or MSG_CHECKSETLOG is removed.
                                sendRequestMsg(CMD_SETLOG, ByteUtils2.hexToBytes("0000"));
                                msgHandler.removeMessages(MSG_CHECKSETLOG);
                                msgHandler.sendEmptyMessageDelayed(MSG_CHECKSETLOG, 1000);
                                return;
                            }
                            //10次都失败了
                            if (btInitStateListener != null) {
                                btInitStateListener.onFail();
                            }
                            Logger.debug("BleMsgManager", "---init fail---");
                            msgHandler.removeMessages(MSG_CHECKSETLOG);
                            cLogId = 0;//完成后重置次数
                            return;
                        //分包循环发送数据
                        case MSG_SENDSPLIT:
                            // Each burst re-arms a 5 s timeout, but MSG_SENDSPLIT_TIMEOUT only
                            // logs.
                            msgHandler.removeMessages(MSG_SENDSPLIT_TIMEOUT);
                            msgHandler.sendEmptyMessageDelayed(MSG_SENDSPLIT_TIMEOUT, 5000);
                            Logger.info("BleMsgManager", "msgInterval---" + msgIntervalMax+"--size--"+msgSplitList.size());
                            if (msgSplitList.size() > 0) {
                                // The loop checks the list size on every turn, so frames appended
                                // during the burst are sent too. Each frame is followed by a
                                // msgIntervalMax sleep, which blocks the looper; for example,
                                // three frames at 6 ms hold MSG_SEND and all other messages back
                                // for about 18 ms.
                                int msgSendSize = -1;
                                while (msgSendSize < msgSplitList.size() - 1) {
                                    msgSendSize++;
                                    if (msgCallback != null){
                                        msgCallback.toSend(msgSplitList.get(msgSendSize));
                                        ThroughputMonitor.getInstance().sendData(msgSplitList.get(msgSendSize));
                                    }
                                    try {
                                        if (msgSendSize<msgSplitList.size()){
                                            Thread.sleep(msgIntervalMax);
                                        }
                                    } catch (InterruptedException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                                isSplitSend = false;//释放循环发送权限
                                synchronized (BleMsgManager.this) {
                                    // Removes exactly the frames that were sent, so frames added
                                    // after the loop's last size check stay for the next burst.
                                    msgSplitList.subList(0, msgSendSize + 1).clear();
                                }
                                Logger.debug("BleMsgManager", "msgSendSize---" + (msgSendSize + 1));
                            }
                            break;
                        //重发处理
                        case MSG_MSG_RESEND:
                            // A report that arrives while a burst is pending is discarded, not
                            // deferred.
                            if (isSplitSend) {
                                return;
                            }
                            int msgIdB = msg.arg1;
                            ResendRequest req = (ResendRequest) msg.obj;
                            ArrayList<String> msgBit = req.ackBits;
                            if (!resendMsgMap.containsKey(msgIdB)) {
                                Logger.debug("BleMsgManager", "resendMsg----没有找到该msgId的数据记录-" + msgIdB);
                                return;
                            }
                            ArrayList<byte[]> resendMsgList = new ArrayList<>();
                            ArrayList<byte[]> resendIndexList = resendMsgMap.get(msgIdB);
                            Logger.debug("BleMsgManager", "resendMsg---resendMsgList---");
                            //逐位检查，为0的位对应的包需要重发
                            int bitIndex = 0;
                            for (int i = 0; i < msgBit.size(); i++) {
                                char[] chars = msgBit.get(i).toCharArray();
                                for (int j = 0; j < chars.length; j++) {
                                    // A character that is not a digit makes parseInt throw
                                    // NumberFormatException out of handleMessage.
                                    if (Integer.parseInt(chars[j] + "") == 0) {
                                        bitIndex = i * 8 + j;
                                        if (resendIndexList != null) {
                                            if (bitIndex < resendIndexList.size()) {
                                                resendMsgList.add(resendIndexList.get(bitIndex));
                                            }
                                        }
                                    }
                                }
                            }
                            resendIndexList.size();
                            // If some frames are missing, only those frames are queued and
                            // replayed by the burst posted below. The message stays in
                            // resendMsgMap so a further report can be handled.
                            if (resendMsgList.size() > 0) {
                                isSplitSend = true;
                                msgSplitList.addAll(resendMsgList);
                                msgHandler.removeMessages(MSG_SENDSPLIT);//移除排队中的分包发送消息
                            } else {//不需要重发，全部都发送收到了
                                Logger.debug("BleMsgManager", "resendMsg---无需重发--" + splitIndex);
                                //发送ack 回调
                                sendAckrsp(req, msgIdB);
                                try {
                                    Thread.sleep(3);
                                } catch (InterruptedException e) {
                                    throw new RuntimeException(e);
                                }

                                Integer groupMsgId = msgIdMap.get(splitIndex);
                                // A report for an id that is not the current file group, such as a
                                // split message from sendRequestMsg, only discards its stored
                                // frames and does not advance splitIndex.
                                if (groupMsgId == null || groupMsgId != msgIdB) {
                                    resendMsgMap.remove(msgIdB);
                                    return;
                                }
                                splitIndex++;
                                // No group follows, so the file send ends here and its last stored
                                // frames are discarded.
                                if (!splitMsgMap.containsKey(splitIndex)) {//清除最后一个处理
                                    StripWidthManager.getInstance();
                                    resendMsgMap.remove(msgIdB);
                                    return;
                                }

                                msgSplitList.addAll(splitMsgMap.get(splitIndex));
                                // The next group is registered under its own id, so that later
                                // reports for it can find its frames.
                                resendMsgMap.put(msgIdMap.get(splitIndex), splitMsgMap.get(splitIndex));
                                // While RequestTask flags a file transfer, the group stays queued
                                // and the burst post below is skipped.
                                if (msgSplitList.size() == 0 || RequestTask.getInstance().isFileTransmitting()) {
                                    return;
                                }
                                isSplitSend = true;
                                msgHandler.removeMessages(MSG_SENDSPLIT);//移除排队中的分包发送消息
                            }
                            // Both branches reach this post: it replays the missing frames or
                            // sends the next file group.
                            msgHandler.sendEmptyMessage(MSG_SENDSPLIT);

                            break;
                    }
                }
            };

            handlerReady.countDown();
            Looper.loop();
        }
    }

    /**
     * 消息序号加一，超过65535后从0开始
     */
    public int nextMsgId() {
        // Pre-increments, so the sequence runs ... 65534, 65535, 0, 1, and id 0 is only produced
        // by wrapping.
        if (++msgId > 65535) {
            msgId = 0;
        }
        return msgId;
    }

    /**
     * 发送当前分组的分包数据
     */
    public final void sendCurrentGroup(int groupMsgId) {
        // Needs splitMsgMap to hold splitIndex. It queues that group's frames, records them under
        // groupMsgId for resend, and starts a burst unless a file transfer is flagged.
        msgSplitList.addAll(splitMsgMap.get(splitIndex));
        resendMsgMap.put(groupMsgId, splitMsgMap.get(splitIndex));
        if (msgSplitList.size() != 0 && !RequestTask.getInstance().isFileTransmitting()) {
            isSplitSend = true;
            Logger.debug("BleMsgManager", "fram-msgSplitList-222-" + msgSplitList.size());
            msgHandler.sendEmptyMessage(MSG_SENDSPLIT);
        }
    }

    /**
     * 发送固定消息无需排序
     */
    public void sendAnswerMsg(int cmdType, int msgId, byte[] msg) {
        // Unlike sendRequestMsg, the caller supplies msgId and the shared counter is not advanced,
        // so the frame carries the caller's id.
        if (cmdType != CMD_SETLOG) {
            if (!btInitState) {
                return;
            }
        }
        byte[] frameData;
        byte[] centList = null;
        Logger.debug("BleMsgManager", "sendAnswerMsgNoEncryption--cmdType-222--" + ByteUtils2.bytesToHex(ByteUtils2.intToBytes(cmdType, 1))+"--msg--"+msg.length);
        //无需分包
        if (msg.length < (maxMtu - 6)) {
            byte[] bytes1 = ByteUtils2.hexToBytes(FileUtils2.buildFrameHeader(msgId, false, false).toString());
            // A cmdType of -1 means the frame has no command byte.
            if(cmdType != -1){
                frameData = ByteUtils2.concat(bytes1, ByteUtils2.intToByteArray(cmdType, 1));
            }else {
                frameData = bytes1;
            }
            centList= ByteUtils2.concat(frameData, msg);
            // Ack frames go out at once on the calling thread, ahead of anything queued, and are
            // not reported to ThroughputMonitor.
            if (cmdType == CMD_ACK){
                Logger.debug("BleMsgManager", "ack--send--" + ByteUtils2.bytesToHex(centList));
                if (msgCallback != null) {
                    msgCallback.toSend(centList);
                }
                return;
            }
            Logger.debug("BleMsgManager", "sendAnswerMsgNoEncryption--无需分包--send--" +(centList.length > 100 ? centList.length : ByteUtils2.bytesToHex(centList)));
            synchronized (this) {
                msgList.add(centList);
            }
            Logger.debug("BleMsgManager", "msgList---" + msgList.size()+"--mFileTransmissionState--"+RequestTask.getInstance().isFileTransmitting());
            if (msgList.size() == 0) {
                return;
            }
            // Removing any pending check before posting keeps at most one MSG_CHECKSENDMSG in the
            // queue.
            msgHandler.removeMessages(MSG_CHECKSENDMSG);//检测发送，防止重复发送，放覆到发送完成为止
            msgHandler.sendEmptyMessage(MSG_CHECKSENDMSG);//继续检测发送数据
        } else {
            // The first frame carries valueSize data bytes and each later frame carries
            // packetSize. With maxMtu 498 (489 and 490) and a 1200-byte payload: remaining is 711,
            // frame is 1 and remainder is 221, giving 3 frames of 489, 490 and 221 bytes. A
            // 979-byte payload leaves remainder 0 and gives 2 full frames.
            int frameNumberTotal = 0;
            int totalLength = msg.length;
            int packetSize = maxMtu - 8;
            int valueSize = maxMtu - 9;//第一个包有命令占用一字节
            int remaining = totalLength - valueSize;
            int frame = remaining / packetSize;
            byte[] bytes1 = ByteUtils2.hexToBytes(FileUtils2.buildFrameHeader(msgId, false, true).toString());
            int remainder = remaining % packetSize;
            frameNumberTotal = frame + 1; // 剩余部分
            if (remainder != 0) {
                frameNumberTotal = frame + 2; // 需要额外的帧来存放剩余字节
            }
            Logger.debug("BleMsgManager", "frameTotal---" + frameNumberTotal);
            ArrayList<byte[]> splitList = new ArrayList<>();
            byte[] splitMsgData = null;
            int msgIndex=0;
            for (int i = 0; i < frameNumberTotal; i++) {
                //数据拼接
                byte[] head = ByteUtils2.concat(bytes1,ByteUtils2.intToBytes(frameNumberTotal-1,1));//总帧数在前
                frameData = ByteUtils2.concat(head,ByteUtils2.intToBytes(i ,1));//序号在后
                splitMsgData = new byte[packetSize];
                if (i == 0) {
                    splitMsgData = new byte[valueSize];
                    if (cmdType != -1) {
                        frameData = ByteUtils2.concat(frameData,ByteUtils2.intToBytes(cmdType,1));
                    }
                }
                //如果要此刻值的长度需要小于包长，最后一包长度应该减少
                if (remainder != 0 && i == frameNumberTotal - 1) {
                    splitMsgData = new byte[remainder];
                }
                System.arraycopy(msg, msgIndex, splitMsgData, 0, splitMsgData.length);
                msgIndex += splitMsgData.length;
                frameData = ByteUtils2.concat(frameData,splitMsgData);

                Logger.debug("BleMsgManager", "splitMsgData----" + frameData.length);
                splitList.add(frameData);
                synchronized (this) {
                    msgSplitList.add(frameData);
                }
            }
            // The frames are stored under the caller's msgId, so a later MSG_MSG_RESEND with that
            // id can replay them.
            resendMsgMap.put(msgId, splitList);

            Logger.debug("BleMsgManager", "msgSplitList---" + msgSplitList.size()+"--mFileTransmissionState--"+RequestTask.getInstance().isFileTransmitting());
            if (msgSplitList.size() == 0) {
                return;
            }
            // While RequestTask reports a file transfer, the frames stay on msgSplitList with no
            // burst posted; they go out with the next burst that is posted.
            if (!RequestTask.getInstance().isFileTransmitting()){
                isSplitSend = true;
                msgHandler.removeMessages(MSG_SENDSPLIT);//移除排队中的分包发送消息
                msgHandler.sendEmptyMessage(MSG_SENDSPLIT);
            }else {
                return;
            }
        }

    }


    public void sendRequestMsg(int cmdType, byte[] msg) {
        // Holding the instance lock for the whole method serializes senders with MSG_CHECKSENDMSG
        // and with sendFileData, which is synchronized on the same object.
        synchronized (this){
            Logger.debug("BleMsgManager", "sendRequestMsgNoEncryption--btInitState--" + btInitState);
            if (cmdType != CMD_SETLOG) {
                if (!btInitState) {
                    return;
                }
            }

            byte[] frameData;
            byte[] centList = null;
            // The id is advanced after the btInitState gate, so calls that are refused consume no
            // id, and the header below carries the new value.
            nextMsgId();
            ArrayList<byte[]> splitList = new ArrayList<>();

            Logger.debug("BleMsgManager", "sendRequestMsgNoEncryption--cmdType-222--" + ByteUtils2.bytesToHex(ByteUtils2.intToBytes(cmdType, 1)) + "--msg--" + msg.length);
            //无需分包
            if (msg.length < (maxMtu - 6)) {
                byte[] bytes1 = ByteUtils2.hexToBytes(FileUtils2.buildFrameHeader(msgId, false, false).toString());
                frameData = ByteUtils2.concat(bytes1, ByteUtils2.intToByteArray(cmdType, 1));
                centList = ByteUtils2.concat(frameData, msg);
                Logger.debug("BleMsgManager", "sendRequestMsgNoEncryption--无需分包--send--" + (centList.length > 100 ? centList.length : ByteUtils2.bytesToHex(centList)));
                msgList.add(centList);
                Logger.debug("BleMsgManager", "msgList---" + msgList.size() + "--mFileTransmissionState--" + RequestTask.getInstance().isFileTransmitting());
                if (msgList.size() != 0) {
                    msgHandler.removeMessages(MSG_CHECKSENDMSG);//检测发送，防止重复发送，放覆到发送完成为止
                    msgHandler.sendEmptyMessage(MSG_CHECKSENDMSG);//检测发送
                }
                if (cmdType == 127) {
                    if (msg[0] == 0) {
                        byte deviceIndex = msg[1];
                    }
                }
            } else {
                Logger.debug("BleMsgManager", "--split send--" + msg.length);
                int frameNumberTotal = 0;
                int totalLength = msg.length;
                int packetSize = maxMtu - 8;
                int valueSize = maxMtu - 9;//第一个包有命令占用一字节
                int remaining = totalLength - valueSize;
                int frame = remaining / packetSize;
                int remainder = remaining % packetSize;
                frameNumberTotal = frame + 1; // 剩余部分
                if (remainder != 0) {
                    frameNumberTotal = frame + 2; // 需要额外的帧来存放剩余字节
                }
                Logger.debug("BleMsgManager", "frameTotal---" + frameNumberTotal);
                byte[] bytes1 = ByteUtils2.hexToBytes(FileUtils2.buildFrameHeader(msgId, false, true).toString());

                byte[] splitMsgData = null;
                int msgIndex = 0;
                for (int i = 0; i < frameNumberTotal; i++) {
                    //数据拼接
                    byte[] head = ByteUtils2.concat(bytes1, ByteUtils2.intToBytes(frameNumberTotal - 1, 1));//总帧数在前
                    frameData = ByteUtils2.concat(head, ByteUtils2.intToBytes(i, 1));//序号在后

                    splitMsgData = new byte[packetSize];
                    if (i == 0) {
                        splitMsgData = new byte[valueSize];
                        frameData = ByteUtils2.concat(frameData, ByteUtils2.intToBytes(cmdType, 1));
                    }
                    //如果要此刻值的长度需要小于包长，最后一包长度应该减少
                    if (remainder != 0 && i == frameNumberTotal - 1) {
                        splitMsgData = new byte[remainder];
                    }
                    System.arraycopy(msg, msgIndex, splitMsgData, 0, splitMsgData.length);
                    msgIndex += splitMsgData.length;
                    frameData = ByteUtils2.concat(frameData, splitMsgData);
                    Logger.debug("BleMsgManager", "splitMsgData----len-" + (frameData.length));

                    splitList.add(frameData);
                    msgSplitList.add(frameData);
                }
                // The split frames are stored under the freshly advanced id, which the device
                // echoes in its resend report.
                resendMsgMap.put(msgId, splitList);
                Logger.debug("BleMsgManager", "msgSplitList---" + msgSplitList.size() + "--mFileTransmissionState--" + RequestTask.getInstance().isFileTransmitting());

                if (msgSplitList.size() != 0) {
                    if (RequestTask.getInstance().isFileTransmitting()) {
                        return;
                    }
                    isSplitSend = true;
                    msgHandler.removeMessages(MSG_SENDSPLIT);//移除排队中的分包发送消息
                    msgHandler.sendEmptyMessage(MSG_SENDSPLIT);
                }

            }
        }

    }


    /**
     * 设置蓝牙连接最大支持MTU
     */
    public void setMsgMtu(int mtu) {
        Logger.debug("BleMsgManager", "BleMsgManager setMsgMtu---" + mtu);
        maxMtu = mtu;
        // Values above 515 are capped, and no lower bound is applied.
        if(maxMtu > 515){
            maxMtu = 515;
        }
        RequestTask.getInstance().mtu = maxMtu;
        ThroughputMonitor throughputMonitor = ThroughputMonitor.getInstance();
        int maxSize = 3072;
        // Each monitor tick drains one MTU of bytes, and messageCount is 3072 / MTU: 6 for 498, 5
        // for 515. An mtu of 0 makes this division throw ArithmeticException.
        throughputMonitor.retryLimit = maxMtu;
        throughputMonitor.messageCount = maxSize / throughputMonitor.retryLimit;
    }

    public int getMsgMtu() {
        Logger.debug("BleMsgManager", "BleMsgManager getMsgMtu---" + maxMtu);
        return maxMtu;
    }

    private void sendAckrsp(ResendRequest req, int msgId) {
        Logger.info("BleMsgManager", "sendAckrsp--");
        // Builds a 16-bit string from "11" followed by seqBits, so seqBits must supply at least 14
        // characters for substring(8, 16) to succeed.
        StringBuffer bfda = new StringBuffer();
        bfda.append("11");
        bfda.append(req.seqBits);
        byte[] confirm = new byte[2];
        confirm[1] = ByteUtils2.bitStringToByte(bfda.substring(0, 8));
        // The low half of the bit string goes first, so confirm holds bits 8 to 15 and then bits 0
        // to 7.
        confirm[0] = ByteUtils2.bitStringToByte(bfda.substring(8, 16));

        // The payload is three bytes, ackType followed by the two confirm bytes, and it is sent as
        // CMD_ACK under the reported message id.
        confirm = ByteUtils2.concat(ByteUtils2.intToByteArray(req.ackType, 1), confirm);
        sendAnswerMsg(CMD_ACK, msgId, confirm);
    }

    /**
     * 发送文件数据
     */
    public synchronized void sendFileData(int cmdType, byte[] msg) {
        if (cmdType != CMD_SETLOG) {
            if (!btInitState) {
                return;
            }
        }

        byte[] frameData;
        byte[] centList = null;
        // This is the same wrap rule as nextMsgId, written inline.
        msgId++;
        if (msgId > 65535) {
            msgId = 0;
        }
        Logger.debug("BleMsgManager", "sendRequestMsgNoEncryption--cmdType-222--" + ByteUtils2.bytesToHex(ByteUtils2.intToBytes(cmdType, 1)) + "--msg--" + msg.length);

        //无需分包
        if (msg.length < (maxMtu - 6)) {
            byte[] bytes1 = ByteUtils2.hexToBytes(FileUtils2.buildFrameHeader(msgId, false, false).toString());
            frameData = ByteUtils2.concat(bytes1, ByteUtils2.intToByteArray(cmdType, 1));
            centList = ByteUtils2.concat(frameData, msg);
            Logger.debug("BleMsgManager", "sendRequestMsgNoEncryption--无需分包--send--" + (centList.length > 100 ? centList.length : ByteUtils2.bytesToHex(centList)));
            msgList.add(centList);
            Logger.debug("BleMsgManager", "msgList---" + msgList.size() + "--mFileTransmissionState--" + RequestTask.getInstance().isFileTransmitting());
            if (msgList.size() != 0) {
                msgHandler.removeMessages(MSG_CHECKSENDMSG);//检测发送，防止重复发送，放覆到发送完成为止
                msgHandler.sendEmptyMessage(MSG_CHECKSENDMSG);//检测发送
            }
        } else {
            //清除上一次的数据
            splitMsgMap.clear();
            msgIdMap.clear();
            splitIndex = 0;
            HashMap<Integer, ArrayList<byte[]>> splitMsgMap = this.splitMsgMap;
            Logger.debug("BleMsgManager", "--split send--" + msg.length);
            Logger.debug("BleMsgManager", "sendFileData----需要分包发送--" + msg.length);
            int packetSize = maxMtu - 8;//每帧数据包的最大尺寸
            int maxStripSize = DeviceConfigManager.getInstance().config.packageLength;
            // Groups are packageLength bytes, rounded up: a 2500-byte file with packageLength 1000
            // gives 3 groups of 1000, 1000 and 500 bytes.
            int groupPage = msg.length / maxStripSize;//按照包长把数据拆成若干组
            int rear = msg.length % maxStripSize;
            if (rear != 0) {
                groupPage++;
            }
            ArrayList<byte[]> splitList = new ArrayList<>();//拼接的数据集
            Logger.debug("BleMsgManager", "start--frame-bytes--groupPage--" + groupPage + "--maxSize--" + maxStripSize);
            for (int key = 0; key < groupPage; key++) {
                byte[] pageAll;
                // Each group gets its own id, so one file uses groupPage + 1 ids, counting the
                // increment above.
                int fag = nextMsgId();
                StringBuffer folderName = FileUtils2.buildFrameHeader(fag, false, true);
                byte[] pageData = new byte[maxStripSize];
                if (msg.length % maxStripSize != 0 && key == groupPage - 1) {
                    pageData = new byte[msg.length - key * maxStripSize];
                }
                System.arraycopy(msg, key * maxStripSize, pageData, 0, pageData.length);
                // The command byte is prepended to each group's data, not to each frame, so the
                // frames below carry no separate command byte.
                pageData = ByteUtils2.concat(new byte[]{ByteUtils2.intToBytes(cmdType, 1)[0]}, pageData);
                pageAll = pageData;
                Logger.debug("BleMsgManager", "fram-bytes-pageall-" + pageAll.length);
                //拼接的成组框架数据
                splitList = new ArrayList<>();
                // Only the final group gets an extra frame for its remainder. Its 500 data bytes
                // plus the command byte make 501, which gives 2 frames of 490 and 11 bytes at
                // maxMtu 498.
                int frameNumberTotal = pageAll.length / packetSize;
                if (pageAll.length % packetSize != 0 && key == groupPage - 1) {
                    frameNumberTotal++;
                }

                byte[] splitMsgData1;

                Logger.debug("BleMsgManager", "fram-key--" + key + "--frameTotal--" + frameNumberTotal);

                int index = 0;
                for (int i = 0; i < frameNumberTotal; i++) {
                    byte[] headerBytes = ByteUtils2.hexToBytes(folderName.toString());
                    byte[] head = ByteUtils2.concat(headerBytes, ByteUtils2.intToBytes(frameNumberTotal - 1, 1));
                    frameData = ByteUtils2.concat(head, ByteUtils2.intToBytes(i, 1));

                    //数据拼接
                    splitMsgData1 = new byte[packetSize];
                    //如果要此刻值的长度需要小于包长，最后一包长度应该减少
                    if (pageAll.length % packetSize != 0 && i == frameNumberTotal - 1 && key == groupPage - 1) {
                        splitMsgData1 = new byte[pageAll.length % packetSize];
                    }
                    System.arraycopy(pageAll, index, splitMsgData1, 0, splitMsgData1.length);
                    index += splitMsgData1.length;
                    frameData = ByteUtils2.concat(frameData, splitMsgData1);
                    splitList.add(frameData);
                }
                splitMsgMap.put(key, splitList);
                msgIdMap.put(key, fag);
            }
            // Group 0 always exists by this point, because groupPage is at least 1, so the first
            // group goes out with its own id.
            sendCurrentGroup(msgIdMap.containsKey(splitIndex) ? msgIdMap.get(splitIndex) : msgId);
        }
    }

    /**
     * 处理重发消息
     */
    public void resendMsg(int msgId, ArrayList<String> msgBit, ResendRequest req) {
        // The report is handed to the looper thread, so resend bookkeeping runs in order with
        // bursts. msgBit is only logged here; the handler reads req.ackBits instead.
        Logger.debug("BleMsgManager", "resendMsg----" + msgBit.toString() + "--isSplitSend--" + isSplitSend + "--msgId--" + msgId);
        Message message = new Message();
        message.obj = req;
        message.arg1 = msgId;
        message.what = MSG_MSG_RESEND;
        msgHandler.sendMessage(message);
    }
}
