/*
 * Shows one watch dial's preview, name and size, and pushes the dial to the connected watch when
 * the install button is tapped. A tap sets startPushing and asks the device for dial info. The
 * STATE_GET_DIAL_SUCCESS reply then starts the presenter's download-and-push. After the push
 * reports success, the activity asks for dial info again, so the next reply, or a fallback timer,
 * saves the dial path and finishes. The flags startPushing, isPushing and isExisted, together with
 * the progress label text, gate taps and the back key. ViewModel LiveData carries progress,
 * success and failure back to the screen, and a device-event collector closes it once the watch is
 * no longer authenticated.
 */
package com.rd.tengfei.ui.watchdial

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event
import com.rd.rdbluetooth.event.other.STATE_SINGLE_WATCH_DIAL_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdnordic.utils.PushErr
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdutils.FileZipUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.safeLaunch
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityWatchDialDetailBinding
import com.rd.tengfei.dialog.PromptDialog
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 表盘详情
 */
class WatchDialDetailActivity: BaseModelFragmentActivity<ActivityWatchDialDetailBinding>()  {

    private val gson = Gson()

    /**
     * Parsed from the EXTRA_DIAL_DATA intent JSON in initData. It supplies the fallback image path
     * and the screenType that selects masked preview drawing.
     */
    private var dialData: DialData? = null

    /**
     * Parsed from EXTRA_WATCH_DIAL_DATA. It is the object handed to downloadAndPush and the source
     * of dialId and of the image paths saved after success.
     */
    private var watchPushData:WatchPushData? = null

    /**
     * Set from getLocked() in initData. When true, a tap only shows the already-exists toast.
     */
    private var isExisted = false

    private var isPushing = false   //等待推送完成前，显示No Disconnect Popup Window

    /**
     * Holds the 15-second fallback started at 99% progress, so a newer 99% update can cancel it
     * and start it again.
     */
    private var processingJob: Job? = null

    /**
     * Preview image path. onDestroy deletes this file when extraId is also set.
     */
    private var previewImgPath:String?=null

    private var promptDialog:PromptDialog?=null

    private var downloadCount = 0

    /**
     * True from the install tap until the first STATE_GET_DIAL_SUCCESS reply, so that reply starts
     * the push instead of being taken as a finished install.
     */
    private var startPushing:Boolean = false

    lateinit var viewModel: WatchDialDetailViewModel

    fun isFullScreen(): Boolean {
        return false
    }

    override fun inflateBinding(): ActivityWatchDialDetailBinding =
        ActivityWatchDialDetailBinding.inflate(LayoutInflater.from(this))

    override fun initBeforeCreate() {

        // Every other member reads viewModel, so it must be assigned before they run.
        // ViewModelProvider returns the same instance across configuration changes.
        viewModel = ViewModelProvider(this).get(WatchDialDetailViewModel::class.java)
    }

    private var deviceEventJob: Job? = null

    override fun initViews() {
        // This runs on viewModelScope, which outlives the activity across a configuration change.
        // onDestroy therefore cancels the job so it stops calling finish on a destroyed instance.
        deviceEventJob = viewModel.viewModelScope.safeLaunch {
            DeviceEventCenter.getInstance().deviceEvent.collect {
                if (!it.bleStatus.isAuthenticated()) {
                    RDToast.showWarning(R.string.disconnected)
                    finish()
                }
            }
        }
        addEvent {
            // Registers handlers keyed by event class in the EventHandler's map.
            it.registerDialEvents()
        }

        downloadCount = 0

        initTitleBar()
        createPushDialog()
        binding.cvInstall.setOnClickListener {
            LogUtils.logErrorMessage("WatchDialDetailActivitycvInstall ,isExisted=" + this.isExisted
                + ",startPushing=" + this.startPushing
                + ",isPushing=" + this.isPushing)
            if (isExisted) {
                RDToast.showText(resources.getString(R.string.watch_already_exists))
                return@setOnClickListener
            }
            if (startPushing) {
                LogUtils.logErrorMessage("WatchDialDetailActivity onClick startPushing")
                return@setOnClickListener
            }
            if (isPushing) {
                LogUtils.logErrorMessage("WatchDialDetailActivity onClick isPushing")
                return@setOnClickListener
            }
            // The label text doubles as state. While it reads the processing string, the push is
            // in its final 15-second wait and a new push must not start.
            if (binding.tvProgress.text.toString().equals(resources.getString(R.string.device_dialface_processing), ignoreCase = true)) {
                LogUtils.logErrorMessage("WatchDialDetailActivity onClick 正在处理，请稍候,不能点击，return")
                return@setOnClickListener
            }
            beginPushProgress()
        }
    }

