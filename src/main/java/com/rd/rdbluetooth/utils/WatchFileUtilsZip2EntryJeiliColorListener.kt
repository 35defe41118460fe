/*
 * Handles the outcome of one image conversion using a colour fixed at construction. On success it
 * tints the converted bytes unless the name ends in ".png", and appends them as a new entry named
 * fileName plus "_a". Both outcomes release the thread waiting on the lock while a callback is
 * flagged as awaited. sourceBean is only read for the log message.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

/**
 * Adds the converted image as an "_a" file entry, tinted with [color] unless it is a PNG,
 * then wakes the thread waiting on [lock].
 */
class WatchFileUtilsZip2EntryJeiliColorListener(
    private val color: Int,
    private val fileName: String?,
    private val beans: MutableList<NordicFileEntryBean>,
    private val sourceBean: NordicFileEntryBean,
    private val lock: Any
) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {
        val fileEntry: NordicFileEntryBean = NordicFileEntryBean()
        var dataBytes: ByteArray
        // A colour of 0 leaves the bytes untinted. Otherwise the lower-case ".png" suffix test
        // decides whether changeBmpColorKeepBack is applied.
        if (color != 0) {
            dataBytes = if (fileName!!.endsWith(".png")) {
                ByteUtils.readFileToBytes(outPath)
            } else {
                WatchFileUtils.changeBmpColorKeepBack(
                    ByteUtils.readFileToBytes(outPath),
                    color
                )
            }
        } else {
            dataBytes = ByteUtils.readFileToBytes(outPath)
        }

        fileEntry.dataBytes = dataBytes
        // For example, fileName "07.bmp" yields an entry named "07.bmp_a", added alongside any
        // entry already stored under "07.bmp".
        fileEntry.fileName = "${fileName}_a"
        beans.add(fileEntry)
        LogUtils.logDebug("fileEntry dataBytes length: " + sourceBean.dataBytes.size)
        // notifyAll must be called with the lock's monitor held, hence the synchronized block.
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    override fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }
}
