/*
 * Drives a profile-and-menu tab: a user header, menu items that open other screens, and QR-code
 * entries whose visibility follows the connected device. initView starts collecting
 * DeviceEventCenter's device event stream and registers handlers for watch-setting and QR-app-list
 * events. initData then replays the last known device event, fills the header and wires the click
 * listeners and avatar dialog, which must happen before the avatar can be tapped. Device events
 * show or hide the QR entries, and an unbind also clears the stored QR list and flag. onResume
 * refreshes the header and asks the device for its QR app list when that flag is set, and
 * MainMinePresenter performs avatar uploads and reports back through the MainMineView callbacks.
 */
package com.rd.tengfei.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils
import com.rd.rdbluetooth.bean.UserBean
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.other.STATE_QR_CODE_APP_LIST_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_CHANGE_Event
import com.rd.rdbluetooth.event.other.STATE_WATCH_SETTING_SYNC_CHANGE_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdnordic.RDNordicSendUtils
import com.rd.rdpresenter.presenter.MainMinePresenter
import com.rd.rdpresenter.utils.FunctionConfig
import com.rd.rdpresenter.view.MainMineView
import com.rd.rdutils.launchSafely
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.lang.LanguageUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.statusbar.StateBarTool
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.FragmentMainMeBinding
import com.rd.tengfei.dialog.WaitDialog
import com.rd.tengfei.dialog.photo.AvatarPhotoDialog
import com.rd.tengfei.ui.base.BasePresenterFragment
import com.rd.tengfei.ui.main.TestEntry
import com.rd.tengfei.ui.qrcode.QrCodeActivity
import com.rd.tengfei.ui.setting.AboutActivity
import com.rd.tengfei.ui.setting.FeedbackActivity
import com.rd.tengfei.ui.setting.MyQrCodeActivity
import com.rd.tengfei.ui.setting.PersonalDataActivity
import com.rd.tengfei.ui.setting.SettingActivity
import com.rd.tengfei.ui.setting.UserHelpActivity
import com.rd.tengfei.ui.setting.VedioCourseActivity1
import com.rd.tengfei.ui.useraccount.LoginActivity
import com.rd.tengfei.ui.useraccount.UserAccountUnity
import com.rd.tengfei.view.item.MeLevelAndCodeItem
import kotlinx.coroutines.Job

