/*
 * Runs a page where the user builds a custom watch face from a background image plus either a
 * digit layout (layoutMode 0) or a pointer layout with a scale image (layoutMode 1), and then
 * pushes the result to the watch. initView calls initWatchDial, which inflates the two option
 * panels and wires their listeners, then calls loadDialPage. viewModel is lateinit and must
 * already be set by initViewModel by then. The page response sets dialData, watchPushData and
 * screenAngle, starts the custom resource download and loads the background into
 * editWatchDialView. updateDialLayout and the handler's message 0 then fit the overlays and can
 * load the bundled default background. saveDial reads the shared fields (colors, imageScale,
 * overlay positions, localImagePath), writes PNG files, fills watchPushData and passes it to
 * DialUtils.startWatchDownload.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.rd.rdbluetooth.bean.WatchDialBean
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdnordic.main.BleMcuHelper
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdutils.FileUtils
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.UnitUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.FragmentCustomWatchDial1Binding
import com.rd.tengfei.dialog.photo.WatchPhotoDialog
import com.rd.tengfei.ui.base.BaseModelFragment
import com.rd.tengfei.ui.watchdial.DialUtils
import com.rd.tengfei.ui.watchdial.EditImgActivity
import com.rd.tengfei.ui.watchdial.WatchDialDetailViewModel
import com.rd.tengfei.ui.watchdial.bean.CustomDialBean
import com.rd.tengfei.ui.watchdial.event.EditImgEvent
import com.rd.tengfei.ui.watchdial.view.LayoutDigitWatchDial
import com.rd.tengfei.ui.watchdial.view.LayoutPointerWatchDial
import com.rd.tengfei.utils.CustomWatchDialUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * Reaches the layout's views through the private extension properties at the end of the file. As a
 * click listener it is attached only to changeBgText, so onClick handles only that id.
 */