    private fun showPushSuccess() {
        binding.watchProgressBar.setProgress(100)
        binding.tvProgress.setText(resources.getString(R.string.transfering) + "(100%)")
        RDToast.showSuccess(R.string.dialpush_success)
        finish()
    }


    private fun EventHandler.registerDialEvents()  {
        // One event answers both getDialInfo calls. After a tap, startPushing is set, so the first
        // reply starts the push and clears the flag. After onPushDialSuccess both flags are false,
        // so the next reply goes to retryPushDial and finishes. While a push runs, replies are
        // only logged.
        eventHandlers[STATE_GET_DIAL_SUCCESS_Event::class.java] = { baseEvent ->
            baseEvent as STATE_GET_DIAL_SUCCESS_Event
            LogUtils.logErrorMessage("WatchDialDetailActivity 收到STATE_GET_DIAL_SUCCESS---")
            if (startPushing) {
                LogUtils.logErrorMessage("WatchDialDetailActivity onEvent STATE_GET_DIAL_SUCCESS startPushDial()---")
                startPushDial()
                startPushing = false
            } else {
                if (isPushing) {
                    LogUtils.logErrorMessage("WatchDialDetailActivity onEvent STATE_GET_DIAL_SUCCESS isPushing()---")
                } else {
                    retryPushDial()
                }
            }
        }

        // Renames watchPushData with the name stored for the single watch dial, then runs
        // download-and-push again with it.
        eventHandlers[STATE_SINGLE_WATCH_DIAL_Event::class.java] = { baseEvent ->
            baseEvent as STATE_SINGLE_WATCH_DIAL_Event
            val bean = BleSpUtils.getInstance().getSingleWatchDial()
            watchPushData?.setTitle(bean.getWatchDialName())
            LogUtils.logErrorMessage("WatchDialDetailActivity onEvent STATE_SINGLE_WATCH_DIAL presenter.downloadAndPush---")
            viewModel.getPresenter().downloadAndPush(watchPushData)

        }
    }

    /**
     * 常规推送成功
     * @param dialId 表盘信息 dialId，表盘Id
     */
    private fun pushDialById(dialId: String?) {
        // When extraId is empty, the extra path is saved under dialId; otherwise extraId is saved.
        // This matches onDestroy, which deletes the preview file only in that second case.
        if (TextUtils.isEmpty(watchPushData?.getExtraId())) {
            DialUtils.getInstance().saveCustomWatchImgPath(dialId,watchPushData?.getExtra() )
        } else {
            DialUtils.getInstance().saveCustomWatchImgPath(dialId,watchPushData?.getExtraId() )
        }
        showPushSuccess()
    }

    /**
     * Each LiveData is observed with this activity as owner, so callbacks arrive only while it is
     * at least started and stop once it is destroyed.
     */
    override fun initEvents() {
        viewModel.pushFailData.observe(this){failCode ->
            onPushError(failCode)
        }

        viewModel.pushSuccessData.observe(this){integer ->
            onPushDialSuccess(integer)
        }

        viewModel.pushProgressData.observe(this){ (first, second) ->
            onPushProgress(first, second)
        }

        viewModel.downloadSuccessData.observe(this){integer ->
            onDownloadSuccess(integer)
        }

        viewModel.statisticsFinishData.observe(this){integer ->
            onDownloadStatisticsFinish(integer)
        }

        viewModel.statisticsFailData.observe(this){integer ->
            onDownloadStatisticsFail(integer)
        }
    }

