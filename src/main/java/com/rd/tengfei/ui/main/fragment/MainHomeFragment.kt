/*
 * A home dashboard fragment that shows the day's health and activity cards in a two-column
 * staggered list, with a step summary header above it. The presenter loads each metric and calls
 * back through the show* methods, which pass each bean to the adapter. Device changes come from a
 * flow in DeviceEventCenter collected in initView: they update the step header, hide the chat
 * icon, and zero the cards when the device is unbound. Database, AI and menstrual-cycle events
 * arrive through registered handlers. onResume reloads the data while this page is visible. The
 * chat icon's visibility comes from AI events and from showAIChat, which defers through
 * MainActivity.launchFlag until the icon view exists.
 */
package com.rd.tengfei.ui.main.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rd.rdagent.AliAgentManager
import com.rd.rdbluetooth.bean.MenstrualBean
import com.rd.rdbluetooth.bean.ble.BleStatus
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.MySqlEvent
import com.rd.rdbluetooth.event.other.STATE_MENSTRUAL_CYCLE_CHANGE_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdlitepal.bean.history.SleepDayBean
import com.rd.rdlitepal.bean.table.BOBean
import com.rd.rdlitepal.bean.table.BPBean
import com.rd.rdlitepal.bean.table.BSBean
import com.rd.rdlitepal.bean.table.BreatheBean
import com.rd.rdlitepal.bean.table.EcgBean
import com.rd.rdlitepal.bean.table.HeartRateBean
import com.rd.rdlitepal.bean.table.MetBean
import com.rd.rdlitepal.bean.table.StepBean
import com.rd.rdlitepal.bean.table.TempBean
import com.rd.rdnordic.ai.AIEvent
import com.rd.rdnordic.ai.AIUtils
import com.rd.rdpresenter.bean.SportParentBean
import com.rd.rdpresenter.presenter.MainHomePresenter
import com.rd.rdpresenter.view.MainHomeView
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.rdutils.share.ShareTool
import com.rd.rdutils.statusbar.StateBarTool
import com.rd.rdutils.toast.RDToast
import com.rd.rdutils.launchSafely
import com.rd.tengfei.adapter.home.MainHomeAdapter
import com.rd.tengfei.adapter.home.MainHomeSleepViewHolder
import com.rd.tengfei.adapter.home.MainHomeSportViewHolder
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.FragmentMainHomeBinding
import com.rd.tengfei.dialog.WaitDialog
import com.rd.tengfei.ui.base.BasePresenterFragment
import com.rd.tengfei.ui.chatgpt.ChatGPTMultiModelActivity
import com.rd.tengfei.ui.chatgpt.ChatGPTSingleModelActivity
import com.rd.tengfei.ui.main.MainActivity
import com.rd.tengfei.utils.HomeRecyclerViewScreenshot
import com.rd.tengfei.view.item.MainHomeTitleItem
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Job

/**
 * Receives presenter results as a MainHomeView and header actions (sync, share) as the title
 * item's listener; most callbacks quietly do nothing until initRecyclerView has created the
 * adapter.
 */
