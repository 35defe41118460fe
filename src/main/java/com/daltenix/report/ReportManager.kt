/*
 * Tracks requests in an in-memory map, appends each finished record to a JSON cache file, and
 * posts the cached batch to a reporting endpoint on a timer. startRecord stores an item by key,
 * endRecord stamps it and moves it to the file, and a loop started on first use calls
 * uploadPending. One mutex guards the map, the file and the uploading flag, while the network
 * calls run outside it.
 */
package com.daltenix.report

import com.daltenix.ctc.base.ReportData
import com.daltenix.ctc.helper.AppConfig
import com.daltenix.ctc.uitls.PathUtils
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ReportManager {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val mutex = Mutex()   // 互斥锁
    private var uploading = false // 上传标记

    private var uploadJob: Job? = null

    /**
     * Cancels any earlier loop; because each pass waits for its upload to finish, passes are
     * 300000 ms (five minutes) plus the upload time apart by default.
     */
    private fun restartUploadTimer(interval: Long) {
        uploadJob?.cancel()
        uploadJob = scope.launch {
            while (isActive) {
                delay(interval)
                uploadPending()
            }
        }
    }
    private fun scheduleUpload(interval: Long = 5 * 60 * 1000L) {
        restartUploadTimer(interval)
    }

    private val baseUrl: String
        get() = if (AppConfig.Companion.getInstance().isDebug()) {
            LogUtil.log("debug url", "ChatApi")
            "http://test-api.reporting.example"
        } else {
            LogUtil.log("product url", "ChatApi")
            "https://api.reporting.example"
        }

    private val reports = mutableMapOf<String, ReportData>()

    private val cacheFile: File by lazy {
        File(PathUtils.getExternalAppCachePath(), "report_cache.json")
    }
    /**
     * 开始记录
     */
    fun startRecord(key: String, item: ReportData) {
        LogUtil.log("开始记录","static")
        // A repeated key replaces the earlier record, and startTime is taken when the coroutine
        // runs rather than at the call.
        scope.launch {
            mutex.withLock {
                item.startTime =  System.currentTimeMillis()
                reports[key] = item
            }
        }
    }

    fun endRecord(key: String, timeLen: Int?, takeChar: Int?, inToken: Int?, outToken: Int?) {
        LogUtil.log("结束记录","static")
        scope.launch {
            mutex.withLock {
                // An unknown key does nothing, and null arguments keep the item's existing values.
                reports[key]?.run {
                    endTime = System.currentTimeMillis()
                    timeLen?.let { this.timeLen = it }
                    takeChar?.let { this.takeChar = it }
                    inToken?.let { this.inToken = it }
                    outToken?.let { this.outTokin = it }
                    saveReports(this)
                    reports.remove(key)
                }
            }
        }
    }

    /**
     * 保存记录
     */
    private suspend fun saveReports(data: ReportData) {
        // Rewrites the whole file, so new records always land at the end.
        var origin = loadReports()
        origin.add(data)
        cacheFile.writeText(Gson().toJson(origin))
    }


    /**
     * 上传磁盘缓存的记录，成功后删除缓存文件
     */
    private suspend fun uploadPending() {
        mutex.withLock {
            // A concurrent pass returns here.
            if (uploading) return  // 正在上传中
            uploading = true
        }

        val list = mutex.withLock { loadReports() }
        if (list.isEmpty()) {
            mutex.withLock { uploading = false }
            return
        }

        // Runs without the lock so that records can still be saved in the meantime.
        val success = uploadWithRetry(list)

        mutex.withLock {
            if (success) {
                // On failure the file stays, so the records are sent again on the next tick.
                // Records appended during the upload are kept for the next tick.
                val rest = loadReports().drop(list.size)
                // For example, if 3 records were sent and the file now holds 5, the last 2 are
                // written back.
                if (rest.isEmpty()) {
                    cacheFile.delete()   // 上传成功再删除
                } else {
                    cacheFile.writeText(Gson().toJson(rest))
                }
            }
            uploading = false
        }
    }

    /**
     * 上传接口
     */
    private suspend fun uploadWithRetry(list: List<ReportData>): Boolean {
        // Makes five attempts, waiting 1, 2, 4, 8 and 16 s after each failure, so a full failure
        // costs 31 s.
        var delayTime = 1000L   // 初始 1 秒
        repeat(5) {
            if (postReports(list)) return true
            delay(delayTime)
            delayTime *= 2
        }
        return false
    }

    private fun postReports(list: List<ReportData>): Boolean {
        return try {
            val json = Gson().toJson(list)
            val request = Request.Builder()
                .url("$baseUrl/data/upload/hm2")
                .post(json.toRequestBody("application/json".toMediaType()))
                .build()
            val client = OkHttpClient()
            // This is a blocking call on the IO thread; use closes the response, and any non-2xx
            // status counts as a failure.
            client.newCall(request).execute().use { response ->
                LogUtil.log("数据上报：$json","StaticData")
                response.isSuccessful
            }
        } catch (e: Exception) {
            LogUtil.log("$e","StaticData")
            false
        }
    }

    private fun loadReports(): MutableList<ReportData> {
        // A missing file, a null parse result, or any read or parse error gives an empty list.
        if (!cacheFile.exists()) return mutableListOf()
        return try {
            Gson().fromJson(
                cacheFile.readText(),
                Array<ReportData>::class.java
            )?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * The first upload comes one interval after the object is first accessed.
     */
    init {
        scheduleUpload()
    }
}