    private fun onPushProgress(maxProgress:Int?, currentProgress:Int?){
        // The percentage comes from the two counts and is truncated: 50 of 200 gives 25, and 199
        // of 200 gives 99.5, cut to 99, which takes the processing branch. Both values must be
        // non-null.
        var progress = (currentProgress!!.toFloat() * 1.0f / maxProgress!! * 100).toInt()
        if (progress >= 99) {
            progress = 99
            binding.tvProgress.setText(resources.getString(R.string.device_dialface_processing))
            processingJob?.cancel()

            // Each update at 99% or above restarts this timer, so retryPushDial runs 15 seconds
            // after the last such update.
            processingJob = viewModel.viewModelScope.safeLaunch {
                delay(15 * 1000L)
                retryPushDial()
            }
        } else {
            binding.tvProgress.setText(resources.getString(R.string.transfering) + "(" + progress + "%)")
        }
        binding.watchProgressBar.setProgress(progress)
        // Any progress marks a push as running. That blocks taps, makes dial-info replies be
        // ignored and, on JieLi devices, blocks the back key.
        if (!isPushing) {
            isPushing = true
        }
    }

    private fun onDownloadSuccess(contentLength:Int?){
        LogUtils.logErrorMessage("WatchDialDetailActivity Override onDownloadSuccess---presenter.downloadAndPush")
        // Keeps the screen on during the transfer; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.getPresenter().downloadAndPush(watchPushData)

    }

    private fun onDownloadStatisticsFinish(contentLength:Int?){
        LogUtils.logErrorMessage("WatchDialDetailActivity onDialDownloadStatisticsFinish---pushDialFinish")
        // A finished statistics report and a failed one both end the screen as a success.
        showPushSuccess()
    }
    private fun onDownloadStatisticsFail(contentLength:Int?){
        LogUtils.logErrorMessage("WatchDialDetailActivity onDialDownloadStatisticsFail---pushDialFinish")
        showPushSuccess()
    }

    private fun onPushDialSuccess(contentLength:Int?){
        LogUtils.logErrorMessage("WatchDialDetailActivity Override onPushDialSuccess---getDialInfo()," + "发命令 获取表盘信息---RdSpUtils.getInstance().setPushJl707Dial(false)")
        // Clearing isPushing before getDialInfo makes the coming STATE_GET_DIAL_SUCCESS take the
        // retryPushDial branch.
        isPushing = false
        // On the Jl707 platform, the dial-info request waits one second after the push reports
        // success.
        if (BleMcuHelper.isJl707Platform()) {
            viewModel.viewModelScope.safeLaunch {
                delay(1000)
                viewModel.getDialInfo()
            }
        } else {
            viewModel.getDialInfo()
        }

        // retry after 10 seconds
        viewModel.viewModelScope.safeLaunch {
            // Runs whether or not the dial-info reply arrives. If the activity has already
            // been destroyed, retryPushDial does nothing.
            delay(10000)
            retryPushDial()
        }
    }

    private fun onPushError(failCode:Int?){
        isPushing = false
        // A too-big file and a lack of update space show the same not-enough-space message. Every
        // other code shows the generic failure, and the screen closes in all cases.
        if(failCode == PushErr.ERR_FAT_TOO_BIG.value) {
            RDToast.showError(R.string.device_space_no_enough)
        }else if(failCode == PushErr.ERR_SPACE_TO_UPDATE.value) {
            RDToast.showError(R.string.device_space_no_enough)
        }else{
            RDToast.showError(R.string.dialpush_fail)
        }
        finish()
    }

