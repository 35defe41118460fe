/*
 * A timer task that drains a ThroughputMonitor. Each run lowers messageCount by one and totalBytes
 * by retryLimit, clamping the bytes at zero. It then calls ThroughputMonitor.enableFlag with false
 * once the bytes are used up, and with true otherwise.
 */
package app.ble;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final ThroughputMonitor counter;

    public CountdownTask(ThroughputMonitor counter) {
        this.counter = counter;
    }


    @Override
    public void run() {
        // 定时递减计数，并根据剩余字节数更新发送状态
        if (counter.messageCount > 0) {
            counter.messageCount--;
        }

        if (counter.totalBytes > 0) {
            counter.totalBytes -= counter.retryLimit;
        }
        if (counter.totalBytes <= 0) {
            counter.totalBytes = 0;
            ThroughputMonitor.enableFlag(counter, false);
        } else {
            ThroughputMonitor.enableFlag(counter, true);
            if (counter.totalBytes < counter.chunkSize) {
                int i = counter.totalBytes;
            }
        }
    }
}
