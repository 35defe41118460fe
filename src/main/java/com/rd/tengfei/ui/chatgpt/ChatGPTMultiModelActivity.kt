package com.rd.tengfei.ui.chatgpt

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.barlibrary.ImmersionBar
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.notification.ChatTodoBean
import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.http.chatgpt.CueWordRes
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.RomUtils
import com.rd.rdutils.SystemActUtils
import com.rd.rdutils.share.ShareTool
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.adapter.AICueWordAdapter
import com.rd.tengfei.adapter.ChatGPTMultiModelAdapter
import com.rd.tengfei.adapter.listener.OnItemClickListener
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.bdnotification.IMusicPlayerListener
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityChatGpt2Binding
import com.rd.tengfei.dialog.ThirdNumDialog
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.manager.listener.OnAIChatListener
import com.rd.tengfei.media.MediaManager
import com.rd.tengfei.music.MusicPlayService
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import com.rd.tengfei.ui.event.ChatGPTDbEvent
import com.rd.tengfei.ui.event.ChatTodoExpiredEvent
import com.rd.tengfei.utils.DataListUtils
import com.rd.tengfei.view.CustomDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.UUID

class ChatGPTMultiModelActivity : BaseModelFragmentActivity<ActivityChatGpt2Binding>(),
    OnAIChatListener {
    private var pendingRefresh = false
    /**
     * Cue-word page to request. It starts at 1 and the change-batch button increments it.
     * initEvents resets it to 1 when any later page comes back empty, so the batches wrap around.
     */
    private var pageNumber = 1
    /**
     * Visible-frame height from the first global layout. Zero means it is not measured yet, and
     * every later layout is compared against it.
     */
    private var windowHeight = 0
    /**
     * Baseline height minus the current visible height, taken while the keyboard counts as open.
     */
    private var keyboardHeight = 0
    private var bottomPanelParams: ConstraintLayout.LayoutParams? = null
    /**
     * Params of vSpaceBottom, captured only while null. The spacer therefore keeps the keyboard
     * height measured the first time it opened.
     */
    private var keyboardPanelParams: ConstraintLayout.LayoutParams? = null
    /**
     * Makes each keyboard opening show the spacer and schedule one scroll, instead of doing so on
     * every layout pass.
     */
    private var keyboardShowing = false
    /**
     * Created on the first non-empty cue-word list. Later lists are passed to setData.
     */
    private var cueWordAdapter: AICueWordAdapter? = null
    /**
     * Last non-empty cue-word list. onCueWordClick indexes it by adapter position, so it must
     * match what the adapter shows.
     */
    private var cueWords: List<CueWordRes>? = null
    /**
     * Turned on by a press or drag on the list, and it blocks auto-scroll for streamed text and
     * record events. It is cleared when a downward scroll reaches the bottom or a new reply row is
     * added.
     */
    private var userTouched = false

    /**
     * Jumps to the last adapter position. It needs chatAdapter, which only loadChatData creates.
     */
    fun scrollToLastItem() {
        binding.recyclerView.scrollToPosition(chatAdapter!!.itemCount - 1)
    }

    /**
     * Posted so it runs after the pending layout. Scrolling by the whole content range covers any
     * remaining distance, so the list ends at its bottom. The isFinishing check skips the scroll
     * once the activity is closing.
     */
    private fun scrollToBottom() {
        binding.recyclerView.post {
            if (!isFinishing) {
                binding.recyclerView.scrollBy(0, binding.recyclerView.computeVerticalScrollRange())
            }
        }
    }

    /**
     * The scroll listener calls this with false when the list reaches the bottom.
     */
    fun setTouched(touched: Boolean) {
        userTouched = touched
    }

    private fun scrollByViewHeight() {
        binding.recyclerView.post {
            if (!isFinishing) {
                binding.recyclerView.scrollBy(0, binding.recyclerView.height)
            }
        }
    }

    /**
     * Shows the large icon for the model type saved in bleSpUtils. A type matching none of the
     * five enum values leaves the current icon as it is.
     */
    private fun updateModelIcon() {
        val aiModel = viewModel.bleSpUtils.getCurrentAiModel()
        if (TextUtils.equals(aiModel, ModelTypeEnum.DEEPSEEK.type)) {
            binding.ivCurrentLargemode.setImageResource(R.mipmap.ic_deepseek_large)
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.DOUBAO.type)) {
            binding.ivCurrentLargemode.setImageResource(R.mipmap.ic_doubao_large)
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.QIANWEN.type)) {
            binding.ivCurrentLargemode.setImageResource(R.mipmap.ic_qianwen_large)
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.WENXIN.type)) {
            binding.ivCurrentLargemode.setImageResource(R.mipmap.ic_wenxin_large)
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.ZHIPU.type)) {
            binding.ivCurrentLargemode.setImageResource(R.mipmap.ic_zhipu_large)
        }
    }

    /**
     * Starts true, and the first onAIChatResult call sets it false for the rest of the page's
     * life. While it is true, the keyboard-closed branch also calls hideSoftInput.
     */
    private var autoScroll = true
    /**
     * Returns false so the RecyclerView still receives the touch. Only DOWN and MOVE set the flag;
     * UP leaves it set until the list scrolls to the bottom.
     */
    private fun onScrollTouch(v: View, event: MotionEvent): Boolean {
        LogUtils.debug(TAG + " motionEvent:" + event.action)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> userTouched = true
            MotionEvent.ACTION_MOVE -> userTouched = true
        }
        return false
    }

    /**
     * Queries the rows for this device from a fixed start date up to today, then replaces both
     * chatBeans and the adapter items. With no device address it returns and keeps the current
     * list.
     */
    private fun reloadChatHistory() {
        val address = currentDeviceEvent?.bleBase?.address ?: return
        chatBeans = AIChatDB.getAIChat(address,"2023-01-01",DateUtils.getTodayDate())
        chatAdapter?.replaceItems(chatBeans)
    }

    /**
     * Slides the view from 0 to targetY over 300 ms. Callers pass dp_120, and once the animated
     * value passes dp_118 the panel is set GONE, so it disappears just before the slide ends.
     */
    private fun slideDownAnimate(targetView: View, targetY: Float) {
        val targetViewAnimator = ObjectAnimator.ofFloat(targetView, "translationY", 0f,targetY)
        targetViewAnimator.duration = 300
        targetViewAnimator.start()
        targetViewAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            LogUtils.debug("$TAG aiModelAnimateDown value:${value}")
            if(value.compareTo(resources.getDimension(R.dimen.dp_118)) > 0 && binding.svAimodel.visibility != View.GONE){
                binding.svAimodel.visibility = View.GONE
            }
        }
    }

    /**
     * Animates from targetY to -dp_5 and then to 0, so the panel overshoots 5 dp above its resting
     * place and settles back. The caller makes it VISIBLE before calling this.
     */
    private fun slideUpAnimate(targetView: View, targetY: Float) {
        val targetViewAnimator = ObjectAnimator.ofFloat(targetView, "translationY",  targetY, -resources.getDimension(R.dimen.dp_5) , 0f)
        targetViewAnimator.duration = 300
        targetViewAnimator.start()
    }

    /**
     * Clears the playing flag on stored rows and saves only the rows that changed. onDestroy calls
     * it so that no row is stored as still playing after the page closes.
     */
    private fun stopPlayingItems() {
        if (chatBeans != null) {
            for (aiChatBean in chatBeans!!) {
                if (aiChatBean.isPlaying) {
                    aiChatBean.isPlaying = false
                    aiChatBean.saveToDate()
                }
            }
        }
    }

    /**
     * Waits in viewModelScope before scrolling so the layout can settle first: 50 ms after the
     * keyboard spacer appears, and 20 ms after the first list layout.
     */
    private fun scheduleScrollToBottom(delayMillis: Int) {
        viewModel.viewModelScope.launch {
            delay(delayMillis.toLong())
            scrollToBottom()
        }
    }

    private fun removeTodoBean(chatBean: AIChatBean, list: MutableList<ChatTodoBean>?){
        if (list != null && list.isNotEmpty()) {
            for (chatTodoBean in list) {
                if (TextUtils.equals(chatBean.sessionId, chatTodoBean.sessionId)
                    && TextUtils.equals(chatBean.deviceId, chatTodoBean.deviceId)
                    && chatBean.type == chatTodoBean.type
                ) {
                    list.remove(chatTodoBean)
                    return
                }
            }
        }
    }

    private var isCustomRom = false
    /**
     * The latest expiry sweep launched from onAIChatResult. Each new result cancels the previous
     * sweep before starting another.
     */
    private var aiChatJob: Job? = null

    // ViewModel 一次性获取
    private lateinit var viewModel: ChatGPTViewModel

    // Adapter 一次性创建
    private var chatAdapter: ChatGPTMultiModelAdapter? = null
    /**
     * Kept from initStatusBar.
     */
    private var immersionBar: ImmersionBar? = null
    /**
     * Registered with the music service in initMusicPlayer. It holds the activity only through a
     * WeakReference.
     */
    private var musicPlayerListener: MusicPlayerListener? = null
    /**
     * Date, hour and minute picker, built once in initTimeDialog and shown by onAddTodo.
     */
    private var timeDialog: ThirdNumDialog? = null


    override fun initData() {
        loadAiStatus()
        if (currentDeviceEvent != null && currentDeviceEvent?.bleBase != null) {
            loadChatData()
        }
    }

    /**
     * 校验发送 待办事项 是否过期
     */
    private fun syncExpiredTodos() {
        val deviceTodos = getDeviceTodos()
        if (deviceTodos.isNotEmpty()) {
            // Expired entries go into a separate list, because removing them while iterating
            // deviceTodos would break the loop.
            val removeList = ArrayList<ChatTodoBean>()
            for (chatTodoBean in deviceTodos) {
                val dateWeek = chatTodoBean.dateWeek
                val hour = chatTodoBean.hour
                val minute = chatTodoBean.minute
                if (System.currentTimeMillis() > DateUtils.parseDateTimeMillis(dateWeek + " " + hour + ":" + minute + ":" + "59")) {
                    removeList.add(chatTodoBean)
                }
            }
            if (removeList.isNotEmpty()) {
                for (chatTodoBean in removeList) {
                    viewModel.handle.updateChatData(
                        false,
                        chatTodoBean.sessionId,
                        chatTodoBean.deviceId,
                        chatTodoBean.type
                    )
                }
                // Removes the expired entries, matched by element equality against the collected
                // entries.
                deviceTodos.removeAll(removeList.toSet())
                BleSpUtils.getInstance()
                    .saveChatTodoList(deviceTodos, currentDeviceEvent!!.bleBase.address)
                // The count is pushed before the entries, and each entry carries the total and its
                // index.
                viewModel.handle.pushTodoCount(deviceTodos.size)
                for (i in deviceTodos.indices) {
                    viewModel.handle.pushChatTodoList(deviceTodos.size, i, deviceTodos[i])
                }
            }
        }
    }

    /**
     * Runs on viewModelScope. A null bean adds an empty CHATGPT-type placeholder row. A result for
     * an older session overwrites that session's existing row in place. Otherwise the coroutine
     * waits briefly for the adapter to finish adding a row, then either appends a new row (new
     * session, or adapter still busy) or streams the text into the last row and view holder.
     */
    override fun onAIChatResult(aiChatBean: AIChatBean?, onEnded: Boolean) {
        viewModel.viewModelScope.launch {
            // Only the first result changes the flag. After it, a closing keyboard no longer
            // triggers hideSoftInput.
            if (autoScroll) {
                autoScroll = false
            }
            // Only one expiry sweep is kept; the one from the previous result is cancelled.
            if(aiChatJob != null){
                aiChatJob?.cancel()
            }

            aiChatJob = viewModel.viewModelScope.launch {
                syncExpiredTodos()
            }

            // A null result stands for a reply that has not started yet, so only a blank
            // placeholder row is added.
            if (aiChatBean == null) {
                chatAdapter?.addItem(AIChatBean().apply { type = ChatEnum.CHATGPT.ordinal }, false)
                return@launch
            }

            // The cue-word panel is only for an empty history, so it is hidden once any reply
            // arrives.
            if (binding.clCuewords.visibility != View.GONE) {
                binding.clCuewords.visibility = View.GONE
            }

            if (chatAdapter == null) {
                return@launch
            }

            // Handles a result whose session is not the pending reply at the end of the list. If
            // an earlier row of that session exists, only its content and ended flag change and
            // only that position is refreshed. If none exists, the result falls through and is
            // treated like any other.
            if(!chatAdapter!!.isLastPendingReply(aiChatBean.sessionId)){
                val lastIndexBySession = chatAdapter!!.findLastIndexBySession(aiChatBean.sessionId)
                if(lastIndexBySession >= 0){
                    val item = chatAdapter!!.getItems()[lastIndexBySession]
                    item.content = aiChatBean.content
                    item.isEnded = aiChatBean.isEnded
                    chatAdapter!!.notifyItemChanged(lastIndexBySession)
                    return@launch
                }
            }

            // From here on the adapter itself tracks lastItem, lastViewHolder and lastSessionId.
            // The local name refers to the adapter, not to a view holder.
            val targetChatGPTViewHolder = chatAdapter ?: return@launch

            val bean = aiChatBean
            // Polls the adapter's loading flag for up to 20 rounds of 4 ms, about 80 ms in all, so
            // text does not land in a row that is still being added.
            var retryCount = 20
            while (targetChatGPTViewHolder.loadingFlag.get() && retryCount > 0) {
                delay(4)
                retryCount--
            }

            val loadingFlag = targetChatGPTViewHolder.loadingFlag.get()
            LogUtils.debug(
                "$TAG onAIChat chatGPTViewHolder 正在处理新增的数据:$loadingFlag"
            )
            // Adds a new row when the adapter is still loading after the wait, or when the session
            // differs from the last row's session. For example, the first chunk of a fresh session
            // always ends up here.
            if (loadingFlag || !TextUtils.equals(
                    bean.sessionId,
                    targetChatGPTViewHolder.lastSessionId
                )
            ) {
                // A new reply row resets the touch flag, so auto-scroll follows the new answer.
                userTouched = false
                LogUtils.debug(
                    "onAIChat aiChatBean.getType()=" + bean.type + ",aiChatBean.sessionId=" + bean.sessionId
                )
                // A bean with a deviceId but no content adds no row.
                if (!TextUtils.isEmpty(bean.deviceId) && TextUtils.isEmpty(bean.content)) {
                    LogUtils.warn("$TAG onAIChat ended and content isEmpty")
                    return@launch
                }
                // Type 2 rows start flagged as playing.
                if (bean.type == 2) {
                    bean.isPlaying = true
                }
                targetChatGPTViewHolder.addItem(bean, onEnded)
                return@launch
            }
            // Such a bean updates no row either: the empty one sendChat posts for the wait, when it
            // came after a quick reply of its session, blanked that reply.
            if (!TextUtils.isEmpty(bean.deviceId) && TextUtils.isEmpty(bean.content)) {
                return@launch
            }
            // Copies the full content and the ended flag into the last item. If that item was
            // still empty, the bound view holder is cleared first, so appended text does not
            // follow placeholder text.
            if (targetChatGPTViewHolder.lastItem != null) {
                if (TextUtils.isEmpty(targetChatGPTViewHolder.lastItem!!.content) && targetChatGPTViewHolder.lastViewHolder != null) {
                    targetChatGPTViewHolder.lastViewHolder!!.clearContent()
                }
                targetChatGPTViewHolder.lastItem!!.content = bean.content
                targetChatGPTViewHolder.lastItem!!.isEnded = onEnded
            }

            LogUtils.debug("$TAG onAIChat chatGPTViewHolder = null:" + (targetChatGPTViewHolder.lastViewHolder == null))
            // When no holder is bound, the last position is refreshed so that binding reads the
            // new content. Otherwise the text is appended straight into the holder.
            if (targetChatGPTViewHolder.lastViewHolder == null) {
                val items = targetChatGPTViewHolder.getItems()
                if (items.isNotEmpty()) {
                    targetChatGPTViewHolder.notifyItemChanged(targetChatGPTViewHolder.getItems().size - 1)
                }
            } else {
                // Stream-capable platforms pass only bean.part, the new fragment; other platforms
                // pass the whole content.
                if (currentDeviceEvent!!.devicePlatform.isSupportAIStream) {
                    targetChatGPTViewHolder.lastViewHolder!!.appendContent(
                        bean.part,
                        onEnded
                    )
                } else {
                    targetChatGPTViewHolder.lastViewHolder!!.appendContent(
                        bean.content,
                        onEnded
                    )
                }
            }
            LogUtils.debug("$TAG onAIChat touched:$userTouched")
            // Scrolls when more content lies below or the reply has ended, but never while the
            // user is touching or reading up the list.
            if ((binding.recyclerView.canScrollVertically(1) || onEnded) && !userTouched) {
                scrollToBottom()
            }
        }
    }

    /**
     * Must run before initData, initViews or any handler, because viewModel is lateinit and every
     * one of them reads it.
     */
    override fun initBeforeCreate() {
        viewModel = ViewModelProvider(this)[ChatGPTViewModel::class.java]
    }

    override fun initViews() {
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // The keyboard detector is registered on the decor view, and onDestroy removes it.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        // Makes this activity the manager's chat listener. onDestroy sets the listener to null.
        bindAiChatListener()

        binding.titleBarItem.initTitle(
            this@ChatGPTMultiModelActivity,
            R.string.ai_assistant,
            true
        )
        binding.titleBarItem.setTitleNameTextColor(R.color.black)
        binding.titleBarItem.setLeftImage(R.mipmap.left_arrow_black)

        binding.titleBarItem.setImageView3Resource(R.mipmap.ic_menu_border_select)
        binding.titleBarItem.setImageView3Visible(true)
        // Forwards aiStatus, which loadAiStatus filled in initData, as the "maxLength" extra.
        binding.titleBarItem.setOnImageView3ClickListener {
            startActivity(Intent(this, TodoListActivity::class.java).putExtra("maxLength", aiStatus))
        }

        initStatusBar()

        isCustomRom = RomUtils.isCustomRom()

        // Does nothing without a connected device. Empty text shows a toast. Otherwise the field
        // is cleared before the message is sent.
        binding.ivEnter.setOnClickListener {
            if (currentDeviceEvent != null && currentDeviceEvent?.bleBase != null) {
                val contentEdit = binding.etContent.text.toString()
                if (TextUtils.isEmpty(contentEdit)) {
                    RDToast.showText(resources.getString(R.string.input_cannot_empty))
                    return@setOnClickListener
                }
                binding.etContent.setText("")
                sendChatMessage(contentEdit)
            }
        }

        binding.recyclerView.setOnTouchListener { v: View, event: MotionEvent ->
            onScrollTouch(
                v, event
            )
        }
        // When the last visible item's bottom lies within the padded bottom edge during a downward
        // scroll (dy > 0), the list is at its end. The touch flag is then cleared so auto-scroll
        // resumes.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                val lastItemView = layoutManager.findViewByPosition(lastVisibleItemPosition)
                if (lastItemView != null) {
                    val lastItemBottom = lastItemView.bottom
                    val recyclerViewBottom = recyclerView.height - recyclerView.paddingBottom
                    if (lastItemBottom <= recyclerViewBottom && dy > 0) {
                        LogUtils.debug(TAG + " onScrolled 滑动到最底部")
                        setTouched(false)
                    }
                }
            }
        })

        // Each slot's tag holds a model type set by updateModelNames. A click saves that type as
        // current, refreshes the large icon and slides the panel away. The slot labels are only
        // rebuilt on the next toggle.
        binding.clAimodel1.setOnClickListener { v ->
            getBleSpUtils().setCurrentAiModel(binding.clAimodel1.tag as String)
            updateModelIcon()
            slideDownAnimate(binding.svAimodel, resources.getDimension(R.dimen.dp_120))
        }
        binding.clAimodel2.setOnClickListener { v ->
            getBleSpUtils().setCurrentAiModel(binding.clAimodel2.tag as String)
            updateModelIcon()
            slideDownAnimate(binding.svAimodel, resources.getDimension(R.dimen.dp_120))
        }
        binding.clAimodel3.setOnClickListener { v ->
            getBleSpUtils().setCurrentAiModel(binding.clAimodel3.tag as String)
            updateModelIcon()
            slideDownAnimate(binding.svAimodel, resources.getDimension(R.dimen.dp_120))
        }
        binding.clAimodel4.setOnClickListener { v ->
            getBleSpUtils().setCurrentAiModel(binding.clAimodel4.tag as String)
            updateModelIcon()
            slideDownAnimate(binding.svAimodel, resources.getDimension(R.dimen.dp_120))
        }
        // Slot labels are rebuilt from the current model before the panel opens. A visible panel
        // slides down and is hidden; a hidden one is made VISIBLE first and then slides up from
        // dp_120.
        binding.ivCurrentLargemode.setOnClickListener { v ->
            // 点击显示、在隐藏
            updateModelNames()
            // 关闭状态
            if (binding.svAimodel.visibility == View.VISIBLE) {
                slideDownAnimate(binding.svAimodel, resources.getDimension(R.dimen.dp_120))
            }else{
                binding.svAimodel.visibility = View.VISIBLE
                slideUpAnimate(binding.svAimodel, resources.getDimension(R.dimen.dp_120))
            }
        }
        // The time dialog must exist before any onAddTodo call, because onAddTodo uses timeDialog
        // with !!.
        initMusicPlayer()
        initTimeDialog()

        updateModelNames()
        updateModelIcon()
        // Clears focus so the keyboard does not open when the page starts.
        binding.etContent.clearFocus()
    }

    /**
     * The four slots list every model except the current one, in the order DEEPSEEK, DOUBAO,
     * QIANWEN, WENXIN, ZHIPU. For example, with QIANWEN current the slots show DEEPSEEK, DOUBAO,
     * WENXIN and ZHIPU. An unrecognised current type changes nothing.
     */
    private fun updateModelNames() {
        val aiModel = viewModel.bleSpUtils.getCurrentAiModel()
        if (TextUtils.equals(aiModel, ModelTypeEnum.DEEPSEEK.type)) {
            binding.ivAimodel1Icon.setImageResource(R.mipmap.ic_doubao)
            binding.ivAimodel2Icon.setImageResource(R.mipmap.ic_qianwen)
            binding.ivAimodel3Icon.setImageResource(R.mipmap.ic_wenxin)
            binding.ivAimodel4Icon.setImageResource(R.mipmap.ic_zhipu)
            binding.tvAimodel1Name.text = resources.getString(R.string.doubao)
            binding.tvAimodel2Name.text = resources.getString(R.string.qianwen)
            binding.tvAimodel3Name.text = resources.getString(R.string.wenxinyiyan)
            binding.tvAimodel4Name.text = resources.getString(R.string.zhipu)

            // The click handlers read these tags, so each slot's icon, name and tag must name the
            // same model.
            binding.clAimodel1.tag = ModelTypeEnum.DOUBAO.type
            binding.clAimodel2.tag = ModelTypeEnum.QIANWEN.type
            binding.clAimodel3.tag = ModelTypeEnum.WENXIN.type
            binding.clAimodel4.tag = ModelTypeEnum.ZHIPU.type
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.DOUBAO.type)) {
            binding.ivAimodel1Icon.setImageResource(R.mipmap.ic_deepseek)
            binding.ivAimodel2Icon.setImageResource(R.mipmap.ic_qianwen)
            binding.ivAimodel3Icon.setImageResource(R.mipmap.ic_wenxin)
            binding.ivAimodel4Icon.setImageResource(R.mipmap.ic_zhipu)
            binding.tvAimodel1Name.text = resources.getString(R.string.deepseek)
            binding.tvAimodel2Name.text = resources.getString(R.string.qianwen)
            binding.tvAimodel3Name.text = resources.getString(R.string.wenxinyiyan)
            binding.tvAimodel4Name.text = resources.getString(R.string.zhipu)

            binding.clAimodel1.tag = ModelTypeEnum.DEEPSEEK.type
            binding.clAimodel2.tag = ModelTypeEnum.QIANWEN.type
            binding.clAimodel3.tag = ModelTypeEnum.WENXIN.type
            binding.clAimodel4.tag = ModelTypeEnum.ZHIPU.type
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.QIANWEN.type)) {
            binding.ivAimodel1Icon.setImageResource(R.mipmap.ic_deepseek)
            binding.ivAimodel2Icon.setImageResource(R.mipmap.ic_doubao)
            binding.ivAimodel3Icon.setImageResource(R.mipmap.ic_wenxin)
            binding.ivAimodel4Icon.setImageResource(R.mipmap.ic_zhipu)
            binding.tvAimodel1Name.text = resources.getString(R.string.deepseek)
            binding.tvAimodel2Name.text = resources.getString(R.string.doubao)
            binding.tvAimodel3Name.text = resources.getString(R.string.wenxinyiyan)
            binding.tvAimodel4Name.text = resources.getString(R.string.zhipu)

            binding.clAimodel1.tag = ModelTypeEnum.DEEPSEEK.type
            binding.clAimodel2.tag = ModelTypeEnum.DOUBAO.type
            binding.clAimodel3.tag = ModelTypeEnum.WENXIN.type
            binding.clAimodel4.tag = ModelTypeEnum.ZHIPU.type
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.WENXIN.type)) {
            binding.ivAimodel1Icon.setImageResource(R.mipmap.ic_deepseek)
            binding.ivAimodel2Icon.setImageResource(R.mipmap.ic_doubao)
            binding.ivAimodel3Icon.setImageResource(R.mipmap.ic_qianwen)
            binding.ivAimodel4Icon.setImageResource(R.mipmap.ic_zhipu)
            binding.tvAimodel1Name.text = resources.getString(R.string.deepseek)
            binding.tvAimodel2Name.text = resources.getString(R.string.doubao)
            binding.tvAimodel3Name.text = resources.getString(R.string.qianwen)
            binding.tvAimodel4Name.text = resources.getString(R.string.zhipu)

            binding.clAimodel1.tag = ModelTypeEnum.DEEPSEEK.type
            binding.clAimodel2.tag = ModelTypeEnum.DOUBAO.type
            binding.clAimodel3.tag = ModelTypeEnum.QIANWEN.type
            binding.clAimodel4.tag = ModelTypeEnum.ZHIPU.type
        } else if (TextUtils.equals(aiModel, ModelTypeEnum.ZHIPU.type)) {
            binding.ivAimodel1Icon.setImageResource(R.mipmap.ic_deepseek)
            binding.ivAimodel2Icon.setImageResource(R.mipmap.ic_doubao)
            binding.ivAimodel3Icon.setImageResource(R.mipmap.ic_qianwen)
            binding.ivAimodel4Icon.setImageResource(R.mipmap.ic_wenxin)
            binding.tvAimodel1Name.text = resources.getString(R.string.deepseek)
            binding.tvAimodel2Name.text = resources.getString(R.string.doubao)
            binding.tvAimodel3Name.text = resources.getString(R.string.qianwen)
            binding.tvAimodel4Name.text = resources.getString(R.string.wenxinyiyan)

            binding.clAimodel1.tag = ModelTypeEnum.DEEPSEEK.type
            binding.clAimodel2.tag = ModelTypeEnum.DOUBAO.type
            binding.clAimodel3.tag = ModelTypeEnum.QIANWEN.type
            binding.clAimodel4.tag = ModelTypeEnum.WENXIN.type
        }
    }

    override fun inflateBinding(): ActivityChatGpt2Binding {
        return ActivityChatGpt2Binding.inflate(LayoutInflater.from(this))
    }

    /**
     * Makes the status bar transparent and uses dark icons on the status and navigation bars. The
     * ImmersionBar instance is kept in immersionBar.
     */
    private fun initStatusBar() {
        immersionBar = ImmersionBar.with(this).transparentStatusBar().navigationBarDarkIcon(true, 0.2f).statusBarDarkFont(true, 0.2f).also {
            it.init()
        }
    }

    private var aiStatus = 0
    private val aiManager = WatchArtAIManager.getInstance()

    private fun loadAiStatus() {
        aiStatus = aiManager.getRecordMaxLength()
    }

    /**
     * The first call stores the baseline height. After that, the keyboard counts as open when the
     * visible bottom is more than 15% above the baseline. For example, a baseline of 2000 with
     * rect.bottom 1200 gives 800 > 300, so the keyboard is open, and with top 0 keyboardHeight
     * becomes 800.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val height = rect.height()
        LogUtils.debug(TAG + " SoftKeyboard height:" + height + " windowHeight:" + windowHeight)
        if (windowHeight == 0) {
            windowHeight = height
        } else {
            // 可见区域缩小超过窗口高度的 15% 视为软键盘弹出
            if (windowHeight - rect.bottom > windowHeight * 0.15) {
                keyboardHeight = windowHeight - height
                // The spacer height is set only the first time, from the first measured keyboard
                // height.
                if (keyboardPanelParams == null) {
                    keyboardPanelParams = binding.vSpaceBottom.layoutParams as ConstraintLayout.LayoutParams
                    keyboardPanelParams?.height = keyboardHeight
                    binding.vSpaceBottom.layoutParams = keyboardPanelParams
                }
                LogUtils.debug(TAG + " showSoftKeyboard:" + keyboardShowing)
                // Shows the spacer and schedules a scroll only on the change from closed to open.
                if (!keyboardShowing) {
                    binding.vSpaceBottom.visibility = View.VISIBLE
                    binding.vSpaceBottom.requestLayout()
                    scheduleScrollToBottom(50)
                    keyboardShowing = true
                }
            } else {
                // Keyboard closed: the flag is reset and the spacer is removed. Until the first AI
                // result arrives (autoScroll still true), the soft input is also hidden
                // explicitly.
                LogUtils.debug(TAG + " windowHeight = height")
                keyboardShowing = false
                binding.vSpaceBottom.visibility = View.GONE
                if(autoScroll){
                    SystemActUtils.hideSoftInput(this, binding.etContent)
                }
            }
        }
    }

    private fun bindAiChatListener() {
        aiManager.setOnAIChatListener(this)
    }

    /**
     * Only marks that a reload is needed; onResume performs it.
     */
    private fun onDbEvent(event: ChatGPTDbEvent) {
        if (event.isChanged()) {
            pendingRefresh = true
        }
    }

    /**
     * Like onDbEvent, an expiry event only marks the page for a reload.
     */
    private fun onTodoExpiredEvent(event: ChatTodoExpiredEvent) {
        if (event.isExpired()) {
            pendingRefresh = true
        }
    }


    /**
     * On a type 0 record event with a non-empty list, playback ends at the last row and the list
     * scrolls down unless the user has touched it.
     */
    private fun onDeviceRecordEvent(event: DeviceRecordEvent) {
        if (event.type == 0) {
            if (chatAdapter != null && chatAdapter?.getItems()?.isNotEmpty()!!) {
                chatAdapter?.endPlayingAt(chatAdapter?.getItems()!!.size - 1)
                if (!userTouched) {
                    scrollToBottom()
                }
            }
        }
    }

    /**
     * Builds a user row (type 0) with a fresh sessionId, saves it and adds it to the list. It then
     * sends the text to the manager with the same sessionId, so the reply rows share the
     * question's session. Both the send button and cue-word taps use this method.
     */
    fun sendChatMessage(content: String?) {
        if (currentDeviceEvent == null || currentDeviceEvent?.bleBase == null) {
            RDToast.showTextRes(R.string.not_connected)
            return
        }
        if (binding.clCuewords.visibility != View.GONE) {
            binding.clCuewords.visibility = View.GONE
        }
        // The sessionId links a question to its reply. getMyChatContent, findTodoBySession and the
        // row lookups in onAIChatResult all match on it.
        val sessionId = UUID.randomUUID().toString()
        val aiChatBean = AIChatBean()
        aiChatBean.type = 0
        aiChatBean.content = content
        aiChatBean.sessionId = sessionId
        aiChatBean.date = DateUtils.getTodayDate()
        aiChatBean.time = DateUtils.getCurrentHourMinute()
        aiChatBean.chatTime = System.currentTimeMillis()
        aiChatBean.chatSource = ChatSourceEnum.APP.id
        aiChatBean.deviceId = currentDeviceEvent!!.bleBase.address
        //保存到数据库
        aiChatBean.saveToDate()
        chatAdapter!!.addItem(aiChatBean, true)
        LogUtils.debug("$TAG watchRecordManager chat")
        aiManager.sendChat(
            content,
            currentDeviceEvent!!.bleBase.address,
            sessionId,
            ChatSourceEnum.APP.id
        )
    }

    /**
     * Ble 设备默认连接事件
     */
    val currentDeviceEvent: ChangesDeviceEvent?
        get() = DeviceEventCenter.getInstance().changesDeviceEvent

    /**
     * Clears stored playing flags and stops adapter and media playback. It then stops the current
     * chat, records the chat time and saves the chat bean, before removing the listener and
     * clearing media state. The layout listener is removed last, before super.onDestroy.
     */
    override fun onDestroy() {
        LogUtils.debug(TAG + " onDestroy")
        stopPlayingItems()
        if (chatAdapter != null) {
            chatAdapter!!.stopPlaying()
        }
        MediaManager.sharedInstance.pause()
        aiManager.stopCurrentAIChatByPageExit()
        aiManager.setCurrentChatTime(System.currentTimeMillis())
        aiManager.saveCurrentChatBean()
        aiManager.setOnAIChatListener(null)
        MediaManager.sharedInstance.clearState()
        this.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            keyboardLayoutListener
        )
        super.onDestroy()
    }


    /**
     * Layout is frozen while the page is hidden and unfrozen in onResume. onAddTodo and the
     * dialog's dismiss listener pair up the same way.
     */
    override fun onPause() {
        super.onPause()
        binding.recyclerView.isLayoutFrozen = true
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.isLayoutFrozen = false
        // Reloads at most once per resume, however many events arrived in the meantime.
        if (pendingRefresh) {
            pendingRefresh = false
            reloadChatHistory()
        }
    }

    private fun loadChatData() {
        // The expiry sweep runs before the history query.
        syncExpiredTodos()

        // 查询所有的聊天记录
        chatBeans = AIChatDB.getAIChat(currentDeviceEvent!!.bleBase.address,"2023-01-01",DateUtils.getTodayDate())
        // An empty history shows the cue-word panel, requests the current page and wires the
        // change-batch button. Any non-empty history hides the panel.
        if (chatBeans == null || chatBeans!!.isEmpty()) {
            binding.clCuewords.visibility = View.VISIBLE
            binding.clChangeBatch.setOnClickListener {
                pageNumber++
                viewModel.handle.requestCueWords(pageNumber)
            }
            viewModel.handle.requestCueWords(pageNumber)
        } else {
            binding.clCuewords.visibility = View.GONE
        }
        if (chatBeans!!.isNotEmpty()) {
            LogUtils.debug(TAG + " lastItem iToDo:" + chatBeans!![chatBeans!!.size - 1].isTodo)
        }
        val itemDecoration =
            CustomDecoration(this@ChatGPTMultiModelActivity, 1, R.drawable.dr_divider_f5f5f5, 0)
        binding.recyclerView.addItemDecoration(itemDecoration)
        val layoutManager =
            LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // Item clicks are ignored; the adapter is tied to this device's address.
        chatAdapter = ChatGPTMultiModelAdapter(
            activityContext, OnItemClickListener { i -> }, currentDeviceEvent!!.bleBase.address
        )
        val recyclerView = binding.recyclerView
        val viewPool = recyclerView.recycledViewPool

        // 关闭两种 ViewType 的复用缓存
        viewPool.setMaxRecycledViews(0, 0)
        viewPool.setMaxRecycledViews(1, 0)

        // Items are set before the adapter is attached to the RecyclerView.
        chatAdapter!!.replaceItems(chatBeans)
        binding.recyclerView.adapter = chatAdapter
        chatAdapter!!.setOnTodoShareListener(object :
            ChatGPTMultiModelAdapter.OnTodoShareListener {
            // Remembers the tapped position for onTodoTimeConfirmed and freezes layout until the
            // dialog is dismissed. The dialog opens with date index 0 and the current hour and
            // minute; for example, "08:05" gives 8 and 5.
            override fun onAddTodo(position: Int) {
                if (!keyboardShowing) {
                    binding.etContent.clearFocus()
                }
                todoPosition = position
                binding.recyclerView.isLayoutFrozen = true
                val currentHourMinute = DateUtils.getCurrentHourMinute()
                val split =
                    currentHourMinute.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                timeDialog!!.showWithSelection(0, split[0].toInt(), split[1].toInt())
            }

            // Shares the same session's question text, then a newline, then the reply content, or
            // the reply title when the content is empty. The question is also passed as the third
            // argument.
            override fun onOpen(position: Int) {
                if (!keyboardShowing) {
                    binding.etContent.clearFocus()
                }
                val aiChatBean = chatAdapter!!.getItems()[position]
                val myChatContent =
                    getMyChatContent(aiChatBean.sessionId, chatAdapter!!.getItems())
                val str = StringBuffer()
                    .append(myChatContent)
                    .append("\n")
                    .append(if (TextUtils.isEmpty(aiChatBean.content)) aiChatBean.title else aiChatBean.content)

                val shareTool = ShareTool(this@ChatGPTMultiModelActivity)
                shareTool.shareText(
                    this@ChatGPTMultiModelActivity,
                    str.toString(),
                    myChatContent
                )
            }

            override fun onCancel(position: Int) {
                val aiChatBean = chatAdapter!!.getItems()[position]
                viewModel.handle.updateChatData(
                    false,
                    aiChatBean.sessionId,
                    aiChatBean.deviceId,
                    aiChatBean.type
                )
                // 清除本地待办缓存
                val deviceTodos = getDeviceTodos()
                removeTodoBean(aiChatBean, deviceTodos)
                BleSpUtils.getInstance().saveChatTodoList(
                    deviceTodos,
                    currentDeviceEvent?.bleBase?.address ?: ""
                )
                viewModel.handle.pushTodoCount(deviceTodos.size)
                for (i in deviceTodos.indices) {
                    viewModel.handle.pushChatTodoList(deviceTodos.size, i, deviceTodos[i])
                }

                chatAdapter!!.update(position, false)
            }
        })
        val deviceTodos = getDeviceTodos()
        viewModel.handle.pushTodoCount(deviceTodos.size)
        for (i in deviceTodos.indices) {
            viewModel.handle.pushChatTodoList(deviceTodos.size, i, deviceTodos[i])
        }
        // One-shot listener: it removes itself before doing anything, so it runs only after the
        // first layout. It jumps to the last row, then scrolls to the bottom 20 ms later for a
        // last row taller than the screen.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.recyclerView.scrollToPosition(chatAdapter!!.itemCount - 1)
                scheduleScrollToBottom(20)
            }
        })
        // 需要添加一个假 Item 显示
        if (aiManager.isRecording()) {
            // Adds a blank placeholder row while the watch is still recording. The bean has no
            // deviceId, so the empty-content check in onAIChatResult does not drop it.
            val aiChatBean = AIChatBean()
            aiChatBean.type = 0
            aiChatBean.sessionId = UUID.randomUUID().toString()
            aiChatBean.chatTime = System.currentTimeMillis()
            aiChatBean.aiChatStatus = 0
            aiChatBean.chatSource = ChatSourceEnum.DEVICE.id
            onAIChatResult(aiChatBean, false)
        }
    }

    // ----------------------------------------------------------------------
    private var chatBeans: List<AIChatBean>? = null
    private var todoPosition = 0
    private fun getDeviceTodos(): MutableList<ChatTodoBean> {
        val chatGpTodoList = viewModel.bleSpUtils.getChatGPTTodoList()
        val tempTodoList: MutableList<ChatTodoBean> = ArrayList()
        val address = currentDeviceEvent!!.bleBase.address
        for (chatTodoBean in chatGpTodoList) {
            LogUtils.debug(TAG + " chatTodoBean deviceId:" + chatTodoBean.deviceId)
            if (TextUtils.equals(
                    address,
                    chatTodoBean.deviceId
                )
            ) {
                tempTodoList.add(chatTodoBean)
            }
        }
        return tempTodoList
    }

    /**
     * Date strings from the start of the dialog's date column. onTodoTimeConfirmed looks up the
     * selected date index here.
     */
    private var weekDays: List<String>? = null

    /**
     * The dialog's columns are dates with weekdays, 24 hours and, added by setThirdData, 60
     * minutes. It is built only once.
     */
    private fun initTimeDialog() {
        weekDays = DataListUtils.buildDatesInMonth(this, DateUtils.getTodayDate())
        if (timeDialog == null) {
            timeDialog = ThirdNumDialog(
                activityContext,
                resources.getString(R.string.chat_todo_time),
                "",
                "",
                DataListUtils.buildDatesWithWeekdays(this, DateUtils.getTodayDate()),
                DataListUtils.buildHours24(),
                { first: String?, second: String? -> onTimeDialogChanged(first, second) },
                false
            )
            // On confirm, the minute column's callback passes the selected texts and indices on to
            // onTodoTimeConfirmed.
            timeDialog?.setThirdData(
                DataListUtils.buildMinutes60()
            ) { dateText: String?, hour: String?, minute: String?, dateIndex: Int, hourIndex: Int, minuteIndex: Int ->
                onTodoTimeConfirmed(
                    dateText,
                    hour,
                    minute,
                    dateIndex,
                    hourIndex,
                    minuteIndex
                )
            }
            // Dismissing the dialog unfreezes the list layout that onAddTodo froze.
            timeDialog!!.setOnDismissListener { dialog: DialogInterface -> onTimeDialogDismissed(dialog) }
        }
    }

    private fun onTimeDialogChanged(first: String?, second: String?) {
    }

    /**
     * Rejects any time whose minute has already ended, and also the current minute today. For
     * example, at 10:30:20 choosing today 10:30 gives 10:30:59, which passes the first check but
     * fails the second. The chosen minute must therefore come after the current one.
     */
    private fun onTodoTimeConfirmed(
        dateText: String?,
        hour: String?,
        minute: String?,
        dateIndex: Int,
        hourIndex: Int,
        minuteIndex: Int
    ) {
        val nowTimeMillis = System.currentTimeMillis()
        // 1.修改时间不能少于当前时间
        val time = weekDays!![dateIndex] + " " + hour + ":" + minute + ":59"
        val timeMillis = DateUtils.parseDateTimeMillis(time)
        if (nowTimeMillis > timeMillis) {
            RDToast.showText(resources.getString(R.string.chat_todo_time_invalid))
            return
        }
        // 2.时间不能和当前时间一致
        val currentHourMinute = DateUtils.formatNow("HH:mm")
        val split =
            currentHourMinute.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        if (TextUtils.equals(
                DateUtils.formatNow("yyyy-MM-dd"), weekDays!![dateIndex]
            ) &&
            TextUtils.equals(split[0], hour) && TextUtils.equals(split[1], minute)
        ) {
            RDToast.showText(resources.getString(R.string.chat_todo_time_invalid))
            return
        }
        // 修改待办时间，
        //  1. 确定待办的sessionId
        //  2. 修改待办缓存中的时间
        //  3. 向设备端发送待办信息
        //  4. 修改该idx Item为待办状态
        val tempTodoList = getDeviceTodos()
        val item = chatAdapter!!.getItems()[todoPosition]
        var chatTodoBean = findTodoBySession(item.sessionId, tempTodoList)
        LogUtils.debug(TAG + " chatTodoBean = null " + (chatTodoBean == null) + " todoPosition:" + todoPosition)
        if (chatTodoBean == null) {
            chatTodoBean = ChatTodoBean()
            chatTodoBean.time = item.time
            chatTodoBean.date = item.date
            chatTodoBean.type = item.type
            chatTodoBean.content = item.content
            chatTodoBean.isPlaying = item.isPlaying
            chatTodoBean.subText1 = item.subText1
            chatTodoBean.subText2 = item.subText2
            chatTodoBean.title = item.title
            chatTodoBean.url = item.url
            chatTodoBean.sessionId = item.sessionId
            chatTodoBean.deviceId = item.deviceId
            chatTodoBean.dateWeek = weekDays!![dateIndex]
            chatTodoBean.hour = hour
            chatTodoBean.minute = minute
            // 如果 todoPosition 大于 0 才找 question
            if (todoPosition > 0) {
                // The question is the newest type 0 row of the same session.
                val myChatContent = getMyChatContent(item.sessionId, chatAdapter!!.getItems())
                chatTodoBean.question = myChatContent
            }
            tempTodoList.add(chatTodoBean)
        } else {
            // 重置待办事项的时间
            chatTodoBean.dateWeek = weekDays!![dateIndex]
            chatTodoBean.hour = hour
            chatTodoBean.minute = minute
        }
        getBleSpUtils().saveChatTodoList(
            tempTodoList,
            currentDeviceEvent!!.bleBase.address
        )
        viewModel.handle.pushTodoCount(tempTodoList.size)
        for (i in tempTodoList.indices) {
            viewModel.handle.pushChatTodoList(tempTodoList.size, i, tempTodoList[i])
        }
        viewModel.handle.updateChatData(
            true,
            item.sessionId,
            item.deviceId,
            item.type
        )
        // 更新内存中的 指定 Item 替换
        chatAdapter!!.update(todoPosition, true)
    }

    /**
     * Lets the list lay out again once the picker closes, however it was closed.
     */
    private fun onTimeDialogDismissed(dialog: DialogInterface) {
        binding.recyclerView.isLayoutFrozen = false
    }

    override fun initEvents() {
        // An empty or null cue-word page after page 1 resets paging to 1 and requests again, so
        // the batches wrap around.
        viewModel.cueWords.observe(this, Observer { list ->
            if (list != null && list.isNotEmpty()) {
                cueWords = list
                updateCueWords(list)
            } else if (pageNumber != 1) {
                pageNumber = 1
                viewModel.handle.requestCueWords(pageNumber)
            }
        })

        // The three events are routed to handlers. The DB and expiry events only set
        // pendingRefresh; the record event ends playback on the last row.
        addEvent { eventHandler ->
            eventHandler.registerEventHandler<ChatGPTDbEvent> { event -> onDbEvent(event) }
            eventHandler.registerEventHandler<ChatTodoExpiredEvent> { event -> onTodoExpiredEvent(event) }
            eventHandler.registerEventHandler<DeviceRecordEvent> { event -> onDeviceRecordEvent(event) }
        }
    }

    private fun findTodoBySession(
        sessionId: String?,
        todoList: List<ChatTodoBean>?
    ): ChatTodoBean? {
        if (todoList == null || todoList.isEmpty()) {
            return null
        }
        for (chatTodoBean in todoList) {
            if (TextUtils.equals(sessionId, chatTodoBean.sessionId)) {
                return chatTodoBean
            }
        }
        return null
    }

    private fun findReply(sessionId: String?): AIChatBean? {
        if (chatBeans == null) {
            return null
        }
        for (i in chatBeans!!.indices.reversed()) {
            val chatBean = chatBeans!![i]
            if (TextUtils.equals(sessionId, chatBean.sessionId)
                && chatBean.type == 1
            ) {
                return chatBean
            }
        }
        return null
    }

    /**
     * Registers the weakly held listener and asks the service for its play state. Any exception is
     * caught and printed, so page setup continues without it.
     */
    private fun initMusicPlayer() {
        try {
            musicPlayerListener = MusicPlayerListener(this@ChatGPTMultiModelActivity)
            RDApplication.getInstance().musicPlayerService.registerListener(musicPlayerListener)

            RDApplication.getInstance().musicPlayerService.action(
                MusicPlayService.MUSIC_ACTION_GET_PLAYSTATE,
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scans from the newest row to the oldest for a type 0 row of the session and returns its
     * content. It returns an empty string when no row matches.
     */
    private fun getMyChatContent(sessionId: String?, items: List<AIChatBean>?): String? {
        if (items != null && items.isNotEmpty()) {
            for (i in items.indices.reversed()) {
                LogUtils.debug(
                    "getMyChatContent find sessionId:$sessionId"
                )
                LogUtils.debug(
                    "getMyChatContent sessionId:" + items[i].sessionId + " type:" + items[i].type
                )
                if (items[i].type == 0 && TextUtils.equals(
                        sessionId,
                        items[i].sessionId
                    )
                ) {
                    return items[i].content
                }
            }
        }
        return ""
    }

    /**
     * The first non-empty list creates the adapter and layout manager; later lists only replace
     * the data.
     */
    private fun updateCueWords(cueWords: List<CueWordRes>) {
        if (cueWordAdapter == null) {
            val layoutManager =
                LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false)
            binding.rvCuewords.layoutManager = layoutManager
            cueWordAdapter = AICueWordAdapter(
                activityContext,
                { pos: Int -> onCueWordClick(pos) }, cueWords
            )
            binding.rvCuewords.adapter = cueWordAdapter
        } else {
            cueWordAdapter!!.setData(cueWords)
        }
    }


    /**
     * Sends the tapped cue word as a normal chat message.
     */
    private fun onCueWordClick(pos: Int) {
        val cueWord = cueWords!![pos]
        sendChatMessage(cueWord.word)
    }

    private val activityContext: Context
        get() = this

    companion object {
        private const val TAG = "ChatGPTMultiModelActivity"
    }

    /**
     * Holds the activity through a WeakReference, so registration with the music service does not
     * keep the page alive. asBinder returns null.
     */
    class MusicPlayerListener(activity: ChatGPTMultiModelActivity?) : IMusicPlayerListener {
        val activityRef: WeakReference<ChatGPTMultiModelActivity> = WeakReference(activity)

        override fun asBinder(): IBinder? {
            return null
        }

        @Throws(RemoteException::class)
        override fun response(action: Int, msg: Message?) {
            val activity = activityRef.get()
        }
    }
}
