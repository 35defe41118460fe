/*
 * Resends acknowledgement frames to the connected device until each has gone out a fixed number of
 * times. A singleton keeps hex-encoded ack payloads in pendingQueue, in order, and their message
 * ids in pendingAcks. A looper thread handles MSG_SEND_ACK by passing the queue head to
 * BleMsgManager.sendAnswerMsg as command 255, then re-posting itself 200 ms later. ackHandler
 * exists only after AckQueueThread has run, so that thread must be started before anything posts
 * MSG_SEND_ACK.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import codec.ByteUtils2;
import util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class AckQueue {
    private static final int MSG_SEND_ACK = 101;
    private static final int CMD_ACK = 255;

    public static AckQueue instance;
    public Handler ackHandler;
    public AckQueueThread ackThread;
    /**
     * Keyed by the same hex strings as pendingQueue, so two equal payloads share one id entry.
     */
    public HashMap<String, Integer> pendingAcks = new HashMap<>();
    public ArrayList<String> pendingQueue = new ArrayList<>();

    /**
     * Counts the sends made for the current head; it is reset to 0 when the head is dropped or the
     * queue empties.
     */
    public int retryCount = 0;
    public boolean sending = false;

    /**
     * 创建实例对象
     */
    public static AckQueue getInstance() {
        if (instance == null) {
            instance = new AckQueue();
        }
        return instance;
    }

    public class AckQueueThread extends Thread {
        public AckQueueThread() {
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            // Prepare must come before the Handler is built so that it binds to this thread's
            // queue; loop then blocks, which keeps the thread alive.
            Looper.prepare();
            ackHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        //发送队列中的ack
                        case MSG_SEND_ACK:
                            if (pendingAcks == null) {
                                return;
                            }
                            Logger.debug("AckQueue", "MSG_SEND_ACK--" + retryCount);
                            // Sends happen while retryCount is 0 to 3, so each ack goes out four
                            // times, 200 ms apart, and the fifth message drops it.
                            if (retryCount < 4){
                                if (pendingQueue.size() == 0) {
                                    retryCount = 0;
                                    sending = false;
                                    ackHandler.removeMessages(MSG_SEND_ACK);
                                    return;
                                }

                                retryCount++;
                                String ack = pendingQueue.get(0);

                                int msgId = pendingAcks.get(ack);
                                sendAck(ByteUtils2.hexToBytes(ack), msgId);
                            }else {
                                pendingAcks.remove(pendingQueue.get(0));
                                pendingQueue.remove(0);
                                retryCount = 0;

                                //发送剩余的ack
                                if (pendingQueue.size() > 0){
                                    ackHandler.sendEmptyMessage(MSG_SEND_ACK);
                                }else {
                                    sending = false;
                                    ackHandler.removeMessages(MSG_SEND_ACK);
                                }
                                return;
                            }

                            break;
                    }
                }
            };
            Looper.loop();
        }
    }

    private void sendAck(byte[] confirm, int msgId){
        Logger.debug("AckQueue", "sendAck--" + "sendAck--");
        BleMsgManager.getInstance().sendAnswerMsg(CMD_ACK, msgId, confirm);
        // This delayed post is the only thing that keeps the handler cycling until the queue
        // empties or the retries run out.
        ackHandler.sendEmptyMessageDelayed(MSG_SEND_ACK, 200);
    }
}
