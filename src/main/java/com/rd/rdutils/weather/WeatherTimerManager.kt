/*
 * Runs a callback about every three hours through WorkManager while a network connection is
 * available. schedule stores the application context and listener on the shared instance and
 * enqueues one unique periodic request. Each run of WeatherUpdateWorker reads the listener from
 * that instance and calls it. cancel stops the work by tag and clears both fields.
 */
package com.rd.rdutils.weather

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.rd.rdutils.LogUtils
import java.util.concurrent.TimeUnit

class WeatherTimerManager {

    private var appContext: Context? = null
    private var timeListener: OnTimeListener? = null

    /**
     * 添加定时任务
     * @param context 上下文（会自动转换为 ApplicationContext 以避免内存泄漏）
     * @param onTimeListener 定时回调
     */
    fun schedule(context: Context, onTimeListener: OnTimeListener) {
        // 使用 applicationContext 避免内存泄漏
        this.appContext = context.applicationContext
        this.timeListener = onTimeListener
        
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)  // 需要网络连接
            .setRequiresCharging(false)
            .setRequiresDeviceIdle(false)
            .build()
        
        // WorkManager may start each run anywhere in the last 15 minutes of every 3-hour period,
        // for example between 2:45 and 3:00 after the period begins.
        val workRequest = PeriodicWorkRequestBuilder<WeatherUpdateWorker>(
            REPEAT_INTERVAL_HOURS, TimeUnit.HOURS,  // 重复间隔 3 小时
            15, TimeUnit.MINUTES  // 灵活时间窗口 15 分钟
        )
            .setConstraints(constraints)
            .addTag(WEATHER_WORK_TAG)
            .build()
        
        // REPLACE cancels any pending or running request under this name, so calling schedule
        // twice leaves one periodic job whose timing restarts.
        WorkManager.getInstance(appContext!!)
            .enqueueUniquePeriodicWork(
                WEATHER_WORK_TAG,
                ExistingPeriodicWorkPolicy.REPLACE,  // 如果已存在，替换为新的
                workRequest
            )
        
        LogUtils.logErrorTagged(TAG, "Weather update work scheduled successfully")
    }

    /**
     * 取消定时任务并清理资源
     */
    fun cancel() {
        // Cancels only when schedule has stored a context. Before the first schedule, or after an
        // earlier cancel, nothing is sent to WorkManager.
        appContext?.let { context ->
            WorkManager.getInstance(context).cancelAllWorkByTag(WEATHER_WORK_TAG)
            LogUtils.logErrorTagged(TAG, "Weather update work cancelled")
        }
        
        // 清理资源，避免内存泄漏
        timeListener = null
        appContext = null
    }

    fun interface OnTimeListener {
        fun onTime()
    }
    
    /**
     * WorkManager Worker 实现，用于执行天气更新任务
     */
    class WeatherUpdateWorker(
        context: Context,
        workerParams: WorkerParameters
    ) : Worker(context, workerParams) {
        
        override fun doWork(): Result {
            return try {
                LogUtils.logErrorTagged(TAG, "Weather update task executed")
                
                // 触发回调
                instance.timeListener?.onTime()
                
                Result.success()
            } catch (e: Exception) {
                LogUtils.logErrorThrowable("Error executing weather update task", e)
                // An exception thrown by onTime makes WorkManager retry this run with backoff
                // instead of waiting for the next period.
                Result.retry()  // 失败时重试
            }
        }
    }
    
    companion object {
        private val TAG: String = WeatherTimerManager::class.java.simpleName
        @JvmStatic
        val instance: WeatherTimerManager by lazy {
            WeatherTimerManager()
        }
        
        // 重复间隔 3 小时
        private const val REPEAT_INTERVAL_HOURS = 3L
        
        private const val WEATHER_WORK_TAG = "weather_update_work"
    }
}
