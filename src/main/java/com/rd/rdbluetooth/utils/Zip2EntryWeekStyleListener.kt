/*
 * Handles one converted week-element image. It reads the converted file, recolors it with the
 * style's week color unless that color is -1 or the name given at construction ends in .png, and
 * appends the result to the shared entries list under that name. It then wakes the waiter on the
 * shared lock. Errors add nothing but still notify.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

class Zip2EntryWeekStyleListener(private val style: CustomDialElementStyle, private val name: String?, private val entries: MutableList<NordicFileEntryBean>,
                          private val lock: Any) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        val entryBean = NordicFileEntryBean()
        val weekStyleColor = style.weekStyleColor
        val readFileToBytes = if (weekStyleColor != -1) {
            // name must be non-null when a week color is set, because of the !! dereference. When
            // the color is -1, name is never dereferenced and may be null, which gives an entry
            // with a null file name.
            if (!name!!.endsWith(".png")) {
                val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                WatchFileUtils.applyColor(readFileToBytes, weekStyleColor)
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else {
            ByteUtils.readFileToBytes(outPath)
        }
        entryBean.dataBytes = readFileToBytes
        entryBean.fileName = name
        entries.add(entryBean)
        LogUtils.logDebug("fileEntry dataBytes length: " + entryBean.dataBytes.size)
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
