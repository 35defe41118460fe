/*
 * Shows the chat screen for the connected device, where the user sends typed questions and sees
 * the stored and incoming replies, and can turn a reply into a timed reminder. Sending saves the
 * question, shows it in the adapter and passes it to the AI manager under a new session id;
 * replies come back through onAIChatResult and are appended to the same adapter. Reminders are
 * kept per device in BleSpUtils. After each add, cancel or expiry, the whole device list is saved
 * again and pushed item by item through the view model's handle. Database and reminder events only
 * set a flag, and onResume reloads the history when it is set. A global layout listener watches
 * the visible window height so a spacer can hold the input above the soft keyboard.
 */
package com.rd.tengfei.ui.chatgpt

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.barlibrary.ImmersionBar
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.bean.notification.ChatTodoBean
import com.rd.rdbluetooth.event.DeviceRecordEvent
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdlitepal.bean.table.AIChatBean
import com.rd.rdlitepal.db.AIChatDB
import com.rd.rdutils.DateUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.SystemActUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.share.ShareTool
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.adapter.ChatGPTSingleModelAdapter
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.bdnotification.IMusicPlayerListener
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityChatGptBinding
import com.rd.tengfei.dialog.ThirdNumDialog
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.manager.listener.OnAIChatListener
import com.rd.tengfei.media.MediaManager
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import com.rd.tengfei.ui.event.ChatGPTDbEvent
import com.rd.tengfei.ui.event.ChatTodoExpiredEvent
import com.rd.tengfei.utils.DataListUtils
import com.rd.tengfei.view.CustomDecoration
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * des:聊天
 */