class MainMeFragment :
    BasePresenterFragment<MainMinePresenter, FragmentMainMeBinding>(),
    MainMineView {

    /**
     * 用户信息
     */
    private var currentUser: UserBean? = null

    /**
     * 头像弹窗
     */
    private var avatarDialog: AvatarPhotoDialog? = null

    /**
     * 加载框
     */
    private var waitDialog: WaitDialog? = null

    /**
     * 设备事件
     */
    private var deviceEventJob: Job? = null
    private val TAG = "MainMeFragment"

    /**
     * 点击头像：未登录时跳转登录
     */
    private fun onAvatarClick() {
        // Only legacy mode gates the avatar dialog behind login. Otherwise it opens directly. Both
        // paths rely on initListeners having created avatarDialog.
        if (FunctionConfig.getInstance().isLegacyMode) {
            if (UserAccountUnity.isLogin(baseActivity)) {
                avatarDialog!!.show()
            } else {
                baseActivity!!.openActivity(LoginActivity::class.java, false)
            }
        } else {
            avatarDialog!!.show()
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        binding!!.userInfoLayout.setOnClickListener(this)
        binding!!.userHelpItem.setOnClickListener(this)
        binding!!.settingItem.setOnClickListener(this)
        binding!!.aboutItem.setOnClickListener(this)
        binding!!.userFeedbackItem.setOnClickListener(this)
        binding!!.personalDataItem.setOnClickListener(this)
        binding!!.qrCodeItem.setOnClickListener(this)
        binding!!.qrCodeCardItem.setOnClickListener(this)
        binding!!.qrCodePayItem.setOnClickListener(this)
        binding!!.avatar.setOnClickListener(this)
        binding!!.rankingListItem.setOnClickListener(this)
        binding!!.videoCourseItem.setOnClickListener(this)
        binding!!.testEntryItem.setOnClickListener(this)

        // 初始化头像弹窗
        avatarDialog = AvatarPhotoDialog(
            baseActivity!!
        ) { imagePath -> uploadAvatar(imagePath) }
        // Each callback returns true only when the permission is already held. Otherwise it starts
        // a permission request whose result callback does nothing and returns false, so the user
        // has to tap again after granting.
        avatarDialog!!.setOnItemClickListener(object : AvatarPhotoDialog.onItemClickListener {

            override fun onCameraClick(): Boolean {
                if (baseActivity!!.getPermissionHelper().hasCameraPermission()) {
                    return true
                }
                baseActivity!!.getPermissionHelper().requestCamera { _, _ ->
                }
                return false
            }

            override fun onAlbumClick(): Boolean {
                if (baseActivity!!.getPermissionHelper().hasStoragePermission()) {
                    return true
                }
                baseActivity!!.getPermissionHelper().requestSelectPhotoStorage { _, _ ->
                }
                return false
            }
        })

        binding!!.meLevelCodeItem
            .setMeLevelAndQrCodeItemListener(object : MeLevelAndCodeItem.MeLevelAndCodeItemListener {
                override fun onQrCodeClick() {
                    baseActivity!!.openActivity(MyQrCodeActivity::class.java, false)
                }

                // Level taps are deliberately ignored. Only the QR part of this item navigates.
                override fun onLevelClick() {
                }
            })
    }

    /**
     * 上传头像
     *
     * @param filePath 图片路径
     */
    private fun uploadAvatar(filePath: String) {
        // Guest status is read at upload time and passed along with the last loaded user.
        presenter!!.uploadAvatar(
            filePath,
            currentUser,
            UserAccountUnity.isGuest(baseActivity)
        )
    }

    /**
     * 刷新 个人信息
     *
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun refreshUserInfo2() {
        // In legacy mode a logged-in user sees nickname, account (or the "not set" text when empty
        // or null) and a level label. For example, gradeId 3 gives "LV 3". A logged-out user sees
        // the login-off layout, and non-legacy mode hides the whole header. The avatar is reloaded
        // on every path.
        currentUser = baseActivity!!.getBleSpUtils().getUser()
        if (FunctionConfig.getInstance().isLegacyMode) {
            binding!!.userInfoLayout.visibility = View.VISIBLE
            if (UserAccountUnity.isLogin(baseActivity)) {
                binding!!.loginOnLayout.visibility = View.VISIBLE
                binding!!.loginOffLayout.visibility = View.GONE
                // currentUser is dereferenced with !! here, so a logged-in state is expected to
                // come with a stored user.
                binding!!.nickNameText.text =
                    currentUser!!.nickName
                val account = currentUser!!.account
                if (StringUtils.isEmptyOrNull(account)) {
                    binding!!.accountText.text =
                        getString(R.string.not_set)
                } else {
                    binding!!.accountText.text =
                        account
                }
                binding!!.meLevelCodeItem
                    .setLevel(
                        "LV " + currentUser!!.gradeId,
                        R.mipmap.user_level1
                    )
            } else {
                binding!!.loginOnLayout.visibility = View.GONE
                binding!!.loginOffLayout.visibility = View.VISIBLE
            }
        } else {
            binding!!.userInfoLayout.visibility = View.GONE
        }
        onUserInfoLoaded()
    }

    /**
     * 请求失败提示
     */
    override fun refreshUserInfo() {
        // Only shows a failure toast; the header itself is filled by refreshUserInfo2.
        RDToast.show(R.string.request_fail)
    }

    /**
     * 排行榜入口 是按照语言显示的
     */
    fun updateRankingVisibility() {
        val currentLanguage = LanguageUtils.getLanguageCode()
        // Exact string match: only "zh-CN" and "zh-TW" show the ranking entry, so a code such as
        // "zh" or "en" hides it.
        if ("zh-CN" == currentLanguage || "zh-TW" == currentLanguage) {
            binding!!.rankingListItem.visibility = View.VISIBLE
        } else {
            binding!!.rankingListItem.visibility = View.GONE
        }
    }

    override fun getNickname(): String? {
        // Answers the view's nickname query with whatever renameCachedImage returns for the
        // current activity.
        return PictureSelectorUtils.getInstance().renameCachedImage(baseActivity)
    }

    override fun onLogoutSuccess() {
        // After logout, cached picture-selector images other than the current one are removed.
        PictureSelectorUtils.getInstance().clearOtherCachedImages(baseActivity)
    }

    /**
     * 加载头像
     */
    override fun onUserInfoLoaded() {
        UserAccountUnity.loadAvatar(
            baseActivity,
            binding!!.avatar
        )
    }

    override fun getContext2(): Context? {
        return context
    }

    /**
     * 当前设备连接事件
     */
    override fun getChangesDeviceEvent3(): ChangesDeviceEvent? {
        // The last device event held by the event center. It is null until one has been recorded.
        return DeviceEventCenter.getInstance().changesDeviceEvent
    }

    /**
     * 设备事件
     */
    fun onChangesDeviceEvent(deviceEvent: ChangesDeviceEvent) {
        // Only an authenticated connection can show QR entries, and its platform decides which.
        // Every other state hides them. An unbind additionally wipes the stored QR app list and
        // clears the isQrCode flag, which stops onResume from requesting the list again.
        if (deviceEvent.bleStatus.state == BleStatus.state_authenticated) {
            LogUtils.logErrorMessage("$TAG ChangesDeviceEvent，setPlatform(deviceEvent)")
            applyDevicePlatform(deviceEvent)
        } else {
            hideQrCodeEntries()
            if (deviceEvent.bleStatus.state == BleStatus.state_Unbind) {
                LogUtils.logErrorMessage("$TAG removeQrAppList，清除二维码管理列表 removeQrAppList")
                baseActivity!!.getBleSpUtils().clearQrCodeAppList()
                LogUtils.logErrorMessage("$TAG removeQrAppList，清除二维码管理列表 RdSpUtils.getInstance().setQrCode(false)")
                RdSpUtils.getInstance().isQrCode = false//清除二维码支持列表
            }
        }
    }

    /**
     * 根据设备平台显示二维码入口
     *
     * @param deviceEvent 设备事件
     */
    fun applyDevicePlatform(deviceEvent: ChangesDeviceEvent) {
        // Device events can arrive while no view binding exists, so this returns early instead of
        // touching views.
        if (binding == null) {
            return
        }
        val platform = deviceEvent.devicePlatform
        LogUtils.logErrorMessage("$TAG setPlatform，qrCodeSort(platform.isQrCode())")
        showQrCodeEntries(platform.isQrCode)
    }

    fun hideQrCodeEntries() {
        if (binding == null) {
            return
        }
        binding!!.qrCodeItem.visibility = View.GONE
        binding!!.qrCodeCardItem.visibility = View.GONE
        binding!!.qrCodePayItem.visibility = View.GONE
    }

    fun showQrCodeEntries(isQrCode: Boolean) {
        // Entries are hidden first so a previous layout never lingers. For example, switching from
        // a card-and-pay list to a plain one leaves only the generic entry.
        this.hideQrCodeEntries()
        if (!isQrCode) {
            return
        }
        val qrAppList = baseActivity!!.getBleSpUtils().getQrAppList()
        // Sorted lists show card and pay entries independently, each only when its list is
        // non-null and non-empty. If both are empty, nothing shows. Unsorted lists show the single
        // generic QR entry.
        if (qrAppList.isTypeSort) {
            // 名片管理，钱包管理
            if (qrAppList.cardList != null && qrAppList.cardList.size > 0) {
                LogUtils.logErrorMessage("$TAG qrCodeSort---显示 名片")
                binding!!.qrCodeCardItem.visibility = View.VISIBLE
            }
            if (qrAppList.payList != null && qrAppList.payList.size > 0) {
                LogUtils.logErrorMessage("$TAG qrCodeSort---显示 钱包")
                binding!!.qrCodePayItem.visibility = View.VISIBLE
            }
        } else {
            LogUtils.logErrorMessage("$TAG qrCodeSort---显示二维码管理 222")
            binding!!.qrCodeItem.visibility = View.VISIBLE
        }
    }

    /**
     * 创建视图绑定
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentMainMeBinding {
        return FragmentMainMeBinding.inflate(inflater, parent, false)
    }

    /**
     * 初始化工作
     */
    override fun initView() {
        // The test entry is shown only in debuggable builds and stays as laid out otherwise.
        if (RDApplication.getInstance().isDebuggable) {
            binding!!.testEntryItem.visibility = View.VISIBLE
        }
        updateRankingVisibility()
        // launchSafely wraps the collection. Every emitted device event is routed through
        // onChangesDeviceEvent for as long as the job is alive.
        deviceEventJob =
            simpleViewModel.viewModelScope.launchSafely {
                DeviceEventCenter.getInstance().deviceEvent.collect { deviceEvent ->
                    onChangesDeviceEvent(deviceEvent)
                }
            }
        // Maps the three watch/QR event classes to handlers bound to this fragment.
        registerEventHandlers { handler -> registerWatchEventHandlers(this, handler) }

        StateBarTool.setStatusBarView(
            baseActivity,
            binding!!.separator
        )
        // 等待弹窗
        waitDialog = WaitDialog(baseActivity)

    }

    /**
     * 获取根视图
     */
    override fun getContentView(): View {
        return binding!!.root
    }


    override fun initData() {
        // Replays the last known device event so the QR entries match the current connection even
        // if the stream emits nothing new.
        val changesDeviceEvent = DeviceEventCenter.getInstance().changesDeviceEvent
        if (changesDeviceEvent != null) {
            onChangesDeviceEvent(changesDeviceEvent)
        }

        // 初始化监听
        refreshUserInfo2()
        // Runs after refreshUserInfo2, which only needs the binding. The avatar dialog exists only
        // from this call on.
        this.initListeners()
    }

    /**
     * 显示加载框
     */
    override fun showLoading() {
        // The timeout argument is 15L * 1000, i.e. 15000.
        waitDialog?.showWithTimeout(R.string.progress_dialog_message, 15L * 1000)
    }

    /**
     * 取消加载框
     */
    override fun dismissLoading() {
        waitDialog?.cancel()
    }

    /**
     * 创建 Presenter
     *
     * @return MainMinePresenter
     */
    override fun createPresenter(): MainMinePresenter {
        return MainMinePresenter(this)
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The header row reacts only in legacy mode. It opens personal data when logged in and
            // login otherwise. In non-legacy mode the header is hidden anyway.
            R.id.lr_user_info -> if (FunctionConfig.getInstance().isLegacyMode) {
                if (UserAccountUnity.isLogin(baseActivity)) {
                    baseActivity!!.openActivity(
                        PersonalDataActivity::class.java,
                        false
                    )
                } else {
                    baseActivity!!.openActivity(
                        LoginActivity::class.java,
                        false
                    )
                }
            }

            R.id.iv_avatar -> onAvatarClick()
            // The ranking entry is clickable but does nothing.
            R.id.mi_ranking_list -> {
            }

            R.id.mi_personal_data -> baseActivity!!.openActivity(
                PersonalDataActivity::class.java,
                false
            )

            // QR_TYPE_KEY values "0", "1" and "2" correspond to the generic, card and pay entries
            // that showQrCodeEntries toggles.
            R.id.mi_qr_code -> baseActivity!!.openActivityWithExtra(
                "QR_TYPE_KEY",
                "0",
                QrCodeActivity::class.java
            )

            R.id.mi_qr_code_card -> baseActivity!!.openActivityWithExtra(
                "QR_TYPE_KEY",
                "1",
                QrCodeActivity::class.java
            )

            R.id.mi_qr_code_pay -> baseActivity!!.openActivityWithExtra(
                "QR_TYPE_KEY",
                "2",
                QrCodeActivity::class.java
            )

            R.id.mi_setting -> baseActivity!!.openActivity(SettingActivity::class.java, false)
            R.id.mi_user_help -> baseActivity!!.openActivity(UserHelpActivity::class.java, false)
            R.id.mi_about -> baseActivity!!.openActivity(AboutActivity::class.java, false)
            R.id.mi_video_course -> baseActivity!!.openActivity(VedioCourseActivity1::class.java, false)
            R.id.mi_user_feedback -> baseActivity!!.openActivity(FeedbackActivity::class.java, false)
            R.id.mi_test_entry -> {
                // The test entry hands off to TestEntry.forbidTestUi with the hosting activity.
                TestEntry.forbidTestUi(baseActivity!!)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so the collector no longer calls into a fragment
        // without a binding.
        deviceEventJob?.cancel()
        deviceEventJob = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The header is refreshed each time the tab resumes, which picks up changes made in
        // screens opened from here.
        refreshUserInfo2()
        // The isQrCode flag is cleared on unbind, so an unbound watch is not asked for its QR app
        // list.
        if (RdSpUtils.getInstance().isQrCode) {
            LogUtils.logErrorMessage("MainMeFragment onResume,发送0342 二维码支持列表 命令")
            RDNordicSendUtils.getQrCodeAppList()
        } else {
            LogUtils.logErrorMessage("MainMeFragment onResume,设备不支持 二维码支持列表")
        }
    }

    companion object {
        /**
         * Forces showQrCodeEntries(true) without checking the device platform. It re-reads the
         * stored QR list and shows entries according to its sort mode.
         */
        private fun onQrCodeAppListChanged(
            self: MainMeFragment,
            event: STATE_QR_CODE_APP_LIST_CHANGE_Event
        ) {
            LogUtils.logErrorMessage(self.TAG + " OtherEvent.STATE_QR_CODE_APP_LIST_CHANGE，qrCodeSort(true)")
            self.showQrCodeEntries(true)
        }

        /**
         * A watch setting change or sync re-reads the stored user and redraws the header.
         */
        private fun onWatchSettingChanged(
            self: MainMeFragment,
            event: STATE_WATCH_SETTING_CHANGE_Event
        ) {
            self.refreshUserInfo2()
        }

        private fun onWatchSettingSyncChanged(
            self: MainMeFragment,
            event: STATE_WATCH_SETTING_SYNC_CHANGE_Event
        ) {
            self.refreshUserInfo2()
        }

        /**
         * 监听手表设置及二维码列表变化事件
         */
        private fun registerWatchEventHandlers(self: MainMeFragment, handler: EventHandler) {
            // Each lambda casts the base event to the same class it is registered under in
            // eventHandlers.
            handler.eventHandlers[STATE_WATCH_SETTING_SYNC_CHANGE_Event::class.java] = { baseEvent ->
                onWatchSettingSyncChanged(
                    self,
                    baseEvent as STATE_WATCH_SETTING_SYNC_CHANGE_Event
                )
            }
            handler.eventHandlers[STATE_WATCH_SETTING_CHANGE_Event::class.java] = { baseEvent ->
                onWatchSettingChanged(
                    self,
                    baseEvent as STATE_WATCH_SETTING_CHANGE_Event
                )
            }
            handler.eventHandlers[STATE_QR_CODE_APP_LIST_CHANGE_Event::class.java] = { baseEvent ->
                onQrCodeAppListChanged(
                    self,
                    baseEvent as STATE_QR_CODE_APP_LIST_CHANGE_Event
                )
            }
        }
    }

}
