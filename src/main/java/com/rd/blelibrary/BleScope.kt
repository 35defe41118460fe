/*
 * Supplies one coroutine scope for BLE work, tied to the process lifecycle. getScope builds it on
 * the first call, with a handler that logs uncaught errors and an element carrying the application
 * context, and then returns that same scope.
 */
package com.rd.blelibrary

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.ExceptionLogUtils
import com.rd.rdutils.LogUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class BleScope {

    /**
     * Null until the first getScope call, and set only inside that synchronized method.
     */
    @Volatile
    private var scope: CoroutineScope? = null

    @Synchronized
    fun getScope(
    ): CoroutineScope {
        // Built on every call but used only when a scope is created; it logs each uncaught
        // coroutine failure twice.
        val exceptionHandler =
            CoroutineExceptionHandler { coroutineContext, throwable ->
                val err = "处理异常: " + (throwable.message)
                LogUtils.logErrorTaggedForce("CoroutineError", err)
                ExceptionLogUtils.logException("CoroutineError", throwable)
            }
        val context = AppProvider.getApplication().applicationContext
        if (scope == null) {
            LogUtils.logDebug("getScope() init: 使用 ProcessLifecycleScope")
            scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycleScope.coroutineContext + exceptionHandler + AppContextElement(context!!)) // 自动绑定进程生命周期

            // 检查是否需要重建
            if (scope?.coroutineContext?.get(Job)?.isActive != true) {
                LogUtils.logDebug("getScope() reInit: 重建 ProcessLifecycleScope 包装类")
                scope = CoroutineScope(ProcessLifecycleOwner.get().lifecycleScope.coroutineContext + exceptionHandler + AppContextElement(context))
            }
        }
        // Once set, the cached scope is returned without further checks.
        return scope!!
    }


    /**
     * Coroutines in the scope read the context through coroutineContext[AppContextElement].
     */
    class AppContextElement(val appContext: Context) : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<AppContextElement>
        override val key: CoroutineContext.Key<AppContextElement> get() = Key
    }

    companion object {

        @get:JvmStatic
        val instanceLazy: Lazy<BleScope> = lazy { create() }

        /**
         * The first access runs create(); later ones reuse that object.
         */
        @get:JvmStatic
        val instance : BleScope by instanceLazy

        @JvmStatic
        fun create(): BleScope {
            return BleScope()
        }
    }


}
