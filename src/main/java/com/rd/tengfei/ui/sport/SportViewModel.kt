package com.rd.tengfei.ui.sport

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.amap.api.maps.model.PolylineOptions
import com.rd.rdlitepal.bean.table.SportBean
import com.rd.rdpresenter.WatchDialHandle
import com.rd.rdpresenter.sport.SportHandle
import com.rd.rdpresenter.view.dial.WatchDialView
import com.rd.rdpresenter.view.sport.SportStopView
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel
import com.rd.tengfei.utils.SingleLiveData
import com.rd.tengfei.utils.setValueOnMainThread

/**
 * Relays callbacks from the dial-push view and the sport-stop view into LiveData fields. Each
 * callback goes through setValueOnMainThread instead of setting the value directly.
 */
class SportViewModel : BaseBusinessViewModel() {

    companion object {
        private const val TAG = "ChatGPTViewModel"
    }


    //传输表盘
    private val view = object : WatchDialView {

        // 显示进度，向 pushDialStart LiveData 发送值 0
        override fun showProgress() {
            // The payload is always 0. Observers react to the emission, not to the number.
            pushDialStart.setValueOnMainThread(0)
        }

        // 隐藏进度，向 sendFileStart LiveData 发送值 0
        override fun hideProgress() {
            sendFileStart.setValueOnMainThread(0)
        }


        // 推送表盘失败方法，向 pushDialFail LiveData 发送 errCode
        override fun onPushDialFail(errCode: Int) {
            // The error code is forwarded unchanged. Any mapping to a message belongs to the
            // observer.
            pushDialFail.setValueOnMainThread(errCode)
        }

        // 推送表盘进度方法，向 pushDialProgress LiveData 发送一个包含两个整数的对
        override fun onPushDialProgress(max: Int, pro: Int) {
            // The pair is (max, pro), so observers read first as the total and second as the
            // current value. For example, 100 to 40 shows 40%.
            pushDialProgress.setValueOnMainThread(max to pro)
        }

        // 推送表盘成功方法，向 pushDialSuccess LiveData 发送值 0
        override fun onPushDialSuccess() {
            pushDialSuccess.setValueOnMainThread(0)
        }

        // 发送文件失败方法，向 sendFileFail LiveData 发送值 0
        override fun onSendFileFail() {
            sendFileFail.setValueOnMainThread(0)
        }

        // 发送文件进度方法，向 sendFileProgress LiveData 发送一个包含两个整数的对
        override fun onSendFileProgress(max: Int, pro: Int) {
            sendFileProgress.setValueOnMainThread(max to pro)
        }

        // 发送文件成功方法，向 sendFileSuccess LiveData 发送值 0
        override fun onSendFileSuccess() {
            sendFileSuccess.setValueOnMainThread(0)
        }
    }

    // 推送表盘进度的 LiveData，泛型为 Pair<Int, Int>
    private val pushDialProgress = SingleLiveData<Pair<Int, Int>>()
    // 公开的推送表盘进度 LiveData，用于观察
    @JvmField
    public val pushDialProgressLive: LiveData<Pair<Int, Int>> = pushDialProgress
    // 推送表盘失败的 LiveData，泛型为 Int
    private val pushDialFail = SingleLiveData<Int>()
    // 公开的推送表盘失败 LiveData，用于观察
    @JvmField
    public val pushDialFailLive: LiveData<Int> = pushDialFail
    // 推送表盘成功的 LiveData，泛型为 Int
    private val pushDialSuccess = SingleLiveData<Int>()
    // 公开的推送表盘成功 LiveData，用于观察
    @JvmField
    public val pushDialSuccessLive: LiveData<Int> = pushDialSuccess


    // 发送文件开始的 LiveData，泛型为 Int
    private val sendFileStart = SingleLiveData<Int>()
    // 公开的发送文件开始 LiveData，用于观察
    @JvmField
    public val sendFileStartLive: LiveData<Int> = sendFileStart



