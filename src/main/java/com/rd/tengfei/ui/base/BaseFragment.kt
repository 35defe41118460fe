/*
 * Base fragment that keeps its host activity and a SimpleViewModel, and runs a collector. The
 * collector relays EventDispatcher events to handlers that subclasses register through
 * configureEvents. The collector starts in onCreate on the view model's scope and is cancelled in
 * onDestroy.
 */
package com.rd.tengfei.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.rd.baeslibrary.baseui.SimpleViewModel
import com.rd.rdutils.launchCallback
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.rdutils.reposity.EventHandler
import kotlinx.coroutines.Job

open class BaseFragment: Fragment(),
    View.OnClickListener {

    private var activity: BaseFragmentActivity? = null
    val baseActivity: BaseFragmentActivity? get() = activity
    lateinit var simpleViewModel: SimpleViewModel
    private val eventHandler = EventHandler()
    private var scopeJob: Job? = null

    fun configureEvents(block: EventHandler.() -> Unit) {
        block(eventHandler)
    }

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the host is not a BaseFragmentActivity.
        this.activity = context as BaseFragmentActivity
        super.onAttach(context as Activity)
    }



    /**
     * No-op default; subclasses override it to handle clicks.
     */
    override fun onClick(v: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        simpleViewModel = ViewModelProvider(this)[SimpleViewModel::class.java]
        // The view model can outlive this fragment across configuration changes, so the job is
        // kept here and cancelled in onDestroy.
        scopeJob = simpleViewModel.viewModelScope.launchCallback {
            EventDispatcher.instance.sendEvent.collect{
                eventHandler.callEvent(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeJob?.cancel()
    }
}
