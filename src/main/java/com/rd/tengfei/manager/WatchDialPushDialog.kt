/*
 * A single shared dialog shows an animated image, a progress bar and a confirm text while a watch
 * dial is generated. The first generateWatchDial call builds the view, and later calls reset the
 * same views. setProgress and setText update the dialog, showDialog displays it, and cancelDialog
 * dismisses it, all through runInScope on the scope from AndroidScope. generateWatchDial must run
 * before showDialog, or showing does nothing. A confirm click runs the latest block only when the
 * progress bar is not visible.
 */
package com.rd.tengfei.manager

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.LogUtils
import com.rd.rdutils.runInScope
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.CustomViewPromptDialog

import kotlinx.coroutines.CoroutineScope

/** 功能:表盘文件生成ai中动画弹窗 */
class WatchDialPushDialog private constructor() {
    private var promptDialog: CustomViewPromptDialog? = null
    private val app = AppProvider.getApplication()
    private var animationDrawable: AnimationDrawable? = null
    private var aiImage: ImageView? = null
    private var confirmView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var generatingText: TextView? = null
    /**
     * Replaced on every generateWatchDial call, so the click listener, created only once, still
     * invokes the block from the most recent call.
     */
    private var confirmBlock: (() -> Unit)? = null

    fun cancelDialog() {
        // Dismisses only when the dialog has been built and is showing; otherwise the call has no
        // effect.
        runInScope(getScope()) {
            if (promptDialog != null) {
                if (promptDialog!!.isShowing) {
                    promptDialog?.dismiss()
                }
            }
        }
    }

    fun generateWatchDial(
        confirmText: String?, resId: Int, textColor: Int, isSystem: Boolean, block: () -> Unit
    ) {

        runInScope(getScope()) {
            // Stored before the null check so both the build branch and the reset branch update
            // the callback.
            confirmBlock = block
            // On the first call the layout is inflated and the views are wired up; later calls
            // skip this and only reset the existing views.
            if (promptDialog == null) {
                val view = LayoutInflater.from(app).inflate(R.layout.dialog_ai_watchdial, null)
                promptDialog = CustomViewPromptDialog(app, isSystem, view)
                promptDialog?.setCanceledOnTouchOutside(false)
                aiImage = view.findViewById(R.id.iv_ai)
                animationDrawable = aiImage!!.drawable as AnimationDrawable?
                if (animationDrawable != null) animationDrawable!!.start()
                generatingText = view.findViewById(R.id.tv_watchdial_generating)
                generatingText!!.visibility = View.INVISIBLE
                confirmView = view.findViewById(R.id.tv_confirm)

                if (!TextUtils.isEmpty(confirmText)) confirmView!!.text = confirmText
                confirmView!!.setTextColor(app.resources.getColor(textColor))
                confirmView!!.setOnClickListener() {
                    // Ignore clicks while generation is still in progress
                    if (progressBar!!.visibility == View.VISIBLE) return@setOnClickListener
                    // Dismissal is queued on the scope before the block runs, so the block is
                    // invoked without waiting for the dialog to close.
                    cancelDialog()
                    confirmBlock?.invoke()
                }
                // Assigned after the listener is registered, which works because the listener
                // reads progressBar only when a click happens.
                progressBar = view.findViewById(R.id.progress_bar)
                confirmView!!.background = null
                progressBar!!.visibility = View.VISIBLE
                progressBar!!.progressDrawable = app.resources.getDrawable(
                    R.drawable.progress_bar_maincolor
                )
            } else {
                // Reuse path: restarts the animation, sets progress back to 0 and makes the bar
                // visible again for a new generation.
                if (animationDrawable != null) animationDrawable!!.start()
                generatingText!!.visibility = View.INVISIBLE
                if (!TextUtils.isEmpty(confirmText)) confirmView!!.text = confirmText
                confirmView!!.setTextColor(app.resources.getColor(textColor))
                confirmView!!.background = null
                progressBar!!.progress = 0
                progressBar!!.visibility = View.VISIBLE
                progressBar!!.progressDrawable = app.resources.getDrawable(
                    R.drawable.progress_bar_maincolor
                )
            }
        }
    }

    /**
     * Read directly rather than through the scope, and it is 0 until generateWatchDial has built
     * the bar.
     */
    val progress: Int
        get() {
            if (progressBar != null) return progressBar!!.progress
            return 0
        }


    fun getScope(): CoroutineScope {
        return AndroidScope.getInstance().getCoroutineScope()
    }

    fun setProgress(paramInt: Int) {
        runInScope(getScope()) {
            // Updates made before the dialog is built are dropped rather than stored.
            if (progressBar != null) progressBar!!.progress = paramInt
        }
    }

    fun setText(string: String) {
        runInScope(getScope()) {
            LogUtils.logDebug("setText string=$string")
            if (confirmView != null) {
                confirmView!!.text = string
            }

        }
    }

    fun showDialog() {
        runInScope(getScope()) {
           promptDialog?.showDialog()
        }
    }

    /**
     * Checked synchronously, and returns false before the first generateWatchDial call.
     */
    fun isShowing(): Boolean {
        if (promptDialog != null) {
            return promptDialog!!.isShowing
        } else {
            return false
        }
    }


    companion object {

        @JvmStatic
        fun getInstance(): WatchDialPushDialog {
            return lazyInstance.value
        }

        private fun createInstance(): WatchDialPushDialog {
            return WatchDialPushDialog()
        }

        @JvmStatic
        fun init() {
            // 强制加载此类到内存中
        }

        /**
         * Created on the first getInstance call. Kotlin's default lazy mode is synchronized, so
         * concurrent first calls still get one instance.
         */
        private val lazyInstance = lazy { createInstance() }
    }
}
