package com.rd.tengfei.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.rd.baeslibrary.baseui.SimpleViewModel
import com.rd.rdutils.launchCallback
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdutils.reposity.EventHandler
import com.rd.tengfei.dialog.DialogListener
import com.rd.tengfei.dialog.WaitDialog
import kotlinx.coroutines.Job

/**
 * Subclasses supply the binding and init hooks. observeData runs in onCreate, before any view
 * exists; then onCreateView calls createBinding, onRestoreState, initView, initData and
 * initListener in that order.
 */
abstract class BaseModelFragment<B : ViewBinding> : Fragment() {
    lateinit var act: BaseFragmentActivity
    lateinit var simpleViewModel: SimpleViewModel
    /**
     * Created on first use and then reused for this fragment instance. Creating it needs act, so
     * every loading method before onAttach throws UninitializedPropertyAccessException.
     */
    private var waitDialog: WaitDialog? = null
    private var binding: B? = null
    /**
     * Throws NullPointerException before onCreateView and after onDestroyView, so read it only
     * between those callbacks.
     */
    val viewBinding: B get() = binding!!
    private val eventHandler = EventHandler()
    private var scopeJob: Job? = null
    // Evaluated on each read; null while no binding exists
    val rootView: View? get() = binding?.root


    /**
     * Called from onCreateView with the same bundle, which is null on first creation. The binding
     * already exists, and initView has not run yet.
     */
    open fun onRestoreState(savedInstanceState: Bundle?) {

    }



    /**
     * Show loading
     *
     */
    fun showLoading() {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.show()
    }

    fun configureEvents(block: EventHandler.() -> Unit) {
        block(eventHandler)
    }

    fun showLoadingWithDelay(msg: String?, delay: Long) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.showMessageWithDelay(msg, delay)
    }

    fun showCancelableLoadingWithDelay(msg: String?, delay: Long, cancelAble: Boolean) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        // Cancelability is set before showing, so it applies to this showing.
        waitDialog?.setCanCancel(cancelAble)
        waitDialog?.showMessageWithDelay(msg, delay)
    }

    fun showLoadingResWithReset(
        @StringRes msgRes: Int,
        delay: Long,
        cancelAble: Boolean,
        resetTimeOut: Boolean
    ) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.setCanCancel(cancelAble)
        waitDialog?.showMessageResWithReset(msgRes, delay, resetTimeOut)
    }

    fun showLoadingResWithDelay(@StringRes msgRes: Int, delay: Long) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.showMessageResWithDelay(msgRes, delay)
    }

    fun showCancelableLoadingResWithDelay(
        @StringRes msgRes: Int,
        delay: Long,
        cancelAble: Boolean
    ) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.setCanCancel(cancelAble)
        waitDialog?.showMessageResWithDelay(msgRes, delay)
    }

    /**
     * Whether the loading dialog is showing
     */
    fun isLoading(): Boolean {
        // Returns false when no dialog has been created yet.
        waitDialog?.let {
            return@isLoading it.isShowing
        }
        return false
    }

    /**
     * Hiden loading dialog about current activity
     *
     */
    fun dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        waitDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Cancle loading dialog about current activity
     *
     */
    fun cancelLoading() {
        waitDialog?.let {
            if (it.isShowing) it.cancel()
        }
    }

    /**
     * Show loading dialog about current activity
     *
     * @param cancelAble If user can cancle the loading dialog
     * @param msgRes    loading description sourceId
     */
    fun showLoadingResCancelable(@StringRes msgRes: Int, cancelAble: Boolean) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.setCanCancel(cancelAble)
        waitDialog?.showMessageRes(msgRes)
    }

    /**
     * Set loading dialog time out callback
     */
    fun setTimeOutCallback(callback: DialogListener.OnTimeOutCallback?) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.setTimeOutCallback(callback)
    }

    /**
     * Show loading dialog about current activity
     *
     * @param msgRes    loading description sourceId
     */
    fun showLoadingRes(@StringRes msgRes: Int) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.showMessageRes(msgRes)
    }

    /**
     * Show loading dialog about current activity
     *
     * @param msgRes    loading description sourceId
     */
    fun updateLoadingRes(@StringRes msgRes: Int) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.updateMessageRes(msgRes)
    }


    /**
     * Set loading dialog msg
     *
     * @param msg loading description msg
     */
    fun setLoadingMessage(msg: String?) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.setMessage(msg)
    }

    /**
     * Update loading description msg
     */
    fun updateLoadingMessage(msg: String?) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.updateMessage(msg)
    }

    /**
     * Show loading dialog about current activity
     *
     * @param cancelAble If user can cancle the loading dialog
     * @param msg       loading description msg
     */
    fun showCancelableLoadingMessage(msg: String?, cancelAble: Boolean) {
        if (waitDialog == null) {
            waitDialog = WaitDialog(act)
        }
        waitDialog?.setCanCancel(cancelAble)
        waitDialog?.updateMessage(msg)
    }


    abstract fun initData()

    abstract fun observeData()

    /** Creates the fragment's own view models; runs in onCreate just before observeData. */
    open fun initViewModel() {}

    abstract fun initView()

    abstract fun initListener()

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): B

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BaseFragmentActivity. act must be set here before
        // any loading method can create the dialog.
        act = context as BaseFragmentActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        simpleViewModel = ViewModelProvider(this)[SimpleViewModel::class.java]
        // The ViewModel outlives this fragment instance across configuration changes, so the
        // collector is kept in scopeJob and cancelled in onDestroy.
        // On the main thread, as BaseFragmentActivity delivers them: handlers update the views.
        scopeJob = simpleViewModel.viewModelScope.launchCallback {
            EventDispatcher.instance.sendEvent.collect{
                eventHandler.callEvent(it)
            }
        }
        initViewModel()
        // This runs before onCreateView, so observers registered here must not read viewBinding
        // during setup.
        observeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = createBinding(inflater, container)
        // Restoration runs after the binding exists but before initView, so restored state is
        // available when the views are configured.
        onRestoreState(savedInstanceState)
        initView()
        initData()
        initListener()
        return this.binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Prevents a recreated fragment from adding a second collector to the shared ViewModel
        // scope.
        scopeJob?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on, for example on the
        // back stack. viewBinding throws from here until the next onCreateView.
        binding = null
    }

}
