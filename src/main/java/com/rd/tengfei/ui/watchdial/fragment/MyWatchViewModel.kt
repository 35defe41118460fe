/*
 * Bridges two presenter callback interfaces to LiveData for the UI. Each callback of the anonymous
 * WatchDialView and MyWatchDialView objects posts either its argument or the constant 0, used as a
 * bare signal, into a private SingleLiveData through setValueOnMainThread. Only a read-only
 * LiveData view of each source is exposed. The two handles receive those callback objects plus a
 * lambda returning viewModelScope, so their work is tied to this ViewModel, and onCleared releases
 * both. Kotlin initializes properties top to bottom, so the handles are created only after every
 * source exists.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.http.device.WatchDialPageRes
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdpresenter.WatchDialHandle
import com.rd.rdpresenter.view.dial.MyWatchDialView
import com.rd.rdpresenter.view.dial.WatchDialView
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel
import com.rd.tengfei.utils.SingleLiveData
import com.rd.tengfei.utils.setValueOnMainThread
import kotlin.jvm.JvmField

class MyWatchViewModel : BaseBusinessViewModel() {


    companion object {
        private const val TAG = "ChatGPTViewModel"
    }

    /**
     * Callbacks from dialHandle for the page request and result, dial preview bitmaps, failures,
     * and push progress or result. showProgress signals listEmpty and hideProgress signals
     * refresh, so observers must subscribe to those names to see progress.
     */
    private val view = object : WatchDialView {
        override fun showProgress() {
            listEmptySource.setValueOnMainThread(0)
        }

        override fun onFail(failBean: FailBean) {
            failSource.setValueOnMainThread(failBean)
        }

        override fun showDialImages(data: MutableList<Bitmap?>) {
            bitmapsSource.setValueOnMainThread(data)
        }

        override fun onPageRequest(watchDialPageBean: WatchDialPageReq) {
            pageReqSource.setValueOnMainThread(watchDialPageBean)
        }

        override fun hideProgress() {
            refreshSource.setValueOnMainThread(0)
        }

        override fun showPage(successBean: WatchDialPageRes) {
            pageResSource.setValueOnMainThread(successBean)
        }

        override fun onPushDialFail(errCode: Int) {
            pushFailCodeSource.setValueOnMainThread(errCode)
        }

        override fun onPushDialProgress(max: Int, pro: Int) {
            // Progress travels as one Pair: max 100 and pro 40 arrive as Pair(100, 40), with first
            // holding max.
            pushProgressSource.setValueOnMainThread(Pair(max, pro))
        }

        override fun onPushDialSuccess() {
            pushSuccessSource.setValueOnMainThread(0)
        }
    }

    private val pushProgressSource = SingleLiveData<Pair<Int, Int>>()
    @JvmField
    val pushProgress: LiveData<Pair<Int, Int>> = pushProgressSource
    private val pushFailCodeSource = SingleLiveData<Int>()
    @JvmField
    val pushFailCode: LiveData<Int> = pushFailCodeSource
    private val pushSuccessSource = SingleLiveData<Int>()
    @JvmField
    val pushSuccess: LiveData<Int> = pushSuccessSource
    private val refreshSource = SingleLiveData<Int>()
    @JvmField
    val refresh: LiveData<Int> = refreshSource
    private val listEmptySource = SingleLiveData<Int>()
    @JvmField
    val listEmpty: LiveData<Int> = listEmptySource

    private val bitmapsSource = SingleLiveData<List<Bitmap?>>()
    @JvmField
    val bitmaps: LiveData<List<Bitmap?>> = bitmapsSource

    private val pageReqSource = SingleLiveData<WatchDialPageReq>()
    @JvmField
    val pageReq: LiveData<WatchDialPageReq> = pageReqSource

    private val pageResSource = SingleLiveData<WatchDialPageRes>()
    @JvmField
    val pageRes: LiveData<WatchDialPageRes> = pageResSource
    private val failSource = SingleLiveData<FailBean>()
    @JvmField
    val fail: LiveData<FailBean> = failSource


    /**
     * Callbacks from statisticsHandle deliver the dial list, the custom watch ids and four
     * signals. Each signal lands in a stream named differently from its callback: showLoading goes
     * to dialCount, hideLoading to syncDone, onDialEmpty to statDone and onRefreshComplete to
     * pushDone.
     */
    private val statisticsView = object : MyWatchDialView {
        override fun showLoading() {
            dialCountSource.setValueOnMainThread(0)
        }

        override fun showDialList(dialDatas: ArrayList<DialData>) {
            dialDatasSource.setValueOnMainThread(dialDatas)
        }

        override fun hideLoading() {
            syncDoneSource.setValueOnMainThread(0)
        }

        override fun showDialNames(currentCustomWatchIds: Array<String>) {
            customIdsSource.setValueOnMainThread(currentCustomWatchIds)
        }

        override fun onDialEmpty() {
            statDoneSource.setValueOnMainThread(0)
        }

        override fun onRefreshComplete() {
            pushDoneSource.setValueOnMainThread(0)
        }
    }

    private val dialDatasSource = SingleLiveData<ArrayList<DialData>>()
    @JvmField
    val dialDatas: LiveData<ArrayList<DialData>> = dialDatasSource
    private val dialCountSource = SingleLiveData<Int>()
    @JvmField
    val dialCount: LiveData<Int> = dialCountSource
    private val syncDoneSource = SingleLiveData<Int>()
    @JvmField
    val syncDone: LiveData<Int> = syncDoneSource
    private val statDoneSource = SingleLiveData<Int>()
    @JvmField
    val statDone: LiveData<Int> = statDoneSource
    private val pushDoneSource = SingleLiveData<Int>()
    @JvmField
    val pushDone: LiveData<Int> = pushDoneSource
    private val customIdsSource = SingleLiveData<Array<String>>()
    @JvmField
    val customIds: LiveData<Array<String>> = customIdsSource

    /**
     * Both handles must stay declared after all sources, because a callback fired inside a
     * handle's constructor would otherwise write to a source field that is still null. The scope
     * is passed as a lambda, so each handle reads viewModelScope only when it needs it.
     */
    val dialHandle = WatchDialHandle({ viewModelScope }, view)
    val statisticsHandle = MyWatchHandle({ viewModelScope }, statisticsView)

    /**
     * 释放资源
     */
    override fun onCleared() {
        super.onCleared()
        // Both handles hold the callback objects, which reference this ViewModel's sources, so
        // both are released here.
        dialHandle.release()
        statisticsHandle.release()
    }

}
