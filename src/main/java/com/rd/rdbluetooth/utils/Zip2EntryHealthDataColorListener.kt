/*
 * Handles one converted health-data image. It reads the converted file, recolors it with the
 * style's health-data color when that color is non-zero and the name is not a PNG, and appends the
 * result to the shared entries list under the name plus an "_a" suffix. It then wakes the waiter
 * on the shared lock. Here 0, not -1, means no color.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

class Zip2EntryHealthDataColorListener(private val style: CustomDialElementStyle, private val name: String?, private val entries: MutableList<NordicFileEntryBean>,
                          private val sourceBean: NordicFileEntryBean, private val lock: Any) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        val entryBean = NordicFileEntryBean()
        val readFileToBytes = if (style.healthDataColor != 0) {
            // name must be non-null whenever healthDataColor is non-zero, because of the !!
            // dereference.
            if (!name!!.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, style.healthDataColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else {
            ByteUtils.readFileToBytes(outPath)
        }
        entryBean.dataBytes = readFileToBytes
        // For example, the name "hr.bin" yields the entry name "hr.bin_a".
        entryBean.fileName = "${name}_a"
        entries.add(entryBean)
        LogUtils.logDebug("fileEntry dataBytes length: " + sourceBean.dataBytes.size)
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }

    override fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }
}
