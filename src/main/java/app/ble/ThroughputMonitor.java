/*
 * Counts the messages and bytes handed to sendData. Each call posts a 102 message to the handler
 * owned by LooperThread, and that handler adds one to messageCount and the array length to
 * totalBytes on the looper thread. handler is null until a LooperThread has been started and has
 * reached its run method.
 */
package app.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

public class ThroughputMonitor {
    public static ThroughputMonitor instance;

    public static ThroughputMonitor getInstance() {
        if (instance == null) {
            instance = new ThroughputMonitor();
        }
        return instance;
    }


    public int windowSize = 8;

    public int byteLimit = 2048;

    public int chunkSize = 1024;

    public int totalBytes = 0;

    public int retryLimit = 20;

    public TimerTask mResendTimerTask;
    public Timer mResendTimer;
    public int messageCount = 0;

    public void sendData(byte[] data) {
        // Data passed before the looper thread has created handler is dropped, not queued.
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 102;   //发送数据
        message.obj = data;
        handler.sendMessage(message);
    }

    public Handler handler;
    public LooperThread looperThread;

    public class LooperThread extends Thread {

        @Override
        public void run() {
            Looper.prepare();

            // The handler is created inside run, so its messages are handled on this thread and
            // the counters update there.
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 102) {   //发送ble数据
                        byte [] data = (byte[]) msg.obj;
                        // totalBytes grows by the length of each array posted, with no reset in
                        // this class.
                        messageCount++;
                        totalBytes = totalBytes + data.length;
                        if (totalBytes >= byteLimit) {
                        }
                    }
                }
            };


            Looper.loop();   //进入loop中的循环，查看消息

        }
    }

}