    // 推送表盘开始的 LiveData，泛型为 Int
    private val pushDialStart = SingleLiveData<Int>()
    // 公开的推送表盘开始 LiveData，用于观察
    @JvmField
    public val pushDialStartLive: LiveData<Int> = pushDialStart
    // 发送文件进度的 LiveData，泛型为 Pair<Int, Int>
    private val sendFileProgress = SingleLiveData<Pair<Int, Int>>()
    // 公开的发送文件进度 LiveData，用于观察
    @JvmField
    public val sendFileProgressLive: LiveData<Pair<Int, Int>> = sendFileProgress
    // 发送文件成功的 LiveData，泛型为 Int
    private val sendFileSuccess = SingleLiveData<Int>()
    // 公开的发送文件成功 LiveData，用于观察
    @JvmField
    public val sendFileSuccessLive: LiveData<Int> = sendFileSuccess
    // 发送文件失败的 LiveData，泛型为 Int
    private val sendFileFail = SingleLiveData<Int>()

    // 公开的发送文件失败 LiveData，用于观察
    @JvmField
    public val sendFileFailLive: LiveData<Int> = sendFileFail




    /**
     * Its method bodies read the LiveData fields declared below when they are called, not when
     * this object is created.
     */
    private val sportStopView = object : SportStopView {
        override fun drawTrack(polylineOptions: MutableList<PolylineOptions>) {
            // 使用 setValueOnMainThread 方法，将 polylineOptions 发送到 polylines LiveData
            polylines.setValueOnMainThread(polylineOptions)
        }

        // Null data is forwarded as is, so observers of mapImageLive must handle a null image.
        override fun onDataReceived(data: ByteArray?) {
            // 使用 setValueOnMainThread 方法，将 data 发送到 mapImage LiveData
            mapImage.setValueOnMainThread(data)
        }

        override fun onMessageReceived(path: String) {
            // 使用 setValueOnMainThread 方法，将 path 发送到 mapImagePath LiveData
            mapImagePath.setValueOnMainThread(path)
        }

        override fun showSportResult(sportBean: SportBean) {
            // 使用 setValueOnMainThread 方法，将 sportBean 发送到 sportRecord LiveData
            sportRecord.setValueOnMainThread(sportBean)
        }
    }


    // 运动记录的 LiveData，泛型为 SportBean
    private val sportRecord= SingleLiveData<SportBean>()
    // 公开的 sportRecord LiveData，用于观察
    @JvmField
    public val sportRecordLive: LiveData<SportBean> = sportRecord


    // 定义一个可观察的数据流，用于发送 List<PolylineOptions> 类型的轨迹数据
    private val polylines= SingleLiveData<MutableList<PolylineOptions>>()
    // 公开的轨迹数据流，用于观察
    @JvmField
    val polylinesLive: LiveData<MutableList<PolylineOptions>> = polylines


    // 定义一个可观察的数据流，用于发送地图图片路径信息
    private val mapImagePath = SingleLiveData<String>()
    // 公开的地图图片路径数据流，用于观察
    @JvmField
    val mapImagePathLive: LiveData<String> = mapImagePath

    // 定义一个可观察的数据流，用于发送地图图片的字节数组
    private val mapImage = SingleLiveData<ByteArray?>()
    // 公开的地图图片数据流，用于观察
    @JvmField
    val mapImageLive: LiveData<ByteArray?> = mapImage





    //设置表盘的
    val watchDialHandle:WatchDialHandle = WatchDialHandle({ viewModelScope }, view)
    /**
     * Both handles are created after every LiveData field. Kotlin initializes properties in
     * declaration order, so moving them higher would let an early callback reach a field that is
     * still null. The scope is passed as a function and is read when a handle calls it, not at
     * construction.
     */
    val sportHandle:SportHandle = SportHandle({ viewModelScope }, sportStopView)
}
