package com.rd.tengfei.ui.watchdial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdpresenter.WatchDialHandle
import com.rd.rdpresenter.view.dial.WatchDialView

/**
 * Model of the dial screens: one [WatchDialHandle] (download and push by the watch's platform)
 * whose view callbacks arrive here as LiveData.
 */
class WatchDialDetailViewModel : ViewModel(), WatchDialView {
    val pushFailData = MutableLiveData<Int>()
    val pushSuccessData = MutableLiveData<Int>()
    val pushProgressData = MutableLiveData<Pair<Int, Int>>()
    val downloadSuccessData = MutableLiveData<Int>()
    val statisticsFinishData = MutableLiveData<Int>()
    val statisticsFailData = MutableLiveData<Int>()

    val changesDeviceEvent4: ChangesDeviceEvent?
        get() = DeviceEventCenter.getInstance().changesDeviceEvent

    val bleSpUtils: BleSpUtils
        get() = BleSpUtils.getInstance()

    private val handle by lazy { WatchDialHandle({ viewModelScope }, this) }

    fun getPresenter(): WatchDialHandle = handle

    /** Asks the watch for its dials; the reply comes as STATE_GET_DIAL_SUCCESS_Event. */
    fun getDialInfo() {
        WatchSendUtils.getDialInfo()
    }

    override fun onPushDialFail(failCode: Int) = pushFailData.postValue(failCode)

    override fun onPushDialSuccess() = pushSuccessData.postValue(0)

    override fun onPushDialProgress(total: Int, progress: Int) = pushProgressData.postValue(Pair(total, progress))

    /** The handle's download of the dial file is over: the push can start. */
    override fun hideProgress() = downloadSuccessData.postValue(0)

    override fun onCleared() {
        handle.release()
    }
}
