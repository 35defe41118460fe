/*
 * Shows a custom watch dial editor: it requests one page of dials, previews the first dial, lets
 * the user pick a photo and a date position, and then starts the download to the watch.
 * observeData must assign the view model before any other method reads it. initView then wires the
 * clicks, builds the photo dialog and sends the page request. Responses come back through the
 * LiveData observers set in initData, which call static companion handlers with the fragment
 * passed in. Those handlers fill dialData and pushData, which the click handlers, confirmDial and
 * the instance-state bundle all share.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.rd.baeslibrary.permission.data.RDPermissionEnum
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.http.device.WatchDialPageRes
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdutils.ImageUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.FragmentCustomWatchDialBinding
import com.rd.tengfei.dialog.photo.WatchPhotoDialog
import com.rd.tengfei.ui.base.BaseModelFragment
import com.rd.tengfei.ui.watchdial.DialUtils
import com.rd.tengfei.ui.watchdial.WatchDialDetailViewModel
import java.io.File

class CustomWatchFragment : BaseModelFragment<FragmentCustomWatchDialBinding>(),
    View.OnClickListener {

    /**
     * Assigned only in observeData; because it is lateinit, reading it before then throws.
     */
    private lateinit var viewModel: WatchDialDetailViewModel
    /**
     * Built in initViews, and its callback passes the chosen file to applyPhotoFile;
     * onPermissionResult reads it with !!.
     */
    private var photoDialog: WatchPhotoDialog? = null

    /**
     * Set only by the pageReqData observer; requestDialPage sends whatever it holds at the time,
     * null included.
     */
    private var dialPageReq: WatchDialPageReq? = null
    /**
     * The first dial of the latest page response, saved to and restored from the bundle as JSON.
     */
    private var dialData: DialData? = null
    /**
     * Built from dialData; it holds the chosen photo path in extraId and the selected date
     * position.
     */
    private var pushData: WatchPushData? = null

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState, so both must use the same names.
     */
    private val dialKey = "WATCH_DIAL"
    private val pushDialKey = "WATCH_PUSH_DIAL"

    private val gson = Gson()

    /**
     * Each observer gets this fragment as its lifecycle owner, so delivery stops once the fragment
     * is destroyed.
     */
    override fun initData() {
        viewModel.dialList.observe(this) { list -> onDialListChanged(list) }
        viewModel.pageReqData.observe(this) { req -> onPageRequest(this, req) }
        viewModel.pageResData.observe(this) { res -> onPageResponse(this, res) }
        viewModel.failData.observe(this) { bean -> onPageFailed(this, bean) }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCustomWatchDialBinding = FragmentCustomWatchDialBinding.inflate(
        inflater, container, false
    )

    override fun initListener() {}

    override fun initView() {
        initViews()
    }

    override fun observeData() {
        viewModel = ViewModelProvider(this)[WatchDialDetailViewModel::class.java]
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        restoreState(savedInstanceState)
    }

    /**
     * Every link in the chain is nullable, so a missing event or bleBase counts as not MTK.
     */
    private fun isMtkWatch(): Boolean {
        val event = viewModel.changesDeviceEvent
        val bleBase = event?.bleBase
        return bleBase?.isMtkDevice == true
    }

    /**
     * Switches between the main content and the loading include, showing only one of them; any
     * value other than 0, 1 or 2 shows the same error view as 2.
     */
    private fun showLoadingState(loading: Int) {
        when (loading) {
            0 -> { // 正常状态
                viewBinding.lrMain.isVisible = true
                viewBinding.lrLoading.isVisible = false
            }

            1 -> { // 加载中
                viewBinding.lrMain.isVisible = false
                viewBinding.lrLoading.isVisible = true
                viewBinding.includeLoading.loading.isVisible = true
                viewBinding.includeLoading.error.isVisible = false

            }

            2-> { // 加载失败状态
                viewBinding.lrMain.isVisible = false
                viewBinding.lrLoading.isVisible = true
                viewBinding.includeLoading.loading.isVisible = false
                viewBinding.includeLoading.error.isVisible = true
            }

            else -> {
                viewBinding.lrMain.isVisible = false
                viewBinding.lrLoading.isVisible = true
                viewBinding.includeLoading.loading.isVisible = false
                viewBinding.includeLoading.error.isVisible = true
            }
        }
    }

    /**
     * Rebuilds dialData and pushData from the JSON that onSaveInstanceState wrote, and a null
     * bundle leaves both untouched.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            val dialJson = bundle.getString(dialKey)
            if (!StringUtils.isEmptyOrNull(dialJson)) {
                dialData = gson.fromJson(dialJson, DialData::class.java)
            }
            val pushJson = bundle.getString(pushDialKey)
            if (!StringUtils.isEmptyOrNull(dialJson)) {
                pushData = gson.fromJson(pushJson, WatchPushData::class.java)
                // Gson returns null for a null string, so when no push JSON was saved, pushData is
                // rebuilt from the restored dialData, or stays null if that is null too.
                if (pushData == null) {
                    pushData = dialData?.let { WatchPushData(it, true) }
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun requestDialPage() {
        showLoadingState(1)
        // The result comes back through pageResData or failData, whose observers leave
        // this loading state for 0 or 2.
        viewModel.dialHandle.requestDialPage(dialPageReq, "2", 1)
    }

    /**
     * Resets all four tabs to grey text on white, then highlights only the tab at index num. For
     * example, num 2 highlights tvDate3, and a value outside 0 to 3 leaves every tab plain.
     */
    private fun updateDateTabs(num: Int) {
        val colorText = ContextCompat.getColor(requireActivity(), R.color.text_color_grey)
        val colorBg = ContextCompat.getColor(requireActivity(), R.color.white)

        viewBinding.tvDate1.setTextColor(colorText)
        viewBinding.tvDate1.setBackgroundColor(colorBg)

        viewBinding.tvDate2.setTextColor(colorText)
        viewBinding.tvDate2.setBackgroundColor(colorBg)

        viewBinding.tvDate3.setTextColor(colorText)
        viewBinding.tvDate3.setBackgroundColor(colorBg)

        viewBinding.tvDate4.setTextColor(colorText)
        viewBinding.tvDate4.setBackgroundColor(colorBg)

        val colorTextChecked = ContextCompat.getColor(requireActivity(), R.color.white)

        when (num) {
            0 -> {
                viewBinding.tvDate1.setTextColor(colorTextChecked)
                viewBinding.tvDate1.setBackgroundResource(R.drawable.shape_button_bg)
            }

            1 -> {
                viewBinding.tvDate2.setTextColor(colorTextChecked)
                viewBinding.tvDate2.setBackgroundResource(R.drawable.shape_button_bg)
            }

            2 -> {
                viewBinding.tvDate3.setTextColor(colorTextChecked)
                viewBinding.tvDate3.setBackgroundResource(R.drawable.shape_button_bg)
            }

            3 -> {
                viewBinding.tvDate4.setTextColor(colorTextChecked)
                viewBinding.tvDate4.setBackgroundResource(R.drawable.shape_button_bg)
            }
        }
    }

    private fun initViews() {
        viewBinding.tvPicture.setOnClickListener(this)
        viewBinding.tvDefault.setOnClickListener(this)
        viewBinding.tvDate1.setOnClickListener(this)
        viewBinding.tvDate2.setOnClickListener(this)
        viewBinding.tvDate3.setOnClickListener(this)
        viewBinding.tvDate4.setOnClickListener(this)
        viewBinding.includeLoading.update.setOnClickListener(this)
        viewBinding.editWatchDialView.setDrawDefaultDateTime(true)
        // The stored dial width and height go unchanged to the photo dialog through setWatchSize.
        val bleSpUtils = viewModel.bleSpUtils
        val watchDialBean = bleSpUtils.getWatchDial()
        val ratioX = watchDialBean.width
        val ratioY = watchDialBean.height
        photoDialog = WatchPhotoDialog(requireActivity()) { file -> applyPhotoFile(this, file) }.also {
            it.setWatchSize(ratioX, ratioY)
        }
        LogUtils.log("aspect_ratio_x: $ratioX, aspect_ratio_y: $ratioY")
        // Starts loading as soon as the views are wired, using dialPageReq as it stands at that
        // moment.
        requestDialPage()
    }

    /**
     * Downloads only when both objects exist and extraId decodes as an image. If no photo has been
     * chosen, a toast asks for one. If either object is null, nothing happens.
     */
    fun confirmDial() {
        if (dialData != null && pushData != null) {
            if (ImageUtils.isDecodableImage(pushData?.extraId)) {
                DialUtils.getInstance().startWatchDownload(requireActivity(), dialData!!, pushData!!)
            } else {
                RDToast.showToast(R.string.please_select_picture)
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Each date tab stores its index in the preview view through setDateNum and in pushData
        // through resetValues, so what is shown matches what is pushed.
        when (v.id) {
            R.id.bt_update -> {
                requestDialPage()
            }

            R.id.tv_picture -> {
                // Photo picking needs storage permission first, and the result is handled by
                // onPermissionResult.
                act.permissionHelper.requestSelectPhotoStorage { permission, granted ->
                    onPermissionResult(this, permission, granted)
                }
            }

            // Goes back to date index 0, reloads the plain dial image with false as the last flag,
            // and clears extraId, which drops any chosen photo. It reads dialData with !!, so it
            // needs a loaded page.
            R.id.tv_default -> {
                updateDateTabs(0)
                viewBinding.editWatchDialView.setDateNum(0)
                viewBinding.editWatchDialView.loadDialPath(
                    dialData!!.imagePath, StringUtils.parseIntOrZero(dialData!!.screenType), false
                )
                pushData?.apply {
                    this.setExtraId("")
                    this.resetValues(0)
                }
            }

            R.id.tv_date1 -> {
                updateDateTabs(0)
                viewBinding.editWatchDialView.setDateNum(0)
                pushData?.apply {
                    this.resetValues(0)
                }
            }

            R.id.tv_date2 -> {
                updateDateTabs(1)
                viewBinding.editWatchDialView.setDateNum(1)
                pushData?.apply {
                    this.resetValues(1)
                }
            }

            R.id.tv_date3 -> {
                updateDateTabs(2)
                viewBinding.editWatchDialView.setDateNum(2)
                pushData?.apply {
                    this.resetValues(2)
                }
            }

            R.id.tv_date3 -> {

            }

            R.id.tv_date4 -> {
                updateDateTabs(3)
                viewBinding.editWatchDialView.setDateNum(3)
                pushData?.apply {
                    this.resetValues(3)
                }
            }
        }
    }

    /**
     * Writes the state before calling super; a null field writes no key, and restoreState then
     * leaves that field unset.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        dialData?.let { outState.putString(dialKey, gson.toJson(it)) }
        pushData?.let { outState.putString(pushDialKey, gson.toJson(it)) }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private fun onPermissionResult(
            fragment: CustomWatchFragment,
            permission: RDPermissionEnum?,
            granted: Boolean
        ) {
            // For example, an MTK watch passes 20 * 1024 = 20480 to showWithMaxSize, and any other
            // watch passes 500 * 1024 = 512000. A denied permission does nothing.
            if (granted) {
                // MTK watches accept a much smaller image
                val width = if (fragment.isMtkWatch()) 20 * 1024 else 500 * 1024
                fragment.photoDialog!!.showWithMaxSize(width)
            }
        }

        /**
         * Only the first entry is used. An empty list, or a null first entry, keeps the loading
         * view showing. A new WatchPushData replaces the old one, so any earlier photo choice is
         * dropped, and the tabs follow its current index.
         */
        private fun onPageResponse(fragment: CustomWatchFragment, res: WatchDialPageRes) {
            val data = res.data
            if (data.isNotEmpty()) {
                val first = data[0]
                fragment.dialData = first
                first?.let {
                    fragment.showLoadingState(0)
                    fragment.pushData = WatchPushData(it, true)
                    fragment.updateDateTabs(fragment.pushData!!.current)
                    fragment.viewBinding.editWatchDialView.setDialFormat(it.dialFormat)
                    fragment.viewBinding.editWatchDialView.loadDialPath(
                        it.imagePath, StringUtils.parseIntOrZero(it.screenType), false
                    )
                }
            }
        }

        private fun onDialListChanged(list: List<*>?) {

        }

        /**
         * Keeps the latest request so that a retry from the error view sends the same one.
         */
        private fun onPageRequest(fragment: CustomWatchFragment, request: WatchDialPageReq?) {
            fragment.dialPageReq = request
        }

        /**
         * Any failure, whatever the bean contains, switches to the error view, where the retry
         * button calls requestDialPage again.
         */
        private fun onPageFailed(fragment: CustomWatchFragment, bean: FailBean?) {
            fragment.showLoadingState(2)
        }

        /**
         * Accepts only an existing regular file while dialData is loaded. It stores the file's
         * absolute path in extraId and previews it with true as the last flag, whereas default
         * dial loads pass false.
         */
        private fun applyPhotoFile(fragment: CustomWatchFragment, photoFile: File?) {
            if (fragment.dialData != null && photoFile != null && photoFile.isFile && fragment.dialData != null) {
                val pushData = fragment.pushData
                // With no pushData yet, the chosen file is ignored and the preview does not
                // change.
                if (pushData != null) {
                    pushData.setExtraId(photoFile.absolutePath)
                    fragment.viewBinding.editWatchDialView.loadDialPath(
                        fragment.pushData!!.extraId, StringUtils.parseIntOrZero(fragment.dialData!!.screenType), true
                    )
                }
            }
        }
    }
}