class MainHomeFragment :
    BasePresenterFragment<MainHomePresenter, FragmentMainHomeBinding>(),
    MainHomeTitleItem.OnTitleListener,
    MainHomeView {
    /**
     * Date from DateUtils.getNowYMD, read again before every load so a date change while the app
     * stays open is picked up.
     */
    private var today: String = ""
    /**
     * Null until initRecyclerView runs at the end of initView, so early device events and resumes
     * return without touching the cards.
     */
    private var adapter: MainHomeAdapter? = null
    private var waitDialog: WaitDialog? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Set by a menstrual-cycle change and consumed by the next onResume that runs while this page
     * is visible.
     */
    private var needRefresh = false
    private var handler: MainHomeHandler? = null

    /**
     * Starts as this layout's chatIcon in onViewCreated, then each onResume replaces it with the
     * activity's R.id.iv_chat lookup, which may be null.
     */
    private var ivChat: ImageView? = null

    /**
     * Mirrors setMenuVisibility so onResume reloads only when this page is the visible one.
     */
    private var menuVisible = true
    /**
     * Kept so onDestroyView can stop the device-event collection, whose scope is not tied to this
     * view.
     */
    private var collectJob: Job? = null

    private fun initRecyclerView() {
        adapter = MainHomeAdapter(requireBaseActivity(), binding!!.stepLayout.root)

        // With GAP_HANDLING_NONE the layout manager does not move items to close column gaps by
        // itself, so spans are recalculated by hand after each scroll and in scrollToTop.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager!!.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)

        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.setHasFixedSize(true)
        (binding!!.recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // The device event decides which cards the adapter lists, and the step header shows the
        // same device.
        adapter?.refreshItems(getChangesDeviceEvent())
        adapter?.updateStepDevice(getChangesDeviceEvent())

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false once the list rests at its very top; only then
                // is the sleep/sport order checked.
                val canScrollUp = recyclerView.canScrollVertically(-1)
                if (!canScrollUp) {
                    checkScrollToTop()
                }
                layoutManager!!.invalidateSpanAssignments()
            }
        })
    }

    private fun initTitleBar() {
        binding!!.stepLayout.homeTitleItem.init(this)
    }

    override fun getContext2() = context

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainHomeBinding =
        FragmentMainHomeBinding.inflate(inflater, container, false)

    override fun showSleepData(bean: SleepDayBean?) {
        adapter?.setSleepBean(bean)
    }

    override fun showSportData(bean: SportParentBean?) {
        adapter?.setSportBean(bean)
    }

    override fun showStepData(bean: StepBean?) {
        adapter?.setStepBean(bean)
    }

    override fun showHeartRate(bean: HeartRateBean?) {
        adapter?.setHeartRateBean(bean)
    }

    override fun showBloodOxygen(bean: BOBean?) {
        adapter?.setBoBean(bean)
    }

    override fun showTemperature(bean: TempBean?) {
        adapter?.setTempBean(bean)
    }

    override fun showBreathe(bean: BreatheBean?) {
        adapter?.setBreatheBean(bean)
    }

    override fun showBloodPressure(bean: BPBean?) {
        adapter?.setBpBean(bean)
    }

    override fun showMenstrual(bean: MenstrualBean?) {
        adapter?.setMenstrualBean(bean)
    }

    override fun createPresenter(): MainHomePresenter = MainHomePresenter(this)

    override fun initView() {
        // The collector runs until onDestroyView cancels it. Each emission re-reads the current
        // device from the singleton instead of using the emitted value.
        collectJob = launchSafely(simpleViewModel.viewModelScope) {
            DeviceEventCenter.getInstance().deviceEvent.collect {
                adapter ?: return@collect
                adapter!!.updateStepDevice(getChangesDeviceEvent())
                // This only hides the icon for devices that are not ChatGPT; showing it is left to
                // onAiEvent and showAIChat.
                if (getChangesDeviceEvent()!!.devicePlatform.isChatGPT.not() && binding!!.chatIcon.visibility != View.GONE) {
                    binding!!.chatIcon.visibility = View.GONE
                    LogUtils.debug("MainHomeFragment---onEvent---ivChat.setVisibility(View.GONE)")
                }
                when (getChangesDeviceEvent()!!.bleStatus.state) {
                    // Unbind: the card list is rebuilt with no device, and the step, sleep and
                    // heart-rate text is set to zero. The duration reads, for example, "0 <hour> 0
                    // <minute>" using the localized unit strings.
                    BleStatus.state_Unbind -> {
                        adapter!!.refreshItems(null)
                        val stepViewHolder = adapter!!.stepViewHolder
                        stepViewHolder.stepText.text = "0"
                        stepViewHolder.distanceText.text = "0.00"
                        stepViewHolder.durationText.text = String.format(
                            Locale.ENGLISH, "%s " + resources.getString(R.string.hour) + " %s " + resources.getString(R.string.minute),
                            0, 0
                        )
                        stepViewHolder.calorieText.text = "0.00"
                        stepViewHolder.percentText.text = "0%"
                        stepViewHolder.progressView.progress = 0

                        val sleepViewHolder = adapter!!.sleepViewHolder
                        sleepViewHolder.thirdHoursText.text = "0"
                        sleepViewHolder.thirdMinutesText.text = "0"
                        sleepViewHolder.secondHoursText.text = "0"
                        sleepViewHolder.secondMinutesText.text = "0"
                        sleepViewHolder.firstHoursText.text = "0"
                        sleepViewHolder.firstMinutesText.text = "0"

                        adapter!!.hrViewHolder.heartRateText.text = "0"

                        LogUtils.debug(" MainHomeFragment---case BleStatus.state_Unbind---设备解绑了,将计步数据清0")
                        LogUtils.debug(" MainHomeFragment---当前设备已解绑，RdSpUtils.getInstance().isClickUnBind()=" + RdSpUtils.getInstance().isClickUnBind)
                    }
                    // Clearing the stored unbind flag stops onResume from zeroing the cards again,
                    // then the card set is rebuilt for the bound device.
                    BleStatus.state_authenticated -> {
                        LogUtils.debug(" MainHomeFragment---case BleStatus.state_authenticated---当前设备已绑定，RdSpUtils.getInstance().setClickUnBind(false)")
                        RdSpUtils.getInstance().isClickUnBind = false
                        adapter!!.refreshItems(getChangesDeviceEvent())
                    }

                    else -> {
                    }
                }
            }
        }

        // Handlers are keyed by event class, and each lambda casts to that same class, so a key
        // and its cast must change together.
        registerEventHandlers { eventHandler ->
            eventHandler.eventHandlers[MySqlEvent::class.java] = { ev ->
                onMySqlEvent(ev as MySqlEvent)
            }

            eventHandler.eventHandlers[AIEvent::class.java] = { aiEvent ->
                onAiEvent(aiEvent as AIEvent)
            }

            eventHandler.eventHandlers[STATE_MENSTRUAL_CYCLE_CHANGE_Event::class.java] = { ev ->
                onMenstrualCycleChange(ev as STATE_MENSTRUAL_CYCLE_CHANGE_Event)
            }
        }

        // Pads the top view so the content sits below the status bar.
        StateBarTool.fitStatusBar(requireBaseActivity(), binding!!.view)
        initTitleBar()

        handler = MainHomeHandler(this)

        waitDialog = WaitDialog(requireBaseActivity())
        waitDialog!!.setDismissible(false)

        today = DateUtils.getNowYMD()

        // Runs last: until this line the adapter is null, so the guards above and in onResume skip
        // their work.
        initRecyclerView()
        bindClickListeners()
    }

    /**
     * Platform 0: the icon follows isChatGPT alone. Any other platform: an unsupported language
     * hides it, and a supported language shows it only for ChatGPT devices. For example, a
     * supported language on a device that is not ChatGPT leaves the visibility unchanged. ivChat
     * must be non-null here.
     */
    private fun onAiEvent(event: AIEvent) {
        if (event.platform == 0) {
            if (getChangesDeviceEvent()!!.devicePlatform.isChatGPT) {
                if (ivChat!!.visibility != View.VISIBLE) {
                    ivChat!!.visibility = View.VISIBLE
                    LogUtils.debug("MainHomeFragment---onAIEvent,DOMESTIC---ivChat.setVisibility(View.VISIBLE)")
                }
            } else {
                if (ivChat!!.visibility != View.GONE) {
                    ivChat!!.visibility = View.GONE
                    LogUtils.debug("MainHomeFragment---onAIEvent,DOMESTIC---ivChat.setVisibility(View.GONE)")
                }
            }

        } else {
            if (AIUtils.supportLang(event.lang)) {
                if (getChangesDeviceEvent()!!.devicePlatform.isChatGPT) {
                    if (ivChat!!.visibility != View.VISIBLE) {
                        ivChat!!.visibility = View.VISIBLE
                        LogUtils.debug("MainHomeFragment---onAIEvent---ivChat.setVisibility(View.VISIBLE)")
                    }
                }
            } else {
                if (ivChat!!.visibility != View.GONE) {
                    ivChat!!.visibility = View.GONE
                    LogUtils.debug("MainHomeFragment---onAIEvent---ivChat.setVisibility(View.GONE)")
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding!!.chatIcon.setOnClickListener { onAiChatClick() }
    }

    /** MainActivity: the watch's link changed (-1: lost); the step card shows the device anew. */
    fun updateConnectState(state: Int) {
        // The step header is rebuilt from the current device event; the state argument is not
        // read.
        adapter?.updateStepDevice(getChangesDeviceEvent())
    }

    private fun rebindDevice() {
        adapter!!.updateStepDevice(getChangesDeviceEvent())
    }

    /**
     * Returns early while the stored sync-in-progress flag is set. A toast appears only when
     * canSyncDevice reports false; when it reports true this method does nothing more.
     */
    override fun onSync() {
        LogUtils.debug("MainActivity MainHomeFragment onSync，点击同步数据---")
        if (RdSpUtils.getInstance().isClickSyncData) {
            LogUtils.debug("MainActivity MainHomeFragment onSync，点击同步数据---当前正在同步中，return")
            return
        }
        if (presenter!!.canSyncDevice(getChangesDeviceEvent()).not()) {
            RDToast.showTextRes(R.string.not_connected)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.info("MainHomeFragment onResume menuVisible:$menuVisible")
        // The icon reference is looked up in the activity on every resume, replacing the binding's
        // view taken in onViewCreated.
        ivChat = requireActivity().findViewById(R.id.iv_chat)
        LogUtils.debug(" MainHomeFragment onResume ivChatL:$ivChat")

        // A showAIChat call that found no icon set launchFlag; the flag is cleared here before
        // retrying, so the deferred request runs once.
        if (MainActivity.launchFlag) {
            MainActivity.launchFlag = false
            LogUtils.debug(" MainHomeFragment onResume 将ivChatLisNullNeedReshow置为false,同时showAIChat()")
            showAIChat()
        }

        adapter ?: return
        // Reload and sync happen only while this page is visible; a pending menstrual refresh also
        // waits for that.
        if (menuVisible) {
            refreshData()
            if (needRefresh != null && needRefresh) {
                refreshPageIfNeeded()
                needRefresh = false
            }
        }
        // The stored unbind flag survives restarts, so the same zeroing as the unbind branch above
        // is applied on every resume until an authenticated event clears it. Here each holder is
        // null-checked first.
        if (RdSpUtils.getInstance().isClickUnBind) {
            LogUtils.debug("MainActivity MainHomeFragment,onResume---当前设备已解绑，清除页面计步相关数据")
            val stepViewHolder = adapter!!.stepViewHolder
            if (stepViewHolder != null) {
                stepViewHolder.stepText.text = "0"
                stepViewHolder.distanceText.text = "0.00"
                stepViewHolder.durationText.text = String.format(
                    Locale.ENGLISH, "%s " + resources.getString(R.string.hour) + " %s " + resources.getString(R.string.minute),
                    0, 0
                )
                stepViewHolder.calorieText.text = "0.00"
                stepViewHolder.percentText.text = "0%"
                stepViewHolder.progressView.progress = 0
            }
            val sleepViewHolder = adapter!!.sleepViewHolder
            if (sleepViewHolder != null) {
                sleepViewHolder.thirdHoursText.text = "0"
                sleepViewHolder.thirdMinutesText.text = "0"
                sleepViewHolder.secondHoursText.text = "0"
                sleepViewHolder.secondMinutesText.text = "0"
                sleepViewHolder.firstHoursText.text = "0"
                sleepViewHolder.firstMinutesText.text = "0"
            }
            val hrViewHolder = adapter!!.hrViewHolder
            if (hrViewHolder != null) {
                hrViewHolder.heartRateText.text = "0"
            }
        }
    }

    private fun onMySqlEvent(event: MySqlEvent) {
        adapter ?: return
        // The date is recomputed before forwarding, so records written after midnight are matched
        // to the new day.
        today = DateUtils.getNowYMD()
        presenter!!.handleMySqlEvent(getChangesDeviceEvent(), event, today)
    }

    fun scrollToTop() {
        try {
            binding!!.recyclerView.scrollToPosition(0)
            layoutManager?.invalidateSpanAssignments()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Loads today's cards, then asks the presenter to sync the device, with one exception.
     */
    fun refreshData() {
        today = DateUtils.getNowYMD()
        adapter!!.updateFemaleHealthVisibility(true)
        presenter!!.loadDayData(today, getChangesDeviceEvent())
        LogUtils.info("MainHomeFragment onRefresh")

        if (getChangesDeviceEvent() != null && getChangesDeviceEvent()!!.devicePlatform != null && bleSpUtils != null) {
            // An Ali agent device that is not yet certificated skips the sync while
            // AliAgentManager reports certification in progress. For example: isAliAgent true, not
            // certificated, certifying true → return. If certification is not running, the sync
            // still starts.
            if (getChangesDeviceEvent()!!.devicePlatform.isAliAgent && !bleSpUtils.isAliAgentCertificated() && AliAgentManager.getInstance().isCertificating) return
        }
        presenter!!.startDeviceSync(getChangesDeviceEvent())
    }

    private fun checkScrollToTop() {
        refreshPageIfNeeded()
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions not laid out, so false comes
     * only when position 0 is the sleep card and position 1 the sport card. Any other order, or a
     * missing holder, yields true.
     */
    private val isScrollTop: Boolean
        get() {
            val first = binding!!.recyclerView.findViewHolderForAdapterPosition(0)
            if (first is MainHomeSleepViewHolder) {
                val second = binding!!.recyclerView.findViewHolderForAdapterPosition(1)
                if (second is MainHomeSportViewHolder) {
                    return false
                }
            }
            return true
        }

    // scrolls back to the top unless the sleep and sport cards are already the first two items
    private fun refreshPageIfNeeded() {
        if (isScrollTop) {
            scrollToTop()
        }
    }

    /**
     * The wait dialog stays up until the share callback fires. The step header and the list are
     * captured together against the act_color background.
     */
    override fun showShare() {
        waitDialog!!.showMessage(R.string.progress_dialog_message)
        ShareTool(requireBaseActivity()).setBgColor(R.color.act_color)
            .setShareViews(binding!!.stepLayout.root, binding!!.recyclerView)
            .setShareType(1)
            .setScreenshot(HomeRecyclerViewScreenshot())
            .startShare {
                waitDialog!!.dismiss()
            }
    }

    /**
     * Chat opens only with a device event, a bleBase and an authenticated link. Even then it is
     * blocked while Ali agent certification runs. Devices that support AI streaming get the
     * multi-model screen; the rest get the single-model one.
     */
    private fun onAiChatClick() {
        if (getChangesDeviceEvent() != null && getChangesDeviceEvent()!!.bleBase != null && getChangesDeviceEvent()!!.bleStatus.isAuthenticated) {
            if (AliAgentManager.getInstance().isCertificating) {
                RDToast.showText(resources.getString(R.string.alipay_authorizating))
                return
            }
            if (getChangesDeviceEvent()!!.devicePlatform.isSupportAIStream) {
                requireBaseActivity()!!.openActivity(ChatGPTMultiModelActivity::class.java, false)
            } else {
                requireBaseActivity()!!.openActivity(ChatGPTSingleModelActivity::class.java, false)
            }
        } else {
            RDToast.showTextRes(R.string.not_connected)
        }
    }

    override fun showEcg(bean: EcgBean?) {
    }

    override fun getContentView(): View = binding!!.root

    /**
     * Gives ivChat an early value from this layout; onResume later swaps in the activity's view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            ivChat = binding!!.chatIcon
            LogUtils.debug(" MainHomeFragment onViewCreated ivChatL:$ivChat")
        } catch (error: Exception) {
            LogUtils.debug(" MainHomeFragment onViewCreated ivChatL,Exception:$error")
            error.printStackTrace()
        }
    }

    /**
     * With no icon yet, it records the request in MainActivity.launchFlag and returns, and the
     * next onResume retries. Once shown, the icon depends only on isSupportAIStream, not on
     * isChatGPT, and a device event must exist.
     */
    fun showAIChat() {
        LogUtils.debug("MainHomeFragment---showAIChat")
        if (ivChat == null) {
            LogUtils.debug("MainHomeFragment---ivChatL为NULL---ivChatLisNullNeedReshow = true")
            MainActivity.launchFlag = true
            return
        }

        if (ivChat!!.visibility != View.VISIBLE) {
            ivChat!!.visibility = View.VISIBLE
            LogUtils.debug("MainHomeFragment---showAIChat---setVisibility(View.VISIBLE)")
        }

        if (getChangesDeviceEvent()!!.devicePlatform.isSupportAIStream) {
            ivChat!!.setImageResource(R.mipmap.ic_home_ai)
            LogUtils.debug("MainHomeFragment---showAIChat---setImageResource(R.mipmap.ic_home_ai)")
        } else {
            ivChat!!.setImageResource(R.mipmap.ic_home_chatgpt)
            LogUtils.debug("MainHomeFragment---showAIChat---setImageResource(R.mipmap.ic_home_chatgpt)")
        }
    }

    override fun showMet(bean: MetBean?) {
        adapter?.setMetBean(bean)
    }

    override fun showBloodSugar(bean: BSBean?) {
        adapter?.setBsBean(bean)
    }

    /**
     * Read from the singleton on every call rather than cached, so each use sees the current
     * device state.
     */
    fun getChangesDeviceEvent(): ChangesDeviceEvent? {
        return DeviceEventCenter.getInstance().changesDeviceEvent
    }

    /**
     * Pager hosts report page visibility through this call; the stored value gates the reload in
     * onResume.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
    }

    fun onDataCleared() {
    }

    /**
     * Cancelled before the binding goes away, so collected events cannot reach views of a
     * destroyed layout.
     */
    override fun onDestroyView() {
        collectJob?.cancel()
        collectJob = null
        super.onDestroyView()
    }

    /**
     * Menstrual data reloads at once, while the scroll-to-top check waits for the next visible
     * onResume.
     */
    private fun onMenstrualCycleChange(event: STATE_MENSTRUAL_CYCLE_CHANGE_Event) {
        presenter!!.loadMenstrual()
        needRefresh = true
    }

    /**
     * A weak reference keeps a queued message from holding the fragment. Only what == 0 is
     * handled, and it redraws the step header for the current device. The no-argument Handler
     * binds to the looper of the thread that creates it, here the one running initView.
     */
    inner class MainHomeHandler constructor(mainHomeFragment: MainHomeFragment?) : Handler() {
        var ref: WeakReference<MainHomeFragment> = WeakReference(mainHomeFragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val mainHomeFragment = ref.get()
            if (mainHomeFragment != null && msg.what == 0) {
                mainHomeFragment.rebindDevice()
            }
        }

    }

}
