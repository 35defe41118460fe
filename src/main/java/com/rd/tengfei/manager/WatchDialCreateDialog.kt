/*
 * Keeps one app-wide dialog for watch dial creation, showing an animated icon, a generating label
 * and a confirm button that runs a caller-supplied block. generateWatchDial inflates and wires the
 * views on its first call and only restyles them on later calls, all on the main scope. The view
 * fields and confirmBlock are shared between calls and the click listener. showDialog does nothing
 * until generateWatchDial has created promptDialog.
 */
package com.rd.tengfei.manager

import android.app.Application
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.rd.rdutils.AndroidScope
import com.rd.rdutils.AppProvider
import com.rd.rdutils.launchTask
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.CustomViewPromptDialog

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so callers reach the single shared object through instance.
 */
class WatchDialCreateDialog private constructor() {
    private val application: Application = AppProvider.application
    private var promptDialog: CustomViewPromptDialog? = null
    private var animationDrawable: AnimationDrawable? = null
    private var aiIcon: ImageView? = null
    private var confirmView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var generatingText: TextView? = null
    private var confirmBlock: (() -> Unit)? = null

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so the dialog holder is built once on first
         * access.
         */
        private val lazyInstance: Lazy<WatchDialCreateDialog> = lazy { WatchDialCreateDialog() }

        @JvmStatic
        val instance: WatchDialCreateDialog
            get() = lazyInstance.value
    }

    val scope: CoroutineScope
        get() = AndroidScope.instance.mainScope

    /**
     * resId is a background drawable and textColor a color resource id. isSystem only matters on
     * the call that creates the dialog.
     */
    fun generateWatchDial(
        confirmText: String?,
        resId: Int,
        textColor: Int,
        isSystem: Boolean,
        block: () -> Unit
    ) {
        scope.launchTask {
            // This is replaced on every call, so the listener, which is set once, runs the newest
            // block.
            confirmBlock = block
            if (promptDialog == null) {
                val dialog_view: View =
                    LayoutInflater.from(application)
                        .inflate(R.layout.dialog_ai_watchdial, null)
                promptDialog = CustomViewPromptDialog(application, isSystem, dialog_view)
                promptDialog!!.setCanceledOnTouchOutside(false)
                aiIcon = dialog_view.findViewById<ImageView>(R.id.iv_ai)
                // A null drawable gives a null animation, so the start calls below are skipped.
                animationDrawable = aiIcon!!.drawable as AnimationDrawable?
                animationDrawable?.let {
                    it.start()
                }
                generatingText =
                    dialog_view.findViewById<TextView>(R.id.tv_watchdial_generating)
                generatingText!!.visibility = View.VISIBLE
                confirmView = dialog_view.findViewById<TextView?>(R.id.tv_confirm)
                // A null or empty confirmText keeps whatever text the button already has.
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmView!!.text = confirmText
                }
                confirmView!!.setTextColor(application.resources.getColor(textColor))
                // The listener is set only here and runs the block passed on the latest call.
                // progressBar is assigned below, before any click can run this.
                confirmView!!.setOnClickListener(View.OnClickListener {
                    // Ignore clicks while the progress bar is shown
                    if (progressBar!!.visibility == View.VISIBLE) {
                        return@OnClickListener
                    }
                    cancelDialog()
                    confirmBlock?.invoke()
                })
                progressBar = dialog_view.findViewById<ProgressBar>(R.id.progress_bar)
                // Hiding the bar lets confirm clicks through. Nothing here shows it again.
                progressBar!!.visibility = View.GONE
                confirmView!!.setBackgroundResource(resId)
            } else {
                animationDrawable?.let {
                    it.start()
                }
                generatingText!!.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(confirmText)) {
                    confirmView!!.text = confirmText
                }
                confirmView!!.setTextColor(application.getResources().getColor(textColor))
                progressBar!!.visibility = View.GONE
                confirmView!!.setBackgroundResource(resId)
            }
        }
    }

    fun showDialog() {
        scope.launchTask {
            promptDialog?.showDialog()
        }
    }

    fun cancelDialog() {
        scope.launchTask {
            // Dismissing happens only while the dialog is showing, so repeated calls do no harm.
            if (promptDialog != null && promptDialog!!.isShowing()) {
                promptDialog!!.dismiss()
            }
        }
    }

    fun isDialogShowing(): Boolean {
        // This reads the state at once, outside the scope, so a show or cancel that has been
        // launched but has not yet run is not reflected.
        return promptDialog != null && promptDialog!!.isShowing()
    }
}
