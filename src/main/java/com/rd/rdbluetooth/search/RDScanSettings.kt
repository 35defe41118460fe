package com.rd.rdbluetooth.search

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

/**
 * Scan setup shared by the UI scan (SearchBle) and the reconnect scan (RDScan). No filter is set:
 * the callers sort the results themselves by the advertised service UUIDs, the bound MAC and the
 * JieLi OTA record.
 */
object RDScanSettings {
    fun buildScanFilters(): List<ScanFilter> = ArrayList()

    fun buildScanSettings(): ScanSettings =
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
}
