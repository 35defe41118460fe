/*
 * Runs the translation screen: a list of past translations that ends in an input row, fed by
 * speech-to-translation callbacks from WatchArtAIManager, by view model results and by typed text.
 * Incoming results become AsrTranslateBean objects, are serialized with Gson and routed through
 * handleMessage, which either fills the input row live or inserts a finished entry just above it,
 * capping the list at six rows. A layout listener tracks the soft keyboard: while it is shown,
 * live results stay in the input row, and when it closes the pending row is moved into history.
 * Voice buttons open playback sessions in sessionIds, and text-to-speech audio plays only for
 * sessions not yet marked enabled. The device address is read from DeviceEventCenter whenever a
 * record is built, so a device event must exist while this screen is used.
 */
package com.rd.tengfei.ui.translate

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rd.baeslibrary.swipe.SwipeMenuCreator
import com.rd.baeslibrary.swipe.SwipeMenuItem
import com.rd.baeslibrary.swipe.SwipeMenuItemClickListener
import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView
import com.rd.baeslibrary.swipe.touch.OnItemMoveListener
import com.rd.baeslibrary.swipe.touch.OnItemStateChangedListener
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdlitepal.bean.table.AsrTranslateBean
import com.rd.rdpresenter.bean.TranslateBean
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.launchCoroutine
import com.rd.rdutils.mmkv.RdSpUtils
import com.rd.tengfei.adapter.TranslateAdapter
import com.rd.tengfei.adapter.listener.OnItem2ClickListener
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityTranslateBinding
import com.rd.tengfei.dialog.PromptDialog
import com.rd.tengfei.manager.AIChatSessionIdBean
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.manager.listener.OnAsrTranslateListener
import com.rd.tengfei.media.MediaManager
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import com.rd.tengfei.view.CustomDecoration
import com.rd.tengfei.view.LayoutTranslate
import kotlinx.coroutines.delay
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class TranslateActivity : BaseModelFragmentActivity<ActivityTranslateBinding>(),
    View.OnClickListener, OnAsrTranslateListener, MediaManager.OnCompleteListener {

    companion object {
        const val TRANSLATE_ASR = 4
        private const val TAG = "TranslateActivity"

        /**
         * Codes dispatched by handleMessage; any other code is ignored there.
         */
        private const val MESSAGE_TRANSLATE = 7
        private const val MESSAGE_SCROLL_BOTTOM = 8
        private const val MESSAGE_REAL_TRANSLATE = 9
        private const val MESSAGE_SCROLL_BOTTOM_REFRESH = 10
    }

    //看看键盘是不是弹出状态
    private var keyboardVisible = false

    private var deviceAddress: String? = null
    /**
     * Set by every live result in onAsrTranslateUpdate and cleared only when the keyboard listener
     * sees the keyboard close and copies the input row into history.
     */
    private var hasPendingAsr = false//键盘弹出时是否有语音翻译任务在跑

    private lateinit var viewModel: TranslateViewModel

    private var layoutManager: LinearLayoutManager? = null

    private var promptDialog: PromptDialog? = null

    private var adapter: TranslateAdapter? = null

    //活动窗口高度
    private var lastWindowHeight: Int = 0

    //软键盘高度
    private var softKeyboardHeight: Int = 0

    private var topLayoutParams: ConstraintLayout.LayoutParams? = null
    private var bottomLayoutParams: ConstraintLayout.LayoutParams? = null

    private val voiceSessionPrefix: String = ""

    /**
     * Backing list handed to TranslateAdapter when it is first built; onTranslateBeansChanged
     * refills it and the swipe delete removes from it.
     */
    private var translateBeans: MutableList<TranslateBean> = mutableListOf()

    private var aiManager: WatchArtAIManager = WatchArtAIManager.getInstance()

    /**
     * Playback sessions created by the voice buttons. isEnabled false means audio for the session
     * may still play; removeOtherSessions and the swipe delete set it true, after which
     * onTtsResult drops that session's audio.
     */
    private val sessionIds = CopyOnWriteArrayList<AIChatSessionIdBean>()

    //RecyclerView滚动到底部
    private var autoScroll = true

    /**
     * Key of the voice button side last tapped (row session plus "to" or "from"); a second tap on
     * the same side is ignored until onComplete clears it.
     */
    private var lastVoiceSessionId = ""

    /**
     * 软键盘状态监听器，检测键盘显示/隐藏变化，自动滚动到底部
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        //判断键盘是弹出还是收回
        val r = Rect()
        // The first callback only records the visible height as a baseline, and lastWindowHeight
        // is never changed afterwards, so every later callback compares against that first height.
        // Example: a baseline of 2200 and a visible height of 1400 gives a keyboard height of 800.
        window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = r.height()
        LogUtils.logDebug("${TAG} SoftKeyboard height = $screenHeight")
        if (lastWindowHeight == 0) {
            lastWindowHeight = screenHeight
            return@OnGlobalLayoutListener
        }
        // 键盘高度 已知的屏幕高度 与 获取的可视区域高度 的差值
        if (lastWindowHeight != screenHeight) {
            // 键盘弹出或收起 (输入法弹出时视觉高度变小)， 记录区域和键盘高度。
            softKeyboardHeight = lastWindowHeight - screenHeight
            LogUtils.logDebug("${TAG} SoftKeyboard height = $softKeyboardHeight")

            // The spacer height is set only once, from the first keyboard height measured; later
            // differences are logged but do not resize it.
            if (bottomLayoutParams == null) {
                bottomLayoutParams =
                    binding.vSpaceBottom.layoutParams as ConstraintLayout.LayoutParams
                bottomLayoutParams?.height = softKeyboardHeight
                binding.vSpaceBottom.layoutParams = bottomLayoutParams
            }

            // Runs once per opening: the spacer is shown and the list scrolled so the last rows
            // sit above the keyboard.
            if (!keyboardVisible) {
                binding.vSpaceBottom.visibility = View.VISIBLE
                scrollToBottom()
                keyboardVisible = true
            }
        } else {
            //键盘收起
            if (keyboardVisible && hasPendingAsr) {
                // Reached when the visible height is back at the baseline. The input row (the last
                // entry) holds the live result written by onAsrTranslateUpdate, with translated as
                // source text, pronunciation as target text and note as session id, which
                // addHistory checks and posts as a new entry.
                hasPendingAsr = false
                //插入语音翻译数据
                val translates = adapter!!.getData()
                val lastTranslate = translates[translates.size - 1]
                addHistory(
                    lastTranslate.translated,
                    lastTranslate.pronunciation,
                    lastTranslate.note
                )
            }
            keyboardVisible = false
            binding.vSpaceBottom.visibility = View.GONE
        }
    }

    /**
     * Only rows of view type 1 get a menu: a single right-side delete button dp_80 wide. Other
     * view types get no menu items.
     */
    private val swipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            if (viewType == 1) {
                val width = resources.getDimensionPixelSize(R.dimen.dp_80)
                swipeRightMenu.addMenuItem(
                    SwipeMenuItem(this).setBackground(R.color.act_color).setImage(R.mipmap.ic_delete_circle)
                        .setWidth(width)
                        .setHeight(-1)
                )
            }
        }

    /**
     * 菜单点击监听。
     */
    private val menuItemClickListener = SwipeMenuItemClickListener { bridge ->
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        bridge.closeMenu()

        // 左侧还是右侧菜单：
        val direction: Int = bridge.getDirection()
        // 菜单在RecyclerView的Item中的Position：
        val position: Int = bridge.getAdapterPosition()
        // 菜单按钮在菜单中的位置：
        val menuPosition: Int = bridge.getPosition()
        // The creator adds just one right-side button, so this branch is the delete action.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {// 第一个菜单按钮。
            val translateBean = adapter!!.getData()[position]
            // Sessions whose id contains the row's note are marked enabled, so any text-to-speech
            // audio still arriving for them is not played.
            if (!sessionIds.isEmpty()) {
                sessionIds.forEach {
                    if (it.sessionId.contains(translateBean.note)) {
                        it.isEnabled = true
                    }
                }
            }

            // Removal from storage is keyed by device address and the row's session id (note); the
            // address is null when no device event is set.
            viewModel.translateHandle.deleteAsrTranslate(changesDeviceEvent?.bleBase?.address, translateBean.note)

            if (translateBeans.contains(translateBean)) {
                translateBeans.remove(translateBean)
            }
            adapter!!.notifyItemRemoved(position)
        }
    }

    /**
     * 拖拽状态改变。
     */
    private val itemStateChangedListener = OnItemStateChangedListener { viewHolder, actionState ->
    }

    /**
     * 拖拽监听，只允许同类型的Item之间移动。
     */
    private val onItemMoveListener: OnItemMoveListener = object : OnItemMoveListener {
        // Drag is turned off in refreshRecyclerView, so this rule only applies if long-press drag
        // is enabled again: a row may move only onto a row of the same view type.
        override fun onItemMove(
            srcHolder: RecyclerView.ViewHolder,
            targetHolder: RecyclerView.ViewHolder
        ): Boolean {
            return srcHolder.itemViewType == targetHolder.itemViewType
        }

        override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {}
    }

    override fun inflateBinding(): ActivityTranslateBinding {
        return ActivityTranslateBinding.inflate(LayoutInflater.from(this))

    }

    override fun initBeforeCreate() {
        // initEvents, initViews, initData and every callback read viewModel, a lateinit property
        // that throws if it is read before this assignment.
        viewModel = ViewModelProvider(this)[TranslateViewModel::class.java]
    }

    override fun initEvents() {
        // Each observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        viewModel.translateBeansLiveData.observe(this) { translateBeans ->
            onTranslateBeansChanged(translateBeans)
        }
        viewModel.loadingLiveData.observe(this) { isLoading ->
            onLoadStateChanged(isLoading)
        }
        viewModel.resultLiveData.observe(this) { result ->
            onTranslateResult(result)
        }
        viewModel.ttsLiveData.observe(this) { result ->
            onTtsResult(result)
        }
        viewModel.messageLiveData.observe(this) { message ->
            onMessageReceived(message)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.titleBarItem.setup(this, R.string.device_translate, true)

        // refreshRecyclerView here creates the adapter that most later handlers dereference with
        // !!, and loadDeviceAddress throws if DeviceEventCenter has no device event.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        registerAsrListener()
        refreshRecyclerView()
        loadDeviceAddress()
        registerMediaListener()
    }

    override fun initData() {
        // Requests today's records; the list itself is replaced only when translateBeansLiveData
        // emits, in onTranslateBeansChanged.
        viewModel.translateHandle.getDayData( DateUtils.getTodayDate())
    }

    private fun onTranslateBeansChanged(translateBeans: List<TranslateBean>?) {
        // Replaces rather than merges: the old contents are cleared, a null emission leaves the
        // list empty, and refreshRecyclerView then either builds the adapter or hands it the new
        // list.
        this.translateBeans.clear()
        translateBeans?.let { this.translateBeans.addAll(it) }
        refreshRecyclerView()
    }

    private fun onLoadStateChanged(isLoading: Boolean?) {
        // The loading flag itself is not read; any emission clears the source text shown in the
        // input row.
        if (adapter != null && adapter!!.getPhoneInputViewHolder() != null) {
            adapter!!.getPhoneInputViewHolder().setFromContent("")
        }
    }

    /**
     * Turns a view model translation result into a record for the current device and routes it as
     * JSON through MESSAGE_REAL_TRANSLATE, so it takes the same path as a live result. Throws if
     * there is no device event.
     */
    private fun onTranslateResult(result: TranslateViewModel.TranslateResult) {
        val bean = AsrTranslateBean()
        bean.type = TRANSLATE_ASR
        bean.date = DateUtils.getTodayDate()
        bean.time = DateUtils.getCurrentHourMinute()
        bean.translateTime = result.translateTime
        bean.sessionId = result.sessionId
        bean.deviceId = changesDeviceEvent!!.bleBase.address
        bean.fromContent = result.fromContent
        bean.fromLanguage = result.fromLanguage
        bean.toLanguage = result.toLanguage
        bean.toContent = result.toContent

        viewModel.viewModelScope.launchCoroutine {
            val datas = Gson().toJson(bean)
            handleMessage(MESSAGE_REAL_TRANSLATE, datas)
        }
    }

    private fun onTtsResult(result: TranslateViewModel.TTSResult) {
        // 接收到语音数据，播放音频，可以被停止，如果被停止了不播放。
        val sessionBean = findSessionById(result.sessionId)
        // Audio plays only for a known session that has not been marked enabled; a session already
        // removed by removeOtherSessions is not found, so its audio is dropped as well.
        if (sessionBean != null && !sessionBean.isEnabled) {
            MediaManager.sharedInstance.addData(result.content)
        } else {
            LogUtils.logErrorMessage("${TAG} onTTSCallback chatGPTStopped true")
        }
    }

    private fun onMessageReceived(message: String) {
    }

    private fun registerAsrListener() {
        //语音转翻译
        aiManager!!.setOnAsrTranslateListener(this)
    }

    /**
     * 执行滚动操作到消息列表底部。
     */
    fun scrollToBottom() {
        // Throws if called before refreshRecyclerView has built the adapter.
        binding.recyclerView.scrollToPosition(adapter!!.getItemCount() - 1)
    }

    /**
     * 构建消息实体对象添加或更新到消息列表中。
     *
     * @param asrTranslateBean 消息实体。
     */
    private fun refreshRecyclerView(
        asrTranslateBean: AsrTranslateBean,
        refreshPhoneInputView: Boolean
    ) {
        // Merges one translated utterance into the list. If a row's note already equals the bean's
        // sessionId, that row is updated (findTranslateIndex copies the new toContent into it);
        // otherwise a new row goes in just before the last entry, the input row. Nothing happens
        // until the adapter exists.
        if (null != adapter) {
            val updateIndex = findTranslateIndex(asrTranslateBean)
            if (updateIndex < 0) {
                // Field mapping used across this class: original is source language, translated is
                // source text, phonetic is target language, pronunciation is target text and note
                // is session id.
                val translate = TranslateBean()
                translate.original = asrTranslateBean.fromLanguage
                translate.translated = asrTranslateBean.fromContent
                translate.phonetic = asrTranslateBean.toLanguage
                translate.pronunciation = asrTranslateBean.toContent
                translate.note = asrTranslateBean.sessionId
                // Inserting at size - 1 keeps the input row last, which requires at least one
                // entry in the list.
                adapter!!.getData().add(adapter!!.getData().size - 1, translate)
                // Caps the list at six entries, input row included, by dropping the oldest from
                // the front. Example: five history rows plus the input row become 7 after the
                // insert, so removeCount is 1, row 0 is dropped, no removal is notified, and rows
                // 0 to 4 (0 to 5 with refreshPhoneInputView) are rebound instead.
                if (adapter!!.getData().size > 6) {
                    val removeCount = adapter!!.getData().size - 6
                    for (i in 0 until removeCount) {
                        adapter!!.getData().removeAt(0)
                    }
                    // When more than one row is dropped, removeCount - 1 removals are notified at
                    // the top, and the range change below rebinds the remaining rows.
                    if (removeCount > 1) {
                        adapter!!.notifyItemRangeRemoved(0, removeCount - 1)
                    }

                    if (refreshPhoneInputView) {
                        adapter!!.notifyItemRangeChanged(0, 6)
                    } else {
                        adapter!!.notifyItemRangeChanged(0, 5)
                    }

                } else {
                    // The new row sits at the new size - 2, right above the input row at size - 1.
                    // Example: two history rows plus input (size 3) become size 4, and the insert
                    // is reported at 2; the input row at 3 is rebound only when
                    // refreshPhoneInputView is true.
                    if (refreshPhoneInputView) {
                        adapter!!.notifyItemInserted(adapter!!.getData().size - 2)
                        adapter!!.notifyItemChanged(adapter!!.getData().size - 1)
                    } else {
                        adapter!!.notifyItemInserted(adapter!!.getData().size - 2)
                    }
                }
            } else {
                // The row was already updated in place by findTranslateIndex, so only that
                // position is rebound.
                adapter!!.notifyItemChanged(updateIndex)
            }

            // After a short delay the input row is rebound and the list is scrolled to the end
            // through MESSAGE_SCROLL_BOTTOM_REFRESH.
            viewModel.viewModelScope.launchCoroutine {
                delay(20)
                handleMessage(MESSAGE_SCROLL_BOTTOM_REFRESH)
            }
        }
    }

    /**
     * Linear search for the first row whose note equals the bean's sessionId. On a match it also
     * writes the bean's toContent into that row's pronunciation before returning the index; it
     * returns -1 on no match or an empty list.
     */
    private fun findTranslateIndex(asrTranslateBean: AsrTranslateBean): Int {
        var findIndex = -1
        if (!adapter!!.getData().isNullOrEmpty()) {
            for (i in adapter!!.getData().indices) {
                val bean = adapter!!.getData()[i]
                if (TextUtils.equals(asrTranslateBean.sessionId, bean.note)) {
                    findIndex = i
                    bean.pronunciation = asrTranslateBean.toContent
                    break
                }
            }
        }
        return findIndex
    }

    /**
     * Clears playback sessions and calls MediaManager.clearState before the base class teardown
     * runs.
     */
    override fun onDestroy() {
        if (sessionIds.isNotEmpty()) {
            sessionIds.clear()
        }
        MediaManager.sharedInstance.clearState()
        super.onDestroy()
    }

    /**
     * Single dispatcher for the deferred work launched in viewModelScope. MESSAGE_TRANSLATE and
     * MESSAGE_REAL_TRANSLATE carry an AsrTranslateBean as JSON, which Gson parses into a new
     * object; the two scroll codes carry no content.
     */
    private fun handleMessage(what: Int, content: String = "") {
        LogUtils.logDebug("${TAG} msg.what:${what} content:${content}")
        when (what) {
            MESSAGE_TRANSLATE -> {
                // A finished entry from addHistory: the input row is cleared and the entry
                // inserted into history.
                val translateBean = Gson().fromJson(content, AsrTranslateBean::class.java)
                onAsrInputStarted(translateBean!!)
            }
            MESSAGE_SCROLL_BOTTOM -> {
                refreshAndScrollToBottom(false)
            }
            MESSAGE_REAL_TRANSLATE -> {
                // A live result from onTranslateResult: it goes into the input row or into
                // history, depending on the keyboard.
                val asrTranslateBean = Gson().fromJson(content, AsrTranslateBean::class.java)
                onAsrTranslateUpdate(asrTranslateBean!!)
            }
            MESSAGE_SCROLL_BOTTOM_REFRESH -> {
               refreshAndScrollToBottom(true)
            }
            else -> { }
        }
    }

    /**
     * 刷新并滚动到底部
     *
     * @param refresh 是否刷新；true：刷新，false：不刷新
     */
    private fun refreshAndScrollToBottom(refresh: Boolean){
        // Rebinding the input row's holder redraws it from its bean and picks up values written
        // while the row had no view.
        if (refresh) {
            adapter!!.getPhoneInputViewHolder().let { it.bind(it.position) }
        }
        binding.recyclerView.scrollToPosition(adapter!!.getItemCount() - 1)
    }

    fun isKeyboardVisible(): Boolean {
        return keyboardVisible
    }

    /**
     * 清空输入条目后，把已保存的翻译记录添加到列表。
     */
    private fun onAsrInputStarted(asrTranslateBean: AsrTranslateBean) {
        // 先清空，防止没传递翻译结果时,显示上次的结果。
        val phoneInputBean = adapter!!.getData()[adapter!!.getData().size - 1]
        // Clears the input row's bean and, if it is laid out, its view, so the next live result
        // does not start from the previous text.
        phoneInputBean.translated = ""
        phoneInputBean.pronunciation = ""
        phoneInputBean.note = ""
        val view =
            layoutManager!!.findViewByPosition(adapter!!.getData().size - 1)?.findViewById<LayoutTranslate>(
                R.id.layoutTranslate
            )
        view?.setFromContent("")
        view?.setToContent("")

        // Passing false leaves the input row out of the insert notifications; the delayed
        // MESSAGE_SCROLL_BOTTOM_REFRESH rebinds it afterwards.
        refreshRecyclerView(asrTranslateBean, false)
    }

    /**
     * 实时翻译结果更新。
     */
    private fun onAsrTranslateUpdate(asrTranslateBean: AsrTranslateBean) {
        // Marks the input row as holding an unsaved result, which the keyboard listener moves into
        // history when the keyboard closes.
        if (!hasPendingAsr) {
            hasPendingAsr = true
        }
        // While the keyboard is open, the live result goes into the input row; a row that is not
        // laid out shows it when it is bound again.
        if (isKeyboardVisible()) {
            // Writes the result into the input row's bean with the same field mapping as history
            // rows, but updates only the target text on the visible view.
            val phoneInputBean = adapter!!.getData()[adapter!!.getData().size - 1]
            phoneInputBean.translated = asrTranslateBean.fromContent
            phoneInputBean.original = asrTranslateBean.fromLanguage
            phoneInputBean.pronunciation = asrTranslateBean.toContent
            phoneInputBean.phonetic = asrTranslateBean.toLanguage
            phoneInputBean.note = asrTranslateBean.sessionId
            val view =
                layoutManager!!.findViewByPosition(adapter!!.getData().size - 1)?.findViewById<LayoutTranslate>(
                    R.id.layoutTranslate
                )
            view?.setToContent(asrTranslateBean.toContent)
        } else {
            // 键盘收起时，直接添加。
            addHistory(
                asrTranslateBean.fromContent,
                asrTranslateBean.toContent,
                asrTranslateBean.sessionId
            )
        }
    }


    /**
     * Builds the list once, with its decoration, layout manager, adapter over translateBeans,
     * disabled drag and swipe, and the voice, language, text and scroll listeners. Later calls
     * only pass translateBeans to setData. In both cases the list is scrolled to the end 50 ms
     * later without rebinding the input row.
     */
    private fun refreshRecyclerView() {
        if (null == adapter) {
            // 对特殊的Item进行间隔区分，使用如下Decoration：
            val decoration =
                CustomDecoration(this, RecyclerView.VERTICAL, R.drawable.dr_tansparent_13, 0)
            binding.recyclerView.addItemDecoration(decoration)
            layoutManager =
                LinearLayoutManager(contextForUi, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            adapter = TranslateAdapter(contextForUi, translateBeans)
            adapter!!.setActivity(this)
            // RecyclerView rejects a stable-id change once the adapter has observers, so this call
            // has to come before the adapter is attached on the next line.
            adapter!!.setHasStableIds(true)
            binding.recyclerView.adapter = adapter
            adapter!!.setOnItemClickListener(object : OnItem2ClickListener {
                override fun onItemClick(position: Int) {
                }

                override fun onItemSecondaryClick(position: Int) {
                }
            })

            // 拖拽排序。
            binding.recyclerView.setOnItemMoveListener(onItemMoveListener)
            binding.recyclerView.setOnItemStateChangedListener(itemStateChangedListener)
            // 禁止长按拖动Item。
            binding.recyclerView.setLongPressDragEnabled(false)
            // 禁止侧滑删除Item。
            binding.recyclerView.setItemViewSwipeEnabled(false)

            adapter!!.setOnVoiceClickListener(object : TranslateAdapter.OnVoiceClickListener {
                // Both voice callbacks run the same steps and differ only in the key suffix, so
                // the target (to) and source (from) sides of one row are separate keys. Example:
                // row session abc gives abcto; a second tap returns early while abcto is still the
                // last key, but a tap on the abcfrom side starts new playback.
                override fun onVoiceStart(content: String?, sessionId: String?, toLanguage: String) {
                    LogUtils.logDebug("${TAG} onOutputVoiceClick")
                    val newSessionId = "${sessionId}to"
                    if (TextUtils.equals(lastVoiceSessionId, newSessionId)) {
                        return
                    }
                    lastVoiceSessionId = newSessionId

                    // Each playback gets a fresh UUID. Because that id is not in the list yet,
                    // removeOtherSessions marks and removes every earlier session. The player is
                    // then reset and the new session added unmarked so its audio can play.
                    val currentVoiceSessionId = UUID.randomUUID().toString()
                    removeOtherSessions(currentVoiceSessionId)

                    stopMediaPlayer()

                    val sessionBean =
                        AIChatSessionIdBean(currentVoiceSessionId, false)
                    sessionIds.add(sessionBean)

                    // Speech for content is requested under the new session id, and onTtsResult
                    // matches the returned audio by that id.
                    viewModel.sendVoiceContent(content, currentVoiceSessionId, System.currentTimeMillis())
                }

                override fun onVoiceStop(content: String?, sessionId: String?, toLanguage: String) {
                    LogUtils.logDebug("${TAG} onInputVoiceClick")
                    // Same steps as onVoiceStart, with the from suffix.
                    val newSessionId = "${sessionId}from"
                    if (TextUtils.equals(lastVoiceSessionId, newSessionId)) {
                        return
                    }
                    lastVoiceSessionId = newSessionId

                    val currentVoiceSessionId = UUID.randomUUID().toString()
                    removeOtherSessions(currentVoiceSessionId)

                    stopMediaPlayer()

                    val sessionBean =
                        AIChatSessionIdBean(currentVoiceSessionId, false)
                    sessionIds.add(sessionBean)

                    viewModel.sendVoiceContent(content, currentVoiceSessionId, System.currentTimeMillis())
                }
            })


            adapter!!.setOnLanguageChangeListener { from, to ->
                onLanguageChanged(from, to)
            }

            adapter!!.setOnFromContentChangeListener {
                translateFromContent(it)
            }

            // 添加 RecyclerView 的滚动监听器
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Tracks whether the last entry, the input row, lies in the visible range. When it
                // scrolls back into view after being off screen, its holder is rebound so values
                // written to its bean while it had no view are shown.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 获取当前可见的第一个列表项的位置
                    val firstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                    // 获取当前可见的最后一个列表项的位置
                    val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                    // 检查最后一个列表项是否在可见范围内
                    val lastItemPosition = adapter!!.getData().size - 1
                    if (lastItemPosition >= firstVisibleItemPosition && lastItemPosition <= lastVisibleItemPosition) {
                        // 最后一个列表项在可见范围内
                        if (!autoScroll) {
                            adapter!!.getPhoneInputViewHolder().let { it.bind(it.position) }
                            autoScroll = true
                        }
                    } else {
                        // 最后一个列表项不在可见范围内
                        autoScroll = false
                    }
                }
            })

        } else {
            adapter!!.setData(translateBeans)
        }
        viewModel.viewModelScope.launchCoroutine {
            delay(50)
            handleMessage(MESSAGE_SCROLL_BOTTOM)
        }
    }

    private fun translateFromContent(content: String) {
        val sessionId = UUID.randomUUID().toString()

        var fromLanguage = BleSpUtils.getInstance().getTranslateFromLanguage()
        var toLanguage = BleSpUtils.getInstance().getTranslateToLanguage()
        // Without a stored source language, the first two entries of the device's comma-separated
        // language list are used. Example: "zh,en," gives from zh and to en, since trailing empty
        // pieces are dropped; with fewer than two entries the stored values are kept.
        if (TextUtils.isEmpty(fromLanguage)) {
            val languageOptions = BleSpUtils.getInstance().getDeviceSupportLanguages()
            val languages =
                languageOptions.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            if (languages.size > 1) {
                fromLanguage = languages[0]
                toLanguage = languages[1]
            }
        }

        viewModel.translateHandle.translateText(content, fromLanguage, toLanguage, sessionId, System.currentTimeMillis())
    }

    private fun onLanguageChanged(from: String, to: String) {
        // Sends the new pair, then stores it on the input row, with original holding the source
        // language and phonetic the target, matching history rows.
        viewModel.translateHandle.sendLanguages( from, to)

        val translates = adapter!!.getData()
        translates[translates.size - 1].original = from
        translates[translates.size - 1].phonetic = to

    }

    private fun loadDeviceAddress() {
        RdSpUtils.getInstance().baiduAsrToken
        // Throws if DeviceEventCenter has no device event.
        deviceAddress = changesDeviceEvent!!.bleBase.address
    }

    private val contextForUi: Context
        get() = this

    /**
     * Read from DeviceEventCenter on every access, so each use sees the current device event,
     * which may be null.
     */
    private val changesDeviceEvent: ChangesDeviceEvent?
        get() = DeviceEventCenter.getInstance().changesDeviceEvent

    /**
     * 注册语音播放完毕回调。
     */
    private fun registerMediaListener() {
        MediaManager.sharedInstance.setOnCompleteListener(this)
    }

    /**
     * Playback finished: clearing the key lets the same voice button be tapped again.
     */
    override fun onComplete() {
        lastVoiceSessionId = ""
    }

    /**
     * 停止播放器。
     */
    private fun stopMediaPlayer() {
        MediaManager.sharedInstance.resetPlayState()
    }

    // 从 sessionIds 列表中移除除了 currentVoiceSessionId 以外的所有 sessionId
    private fun removeOtherSessions(currentVoiceSessionId: String) {
        // Every session whose id differs from currentVoiceSessionId is marked enabled, so its late
        // audio is skipped, and is then removed. Called with a new UUID, this removes all existing
        // sessions.
        if (sessionIds.isNotEmpty()) {
            val removeIds = ArrayList<AIChatSessionIdBean>()
            for (sessionId in sessionIds) {
                if (!TextUtils.equals(sessionId.sessionId, currentVoiceSessionId)) {
                    sessionId.isEnabled = true
                    removeIds.add(sessionId)
                }
            }
            if (removeIds.isNotEmpty()) {
                sessionIds.removeAll(removeIds)
            }
        }
    }

    /**
     * Results from WatchArtAIManager go straight into the list: a row with the same session id
     * gets the new target text, and otherwise a row is inserted.
     */
    override fun onAsrTranslated(asrTranslateBean: AsrTranslateBean) {
        refreshRecyclerView(asrTranslateBean, false)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun addHistory(
        fromContent: String,
        toContent: String,
        asrSessionId: String
    ) {
        // If the input row is laid out, its source text must still equal fromContent; otherwise
        // the input has moved on and the result is dropped. When the row has no view, this check
        // is skipped.
        val view =
            layoutManager!!.findViewByPosition(adapter!!.getData().size - 1)
                ?.findViewById<LayoutTranslate>(R.id.layoutTranslate)
        if(view!=null){
            val lastInputContent = view.getFromContent()
            LogUtils.logDebug("${TAG} fromContent:$fromContent lastInputContent:$lastInputContent")
            LogUtils.logDebug("${TAG} fromContent equals lastInputContent:" + TextUtils.equals(fromContent, lastInputContent))
            if(!TextUtils.equals(fromContent, lastInputContent)) {
                return
            }
        }

        // An entry with empty source or target text is never added.
        if (TextUtils.isEmpty(fromContent) || TextUtils.isEmpty(toContent)) {
            return
        }
        // Same language fallback as translateFromContent.
        var fromLanguage = BleSpUtils.getInstance().getTranslateFromLanguage()
        var toLanguage = BleSpUtils.getInstance().getTranslateToLanguage()
        if (TextUtils.isEmpty(fromLanguage)) {
            val languageOptions = BleSpUtils.getInstance().getDeviceSupportLanguages()
            val languages =
                languageOptions.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            if (languages.size > 1) {
                fromLanguage = languages[0]
                toLanguage = languages[1]
            }
        }
        val bean = AsrTranslateBean()
        bean.type = TRANSLATE_ASR
        bean.date = DateUtils.getTodayDate()
        bean.time = DateUtils.getCurrentHourMinute()
        // translateTime is the current time here, whereas onTranslateResult copies the result's
        // own time.
        bean.translateTime = System.currentTimeMillis()
        bean.sessionId = asrSessionId
        bean.deviceId = changesDeviceEvent!!.bleBase.address
        bean.fromContent = fromContent
        bean.fromLanguage = fromLanguage
        bean.toLanguage = toLanguage
        bean.toContent = toContent
        // saveToDate runs before the entry is posted. The list insert happens later, through
        // MESSAGE_TRANSLATE and onAsrInputStarted, which also clears the input row.
        bean.saveToDate()

        viewModel.viewModelScope.launchCoroutine {
            val asrTranslateBean = bean
            val datas = Gson().toJson(asrTranslateBean)
            handleMessage(MESSAGE_TRANSLATE, datas)
        }
    }

    /**
     * 根据sessionId查找会话。
     */
    private fun findSessionById(sessionId: String): AIChatSessionIdBean? {
        // Linear lookup by exact id; returns null on an empty list or when nothing matches.
        if (sessionIds.isEmpty()) {
            return null
        }
        for (bean in sessionIds) {
            if (TextUtils.equals(bean.sessionId, sessionId)) {
                return bean
            }
        }
        return null
    }
}