    override fun initData() {
        val dialDataStr: String? = intent.getStringExtra("EXTRA_DIAL_DATA")
        // Both extras are optional. A missing or empty string leaves the field null, and for
        // watchPushData the whole setup below is then skipped.
        if(!StringUtils.isEmptyOrNull(dialDataStr)){
            dialData = gson.fromJson(dialDataStr, DialData::class.java)
        }
        val strWatchPushData = intent.getStringExtra("EXTRA_WATCH_DIAL_DATA")
        LogUtils.logErrorMessage("WatchDialDetailActivity initData---当前推送的表盘数据strWatchPushData=$strWatchPushData")
        if(!StringUtils.isEmptyOrNull(strWatchPushData)){
            watchPushData = gson.fromJson(strWatchPushData, WatchPushData::class.java)
        }

        val device = BleSpUtils.getInstance().getWatchDial()
        if(watchPushData != null){
            // isExisted is taken from getLocked(), and isCustom below from getActive().
            isExisted = watchPushData!!.getLocked()
            LogUtils.logErrorMessage("WatchDialDetailActivity initData---watchPushData.isExisted()=" + watchPushData!!.getLocked())
            val isCustom = watchPushData!!.getActive()
            LogUtils.logErrorMessage("WatchDialDetailActivity initData---watchPushData.isCustom()=" + watchPushData!!.getActive())
            // Shape 1 is drawn as a round watch.
            val isCircle = device.getShape() == 1
            var bgImgPath = watchPushData!!.extraId
            LogUtils.logErrorMessage("WatchDialDetailActivity initData---watchPushData.getImageLocal()=$bgImgPath")
            previewImgPath = watchPushData!!.extra
            LogUtils.logErrorMessage("WatchDialDetailActivity initData---watchPushData.getPreviewImgPath()=$previewImgPath")
            // extraId is the preferred background, and the image path in dialData is the fallback
            // when it is empty.
            if (StringUtils.isEmptyOrNull(bgImgPath) && dialData != null) {
                bgImgPath = dialData!!.imagePath
            }
            DialUtils.getInstance().adjustWatchLayoutByType(this,binding.rlWatchBg,binding.ivWatchDial,device.getShape())
            if(TextUtils.isEmpty(previewImgPath)){
                DialUtils.getInstance().showWatchImage(this,bgImgPath,isCustom,isCircle,binding.ivWatchDial)
            }else{
                // screenType "2" draws the preview through the mask drawable. The mask is first
                // scaled to the preview bitmap's width and height so applyMask receives equal
                // sizes.
                if(TextUtils.equals(dialData!!.screenType,"2")){
                    val bitmap = BitmapFactory.decodeFile(previewImgPath)
                    val maskBitmap = BitmapFactory.decodeResource(resources, R.drawable.mask);
                    val newMaskBmp = ImageUtils.resizeBitmapSync(maskBitmap, bitmap.width, bitmap.height)
                    val newBmp = ImageUtils.applyMask(bitmap, newMaskBmp)
                    binding.ivWatchDial.setImageBitmap(newBmp)
                }else{
                    DialUtils.getInstance().showWatchImage(this,previewImgPath,isCustom,isCircle,binding.ivWatchDial)
                }
            }
            // Custom dials hide the cost, divider and size, and show a fixed custom name.
            if (isCustom) {
                binding.tvName.setText(resources.getString(R.string.custom_watch))
                binding.tvCost.setVisibility(View.GONE)
                binding.divider.setVisibility(View.GONE)
                binding.tvSize.setVisibility(View.GONE)
            } else {
                LogUtils.logErrorMessage("WatchDialDetailActivity initData---watchPushData.getDialName()=" + watchPushData!!.getDialName() + "---watchPushData.getFileSize()=" + watchPushData!!.getFileSize())
                setWatchDialDetail(watchPushData!!.getDialName(), watchPushData!!.getFileSize())
            }
            if(isExisted){
                binding.tvInstall.setText(resources.getString(R.string.common_installed))
            }
        }
    }

