package com.rd.tengfei.ui.watchdial

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.http.device.WatchDialPageRes
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdpresenter.WatchDialHandle
import com.rd.rdpresenter.view.dial.WatchDialView
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel

/**
 * Model of the dial screens: one [WatchDialHandle] (download and push by the watch's platform)
 * whose view callbacks arrive here as LiveData.
 */
class WatchDialDetailViewModel : BaseBusinessViewModel(), WatchDialView {
    val pushFailData = MutableLiveData<Int>()
    val pushSuccessData = MutableLiveData<Int>()
    val pushProgressData = MutableLiveData<Pair<Int, Int>>()
    val downloadSuccessData = MutableLiveData<Int>()
    val statisticsFinishData = MutableLiveData<Int>()
    val statisticsFailData = MutableLiveData<Int>()

    /** The market pages' dial list, page request, page and failure (WatchDialHandle.requestDialPage). */
    val dialList = MutableLiveData<MutableList<DialData>>()
    val pageReqData = MutableLiveData<WatchDialPageReq>()
    val pageResData = MutableLiveData<WatchDialPageRes>()
    val failData = MutableLiveData<FailBean>()

    /** The custom dial's scale pictures (WatchDialHandle.downloadCustomDialResource). */
    val onDownloadCustomResourceSuccess = MutableLiveData<List<Bitmap>>()

    private val handle by lazy { WatchDialHandle({ viewModelScope }, this) }

    fun getPresenter(): WatchDialHandle = handle

    val dialHandle: WatchDialHandle
        get() = handle

    /** Asks the watch for its dials; the reply comes as STATE_GET_DIAL_SUCCESS_Event. */
    fun getDialInfo() {
        WatchSendUtils.getDialInfo()
    }

    override fun onPushDialFail(failCode: Int) = pushFailData.postValue(failCode)

    override fun onPushDialSuccess() = pushSuccessData.postValue(0)

    override fun onPushDialProgress(total: Int, progress: Int) = pushProgressData.postValue(Pair(total, progress))

    /** The handle's download of the dial file is over: the push can start. */
    override fun hideProgress() = downloadSuccessData.postValue(0)

    override fun onPageRequest(watchDialPageReq: WatchDialPageReq) = pageReqData.postValue(watchDialPageReq)

    override fun showPage(watchDialPageRes: WatchDialPageRes) = pageResData.postValue(watchDialPageRes)

    override fun onFail(failBean: FailBean) = failData.postValue(failBean)

    override fun showDialImages(bitmaps: List<Bitmap>) = onDownloadCustomResourceSuccess.postValue(bitmaps)

    override fun onCleared() {
        super.onCleared()
        handle.release()
    }
}
