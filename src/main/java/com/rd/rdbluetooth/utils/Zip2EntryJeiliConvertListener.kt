/*
 * Takes the result of one image conversion. It stores the converted bytes and the name on the
 * given entry, appends that entry to the shared list, and then wakes any thread waiting on lock.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

internal class Zip2EntryJeiliConvertListener(
    private val sourceName: String?,
    private val color: Int,
    private val entry: NordicFileEntryBean,
    private val entries: MutableList<NordicFileEntryBean>,
    private val lock: Any,
) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        // Recolouring runs only when the name is not ".png", color is nonzero, and the name
        // contains none of "97", "98", "99" or "9A". Otherwise the output file's bytes are used
        // unchanged. A null sourceName throws here.
        val data = if (!sourceName!!.endsWith(".png") && color != 0 && !(sourceName.contains("97") || sourceName.contains("98") || sourceName.contains("99") || sourceName.contains("9A"))) {
            WatchFileUtils.changeBmpColorKeepBack(
                ByteUtils.readFileToBytes(outPath),
                color
            )
        } else {
            ByteUtils.readFileToBytes(outPath)
        }
        entry.dataBytes = data
        entry.fileName = sourceName
        entries.add(entry)
        LogUtils.logDebug("convertPhoto isLocked=" + WatchFileUtils.isWaitingCallback())
        // notifyAll must run while holding lock's monitor, and it is sent only while
        // WatchFileUtils reports a waiting caller.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * A failure adds no entry, but a waiting thread is still woken so it does not block.
     */
    override fun onError() {
        LogUtils.logDebug("convertPhoto onError isLocked=" + WatchFileUtils.isWaitingCallback())
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }
}