class ChatGPTSingleModelActivity : BaseModelFragmentActivity<ActivityChatGptBinding>(),
    OnAIChatListener {
    lateinit var viewModel: ChatGPTViewModel
    private var chatAdapter: ChatGPTSingleModelAdapter? = null
    private var immersionBar: ImmersionBar? = null
    private var musicPlayerListener: MusicPlayerListener? = null
    private var thirdNumDialog: ThirdNumDialog? = null
    private var todoPosition = 0
    private var chatList: List<AIChatBean>? = null
    private var dateList: List<String>? = null
    private var maxLength = 0
    private var needsReload = false
    private val watchArtAIManager: WatchArtAIManager = WatchArtAIManager.getInstanceLazy()
    private var baseHeight = 0
    private var keyboardHeight = 0
    private var originalLayoutParams: ConstraintLayout.LayoutParams? = null
    private var keyboardLayoutParams: ConstraintLayout.LayoutParams? = null
    private var keyboardShown = false
    /**
     * Reads the visible window frame on every layout pass. The first call only records baseHeight,
     * so the keyboard must be hidden when it first runs. The keyboard counts as shown when the
     * frame bottom sits more than 15% above baseHeight. Example: baseHeight 2000 and rect.bottom
     * 1200 gives 800 > 300, so keyboardHeight becomes 2000 minus the visible height.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val height = rect.height()
        LogUtils.logDebug("ChatGPTSingleModelActivity SoftKeyboard height = $height")
        if (baseHeight == 0) {
            baseHeight = height
            return@OnGlobalLayoutListener
        }
        if (baseHeight - rect.bottom > baseHeight * 0.15) {
            //键盘弹出
            keyboardHeight = baseHeight - height
            LogUtils.logDebug("ChatGPTSingleModelActivity SoftKeyboard height = $keyboardHeight")
            // The spacer's params are captured and sized only on the first detection, so later
            // keyboards reuse that first height.
            if (keyboardLayoutParams == null) {
                keyboardLayoutParams =
                    binding!!.bottomSpace.layoutParams as ConstraintLayout.LayoutParams
                keyboardLayoutParams!!.height = keyboardHeight
                binding!!.bottomSpace.layoutParams = keyboardLayoutParams
            }
            // keyboardShown keeps the spacer update and the scroll to a single run per keyboard
            // opening, since layout passes repeat while it stays open.
            if (!keyboardShown) {
                binding!!.bottomSpace.visibility = View.VISIBLE
                binding!!.bottomSpace.requestLayout()
                scrollToBottomDelayed(50)
                keyboardShown = true
            }
        } else {
            // Any frame near full height counts as closed, so the spacer is removed and the
            // keyboard is hidden from the input field.
            keyboardShown = false
            binding!!.bottomSpace.visibility = View.GONE
            SystemActUtils.hideKeyboard(this, binding!!.contentEditText)
        }
    }

    /**
     * 移除与聊天记录对应的待办
     *
     * @param bean
     */
    private fun removeTodoForChat(bean: AIChatBean, currentList: MutableList<ChatTodoBean>?) {
        if (currentList == null || currentList.isEmpty()) {
            return
        }
        for (todo in currentList) {
            if (TextUtils.equals(bean.sessionId, todo.sessionId) && TextUtils.equals(
                    bean.deviceId,
                    todo.deviceId
                ) && bean.type == todo.type
            ) {
                // The loop breaks right after the removal because a for-each over a list that has
                // just been changed would throw on its next step.
                currentList.remove(todo)
                break
            }
        }
    }

    /**
     * 根据聊天session获取聊天数据
     *
     * @param sessionId
     * @return
     */
    private fun findChatBySession(sessionId: String): AIChatBean? {
        // Scans the loaded history from newest to oldest and returns the latest type-1 entry for
        // the session, or null when nothing is loaded or nothing matches.
        val dataList = chatList
        if (dataList == null) {
            return null
        }
        for (i in dataList.indices.reversed()) {
            val item = dataList[i]
            if (TextUtils.equals(sessionId, item.sessionId) && item.type == 1) {
                return item
            }
        }
        return null
    }

    /**
     * 根据sessionId获取用户记录
     *
     * @param sessionId
     * @param chatBeans
     * @return
     */
    private fun findQuestionContent(sessionId: String, chatBeans: List<AIChatBean>?): String {
        // Returns the newest type-0 entry for the session, which is the type the send button gives
        // the user's own text. Returns an empty string for a null or empty list, or when nothing
        // matches.
        if (chatBeans == null || chatBeans.isEmpty()) {
            return ""
        }
        for (i in chatBeans.indices.reversed()) {
            LogUtils.logDebug("getMyChatContent find sessionId:$sessionId")
            LogUtils.logDebug("getMyChatContent sessionId:" + chatBeans[i].sessionId + " type:" + chatBeans[i].type)
            if (chatBeans[i].type == 0 && TextUtils.equals(sessionId, chatBeans[i].sessionId)) {
                return chatBeans[i].content
            }
        }
        return ""
    }

    /**
     * 根据sessionId获取待办
     *
     * @param sessionId
     * @param chatBeans
     * @return
     */
    private fun findTodoBySession(sessionId: String, chatBeans: List<ChatTodoBean>?): ChatTodoBean? {
        // Matches on sessionId alone; callers pass deviceTodos, which is already filtered to the
        // current device.
        if (chatBeans == null || chatBeans.isEmpty()) {
            return null
        }
        var i = 0
        val size = chatBeans.size
        while (i < size) {
            if (TextUtils.equals(sessionId, chatBeans[i].sessionId)) {
                return chatBeans[i]
            }
            i++
        }
        return null
    }

    private fun loadMaxLength() {
        maxLength = watchArtAIManager.getRecordMaxLength()
    }

    override fun initBeforeCreate() {
        // The view model is created here, before the event handlers and every later use of
        // viewModel.handle or deviceEvent.
        viewModel = ViewModelProvider(this)[ChatGPTViewModel::class.java]
        addEvent { h: EventHandler ->
            h.eventHandlers[ChatGPTDbEvent::class.java] =
                { baseEvent: Any ->
                    val event = baseEvent as ChatGPTDbEvent
                    if (event.isRefresh) {
                        // Only flags the reload, which onResume then performs, so updates that
                        // arrive while the page is in the background are applied once when it
                        // returns.
                        needsReload = true
                    }
                }
            h.eventHandlers[ChatTodoExpiredEvent::class.java] =
                { baseEvent: Any ->
                    val event = baseEvent as ChatTodoExpiredEvent
                    if (event.isRefresh) {
                        needsReload = true
                    }
                }
            // A type-0 record event only redraws the last row of the adapter, and does nothing
            // when the list is empty.
            h.eventHandlers[DeviceRecordEvent::class.java] =
                { baseEvent: Any ->
                    val event = baseEvent as DeviceRecordEvent
                    if (event.type == 0) {
                        //聊天记录添加通知
                        if (chatAdapter != null && chatAdapter!!.getAllChatBeans().size > 0) {
                            val index = chatAdapter!!.getAllChatBeans().size - 1
                            chatAdapter!!.notifyItemChanged(index)
                        }
                    }
                }
        }
    }

    private fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this).transparentStatusBar().navigationBarDarkIcon(true, 0.2f).statusBarDarkFont(true, 0.2f)
        immersionBar!!.init()
    }

    override fun initData() {
        loadMaxLength()
        // Without a device the list and adapter are never built, and the send button later returns
        // early.
        if (deviceEvent != null && deviceEvent!!.bleBase != null) {
            initRecyclerView()
        }
    }

    override fun initEvents() {}
    private fun initMusicPlayer() {
        try {
            musicPlayerListener = MusicPlayerListener(this)
            RDApplication.getInstance().musicPlayerService.registerListener(musicPlayerListener)
            // Requests an action from the application's music player service after the weak
            // listener is registered; any exception is only printed, so the page still opens.
            RDApplication.getInstance().musicPlayerService.action(0x113, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Added here and removed in onDestroy; the listener reads binding, so it must not outlive
        // the views.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Registering before the first message is sent means no reply can arrive before this
        // activity listens.
        registerAIChatListener()
        binding!!.titleBar.initTitleBar(this, R.string.chatgpt, true)
        binding!!.titleBar.setTitleNameTextColor(R.color.black)
        binding!!.titleBar.setLeftImage(R.mipmap.left_arrow_black)
        binding!!.titleBar.setImageView3Resource(R.mipmap.ic_menu_border_select)
        binding!!.titleBar.setImageView3Visible(true)
        binding!!.titleBar.setOnImageView3ClickListener { `view`: View? ->
            startActivity(Intent(this, TodoListActivity::class.java).putExtra("maxLength", maxLength))
        }
        initImmersionBar()
        binding!!.enterIcon.setOnClickListener {
            if (deviceEvent == null || deviceEvent!!.bleBase == null) {
                return@setOnClickListener
            }
            val origin = binding!!.contentEditText.text.toString()
            if (TextUtils.isEmpty(origin)) {
                RDToast.show(resources.getString(R.string.input_cannot_empty))
                return@setOnClickListener
            }
            // The field is cleared before sending, so the text lives only in origin from here on.
            binding!!.contentEditText.setText("")
            val testSessionId = UUID.randomUUID().toString()
            val chatBean = AIChatBean()
            chatBean.type = 0
            chatBean.content = origin
            chatBean.sessionId = testSessionId
            chatBean.date = DateUtils.getTodayDate()
            chatBean.time = DateUtils.getCurrentHourMinute()
            chatBean.chatTime = System.currentTimeMillis()
            chatBean.deviceId = deviceEvent!!.bleBase.address
            // The question is saved and shown before the request goes out, so it stays visible
            // even when no reply comes back.
            chatBean.saveToDate()
            chatAdapter!!.addChatBean(chatBean)
            LogUtils.logDebug("ChatGPTSingleModelActivity watchRecordManager chat")
            watchArtAIManager.sendChat(
                origin,
                deviceEvent!!.bleBase.address,
                testSessionId,
                ChatSourceEnum.APP.id
            )
        }
        initMusicPlayer()
        initTimeDialog()
    }

    override fun inflateBinding(): ActivityChatGptBinding {
        return ActivityChatGptBinding.inflate(LayoutInflater.from(this))
    }

    fun asContext(): Context {
        return this
    }

    /**
     * 初始化时间选择器
     */
    private fun initTimeDialog() {
        // dateList holds the plain dates that dateIndex is later used to index. The dialog shows a
        // parallel list with weekdays. Both lists are built from today's date, so their indices
        // are expected to line up.
        dateList = DataListUtils.buildDatesInMonth(this, DateUtils.getTodayDate())
        if (thirdNumDialog == null) {
            thirdNumDialog = ThirdNumDialog(
                asContext(),
                resources.getString(R.string.chat_todo_time),
                "",
                "",
                DataListUtils.buildDatesWithWeekdays(this, DateUtils.getTodayDate()),
                DataListUtils.buildHours24(),
                { _: String, _: String -> },
                false
            )
            // The third column holds the minutes. Confirming it hands the chosen date index, hour
            // and minute to saveTodoTime.
            thirdNumDialog!!.setThirdData(
                DataListUtils.buildMinutes60()
            ) { dialogValue: String, hour: String, minute: String, dateIndex: Int, hourIndex: Int, minuteIndex: Int ->
                saveTodoTime(dialogValue, hour, minute, dateIndex, hourIndex, minuteIndex)
            }
            // Unfreezes the list that onAddClick froze before showing the dialog.
            thirdNumDialog!!.setOnDismissListener({ di: DialogInterface? ->
                binding!!.recyclerView.setLayoutFrozen(
                    false
                )
            })
        }
    }

    private fun scrollToBottomLater() {
        if (isFinishing) {
            return
        }
        // Scrolls by the whole content range, which is never less than the distance left, so the
        // list lands at its end whatever the current offset.
        binding!!.recyclerView.scrollBy(
            0,
            binding!!.recyclerView.computeVerticalScrollRange()
        )
    }

    private fun saveTodoTime(
        dialogValue: String,
        hour: String,
        minute: String,
        dateIndex: Int,
        hourIndex: Int,
        minuteIndex: Int
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        // The chosen minute is parsed with second 59, so a time counts as past only once its whole
        // minute is over.
        val time = DateUtils.parseDateTimeMillis(
            dateList!![dateIndex] + " " + hour + ":" + minute + ":" + 59
        )
        // Example: at 10:30:20 today, choosing today 10:30 parses to 10:30:59, which is still
        // ahead of now. It passes this check and is caught by the next one.
        if (currentTimeMillis > time) {
            RDToast.show(resources.getString(R.string.chat_todo_time_invalid))
            return
        }
        val hour_minute = DateUtils.formatNow("HH:mm")
        val split =
            hour_minute.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val today_date = DateUtils.formatNow("yyyy-MM-dd")
        // Rejects the current minute itself, which the previous check lets through.
        if (TextUtils.equals(today_date, dateList!![dateIndex]) && TextUtils.equals(
                split[0],
                hour
            ) && TextUtils.equals(split[1], minute)
        ) {
            RDToast.show(resources.getString(R.string.chat_todo_time_invalid))
            return
        }
        val todoList = deviceTodos
        val bean = chatAdapter!!.getAllChatBeans()[todoPosition]
        var todayTodoBean = findTodoBySession(bean.sessionId, todoList)
        LogUtils.logDebug("ChatGPTSingleModelActivity chatTodoBean = null " + (todayTodoBean == null) + " todoPosition:" + todoPosition)
        if (todayTodoBean == null) {
            todayTodoBean = ChatTodoBean()
            todayTodoBean.time = bean.time
            todayTodoBean.date = bean.date
            todayTodoBean.type = bean.type
            todayTodoBean.content = bean.content
            todayTodoBean.setPlaying(bean.isPlaying)
            todayTodoBean.subText1 = bean.subText1
            todayTodoBean.subText2 = bean.subText2
            todayTodoBean.title = bean.title
            todayTodoBean.url = bean.url
            todayTodoBean.sessionId = bean.sessionId
            todayTodoBean.deviceId = bean.deviceId
            todayTodoBean.dateWeek = dateList!![dateIndex]
            todayTodoBean.hour = hour
            todayTodoBean.minute = minute
            // Position 0 has no earlier row for a question, so the lookup runs only from position
            // 1 on.
            if (todoPosition > 0) {
                todayTodoBean.question =
                    findQuestionContent(bean.sessionId, chatAdapter!!.getAllChatBeans())
            }
            todoList.add(todayTodoBean)
        } else {
            todayTodoBean.dateWeek = dateList!![dateIndex]
            todayTodoBean.hour = hour
            todayTodoBean.minute = minute
        }
        // The full device list is saved, then its size and every item are pushed in index order,
        // so the device gets the whole list again, not only the change.
        bleSpUtils.saveChatTodoList(todoList, deviceEvent!!.bleBase.address)
        viewModel.handle.pushTodoCount(todoList.size)
        for (i in todoList.indices) {
            val todo = todoList[i]
            viewModel.handle.pushChatTodoList(todoList.size, i, todo)
        }
        viewModel.handle.updateChatData(true, bean.sessionId, bean.deviceId, bean.type)
        chatAdapter!!.update(todoPosition, true)
    }

    /**
     * Clears the playing flag on every loaded chat and saves each one, so no entry is still marked
     * as playing on the next load.
     */
    private fun stopPlayingItems() {
        if (chatList != null) {
            for (chatBean in chatList!!) {
                if (chatBean.isPlaying) {
                    chatBean.isPlaying = false
                    chatBean.saveToDate()
                }
            }
        }
    }

    val deviceTodos: MutableList<ChatTodoBean>
        get() {
            val chatTodoList = viewModel.bleSpUtils.getChatGPTTodoList()
            val currentTodoList: MutableList<ChatTodoBean> =
                ArrayList()
            val deviceId = deviceEvent!!.bleBase.address
            for (chatTodoBean in chatTodoList) {
                LogUtils.logDebug("ChatGPTSingleModelActivity chatTodoBean deviceId:" + chatTodoBean.deviceId)
                if (TextUtils.equals(deviceId, chatTodoBean.deviceId)) {
                    currentTodoList.add(chatTodoBean)
                }
            }
            return currentTodoList
        }

    private fun removeExpiredTodos() {
        val todoList = deviceTodos
        if (todoList.isEmpty()) {
            return
        }
        val expiredList: MutableList<ChatTodoBean> =
            ArrayList()
        for (todo in todoList) {
            val time = DateUtils.parseDateTimeMillis(
                todo.dateWeek + " " + todo.hour + ":" + todo.minute + ":" + 59
            )
            if (System.currentTimeMillis() > time) {
                expiredList.add(todo)
            }
        }
        if (expiredList.isEmpty()) {
            return
        }
        for (item in expiredList) {
            // Each expired chat is unmarked before the list is saved and pushed again, so the chat
            // rows and the device agree.
            viewModel.handle.updateChatData(false, item.sessionId, item.deviceId, item.type)
        }
        todoList.removeAll(expiredList)
        BleSpUtils.getInstance().saveChatTodoList(todoList, deviceEvent!!.bleBase.address)
        viewModel.handle.pushTodoCount(todoList.size)
        for (i in todoList.indices) {
            val todo = todoList[i]
            viewModel.handle.pushChatTodoList(todoList.size, i, todo)
        }
    }

    override fun onAIChatResult(aiChatBean: AIChatBean, ended: Boolean) {
        // viewModelScope runs on the main dispatcher, so the adapter is only touched on the UI
        // thread, whatever thread the manager calls back on.
        viewModel.viewModelScope.launch {
            LogUtils.logDebug("onAIChat")
            if (chatAdapter != null) {
                LogUtils.logDebug("onAIChat aiChatBean.getType()=" + aiChatBean.type + ",aiChatBean.sessionId=" + aiChatBean.sessionId)
                // Results with no session id or no content are logged and dropped, and so never
                // reach the list.
                if (TextUtils.isEmpty(aiChatBean.sessionId)) {
                    LogUtils.logErrorMessage("ChatGPTSingleModelActivity onAIChat aiChatBean.sessionId isEmpty")
                    return@launch
                }
                if (TextUtils.isEmpty(aiChatBean.content)) {
                    LogUtils.logErrorMessage("ChatGPTSingleModelActivity onAIChat ended and content isEmpty")
                    return@launch
                }
                // Type-2 results go in marked as playing.
                if (aiChatBean.type == 2) {
                    aiChatBean.isPlaying = true
                }
                chatAdapter!!.addChatBean(aiChatBean)
            }
        }
    }

    override fun onDestroy() {
        LogUtils.logDebug("ChatGPTSingleModelActivity onDestroy")
        // Playback flags are cleared and saved first, then adapter and global playback stop. The
        // manager's current chat is stopped before its listener is cleared, so no reply calls back
        // into this destroyed page.
        stopPlayingItems()
        chatAdapter?.stopPlaying()
        MediaManager.sharedInstance.stopPlayer()
        watchArtAIManager.stopCurrentAIChatByPageExit()
        watchArtAIManager.setOnAIChatListener(null)
        MediaManager.sharedInstance.clearState()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Freezing stops layout and scrolling while the page is hidden; onResume and the dialog's
        // dismiss listener undo it.
        binding!!.recyclerView.setLayoutFrozen(true)
    }

    override fun onResume() {
        super.onResume()
        binding!!.recyclerView.setLayoutFrozen(false)
        // The flag is reset before reloading, so each batch of events causes one reload.
        if (needsReload) {
            needsReload = false
            reloadChatHistory()
        }
    }

    /**
     * Waits delayMs in the view model scope, then posts the scroll so it runs after the next
     * layout.
     */
    fun scrollToBottomDelayed(delayMs: Int) {
        viewModel.viewModelScope.launch {
            delay(delayMs.toLong())
            //滚动到底部
            postScrollToBottom()
        }
    }

    fun scrollToLatest() {
        binding!!.recyclerView.scrollToPosition(chatAdapter!!.itemCount - 1)
    }

    private fun initRecyclerView() {
        removeExpiredTodos()
        // Loads the device's chats from a fixed start date up to today.
        chatList = AIChatDB.getAIChat(deviceEvent!!.bleBase.address, "2023-01-01", DateUtils.getTodayDate())
        val dividerItemDecoration = CustomDecoration(
            this,
            DividerItemDecoration.VERTICAL,
            R.drawable.dr_divider_tansparent,
            resources.getDimension(R.dimen.dp_17).toInt()
        )
        binding!!.recyclerView.addItemDecoration(dividerItemDecoration)
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(asContext(), RecyclerView.VERTICAL, false)
        chatAdapter = ChatGPTSingleModelAdapter(
            asContext(),
            { position: Int -> },
            deviceEvent!!.bleBase.address
        )
        chatAdapter!!.replaceChatBeans(chatList)
        binding!!.recyclerView.adapter = chatAdapter
        // Share, add and cancel each act on the adapter row at the given position.
        chatAdapter!!.setOnTodoShareListener(object : ChatGPTSingleModelAdapter.OnTodoShareListener {
            override fun onShareClick(position: Int) {
                if (!keyboardShown) {
                    binding!!.contentEditText.clearFocus()
                }
                val bean = chatAdapter!!.getAllChatBeans()[position]
                val question = findQuestionContent(bean.sessionId, chatAdapter!!.getAllChatBeans())
                // Shared text is the question, a newline, then the reply's content, or its title
                // when the content is empty; the question also goes to ShareTool as a separate
                // argument.
                val stringBuffer = StringBuffer()
                    .append(question)
                    .append("\n")
                    .append(if (TextUtils.isEmpty(bean.content)) bean.title else bean.content)
                ShareTool(this@ChatGPTSingleModelActivity).shareText(
                    this@ChatGPTSingleModelActivity,
                    stringBuffer.toString(),
                    question
                )
            }

            override fun onAddClick(position: Int) {
                if (!keyboardShown) {
                    binding!!.contentEditText.clearFocus()
                }
                todoPosition = position
                // The list stays frozen while the picker is open, and the dialog's dismiss
                // listener unfreezes it.
                binding!!.recyclerView.setLayoutFrozen(true)
                val hour_minute = DateUtils.getCurrentHourMinute()
                val split =
                    hour_minute.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                // The picker opens on the first date with the current hour and minute preselected.
                thirdNumDialog!!.showDialog(0, split[0].toInt(), split[1].toInt())
            }

            override fun onCancel(position: Int) {
                val bean = chatAdapter!!.getAllChatBeans()[position]
                viewModel.handle.updateChatData(false, bean.sessionId, bean.deviceId, bean.type)
                val todoList = deviceTodos
                removeTodoForChat(bean, todoList)
                BleSpUtils.getInstance()
                    .saveChatTodoList(todoList, deviceEvent!!.bleBase.address)
                viewModel.handle.pushTodoCount(todoList.size)
                for (i in todoList.indices) {
                    val todo = todoList[i]
                    viewModel.handle.pushChatTodoList(todoList.size, i, todo)
                }
                chatAdapter!!.update(position, false)
            }
        })
        val todoList = deviceTodos
        viewModel.handle.pushTodoCount(todoList.size)
        for (i in todoList.indices) {
            val todo = todoList[i]
            viewModel.handle.pushChatTodoList(todoList.size, i, todo)
        }
        binding!!.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on its first call, so this initial jump to the latest message happens
                // once.
                binding!!.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 使用scrollToPosition定位到最新消息
                binding!!.recyclerView.scrollToPosition(chatAdapter!!.itemCount - 1)
                // 延迟后再滚动到底部确保显示完整
                viewModel.viewModelScope.launch {
                    delay(20)
                    // A second scroll after a short delay covers rows whose height changes after
                    // the first layout.
                    postScrollToBottom()
                }
            }
        })
        binding!!.contentEditText.clearFocus()
    }

    /**
     * 滚动到底部
     */
    private fun postScrollToBottom() {
        binding!!.recyclerView.post { scrollToBottomLater() }
    }

    private fun postSmoothScroll() {
        // Scrolls smoothly by one visible height, and is skipped while the activity is finishing.
        binding!!.recyclerView.post(Runnable {
            if (isFinishing) {
                return@Runnable
            }
            binding!!.recyclerView.smoothScrollBy(
                0,
                binding!!.recyclerView.height
            )
        })
    }

    private fun reloadChatHistory() {
        // Does nothing when no device is connected.
        val address = deviceEvent?.bleBase?.address ?: return
        chatList = AIChatDB.getAIChat(address, "2023-01-01", DateUtils.getTodayDate())
        chatAdapter?.replaceChatBeans(chatList)
    }

    val deviceEvent: ChangesDeviceEvent?
        get() = viewModel.changesDeviceEvent

    private fun registerAIChatListener() {
        watchArtAIManager.setOnAIChatListener(this)
    }

    companion object {
        private const val TAG = "ChatGPTSingleModelActivity"
    }

    /**
     * Holds the activity only through a weak reference, so registering with the application's
     * music player service does not keep a destroyed page in memory.
     */
    class MusicPlayerListener(activity: ChatGPTSingleModelActivity?) : IMusicPlayerListener {
        private val activityRef: WeakReference<ChatGPTSingleModelActivity?> = WeakReference(activity)
        override fun asBinder(): IBinder? {
            return null
        }

        @Throws(RemoteException::class)
        override fun response(mode: Int, msg: Message?) {
            val activity = activityRef.get()
        }
    }
}