class CustomWatchFragment1 :
    BaseModelFragment<FragmentCustomWatchDial1Binding>(), View.OnClickListener {

    /**
     * 加载的表盘图片的Bitmap
     */
    private var dialBitmap: Bitmap? = null
    /**
     * A cached copy of the edit view's bitmap that the brightness seek bar scales from. Because
     * every seek bar change scales this same source, moving the bar back and forth does not build
     * up repeated scaling.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * digitColor is the base color picked in the digit panel. selectedDigitColor is that color
     * after a saturation or value adjustment, and it is what saveDial sends in digit mode.
     */
    private var digitColor = 0
    private var selectedDigitColor = 0
    /**
     * Tint of dialScaleImage. saveDial also passes it to roundImageView when the scale image is
     * merged into the background.
     */
    private var pointerColor = 0

    /**
     * 时间和健康功能摆放的位置
     */
    private var dateTimePosition: WatchPushData.DateTimePosition? = null
    /**
     * Both position objects are created fresh in initWatchDial and filled only in saveDial, from
     * the on-screen x/y of the overlays converted to device pixels.
     */
    private var healthFunctionPosition: WatchPushData.HealthFunctionPosition? = null

    /**
     * Read from bleSpUtils in initWatchDial. Almost every later method dereferences it with !!, so
     * it must be set before layout, save or panel switching runs.
     */
    private var watchDialBean: WatchDialBean? = null

    /**
     * 数显表盘还是指针表盘
     * 0:数显
     * 1:指针
     */
    private var layoutMode = 0

    /**
     * 背景图是否有从本地选择或拍照
     */
    private var localImageSet = false

    /**
     * Path of the user's background image, first taken from the arguments and later from
     * EditImgEvent. When it is empty, switching panels or picking a scale clears
     * watchPushData.extraId, and saveDial then takes its non-image branch.
     */
    private var localImagePath: String? = null
    /**
     * Image path passed in the arguments. If present, the page response loads it as a local image
     * instead of the server's dialData.imagePath.
     */
    private var imagePath: String? = null

    /**
     * Dial id from the arguments. After each page response it replaces the id in both dialData and
     * watchPushData.
     */
    private var dialId: String? = null

    /**
     * Created at the start of initWatchDial. Message 0 makes it call loadDefaultBackground.
     */
    private var customWatchHandler: CustomWatchHandler? = null

    /**
     * Corner radius in device pixels, set only for an isJieLiDevice connection when the page
     * response arrives. At 0, image loading falls back to an 8dp radius, and no corner is applied
     * to dragerViewLayout from it.
     */
    private var screenAngle = 0

    /**
     * These keys are read both from the fragment arguments and from the saved-state bundle, so the
     * same JSON form is used in both places.
     */
    private val dialDataKey = "WATCH_DIAL"
    private val watchPushDataKey = "WATCH_PUSH_DIAL"
    private val gson = Gson()

    /**
     * 选中的健康功能，-1表示未选择
     */
    private var healthFunctionIndex = -1
    /**
     * Brightness factor given to ImageUtils.scaleColors: (progress + 20) / 100, so progress 80
     * gives 1.0 and progress 0 gives 0.2. onEditImgEvent resets it to 1.0.
     */
    private var imageScale = 1.0f
    /**
     * heightScale and widthScale convert device pixels to view pixels. They stay 1.0 until
     * updateDialLayout runs, and adjustValueLayout sizes the health overlay with them.
     */
    private var heightScale = 1.0f
    private var widthScale = 1.0f
    /**
     * Scale images from the latest custom resource download. pointerScaleSelected indexes into it
     * by the index the pointer panel reports.
     */
    private val customScaleBitmaps: MutableList<Bitmap> = ArrayList()

    private lateinit var viewModel: WatchDialDetailViewModel
    /**
     * Photo source dialog. It is built in initWatchDial with the device's dial size and hands the
     * chosen file to openImageEditor.
     */
    private var photoDialog: WatchPhotoDialog? = null

    //进入自定义表盘的请求数据参数
    private var dialPageRequest: WatchDialPageReq? = null

    /**
     * Set from the arguments, from restored state, or from the first item of a page response. The
     * last of these wins.
     */
    private var dialData: DialData? = null

    /**
     * Null until a page response (or restored state) provides it. saveDial does nothing while it
     * is null.
     */
    private var watchPushData: WatchPushData? = null
    /**
     * Each container comes from a ViewStub, which can be inflated only once. The null checks
     * before inflating rely on that.
     */
    private var digitContainer: View? = null
    private var pointerContainer: View? = null
    private var digitLayout: LayoutDigitWatchDial? = null
    private var pointerLayout: LayoutPointerWatchDial? = null

    /**
     * 是否连接了MTK设备
     */
    private val isMtkConnected: Boolean
        get() {
            // Reports false when there is no device event or no bleBase, so the larger image size
            // limit applies.
            val connectDeviceEvent = getDeviceEvent()
            connectDeviceEvent?.bleBase?.let {
                return it.isMtkDevice
            }
            return false
        }

    /**
     * Short names for the base class's view binding and host activity. Both are valid only while
     * the view exists.
     */
    private val binding get() = viewBinding
    private val baseActivity get() = act

    val appContext: Context
        get() = requireContext()

    /**
     * Reads the current connection state from the shared DeviceEventCenter singleton. Returns null
     * when nothing has been published.
     */
    fun getDeviceEvent(): ChangesDeviceEvent? {
        return DeviceEventCenter.getInstance().changesDeviceEvent
    }

    fun setLoadingState(state: Int) {

    }

    /**
     * Called from onRestoreState. It rebuilds dialData and watchPushData from the JSON strings
     * that onSaveInstanceState wrote under the same keys. A null bundle leaves both fields as they
     * are.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        LogUtils.error("$TAG setSaveInstanceState()")
        if (null != savedInstanceState) {
            val dialDataStr = savedInstanceState.getString(dialDataKey)
            if (!StringUtils.isEmptyOrNull(dialDataStr)) {
                LogUtils.error("$TAG setSaveInstanceState(),生成dialData的dialDataStr=$dialDataStr")
                dialData = gson.fromJson(dialDataStr, DialData::class.java)
            }
            val dialPushDataStr = savedInstanceState.getString(watchPushDataKey)
            if (!StringUtils.isEmptyOrNull(dialDataStr)) {
                LogUtils.error("$TAG setSaveInstanceState(),生成watchPushData的dialPushDataStr=$dialPushDataStr")
                watchPushData = gson.fromJson(dialPushDataStr, WatchPushData::class.java)
                // When no push data could be read but dialData was restored, a new WatchPushData
                // is built from dialData so that saveDial's guard can pass.
                if (watchPushData == null && dialData != null) {
                    watchPushData = WatchPushData(dialData!!, true)
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun loadDialPage() {
        // The request object is whatever pageReqData last delivered, and it may still be null
        // here. The result comes back through the pageResData or failData observers in
        // observeData, not as a return value.
        setLoadingState(1)
        viewModel.dialHandle.requestDialPage(dialPageRequest, "-1", 1)
    }

    private fun applyWatchRadius(rdWatchRadiusType: Int) {
    }

    /**
     * Must run once the binding exists. The whole setup is wrapped in try/catch, so an exception
     * at any step leaves the later listeners unwired and only logs the error.
     */
    private fun initWatchDial() {
        try {
            // Created before anything else so that the page response and updateDialLayout can post
            // message 0 to it later.
            customWatchHandler = CustomWatchHandler(this)
            val bundle = arguments
            LogUtils.error("$TAG initView---进入init，bundle=$bundle")
            if (null != bundle) {
                val dialDataStr = bundle.getString(dialDataKey)
                if (!StringUtils.isEmptyOrNull(dialDataStr)) {
                    LogUtils.error("$TAG init(),生成dialData的dialDataStr=$dialDataStr")
                    dialData = gson.fromJson(dialDataStr, DialData::class.java)
                    // The incoming image becomes both the remembered path and the local path, so
                    // panel switches keep extraId. It is decoded at full size (sample size 1).
                    imagePath = dialData!!.imagePath
                    localImagePath = dialData!!.imagePath
                    dialBitmap = ImageUtils.decodeFileWithSampleSize(imagePath, 1)
                    // watchPushData is normally still null at this point, and the ?. call then
                    // does nothing. The page response copies imagePath into extraId later.
                    watchPushData?.extraId = imagePath
                    dialId = dialData!!.dialId
                    // The brightness seek bar and its icon appear only when a background image
                    // came in with the arguments, or later through onEditImgEvent.
                    if (!TextUtils.isEmpty(imagePath)) {
                        binding.luminanceImage.visibility = View.VISIBLE
                        binding.bgAlphaSeekBar.visibility = View.VISIBLE
                    }
                }
            }
            dateTimePosition = WatchPushData.DateTimePosition()
            healthFunctionPosition = WatchPushData.HealthFunctionPosition()
            binding.changeBgText.setOnClickListener(this)

            // The device dial size comes from stored preferences. A missing bean makes the !!
            // below throw, which the catch block only logs.
            watchDialBean = baseActivity.bleSpUtils.getWatchDial()
            val dialWidth = watchDialBean!!.width
            val dialHeight = watchDialBean!!.height
            photoDialog = WatchPhotoDialog(baseActivity) { file -> openImageEditor(file) }
            photoDialog!!.setWatchSize(dialWidth, dialHeight)
            photoDialog!!.setOnItemClickListener(object : WatchPhotoDialog.OnItemClickListener {
                // Returns false and starts a permission request when the permission is missing.
                // The request callbacks are empty, so the user has to tap again after granting.
                override fun canTakePhoto(): Boolean {
                    if (baseActivity.permissionHelper.hasCameraPermission()) {
                        return true
                    }
                    baseActivity.permissionHelper.requestCamera { _, _ -> }
                    return false
                }

                override fun canPickPhoto(): Boolean {
                    if (baseActivity.permissionHelper.hasStoragePermission()) {
                        return true
                    }
                    baseActivity.permissionHelper.requestSelectPhotoStorage { _, _ -> }
                    return false
                }
            })

            // Matches the scale image to the background layout. This can read zero sizes if the
            // layout has not been measured yet, and saveDial repeats the same sizing before it
            // captures.
            val layoutParams =
                binding.dialScaleImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = binding.bgLayout.width
            layoutParams.height = binding.bgLayout.height
            LogUtils.error(
                "$TAG init(),dialScaleLayoutParams.width=" + layoutParams.width + "---dialScaleLayoutParams.height=" + layoutParams.height
            )
            binding.dialScaleImage.requestLayout()
            //数显表盘
            digitContainer = binding.digitDialStub.inflate()
            digitContainer!!.visibility = View.VISIBLE
            digitLayout = digitContainer!!.findViewById<LayoutDigitWatchDial>(R.id.layoutDigitWatchDial)
            val deviceEvent = DeviceEventCenter.getInstance().changesDeviceEvent
            val bleBase = deviceEvent?.bleBase
            // Both branches hide the alpha row. Only the isJieLiDevice branch also sets the white
            // pointer image on hourMinuteImage.
            if (null != deviceEvent && null != bleBase && bleBase.isJieLiDevice) {
                digitLayout!!.setAlphetVisibility(false)
                binding.hourMinuteImage.setImageResource(R.mipmap.ic_pointer_white)
            } else {
                digitLayout!!.setAlphetVisibility(false)
            }

            // Dial version 12 or above shows the health picker in the digit panel. The health
            // overlay itself stays hidden until onHealthFunctionSelected receives an index of 0 or
            // more.
            if (watchDialBean!!.version >= 12) {
                digitLayout!!.setHealthVisibility(true)
                binding.healthFunctionLayout.visibility = View.GONE
            } else {
                digitLayout!!.setHealthVisibility(false)
                binding.healthFunctionLayout.visibility = View.GONE
            }
            binding.digitDialText.setOnClickListener { v -> showDigitPanel(v) }
            // The pointer panel is inflated now but hidden, so showPointerPanel can later use
            // pointerContainer with !!.
            initPointerView()
            binding.pointDialText.setOnClickListener { v -> showPointerPanel(v) }
            val ll_bar = digitContainer!!
                .findViewById<LinearLayout>(R.id.ll_color)!!
            // The row's first swatch has its width only once the just inflated row is laid out.
            ll_bar.doOnLayout {
                val colorLayoutParams = ll_bar.layoutParams
                colorLayoutParams.height = (digitContainer!!
                    .findViewById<View>(R.id.v_color1))!!.width
                ll_bar.layoutParams = colorLayoutParams
            }
            // Both overlays and all three color fields start at white. saveDial sends white in
            // pointer mode no matter which color was chosen.
            binding.dateTimeImage.setColorFilter(Color.WHITE)
            binding.healthFunctionLayout.setTextColor(Color.WHITE)
            digitColor = Color.WHITE
            selectedDigitColor = Color.WHITE
            pointerColor = Color.WHITE
            digitLayout!!.setOnSelectColorListener(object : LayoutDigitWatchDial.OnSelectColorListener {
               // A final pick sets both the base and the adjusted digit color, so any earlier
               // saturation or value adjustment is dropped.
               override fun onColorSelected(colorValue: Int) {
                  binding.dateTimeImage.setColorFilter(colorValue)
                  binding.healthFunctionLayout.setTextColor(colorValue)
                  digitColor = colorValue
                  selectedDigitColor = colorValue
               }

               // While the color is being dragged, the saturation bar is reseeded as a black →
               // color → white gradient and recentred at 50, so it always adjusts the current
               // color.
               override fun onColorChanged(tempColor: Int) {
                  binding.dateTimeImage.setColorFilter(tempColor)
                  binding.healthFunctionLayout.setTextColor(tempColor)
                  digitColor = tempColor
                  selectedDigitColor = tempColor
                  val colors = intArrayOf(
                      Color.parseColor("#000000"),
                      tempColor,
                      Color.parseColor("#FFFFFF")
                  )
                  digitLayout!!.binding.csSaturation.setColorSeeds(colors)
                  digitLayout!!.binding.csSaturation.setProgress(50)
               }
            })
            // Each call starts from digitColor, not from selectedDigitColor. The hue-bar flag sets
            // HSV saturation and the other bar sets HSV value, so moving one bar drops the other
            // bar's effect. Inputs below 0.1 are raised to 0.1: pure red with input 0.05 becomes
            // saturation 0.1, a pale red, never white.
            digitLayout!!.setOnSelectSaturationListener { saturation: Float, isHueBar: Boolean ->
                var saturation = saturation
                val rgb = digitColor
                val hsv = FloatArray(3)
                Color.colorToHSV(rgb, hsv)
                if (isHueBar) {
                    if (saturation < 0.1f) {
                        saturation = 0.1f
                    }
                    hsv[1] = saturation
                } else {
                    if (saturation < 0.1f) {
                        saturation = 0.1f
                    }
                    hsv[2] = saturation
                }
                val toHSVColor = Color.HSVToColor(hsv)
                selectedDigitColor = toHSVColor
                binding.dateTimeImage.setColorFilter(selectedDigitColor)
                binding.healthFunctionLayout.setTextColor(selectedDigitColor)
            }
            digitLayout!!.setOnSelectHealthFunctionListener { bgIcon: Int, index: Int ->
                onHealthFunctionSelected(
                    bgIcon, index
                )
            }
            digitLayout!!.setOnSelectAlphaListener { alpha ->
                setDigitAlpha(
                    alpha
                )
            }
            binding.bgAlphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
               override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                  // progress 80 gives a factor of 1.0 (unchanged colors) and progress 30 gives
                  // 0.5.
                  imageScale = (progress + 20.0f) / 100
                  // The source bitmap is retaken from the edit view when a new local image has
                  // just been set or when none is cached. localImageSet stays true through the
                  // reset to 80 that onEditImgEvent posts, and is cleared on the first other
                  // value.
                  if (localImageSet || previewBitmap == null) {
                      if (localImageSet && progress != 80) {
                          localImageSet = false
                      }
                      previewBitmap = binding.editWatchDialView.bitmap_dial
                  }
                  val cutBitmap = ImageUtils.scaleColors(
                      previewBitmap,
                      imageScale
                  )
                  binding.editWatchDialView.setDialImg(cutBitmap)
               }

               override fun onStartTrackingTouch(seekBar: SeekBar) {}
               override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // Overlays can be dragged inside dragerViewLayout. saveDial later reads their x/y to
            // get device positions.
            binding.dragerViewLayout.setCorner(resources.getDimension(R.dimen.dp_25).toInt())
            binding.dragerViewLayout.setDragEnabled(true)
            loadDialPage()
        } catch (e: Exception) {
            LogUtils.error("$TAG init---Exception=$e")
            e.printStackTrace()
        }
    }

    /**
     * Writes the bundled background to watch_dial_bg.jpg in the custom dial folder, records it as
     * the preview (extra) and loads it into the edit view. It needs watchPushData and dialData to
     * be non-null, and it runs only through handler message 0.
     */
    fun loadDefaultBackground() {
        val bgPath = FileUtils.getCustomWatchDir(appContext).absolutePath + File.separator + "watch_dial_bg.jpg"
        watchPushData!!.extra = bgPath
        FileUtils.saveBitmap(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.watch_dial_bg
            ), bgPath, Bitmap.CompressFormat.JPEG
        )
        LogUtils.debug("$TAG initEditWatchDialView 加载默认的方形背景")
        binding.editWatchDialView.loadDialPathWithRadius(
            bgPath,
            StringUtils.parseIntOrZero(dialData!!.screenType),
            true,
            if (screenAngle == 0) UnitUtils.dp2px(baseActivity, 8f) else screenAngle
        )
    }

    /**
     * Does nothing but log until both dialData and watchPushData exist, that is, until a page
     * response or restored state has provided them.
     */
    fun saveDial() {
        when (dialData == null || watchPushData == null) {
            true -> {
                LogUtils.error(
                    "$TAG save(),条件不满足，dialData=" + dialData + "---watchPushData=" + watchPushData
                )
            }

            else -> {
                // Layout parameters given to captureConstraintLayoutView: wrap content, centred
                // horizontally on cl_watchface, with a dp_20 top margin.
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.startToStart = R.id.cl_watchface
                params.endToEnd = R.id.cl_watchface
                params.topToTop = R.id.cl_watchface
                params.topMargin = resources.getDimension(R.dimen.dp_20).toInt()

                // The scale image is resized to the background layout again, because during
                // initWatchDial the layout may not have had its real size.
                val layoutParams =
                    binding.dialScaleImage.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = binding.bgLayout.width
                layoutParams.height = binding.bgLayout.height
                binding.dialScaleImage.requestLayout()
                var imagePath: String
                var previewPath: String
                var screenBitmap: Bitmap?
                if (ImageUtils.isImageFileName(watchPushData!!.extraId)) {
                    LogUtils.debug("$TAG isImageFile path:" + watchPushData!!.extraId)
                    // Without a picked or incoming local image, the existing extraId file is used
                    // as the source.
                    if (TextUtils.isEmpty(localImagePath)) {
                        localImagePath = watchPushData!!.extraId
                    }
                    LogUtils.debug("$TAG isImageFile filePath=$localImagePath")
                    dialBitmap = ImageUtils.decodeFileWithSampleSize(localImagePath, 1)
                    if (dialBitmap == null) {
                        RDToast.show(R.string.dialpush_fail)
                        return
                    }
                    // The same brightness factor the seek bar shows is applied to the full-size
                    // image that gets pushed.
                    dialBitmap = ImageUtils.scaleColors(
                        dialBitmap,
                        imageScale
                    )
                    // A visible scale image is rendered in pointerColor and merged over the
                    // background, so it becomes part of the pushed image.
                    if (binding.dialScaleImage.visibility == View.VISIBLE && binding.dialScaleImage.drawable != null) {
                        val pointBitmap = ImageUtils.roundImageView(
                            binding.dialScaleImage,
                            pointerColor
                        )
                        dialBitmap = ImageUtils.mergeByAlpha(dialBitmap, pointBitmap)
                    }
                    // A timestamped name keeps the source image file from being overwritten by the
                    // composed result.
                    imagePath = ImageUtils.appendTimestamp(localImagePath)
                    LogUtils.debug("$TAG isImageFile newPath=$imagePath")
                    //保存数显或指针图，截屏导出圆角图
                    val deviceEvent = getDeviceEvent()
                    val bleBase = deviceEvent?.bleBase
                    // For an isJieLiDevice connection, square ("0") and round ("1") screens get
                    // their corners rounded by screenAngle. Other connections keep square corners.
                    if (null != deviceEvent && null != bleBase && bleBase.isJieLiDevice) {
                        if (TextUtils.equals(dialData!!.screenType, "0")) {//方形表盘
                            dialBitmap = ImageUtils.roundBitmapCorners(
                                dialBitmap,
                                screenAngle.toFloat()
                            )
                        } else if (TextUtils.equals(dialData!!.screenType, "1")) {//圆形表盘
                            dialBitmap = ImageUtils.roundBitmapCorners(
                                dialBitmap,
                                screenAngle.toFloat()
                            )
                        }
                    }
                    //如果是异形表盘才走这个逻辑
                    if (TextUtils.equals(dialData!!.screenType, "2") && dialBitmap != null) {
                        // screenType "2" cuts the image with a mask: the stored mask path if one
                        // is set, otherwise the bundled R.drawable.mask, stretched to the image's
                        // own size.
                        val specialShapeMaskPath =
                            BleSpUtils.getInstance().getSpecialShapeMaskPath()
                        val mask = if (!TextUtils.isEmpty(specialShapeMaskPath)) {
                            BitmapFactory.decodeFile(specialShapeMaskPath)
                        } else {
                            BitmapFactory.decodeResource(resources, R.drawable.mask)
                        }
                        val maskBitmap = ImageUtils.resizeBitmap(
                            mask, dialBitmap!!.width, dialBitmap!!.height
                        )
                        LogUtils.debug("$TAG xfermodeMergeBitmap")
                        dialBitmap = ImageUtils.applyMask(dialBitmap, maskBitmap)
                    }
                    // extraId now points at the composed PNG that is pushed, and extra at a
                    // screenshot of the background layout used as the preview.
                    FileUtils.saveBitmap(dialBitmap, imagePath, Bitmap.CompressFormat.PNG)
                    watchPushData!!.extraId = imagePath
                    screenBitmap = ImageUtils.captureConstraintLayoutView(
                        binding.bgLayout,
                        resources.getColor(
                            R.color.transparent
                        ), params
                    )
                    previewPath = FileUtils.getCustomWatchDir(appContext).absolutePath +
                        File.separator +
                        System.currentTimeMillis() +
                        ".png"
                    FileUtils.saveBitmap(screenBitmap, previewPath, Bitmap.CompressFormat.PNG)
                    watchPushData!!.extra = previewPath
                    LogUtils.debug("${TAG}isImageFile previewPath:$previewPath")
                } else {
                    previewPath = FileUtils.getCustomWatchDir(appContext).absolutePath +
                        File.separator +
                        System.currentTimeMillis() + ".png"
                    LogUtils.debug("$TAG---isNotImageFile previewPath:$previewPath")
                    screenBitmap = ImageUtils.captureConstraintLayoutView(
                        binding.bgLayout,
                        resources.getColor(
                            R.color.transparent
                        ), params
                    )
                    if (binding.dialScaleImage.visibility == View.VISIBLE && binding.dialScaleImage.drawable != null) {
                        val pointBitmap = ImageUtils.roundImageView(
                            binding.dialScaleImage,
                            pointerColor
                        )
                        // The tinted scale image is stretched to the device's full dial size
                        // before it is saved as the push image.
                        val scaleBitmap = ImageUtils.stretchBitmap(
                            pointBitmap, watchDialBean!!.width, watchDialBean!!.height
                        )
                        imagePath = FileUtils.getCustomWatchDir(appContext).absolutePath +
                            File.separator +
                            System.currentTimeMillis() + ".png"
                        FileUtils.saveBitmap(scaleBitmap, imagePath, Bitmap.CompressFormat.PNG)
                        watchPushData!!.extraId = imagePath
                    }
                    FileUtils.saveBitmap(screenBitmap, previewPath, Bitmap.CompressFormat.PNG)
                    watchPushData!!.extra = previewPath
                }
                LogUtils.debug("$TAG angleType:" + watchDialBean!!.screenAngleType)
                // A stored screenAngleType above 1 is used directly as the style. Otherwise the
                // style comes from getDialSize for the device width and height.
                if (watchDialBean!!.screenAngleType > 1) {
                    watchPushData!!.style = watchDialBean!!.screenAngleType
                } else {
                    watchPushData!!.style = CustomWatchDialUtils.getDialSize(
                        appContext,
                        watchDialBean!!.width, watchDialBean!!.height
                    )
                }
                LogUtils.debug("$TAG watchRadius:" + watchPushData!!.style)
                // Converts view positions to device pixels. For example, a device height of 240
                // and a dp_160 of 480px give 0.5, so an overlay at x=100 is sent as 50.
                val scale = watchDialBean!!.height / resources.getDimension(R.dimen.dp_160)
                // Only this x/y mapping is set. The fields named second and minute receive the
                // date image's x and y, and heartRate and bloodPressure receive the health
                // layout's x and y.
                dateTimePosition!!.second = (binding.dateTimeImage.x * scale).toInt()
                dateTimePosition!!.minute = (binding.dateTimeImage.y * scale).toInt()
                healthFunctionPosition!!.heartRate = (binding.healthFunctionLayout.x * scale).toInt()
                healthFunctionPosition!!.bloodPressure = (binding.healthFunctionLayout.y * scale).toInt()
                // bloodOxygen gets the health layout's x shifted right by dp_20 before scaling.
                // stepCount gets the scaled y plus 5.
                healthFunctionPosition!!.bloodOxygen =
                    ((binding.healthFunctionLayout.x + resources.getDimension(R.dimen.dp_20)) * scale).toInt()
                healthFunctionPosition!!.stepCount =
                    (binding.healthFunctionLayout.y * scale).toInt() + 5
                LogUtils.error("LX612 healthFunctionPosition scale=$scale")
                LogUtils.error(
                    "LX612 healthFunctionPosition binding.ivDateTime.getX()=" + binding.dateTimeImage.x
                )
                LogUtils.error(
                    "LX612 healthFunctionPosition binding.ivDateTime.getY()=" + binding.dateTimeImage.y
                )
                LogUtils.error(
                    "LX612 healthFunctionPosition binding.layoutHealthFunction.getX()=" + binding.healthFunctionLayout.x
                )
                LogUtils.error(
                    "LX612 healthFunctionPosition binding.layoutHealthFunction.getY()=" + binding.healthFunctionLayout.y
                )
                // Digit mode sends the adjusted digit color. Pointer mode always sends white.
                when (layoutMode) {
                    0 -> {
                        watchPushData!!.color = selectedDigitColor
                    }
                    else -> {
                        watchPushData!!.color = Color.WHITE
                    }
                }
                val curIntColor = watchPushData!!.color
                LogUtils.error(
                    "LX612 healthFunctionPosition watchPushData.setTimeColor=" + curIntColor + "---watchPushData.getBgColor()=" + watchPushData!!.maskColor
                )
                LogUtils.error(
                    "LX612 healthFunctionPosition FFE70012=" + Color.parseColor("#FFE70012") + "---FF0CA53D=" + Color.parseColor("#FF0CA53D")
                )
                //取出对应的颜色值
                val curColorValueInt2 =
                    watchPushData!!.color
                // Forces the alpha byte to FF, so 0x80123456 becomes 0xFF123456 ("ff123456" in
                // hex). The results are only logged.
                val curHexColor = (curColorValueInt2 and 0xFFFFFF) or -0x1000000
                val curHexColor1 =
                    "#" + Integer.toHexString(curHexColor).substring(0)
                val curHexColor2 =
                    "#" + Integer.toHexString(curHexColor).substring(1)
                LogUtils.error(
                    "LX612 healthFunctionPosition curIntColor=" + curColorValueInt2 + "---对应的curHexColor=" + curHexColor1 + "---对应的curHexColor2=" + curHexColor2
                )
                LogUtils.error("$TAG watchDialBean.getVersion()=" + watchDialBean!!.version)
                // Health data is shown on the watch only when the dial version is 12 or above and
                // a health function was picked. Its image names come from getDialIds for that
                // index.
                if (watchDialBean!!.version >= 12) {
                    if (healthFunctionIndex >= 0) {
                        watchPushData!!.setVisible(true)
                        watchPushData!!.imageNames =
                            CustomWatchDialUtils.getDialIds(healthFunctionIndex)
                    } else {
                        watchPushData!!.setVisible(false)
                    }
                } else {
                    watchPushData!!.setVisible(false)
                }
                watchPushData!!.dateTimePosition = dateTimePosition
                watchPushData!!.healthPosition = healthFunctionPosition
                // offsetX carries layoutMode (0 digit, 1 pointer), offsetY the device width and
                // rotation the device height. alpha is derived from imageScale by getScalePercent.
                watchPushData!!.offsetX = layoutMode
                watchPushData!!.offsetY = watchDialBean!!.width
                watchPushData!!.rotation = watchDialBean!!.height
                watchPushData!!.alpha = ImageUtils.getScalePercent(imageScale)
                LogUtils.debug("$TAG 背景图片：" + watchPushData!!.extraId)
                //保存表盘
                if (BleMcuHelper.isJl707Platform()) {
                    LogUtils.debug(
                        "$TAG RdSpUtils.getInstance().setPushJl707Dial(true)---startWatchDownload开始下载自定义表盘：" + watchPushData!!.extraId
                    )
                } else {
                    LogUtils.debug(
                        "$TAG startWatchDownload开始下载自定义表盘：" + watchPushData!!.extraId
                    )
                }
                DialUtils.getInstance()
                    .startWatchDownload(baseActivity, dialData, watchPushData)
            }
        }
    }

    /**
     * Clears the remembered drag positions while the binding is still valid, before super tears
     * the view down.
     */
    override fun onDestroyView() {
        binding.dragerViewLayout.clearDraggedPositions()
        super.onDestroyView()
    }

    /**
     * Sizes the health overlay from the device dial size, converted to view pixels by widthScale
     * and heightScale. If the row helper gives 25, hor is 30. With both scales at 0.5, the icon is
     * 22×24 and the value area is 15 px high. Its width comes from scaleByWidth for visibleNum.
     */
    fun adjustValueLayout(visibleNum: Int, smoothView: Boolean) {
        val hor = (CustomWatchDialUtils.getRowCountForWidth(
            watchDialBean!!.height,
        ) * 1.2f).toInt()
        val ver = (CustomWatchDialUtils.scaleByWidth(watchDialBean!!.width, visibleNum) * 1.2f).toInt()

        val imgWidth = (1.5f * hor * widthScale).toInt()
        val imgHeight = (1.6f * hor * heightScale).toInt()

        val valueWidth = (ver * widthScale).toInt()
        val valueHeight = (hor * heightScale).toInt()

        val valueParams = binding.healthFunctionLayout.valueLayout.layoutParams
        valueParams.width = valueWidth
        valueParams.height = valueHeight
        binding.healthFunctionLayout.valueLayout.layoutParams = valueParams

        val imageParams = binding.healthFunctionLayout.imageView.layoutParams
        imageParams.width = imgWidth
        imageParams.height = imgHeight
        binding.healthFunctionLayout.imageView.layoutParams = imageParams

        // When smoothView is set and the overlay's right edge would pass the drag area's width, it
        // is re-laid so its right edge sits at width − padding. With width 400, padding 10, dp_8 =
        // 24, parts 100 + 50 and x = 250, the sum 434 exceeds 400, so left becomes 216.
        if (smoothView) {
            if (valueParams.width + imageParams.width + binding.healthFunctionLayout.x
                + binding.dragerViewLayout.padding + resources.getDimension(R.dimen.dp_8).toInt()
                > binding.dragerViewLayout.measuredWidth) {//超出范围时移回范围之内
                binding.healthFunctionLayout.layout(
                    binding.dragerViewLayout.measuredWidth - valueParams.width - imageParams.width
                        - binding.dragerViewLayout.padding - resources.getDimension(R.dimen.dp_8).toInt(),
                    binding.healthFunctionLayout.y.toInt(),
                    binding.dragerViewLayout
                        .measuredWidth - binding.dragerViewLayout.padding,
                    binding.healthFunctionLayout.y
                        .toInt() + binding.healthFunctionLayout.height
                )
            }
        }
    }

    /**
     * Registers the EditImgEvent handler first so edited images can reach onEditImgEvent, then
     * builds the page. Failures are only logged.
     */
    override fun initView() {
        configureEvents { registerEditImgHandler(this) }
        try {
            initWatchDial()
            LogUtils.error("$TAG initView---init()")
        } catch (e: Exception) {
            LogUtils.error("$TAG initView---Exception=$e")
            e.printStackTrace()
        }
    }

    /**
     * All observers are bound to the fragment as lifecycle owner. Their order of arrival follows
     * loadDialPage's request and the resource download started from the page response.
     */
    override fun observeData() {
        //加载自定义表盘刻度资源
        viewModel.onDownloadCustomResourceSuccess.observe(this) { list ->
            customScaleBitmaps.clear()
            // Each downloaded bitmap gets a CustomDialBean whose name holds screenType and whose
            // path holds screenSize. An empty list hides the custom scale option.
            if (list.isNotEmpty()) {
                val customDialBeans: MutableList<CustomDialBean> = ArrayList()
                for (i in list.indices) {
                    val customDialBean = CustomDialBean()
                    customDialBean.setName(dialData!!.screenType)
                    customDialBean.setPath(dialData!!.screenSize)
                    customDialBean.setBitmap(list[i])
                    customDialBeans.add(customDialBean)
                    customScaleBitmaps.add(list[i])
                }
                pointerLayout!!.setCustomScaleData(customDialBeans)
                pointerLayout!!.setCustomScaleVisibility(true)
            } else {
                pointerLayout!!.setCustomScaleVisibility(false)
            }
            // An odd-shaped screen ("2") gets the bundled default background as soon as its
            // resources arrive.
            if (TextUtils.equals(dialData!!.screenType, "2") && customWatchHandler != null) {
                LogUtils.debug("$TAG onDownloadCustomResourceSuccess sendEmptyMessage，发消息加载默认的方形背景")
                customWatchHandler!!.sendEmptyMessage(0)
            }
        }

        //页面请求改变
        viewModel.pageReqData.observe(this) { req ->
            dialPageRequest = req
        }

        //自定义表盘页面请求成功
        viewModel.pageResData.observe(this) { res ->
            val data = res.data
            // Handles a successful page response. Only the first item is used, and the
            // device-specific layout, corners and background all follow from its screenType.
            LogUtils.error("$TAG onResponse(),successBean,list=$data")
            LogUtils.error("$TAG onResponse(),successBean,list.size()=" + data.size)
            if (data.isNotEmpty()) {
                // An empty list leaves every field unchanged. The cast assumes the item is
                // DialData.
                dialData = data[0] as DialData
                LogUtils.error("$TAG onResponse(),生成dialData=$dialData")
                LogUtils.debug("$TAG customDialId:" + dialData!!.dialId)
                if (dialData != null) {
                    // screenAngle is computed only for an isJieLiDevice connection: from
                    // screenAngleType or getDialSize for square, getDefaultSize for odd-shaped,
                    // and half the width otherwise (a width of 240 gives 120).
                    val bleBase = getDeviceEvent()?.bleBase
                    if (bleBase != null && bleBase.isJieLiDevice) {
                        if (TextUtils.equals(dialData!!.screenType, "0")) {//方形表盘
                            screenAngle = if (watchDialBean!!.screenAngleType > 1) {
                                watchDialBean!!.screenAngleType
                            } else {
                                CustomWatchDialUtils.getDialSize(
                                    appContext,
                                    watchDialBean!!.width,
                                    watchDialBean!!.height
                                )
                            }
                        } else if (TextUtils.equals(dialData!!.screenType, "2")) {//异形表盘
                            screenAngle = CustomWatchDialUtils.getDefaultSize(
                                appContext,
                                watchDialBean!!.width,
                                watchDialBean!!.height
                            )
                        } else {
                            screenAngle = watchDialBean!!.width / 2
                        }
                    }
                    //请求表盘根据ID加载自定义资源
                    viewModel.dialHandle.downloadCustomDialResource(
                        dialData!!.filePath,
                        dialData!!.dialId,
                        dialData!!.md5
                    )
                    setLoadingState(0)
                    // The push data is rebuilt from the new dialData on every response, which
                    // replaces any version restored from saved state.
                    watchPushData = WatchPushData(dialData, true)
                    applyWatchRadius(watchPushData!!.style)
                    // A round screen ("1") gets a dp_90 corner and dp_10 padding, with the date
                    // image centred dp_40 from the top and the health layout centred dp_40 from
                    // the bottom.
                    if (TextUtils.equals(dialData!!.screenType, "1")) {
                        binding.dragerViewLayout.setCorner(
                            resources.getDimension(R.dimen.dp_90).toInt()
                        )
                        binding.dragerViewLayout.setPadding(
                            resources.getDimension(R.dimen.dp_10).toInt()
                        )
                        val timeParams =
                            binding.dateTimeImage.layoutParams as RelativeLayout.LayoutParams
                        timeParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        timeParams.topMargin = resources.getDimension(R.dimen.dp_40).toInt()
                        binding.dateTimeImage.layoutParams = timeParams
                        val healthParams =
                            binding.healthFunctionLayout.layoutParams as RelativeLayout.LayoutParams
                        healthParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        healthParams.bottomMargin = resources.getDimension(R.dimen.dp_40).toInt()
                        binding.healthFunctionLayout.layoutParams = healthParams
                    } else {
                        if (TextUtils.equals(dialData!!.screenType, "2")) {
                            binding.dragerViewLayout.setPadding(
                                resources.getDimension(R.dimen.dp_10).toInt()
                            )
                        }
                        // Converts screenAngle to view pixels. Angle 30, dp_160 = 480px and device
                        // height 240 give 60, so the corner is set to 63.
                        if (screenAngle != 0) {
                            val angle = (screenAngle * resources.getDimension(R.dimen.dp_160) /
                                watchDialBean!!.height).toInt()
                            binding.dragerViewLayout.setCorner(angle + 3)
                        }
                    }
                    binding.editWatchDialView.setDialFormat(dialData!!.dialFormat)
                    // Without an incoming image, the server image is loaded and the default
                    // background is requested after layout. Otherwise the local image is loaded
                    // and becomes extraId.
                    if (TextUtils.isEmpty(imagePath)) {
                        loadImage(dialData!!.imagePath, false, true)
                    } else {
                        watchPushData!!.extraId = imagePath
                        loadImage(imagePath, true, false)
                    }
                    // An id from the arguments overrides the id of the dial that was just fetched.
                    if (!TextUtils.isEmpty(dialId)) {
                        watchPushData!!.setDialId(dialId)
                        dialData!!.dialId = dialId
                    }
                }
            }
        }

        //自定义表盘页面请求失败
        viewModel.failData.observe(this) { setLoadingState(2) }
    }

    /**
     * Must run before initView, because loadDialPage and observeData use this lateinit field.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(WatchDialDetailViewModel::class.java)
    }

    override fun initListener() {
    }

    override fun initData() {}

    /**
     * Runs the base restore first, then reads this page's JSON fields.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        restoreState(savedInstanceState)
    }

    /**
     * Loads the image with the screenType shape and a corner radius of screenAngle, or 8dp when it
     * is 0. The completion callback calls updateDialLayout.
     */
    fun loadImage(imgPath: String?, isLocalImg: Boolean, loadDefaultBgWatchDial: Boolean) {
        binding.editWatchDialView.loadDialPathWithCallback(
            imgPath,
            StringUtils.parseIntOrZero(
                dialData!!.screenType
            ),
            isLocalImg,
            if (screenAngle == 0) UnitUtils.dp2px(baseActivity, 8f) else screenAngle
        ) { updateDialLayout(loadDefaultBgWatchDial) }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_change_bg -> {
                val maxSize = if (isMtkConnected) {
                    20 * 1024
                } else {
                    500 * 1024
                }
                photoDialog!!.showWithMaxSize(maxSize)
            }
        }
    }

    /**
     * Fits the edit view to the loaded bitmap's aspect ratio at the dp_160 height. A 240×280
     * bitmap with dp_160 = 480px gives a width of 411. Then it derives heightScale and widthScale
     * and sizes the overlays. It needs bitmap_dial, watchDialBean and the handler to be non-null.
     */
    fun updateDialLayout(loadDefaultBgWatchDial: Boolean) {
        val width =
            binding.editWatchDialView.bitmap_dial.width
        val height =
            binding.editWatchDialView.bitmap_dial.height
        val layoutParamsDial =
            binding.editWatchDialView.layoutParams as ConstraintLayout.LayoutParams
        layoutParamsDial.width =
            (width * resources.getDimension(R.dimen.dp_160) / height).toInt()
        binding.editWatchDialView.layoutParams = layoutParamsDial
        if (loadDefaultBgWatchDial) {
            customWatchHandler!!.sendEmptyMessage(0)
        }
        // The date image's device size is computed from the device width only, for both
        // dimensions.
        val dateWidth = CustomWatchDialUtils.getDialWidthPx(
            watchDialBean!!.width
        )
        val dateHeight = CustomWatchDialUtils.getDialHeightPx(
            watchDialBean!!.width
        )
        heightScale = resources.getDimension(R.dimen.dp_160) / watchDialBean!!.height
        widthScale = layoutParamsDial.width.toFloat() / watchDialBean!!.width
        val paramsTime = binding.dateTimeImage.layoutParams
        paramsTime.height = (heightScale * dateHeight).toInt()
        paramsTime.width = (widthScale * dateWidth).toInt()
        binding.dateTimeImage.layoutParams = paramsTime
        // Sizes the health overlay for 5 values without moving it back into range.
        adjustValueLayout(5, false)
    }

    /**
     * An index below 0 hides the overlay and is also stored, which makes saveDial send the health
     * function as not visible.
     */
    private fun onHealthFunctionSelected(bgIcon: Int, index: Int) {
        healthFunctionIndex = index
        if (index >= 0) {
            binding.healthFunctionLayout.visibility = View.VISIBLE
            binding.healthFunctionLayout.setImageResource(bgIcon)
            val visNum = CustomWatchDialUtils.getWatchScreenIndex(index)
            binding.healthFunctionLayout.setVisibityNum(visNum)
            adjustValueLayout(visNum, true)
        } else {
            binding.healthFunctionLayout.visibility = View.GONE
        }
    }

    /**
     * Turns the panel's alpha value into a view alpha by dividing by 100, so 50 gives 0.5. The
     * background and both overlays fade together.
     */
    private fun setDigitAlpha(alpha: Int) {
        val changedAlpha = alpha.toFloat() / 100f
        binding.editWatchDialView.alpha = changedAlpha
        binding.dateTimeImage.alpha = changedAlpha
        binding.healthFunctionLayout.alpha = changedAlpha
    }

    /**
     * 进入图片编辑界面
     *
     * @param file
     */
    private fun openImageEditor(file: File?) {
        LogUtils.debug("dialData = $dialData")
        LogUtils.debug("file = $file")
        // Does nothing unless both the dial and the file exist. The edited result comes back as an
        // EditImgEvent, not as an activity result. toInt throws on a non-numeric screenType.
        if (dialData != null && file != null) {
            val intent = Intent(baseActivity, EditImgActivity::class.java)
            //原始图片路径
            intent.putExtra("img_path", file.absolutePath)
            //手表自定义的宽度
            intent.putExtra("watch_dial_width", watchDialBean!!.width)
            //手表自定义的高度
            intent.putExtra("watch_dial_height", watchDialBean!!.height)
            dialData?.let {
                intent.putExtra(
                    "watch_screen_type",
                    it.screenType.toInt()
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Unlike the digit version, this starts from the current pointerColor and then replaces it, so
     * successive moves build on one another. Values below 0.1 are raised to 0.1.
     */
    private fun applyPointerSaturation(progressSaturation: Float, isHueProgress: Boolean) {
        var progressSaturation = progressSaturation
        val rgb = pointerColor
        val hsv = FloatArray(3)
        Color.colorToHSV(rgb, hsv)
        if (isHueProgress) {
            if (progressSaturation < 0.1f) {
                progressSaturation = 0.1f
            }
            hsv[1] = progressSaturation
        } else {
            if (progressSaturation < 0.1f) {
                progressSaturation = 0.1f
            }
            hsv[2] = progressSaturation
        }
        val toHSVColor = Color.HSVToColor(hsv)
        pointerColor = toHSVColor
        binding.dialScaleImage.setColorFilter(pointerColor)
    }

    /**
     * Stores both objects as JSON under the keys restoreState reads. Null fields are left out, and
     * restoreState then skips them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        dialData?.let { outState.putString(dialDataKey, gson.toJson(it)) }
        watchPushData?.let { outState.putString(watchPushDataKey, gson.toJson(it)) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Inflates without attaching to the container, as the fragment manager adds the root itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCustomWatchDial1Binding {
        return FragmentCustomWatchDial1Binding.inflate(inflater, container, false)
    }

    /**
     * The null check ensures the stub is inflated only once. initWatchDial calls this first, and
     * showPointerPanel relies on its result.
     */
    fun initPointerView() {
        if (pointerContainer == null) {
            pointerContainer = binding.pointerDialStub.inflate()
            pointerContainer!!.visibility = View.GONE
            pointerLayout = pointerContainer!!
                .findViewById<LayoutPointerWatchDial>(R.id.layoutPointerWatchDial)
            pointerLayout!!.setOnSelectAlphaListener { alpha: Int ->
                pointerAlpha(
                    alpha
                )
            }
            val deviceEvent = DeviceEventCenter.getInstance().changesDeviceEvent
            val bleBase = deviceEvent?.bleBase
            if (null != deviceEvent && null != bleBase && bleBase.isJieLiDevice) {
                pointerLayout!!.setAlphetVisibility(false)
            } else {
                pointerLayout!!.setAlphetVisibility(false)
            }
            // Reports the scale index and whether it is checked. pointerScaleSelected uses the
            // index directly against customScaleBitmaps.
            pointerLayout!!.setOnSelectScaleListener { index: Int, isChecked: Boolean ->
                pointerScaleSelected(
                    index, isChecked
                )
            }
            // A final pick and a drag both tint the scale image. Only a drag reseeds the
            // saturation bar around the new color.
            pointerLayout!!.setOnSelectColorListener(object : LayoutPointerWatchDial.OnSelectColorListener {
                override fun onColorSelected(colorValue: Int) {
                    binding.dialScaleImage.setColorFilter(colorValue)
                    pointerColor = colorValue
                }

                override fun onColorChanged(colorValue: Int) {
                    binding.dialScaleImage.setColorFilter(colorValue)
                    pointerColor = colorValue
                    val colors = intArrayOf(
                        Color.parseColor("#000000"),
                        colorValue,
                        Color.parseColor("#FFFFFF")
                    )
                    pointerLayout!!.binding.csSaturation.setColorSeeds(colors)
                    pointerLayout!!.binding.csSaturation.setProgress(50)
                }
            })
            pointerLayout!!.setOnSelectSaturationListener { saturation: Float, isHueBar: Boolean ->
                applyPointerSaturation(
                    saturation, isHueBar
                )
            }
        }
    }

    /**
     * Ignored until scale bitmaps have been downloaded. Without a local image, extraId is cleared,
     * so saveDial exports the scale image instead of a composed background.
     */
    private fun pointerScaleSelected(x: Int, isChecked: Boolean) {
        if (x >= 0 && customScaleBitmaps.size > 0) {
            if (TextUtils.isEmpty(localImagePath)) {
                watchPushData?.extraId = ""
            }
            if (isChecked) {
                binding.dialScaleImage.visibility = View.VISIBLE
                pointerLayout!!.setCustomScaleColorVisibility(true)
                binding.dialScaleImage.setImageBitmap(customScaleBitmaps[x])
            } else {
                binding.dialScaleImage.visibility = View.GONE
                pointerLayout!!.setCustomScaleColorVisibility(false)
            }
        }
    }

    /**
     * 调整指针Alpha
     *
     * @param alpha
     */
    private fun pointerAlpha(alpha: Int) {
        // Only the edit view fades. The overlays keep their alpha in pointer mode.
        val changeAlpha = alpha.toFloat() / 100f
        binding.editWatchDialView.alpha = changeAlpha
    }

    /**
     * The handler is keyed by event class, so an EditImgEvent is cast and passed to
     * onEditImgEvent.
     */
    private fun registerEditImgHandler(eventHandler: EventHandler) {
        eventHandler.eventHandlers.put(EditImgEvent::class.java) { baseEvent ->
            onEditImgEvent(baseEvent as EditImgEvent)
        }
    }

    /**
     * An empty path is ignored. Otherwise the image is decoded at full size, the edit view width
     * is set to keep its aspect ratio at the dp_160 height, and the brightness is reset.
     */
    private fun onEditImgEvent(editImgEvent: EditImgEvent) {
        val path = editImgEvent.path
        if (!TextUtils.isEmpty(path)) {
            binding.luminanceImage.visibility = View.VISIBLE
            binding.bgAlphaSeekBar.visibility = View.VISIBLE
            localImageSet = true
            dialBitmap = ImageUtils.decodeFileWithSampleSize(path, 1)
            val width = dialBitmap!!.width
            val height = dialBitmap!!.height
            val layoutParams = binding.editWatchDialView.layoutParams
            layoutParams.width =
                (width * resources.getDimension(R.dimen.dp_160) / height).toInt()
            binding.editWatchDialView.layoutParams = layoutParams
            // Posted so it runs after the current pass. Setting 80 fires the seek bar listener
            // while localImageSet is true, which retakes previewBitmap from the new image.
            binding.bgAlphaSeekBar.post { binding.bgAlphaSeekBar.progress = 80 }
            imageScale = 1.0f
            localImagePath = path
            LogUtils.debug("$TAG setImageLocal before path:$localImagePath")
            // The new image is loaded into the edit view only after a page response has provided
            // dialData and watchPushData. Before that, only the local path is kept.
            if (dialData != null && watchPushData != null) {
                LogUtils.debug("$TAG setImageLocal path:$localImagePath")
                watchPushData!!.extraId = path
                binding.editWatchDialView.loadDialPathWithRadius(
                    watchPushData!!.extraId,
                    StringUtils.parseIntOrZero(dialData!!.screenType),
                    true,
                    if (screenAngle == 0) UnitUtils.dp2px(baseActivity, 8f) else screenAngle
                )
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it, here
     * the thread running initWatchDial. Only message 0 is handled, and only while the fragment is
     * still reachable through the weak reference.
     */
    inner class CustomWatchHandler(customWatchFragment1: CustomWatchFragment1?) : Handler() {
        var fragmentRef: WeakReference<CustomWatchFragment1> = WeakReference(customWatchFragment1)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            if (fragment != null) {
                if (msg.what == 0) {
                    fragment.loadDefaultBackground()
                }
            }
        }
    }

    /**
     * Switches to digit mode: shows the digit panel, hides the pointer panel and scale image, and
     * shows the date overlay. The health overlay shows only for dial version 12 or above with a
     * function picked. Without a local image, extraId is cleared.
     */
    private fun showDigitPanel(v: View) {
        if (TextUtils.isEmpty(localImagePath)) {
            watchPushData?.extraId = ""
        }
        // Inflates the stub only if initWatchDial did not, because a ViewStub can be inflated just
        // once.
        if (digitContainer == null) {
            digitContainer = binding.digitDialStub.inflate()
            digitLayout = digitContainer!!.findViewById<LayoutDigitWatchDial>(R.id.layoutDigitWatchDial)
        }
        if (digitContainer!!.visibility != View.VISIBLE) digitContainer!!.visibility = View.VISIBLE
        if (null != pointerContainer) {
            if (pointerContainer!!.visibility != View.GONE) {
                pointerContainer!!.visibility = View.GONE
                binding.dialScaleImage.visibility = View.GONE
            }
        }
        binding.digitDialText.setBackgroundResource(R.drawable.bg_red_10)
        binding.pointDialText.setBackgroundResource(R.drawable.bg_gray_10)
        binding.pointDialText.setTextColor(resources.getColor(R.color.color_text_gray))
        binding.digitDialText.setTextColor(resources.getColor(R.color.color_text_red))
        binding.dateTimeImage.visibility = View.VISIBLE

        //如果是支持健康功能版本才显示出来健康功能的显示
        if (watchDialBean!!.version >= 12) {
            if (healthFunctionIndex >= 0) {
                binding.healthFunctionLayout.visibility = View.VISIBLE
            }
        }
        binding.dragerViewLayout.visibility = View.VISIBLE
        binding.hourMinuteImage.visibility = View.GONE
        binding.dialScaleImage.visibility = View.GONE
        layoutMode = 0
    }

    /**
     * Switches to pointer mode: hides the digit panel, the date and health overlays and the drag
     * area, and shows the hour-minute image and the scale image. Unlike the digit switch, it
     * leaves extraId untouched.
     */
    private fun showPointerPanel(v: View) {
        if (pointerContainer!!.visibility != View.VISIBLE) {
            pointerContainer!!.visibility = View.VISIBLE
        }
        if (null != digitContainer) {
            if (digitContainer!!.visibility != View.GONE) {
                digitContainer!!.visibility = View.GONE
            }
        }
        binding.digitDialText.setBackgroundResource(R.drawable.bg_gray_10)
        binding.pointDialText.setBackgroundResource(R.drawable.bg_red_10)
        binding.pointDialText.setTextColor(resources.getColor(R.color.color_text_red))
        binding.digitDialText.setTextColor(resources.getColor(R.color.color_text_gray))
        binding.dateTimeImage.visibility = View.GONE
        binding.healthFunctionLayout.visibility = View.GONE
        binding.dragerViewLayout.visibility = View.GONE
        binding.hourMinuteImage.visibility = View.VISIBLE
        binding.dialScaleImage.visibility = View.VISIBLE
        layoutMode = 1
    }

    companion object {
        /**
         * Log tag prefixed to every message this page logs.
         */
        private const val TAG = "CustomWatchFragment1"
    }
}

// The layout's views under the names this page reads them by (the binding names them by their ids)
private val FragmentCustomWatchDial1Binding.luminanceImage get() = idLuminance
private val FragmentCustomWatchDial1Binding.bgAlphaSeekBar get() = sbBgAlphet
private val FragmentCustomWatchDial1Binding.changeBgText get() = tvChangeBg
private val FragmentCustomWatchDial1Binding.dialScaleImage get() = dialScaleImg
private val FragmentCustomWatchDial1Binding.bgLayout get() = clBgWatchdial
private val FragmentCustomWatchDial1Binding.digitDialStub get() = vsDigitWatchdial
private val FragmentCustomWatchDial1Binding.pointerDialStub get() = vsPointerWatchdial
private val FragmentCustomWatchDial1Binding.hourMinuteImage get() = ivHM
private val FragmentCustomWatchDial1Binding.healthFunctionLayout get() = layoutHealthFunction
private val FragmentCustomWatchDial1Binding.digitDialText get() = tvDigitDial
private val FragmentCustomWatchDial1Binding.pointDialText get() = tvPointDial
private val FragmentCustomWatchDial1Binding.dateTimeImage get() = ivDateTime
