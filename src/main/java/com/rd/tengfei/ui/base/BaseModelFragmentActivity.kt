/*
 * Base activity that inflates a ViewBinding in onCreate, runs the subclass setup hooks in a fixed
 * order, and clears the binding in onDestroy. Subclasses supply inflateBinding and the init hooks.
 * binding and rootView are usable only between the inflate step and onDestroy. A single WaitDialog
 * is created by whichever loading method runs first and is then reused, so a message, cancelable
 * flag or timeout callback set by one call carries over to later shows.
 */
package com.rd.tengfei.ui.base

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.rd.tengfei.dialog.DialogListener
import com.rd.tengfei.dialog.WaitDialog

abstract class BaseModelFragmentActivity<B : ViewBinding> : BaseFragmentActivity() {

    /**
     * Backing field for binding; null before onCreate inflates it and after onDestroy clears it.
     */
    private var _binding: B? = null

    /**
     * Throws NullPointerException if read before onCreate has inflated the layout or after
     * onDestroy.
     */
    val binding: B get() = _binding!!

    @JvmField
    var loadingDialog: WaitDialog? = null

    @JvmField
    var rootView = _binding?.root

    /**
     * Returns false, so the launcher check in onCreate never finishes the activity.
     */
    private fun shouldFinishOnLauncher(): Boolean = false

    abstract fun inflateBinding(): B

    /**
     * 初始化之前的准备工作
     */
    abstract fun initBeforeCreate()

    abstract fun initViews()

    abstract fun initEvents()

    abstract fun initData()

    open fun onSavedStateReady(savedInstanceState: Bundle?) {
    }

    /**
     * initBeforeCreate runs before super.onCreate and before any content view exists. Views are
     * available from initViews on. onSavedStateReady runs after events are wired and before
     * initData, and receives null on a fresh start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initBeforeCreate()
        super.onCreate(savedInstanceState)

        // When enabled, this finishes without inflating anything if the activity was started as a
        // launcher entry, meaning the MAIN action plus the LAUNCHER category.
        if (shouldFinishOnLauncher()) {
            val launchIntent = intent
            val action = launchIntent.action
            if (launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                action == Intent.ACTION_MAIN
            ) {
                finish()
                return
            }
        }

        _binding = inflateBinding()
        rootView = _binding?.root
        setContentView(_binding?.root)
        initViews()
        initEvents()
        onSavedStateReady(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references after super.onDestroy so the binding and root are not held
        // past the activity's life.
        _binding = null
        rootView = null
    }

    fun getRootView() = rootView

    /**
     *  显示加载
     */
    fun showLoading() {
        // Every loading method creates the dialog on first use and reuses the same instance
        // afterwards.
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.show()
    }

    fun dismissLoading() {
        // Does nothing when the dialog was never created or is not showing.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Uses the same guards as dismissLoading, but calls cancel instead of dismiss.
     */
    fun cancelLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.cancel()
            }
        }
    }

    fun isLoading(): Boolean {
        // Returns false when no dialog has been created yet.
        return if (loadingDialog == null) {
            false
        } else loadingDialog!!.isShowing
    }

    fun setLoadingMessageRes(@StringRes msg: Int) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.setLoadingMessageRes(msg)
    }

    fun setLoadingMessage(msg: String?) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.setLoadingMessage(msg)
    }

    fun setLoadingMessageCancelable(
        msg: String?,
        cancelAble: Boolean
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        // The cancelable flag is stored on the shared dialog and stays in effect for later shows
        // until it is changed again.
        loadingDialog!!.applyCancelable(cancelAble)
        loadingDialog!!.setLoadingMessage(msg)
    }

    fun showLoadingDelayed(
        msg: String?,
        delay: Long
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.showLoadingMessageDelayed(msg, delay)
    }

    fun showCancelableLoadingDelayed(
        msg: String?,
        delay: Long,
        cancelAble: Boolean
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.applyCancelable(cancelAble)
        loadingDialog!!.showLoadingMessageDelayed(msg, delay)
    }

    /**
     * 显示消息的加载对话框
     */
    fun showLoadingMessage(msg: String?) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.showLoadingMessage(msg)
    }

    /**
     * 显示消息的加载对话框
     *
     * @param msgRes 提示的资源id
     */
    fun showLoadingRes(@StringRes msgRes: Int) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.showLoadingMessageRes(msgRes)
    }

    /**
     * 显示加载
     */
    fun showLoadingResDelayed(
        @StringRes msg: Int,
        delay: Long
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.showLoadingMessageResDelayed(msg, delay)
    }

    fun showLoadingResDelayedReset(
        @StringRes msg: Int,
        delay: Long,
        cancelAble: Boolean,
        isReset: Boolean
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.applyCancelable(cancelAble)
        // isReset is passed to the dialog unchanged, together with msg and delay.
        loadingDialog!!.showLoadingMessageResDelayedReset(msg, delay, isReset)
    }

    /**
     * 显示加载
     */
    fun showLoadingResCancelable(
        @StringRes msgRes: Int,
        cancelAble: Boolean
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.applyCancelable(cancelAble)
        loadingDialog!!.showLoadingMessageRes(msgRes)
    }

    fun showCancelableLoadingRes(
        @StringRes msgRes: Int,
        delay: Long,
        cancelAble: Boolean
    ) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        loadingDialog!!.applyCancelable(cancelAble)
        loadingDialog!!.showLoadingMessageResDelayed(msgRes, delay)
    }

    /**
     *  设置进度框，超时监听器
     */
    fun setTimeOutCallback(callback: DialogListener.OnTimeOutCallback?) {
        if (loadingDialog == null) {
            loadingDialog = WaitDialog(this)
        }
        // The callback is stored on the shared dialog, so it applies to whichever show call comes
        // next.
        loadingDialog!!.setTimeOutCallback(callback)
    }
}
