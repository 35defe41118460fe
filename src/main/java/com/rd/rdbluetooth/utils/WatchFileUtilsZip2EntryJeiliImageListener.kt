/*
 * Handles the outcome of converting one image and stores the result in the caller's sourceBean
 * rather than in a new entry. The tint colour is picked from the file name: the first of the
 * substrings "97", "98", "99" or "9A" found selects its own colour, and any other name uses
 * colorDefault. The bean's name is then normalised and the bean is appended to the shared list.
 * Both success and error wake the thread waiting on the lock when WatchFileUtils reports that a
 * callback is awaited.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

/**
 * Fills [sourceBean] with the converted image, tinted with the colour that matches the
 * file name ("97", "98", "99", "9A" or any other) unless it is a PNG, then wakes the
 * thread waiting on [lock].
 */
class WatchFileUtilsZip2EntryJeiliImageListener(
    private val fileName: String?,
    private val color97: Int,
    private val color98: Int,
    private val color99: Int,
    private val color9A: Int,
    private val colorDefault: Int,
    private val sourceBean: NordicFileEntryBean,
    private val beans: MutableList<NordicFileEntryBean>,
    private val lock: Any
) : JLBmpConvertListener {
    override  fun onComplete(outPath: String?) {
        val dataBytes: ByteArray
        // The substring checks run in this order, so the first match wins. For example, "9799.bmp"
        // takes color97, even though it also contains "99".
        if (fileName!!.contains("97")) {
            // In every branch a colour of 0 means no tint, and a name ending in lower-case ".png"
            // is also left untinted.
            if (color97 != 0) {
                dataBytes = if (fileName.endsWith(".png")) {
                    ByteUtils.readFileToBytes(outPath)
                } else {
                    WatchFileUtils.changeBmpColorKeepBack(
                        ByteUtils.readFileToBytes(outPath),
                        color97
                    )
                }
            } else {
                dataBytes = ByteUtils.readFileToBytes(outPath)
            }
        } else if (fileName.contains("98")) {
            if (color98 != 0) {
                dataBytes = if (fileName.endsWith(".png")) {
                    ByteUtils.readFileToBytes(outPath)
                } else {
                    WatchFileUtils.changeBmpColorKeepBack(
                        ByteUtils.readFileToBytes(outPath),
                        color98
                    )
                }
            } else {
                dataBytes = ByteUtils.readFileToBytes(outPath)
            }
        } else if (fileName.contains("99")) {
            if (color99 != 0) {
                dataBytes = if (fileName.endsWith(".png")) {
                    ByteUtils.readFileToBytes(outPath)
                } else {
                    WatchFileUtils.changeBmpColorKeepBack(
                        ByteUtils.readFileToBytes(outPath),
                        color99
                    )
                }
            } else {
                dataBytes = ByteUtils.readFileToBytes(outPath)
            }
        } else if (fileName.uppercase().contains("9A")) {
            LogUtils.logWarn("centerImageName convertPhoto")
            if (color9A != 0) {
                dataBytes = if (fileName.endsWith(".png")) {
                    ByteUtils.readFileToBytes(outPath)
                } else {
                    WatchFileUtils.changeBmpColorKeepBack(
                        ByteUtils.readFileToBytes(outPath),
                        color9A
                    )
                }
            } else {
                dataBytes = ByteUtils.readFileToBytes(outPath)
            }
        } else {
            if (colorDefault != 0) {
                dataBytes = if (fileName.endsWith(".png")) {
                    ByteUtils.readFileToBytes(outPath)
                } else {
                    WatchFileUtils.changeBmpColorKeepBack(
                        ByteUtils.readFileToBytes(outPath),
                        colorDefault
                    )
                }
            } else {
                dataBytes = ByteUtils.readFileToBytes(outPath)
            }
        }
        sourceBean.dataBytes = dataBytes
        // The rename applies whatever colour branch ran. For example, "97_99.bmp" is tinted with
        // color97 but stored as "99.png", and any BMP containing "99" gets a ".png" name after
        // tinting.
        if (fileName.contains("99")) {
            sourceBean.fileName = "99.png"
        } else {
            sourceBean.fileName = fileName
        }
        // The caller's own bean object is added, so the caller sees the filled bytes and name
        // through its reference.
        beans.add(sourceBean)
        LogUtils.logDebug("fileEntry dataBytes length: " + sourceBean.dataBytes.size)
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }

    /**
     * Failure leaves sourceBean unfilled and out of beans; the waiter is released all the same.
     */
    override fun onError() {
        LogUtils.logDebug("convertPhoto onError")
        synchronized(lock) {
            if (WatchFileUtils.isWaitingCallback()) {
                (lock as Object).notifyAll()
            }
        }
    }
}
