package com.rd.rdmtk.mtkwatchdial

/** One file of an MTK dial push: its path on the watch, its name and its bytes. */
class MtkWatchFileEntry(
    @JvmField val dialPath: String,
    @JvmField val fileName: String,
    @JvmField val datas: ByteArray
) {
    val size: Int get() = datas.size
}
