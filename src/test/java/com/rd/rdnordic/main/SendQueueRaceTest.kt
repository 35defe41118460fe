package com.rd.rdnordic.main

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.rd.blelibrary.listener.BleListener
import com.rd.rdbluetooth.main.WatchLink
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.watch.StandInWatch
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The send queue over the air: a command answered before the writer has looked after its write (a loaded phone) still lets the next go out. */
@RunWith(RobolectricTestRunner::class)
class SendQueueRaceTest {
    @Test
    fun anAnswerBeforeTheWritersCheckKeepsTheQueueGoing() {
        val watch = StandInWatch(WatchLink.MAC)
        WatchLink.connectRealtek(watch)
        var answered = false
        BleMcuHelper.getInstance().addBLEListener(object : BleListener() {
            override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
                val frame = watch.written.last()
                // Answers only once, and only for the last written frame if it has at least eight
                // bytes and its command bytes are 04 0B.
                if (!answered && frame.size >= 8 && frame[6].toInt() == 4 && frame[7].toInt() == 0x0B) { answered = true; watch.send(4, 0x0B, 80, 0) }
            }
        })
        RDNordicSendUtils.getBattery()
        assertNotNull(watch.awaitCommand(4, 0x0B))
        RDNordicSendUtils.getDialInfo()
        // The dial request is sent only after the battery command was seen, so it must pass
        // through the queue after the early answer.
        assertNotNull("the queue stalled behind the answered command", watch.awaitCommand(1, 5))
    }
}
