/*
 * Handles one converted hand image whose name is given at construction rather than passed to the
 * callback. It chooses a style color by the markers in that name, recolors the converted bytes,
 * and fills the caller-supplied entryBean. It then appends that entryBean to the shared entries
 * list and wakes the waiter on the shared lock. The name must be non-null, since the first test
 * dereferences it with !!.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdlitepal.bean.table.CustomDialElementStyle
import com.rd.rdnordic.bean.other.NordicFileEntryBean
import com.rd.rdnordic.listener.JLBmpConvertListener
import com.rd.rdutils.ByteUtils
import com.rd.rdutils.LogUtils

class Zip2EntryNamedHandColorListener(private val name: String?, private val style: CustomDialElementStyle, private val entryBean: NordicFileEntryBean,
                          private val entries: MutableList<NordicFileEntryBean>, private val lock: Any) : JLBmpConvertListener {
    override fun onComplete(outPath: String?) {

        // Markers are checked in the order 97, 98, 99, then case-insensitive 9A, and the first
        // match wins. So "97_98.bin" takes the hour color and "c9a.bin" takes the center-circle
        // color.
        val readFileToBytes = if (name!!.contains("97")) {
            // In this class 0 means no color, not -1; a .png name is read without recoloring even
            // when a color is set.
            if (style.hourHandColor != 0) {
                if (!name!!.endsWith(".png")) {
                    val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                    WatchFileUtils.applyColor(readFileToBytes, style.hourHandColor)
                } else {
                    ByteUtils.readFileToBytes(outPath)
                }
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else if (name!!.contains("98")) {
            if (style.minuteHandColor != 0) {
                if (!name!!.endsWith(".png")) {
                    val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                    WatchFileUtils.applyColor(readFileToBytes, style.minuteHandColor)
                } else {
                    ByteUtils.readFileToBytes(outPath)
                }
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else if (name!!.contains("99")) {
            if (style.secondHandColor != 0) {
                if (!name!!.endsWith(".png")) {
                    val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                    WatchFileUtils.applyColor(readFileToBytes, style.secondHandColor)
                } else {
                    ByteUtils.readFileToBytes(outPath)
                }
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else if (name!!.uppercase().contains("9A")) {
            LogUtils.logWarn("centerImageName convertPhoto")
            if (style.centerCircleColor != 0) {
                if (!name!!.endsWith(".png")) {
                    val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                    WatchFileUtils.applyColor(readFileToBytes, style.centerCircleColor)
                } else {
                    ByteUtils.readFileToBytes(outPath)
                }
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        } else {
            if (style.timeColor != 0) {
                if (!name!!.endsWith(".png")) {
                    val readFileToBytes = ByteUtils.readFileToBytes(outPath)
                    WatchFileUtils.applyColor(readFileToBytes, style.timeColor)
                } else {
                    ByteUtils.readFileToBytes(outPath)
                }
            } else {
                ByteUtils.readFileToBytes(outPath)
            }
        }
        // The entryBean passed in is filled and added itself, so the caller's reference holds
        // these bytes and this name.
        entryBean.dataBytes = readFileToBytes
        // Any name containing 99 is stored as "99.png" whatever its extension, so "hand_99.bin" is
        // added as "99.png". A name holding both 97 and 99 was colored as an hour hand but is
        // still renamed here.
        if (name!!.contains("99")) {
            entryBean.fileName = "99.png"
        } else {
            entryBean.fileName = name
        }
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