    private fun createPushDialog() {
        promptDialog = PromptDialog(this, false)
        promptDialog!!.setMessage(R.string.dial_pushing)
    }

    private fun initTitleBar() {
        binding.titleBarItem.initialize(this, R.string.download_watch, true)
    }

    override fun onBackPressed() {
        val device = viewModel.changesDeviceEvent
        val bleBase = device?.bleBase
        // Only JieLi devices block the back key. During a push it shows the pushing dialog instead
        // of leaving, and during the processing wait it returns silently. On other devices back
        // always proceeds.
        if (bleBase != null && bleBase.isJieLiDevice) {
            if (isPushing) {
                if (promptDialog != null && !promptDialog!!.isShowing) {
                    promptDialog!!.show()
                }
                LogUtils.logErrorMessage("WatchDialDetailActivity onBackPressed isPushing,不能点击，return")
                return
            }
            if (binding.tvProgress.text.toString().equals(resources.getString(R.string.device_dialface_processing), ignoreCase = true)) {
                LogUtils.logErrorMessage("WatchDialDetailActivity onBackPressed 正在处理，请稍候,不能点击，return")
                return
            }
        }
        super.onBackPressed()
    }
    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        deviceEventJob?.cancel()
        // Deletion is skipped on a configuration change so the recreated activity still finds the
        // preview file.
        if (!isChangingConfigurations && !TextUtils.isEmpty(previewImgPath) && !TextUtils.isEmpty(watchPushData?.getExtraId())) {
            FileZipUtils.deleteRecursively(File(previewImgPath!!))
        }
        super.onDestroy()
    }

    private fun startPushDial() {
        // Set before the call so progress callbacks and events see a push as running from its
        // start.
        isPushing = true
        LogUtils.logErrorMessage("WatchDialDetailActivity startPushDial---presenter.downloadAndPush")
        viewModel.getPresenter().downloadAndPush(watchPushData)
    }

    private fun setFileSizeText(fileSize: Int) {
        // Under 1048576 bytes the size is whole kilobytes, rounded to nearest: 1536 bytes gives
        // 1.5, shown as 2KB. From 1048576 on it shows megabytes rounded by roundFloat to two
        // places: 1572864 bytes gives 1.5MB.
        if (fileSize < 1024 * 1024) {
            val sizeKb = (fileSize / 1024.0).roundToInt()
            binding.tvSize.setText("$sizeKb" + "KB")
        } else {
            val sizeKb = fileSize.toFloat()
            val sizeMb = StringUtils.roundFloat(sizeKb / 1024f / 1024f, 2)
            binding.tvSize.setText("$sizeMb" + "MB")
        }
    }

    private fun setWatchDialDetail(name: String?, fileSize: Int) {
        LogUtils.logDebug("setWatchDialDetail name:" + (name ?: "") + " fileSize:" + fileSize)
        if (name != null) binding.tvName.setText(name)
        // A zero or negative size leaves the size label as laid out.
        if (fileSize > 0) setFileSizeText(fileSize)
    }

    private fun retryPushDial() {
        // Only a live activity saves the dial and finishes. Fallback timers that fire after
        // destroy are dropped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            LogUtils.logErrorMessage("WatchDialDetailActivity onEvent STATE_GET_DIAL_SUCCESS pushDailSuccess()---")
            pushDialById(watchPushData?.dialId)
        }
    }

    private fun beginPushProgress() {
        // Setting startPushing before getDialInfo is what makes the reply start the push. The
        // install row is swapped for the progress row at 0%.
        startPushing = true
        LogUtils.logErrorMessage("WatchDialDetailActivity getDialInfo(), startPushing=$startPushing")
        binding.rlInstall.setVisibility(View.GONE)
        binding.rlProgress.setVisibility(View.VISIBLE)
        binding.tvProgress.setText(resources.getString(R.string.transfering) + "(0%)")
        viewModel.getDialInfo()
    }

    companion object {
        private const val TAG = "WatchDialDetailActivity"
    }
}
