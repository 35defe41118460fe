/*
 * Shows the music files stored on a connected watch, lets the user delete them by swiping, and
 * mirrors the watch's play state in a bottom controller. Reading starts only once the watch system
 * is initialized: WatchSystemInitListener calls readMusicFile, FileReadManager sends the first
 * batch of names to onReadMusicFile and later batches to appendMusic, and each batch resets the
 * wait dialog timeout and schedules the next load until a null batch ends it. musicList,
 * musicAdapter and selectPosition are shared by the read path, the delete callback and
 * onMusicEvent. selectPosition is zero-based, while presenter commands and events use one-based
 * track ids. MusicHandler runs the delayed re-read after a push and the delayed state check after
 * the playing track is deleted.
 */
package com.rd.tengfei.ui.music

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rd.baeslibrary.permission.callback.PermissionListener
import com.rd.baeslibrary.permission.data.RDPermissionEnum
import com.rd.baeslibrary.swipe.SwipeMenu
import com.rd.baeslibrary.swipe.SwipeMenuBridge
import com.rd.baeslibrary.swipe.SwipeMenuCreator
import com.rd.baeslibrary.swipe.SwipeMenuItem
import com.rd.baeslibrary.swipe.SwipeMenuItemClickListener
import com.rd.baeslibrary.swipe.SwipeMenuRecyclerView
import com.rd.baeslibrary.swipe.touch.OnItemMoveListener
import com.rd.baeslibrary.swipe.touch.OnItemStateChangedListener
import com.rd.rdbluetooth.bean.MusicBean
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.MusicEvent
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdnordic.platform.jieli.FilePushManager
import com.rd.rdnordic.platform.jieli.FileReadManager
import com.rd.rdnordic.platform.jieli.JLWatchSystemManager
import com.rd.rdnordic.platform.jieli.OnWatchSystemInitListener
import com.rd.rdpresenter.presenter.music.LocalMusicPresenter
import com.rd.rdpresenter.view.music.LocalMusicView
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.tengfei.adapter.listener.OnItem2ClickListener
import com.rd.tengfei.adapter.music.MusicAdapter1
import com.rd.tengfei.application.RDApplication
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityMusic2Binding
import com.rd.tengfei.dialog.DialogListener
import com.rd.tengfei.dialog.WaitDialog1
import com.rd.tengfei.music.MusicPlayService
import com.rd.tengfei.ui.base.BasePresenterActivity
import com.rd.tengfei.ui.event.MusicPushEvent
import com.rd.tengfei.view.CustomDecoration
import com.rd.tengfei.view.item.LayoutMusicPlayController
import java.lang.ref.WeakReference

/**
 * Acts as the LocalMusicView for its LocalMusicPresenter. List data reaches the screen along two
 * paths: presenter results through showMusicList, and file reads from FileReadManager through
 * onReadMusicFile and appendMusic.
 */
class MusicListActivity1 : BasePresenterActivity<LocalMusicPresenter, ActivityMusic2Binding>(), LocalMusicView,
    View.OnClickListener {
    /**
     * Built once by initRecyclerView, on the first non-empty list; after that, new lists only
     * replace its data.
     */
    private var musicAdapter: MusicAdapter1? = null
    /**
     * Watch tracks in display order, where index i matches watch track id i + 1. updateMusicList
     * replaces it, appendMusic extends it, and after a delete it is taken back from the adapter.
     */
    private var musicList: MutableList<MusicBean>? = null
    /**
     * Sent as the last argument of controlMusicPlay, as 1 or 0. Item taps and play, pause, last,
     * next and check-state events all set it.
     */
    private var playing: Boolean = false //是否正在播放

    /**
     * Created in initView; the delete callback and onResume use it with !!, so they depend on
     * initView having run.
     */
    private var musicHandler: MusicHandler? = null
    /**
     * Non-cancelable dialog shown while files are read. Its TIME_OUT_READ timeout is reset after
     * each batch, so a long list does not time out partway through reading.
     */
    private var waitDialog: WaitDialog1? = null

    /**
     * Set when a push to the watch succeeds. onResume clears it only when the device is
     * authenticated, so a resume while unconnected keeps the re-read pending.
     */
    private var needUpdateList: Boolean = false //是否需要更新列表
    /**
     * Created on the first read and reused for every later read; it holds the activity weakly.
     */
    private var musicFileListener: MusicFileListener? = null

    /**
     * Registered with JLWatchSystemManager in initData; it holds the activity weakly.
     */
    private var watchSystemInitListener: WatchSystemInitListener? = null
    /**
     * Handles taps on swipe menu buttons. It deletes the file on the watch by its name, and the
     * list changes only after the watch reports the outcome.
     */
    private val swipeMenuItemClickListener = object : SwipeMenuItemClickListener {
        override fun onItemClick(menuBridge: SwipeMenuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu()

            /**
             * 获取菜单方向
             */
            val direction = menuBridge.getDirection()
            /**
             * RecyclerView的Item的position。
             */
            val adapterPosition = menuBridge.getAdapterPosition()
            //菜单在Item中的Position
            val menuPosition = menuBridge.getPosition()

            // Direction and menuPosition together pick the delete item added by swipeMenuCreator;
            // every other button is ignored.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                LogUtils.logDebug("MusicListActivity1 onDeleteClick musicBeans size:" + musicList!!.size + " position:" + adapterPosition)
                // Positions at or beyond the list size are skipped, for example a menu tapped on a
                // row that musicList no longer holds.
                if (adapterPosition < musicList!!.size) {
                    FileReadManager.getInstance().deleteFileByName(
                        musicList!![adapterPosition].name ,
                        object : FileReadManager.OnDeleteFileListener {
                            // Per-request flag: onDeleteSuccess sets it and onFinish checks it.
                            private var deleted = false

                            override fun onDeleteSuccess() {
                                deleted = true
                            }

                            override fun onDeleteError(code: Int) {
                            }

                            // All list changes happen here. The success callback only marks the
                            // delete as done, and the row is removed only when it did.
                            override fun onFinish() {
                                if (!deleted) {
                                    return
                                }
                                // adapterPosition was captured when the menu was tapped. musicList
                                // is then taken back from the adapter so it matches the removal,
                                // and the stored watch list in BleSpUtils is saved again.
                                musicAdapter!!.removeItem(adapterPosition)
                                musicList = musicAdapter!!.getData()
                                BleSpUtils.getInstance().saveWatchMusicList(musicList)
                                // When the last row goes, the recycler is swapped for the no-data
                                // view, the same way updateMusicList handles an empty list.
                                if (musicAdapter!!.getItemCount() == 0) {
                                    binding.clNoData.setVisibility(View.VISIBLE)
                                    binding.swipeRecyclerView.setVisibility(View.GONE)
                                }
                                // Keeps selectPosition on the same track. Deleting the selected
                                // row hides the controller and asks the watch for its state one
                                // second later. Deleting a row above the selection shifts it down
                                // by one. Example: with selectPosition 3, deleting row 1 makes it
                                // 2, and deleting row 5 leaves it at 3.
                                if (selectPosition == adapterPosition) {
                                    binding.layoutMusicPlay.setVisibility(View.GONE)
                                    //发送指令 检测设备状态
                                    musicHandler!!.sendEmptyMessageDelayed(MSG_CHECK_STATE, 1000)
                                } else if (selectPosition > adapterPosition) {
                                    selectPosition--
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private val swipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu, viewType: Int ->
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            val width = resources.getDimensionPixelSize(R.dimen.dp_80)
            // Only rows of view type 0 get the right-side delete item; rows of other types show no
            // swipe menu.
            if (viewType == 0) {
                val deleteItem =
                    SwipeMenuItem(this@MusicListActivity1).setBackground(R.color.red).setText(getResources().getString(R.string.delete_data))
                        .setTextColor(Color.WHITE)
                        .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                swipeRightMenu.addMenuItem(deleteItem) // 添加右侧的，如果不添加，则右侧不会出现菜单。
            }
        }

    /**
     * RecyclerView的Item的拖拽状态监听。
     */
    private val onItemStateChangedListener: OnItemStateChangedListener = object : OnItemStateChangedListener {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        }
    }

    private val onItemMoveListener: OnItemMoveListener = object : OnItemMoveListener {
        // Allows a drag swap only when both holders have the same view type. The values compared
        // are view types, not adapter positions. initRecyclerView turns long-press drag off, so
        // this only runs if drag is turned on.
        override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
            // 此方法在Item拖拽交换位置时被调用。
            // 第一个参数是要交换为之的Item的ViewHolder，第二个是目标位置的ViewHolder。
            val fromPosition: Int = srcHolder.itemViewType
            val toPosition: Int = targetHolder.itemViewType
            return if (fromPosition == toPosition) {
                // 两个Item类型一样才允许交换位置。
                true
            } else {
                false
            }
        }

        override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
        }
    }

    /**
     * Context for the adapter and layout manager built in initRecyclerView.
     */
    fun getViewContext(): Context {
        return this
    }

    /**
     * Undoes what initView set up. It turns watch music control off, releases the pusher and stops
     * any read. It then removes pending handler messages so no delayed read or state check runs
     * after destruction, and asks the player service to switch to the headset. A RemoteException
     * is only printed, so super.onDestroy still runs.
     */
    override fun onDestroy() {
        BleSpUtils.getInstance().setWatchMusicControl(false)
        //释放
        FilePushManager.getInstance().release()
        FileReadManager.getInstance().stopReading()
        musicHandler?.removeCallbacksAndMessages(null)
        try {
            RDApplication.getInstance().musicPlayerService.action(MusicPlayService.MUSIC_ACTION_CHANGE_TO_HEADSET, "")
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads after a successful push: the dialog is shown first, and MSG_READ_MUSIC follows
        // one second later.
        if (needUpdateList) {
            LogUtils.logDebug("MusicListActivity1 needUpdateList")
            if (isDeviceAuthenticated()) {
                LogUtils.logDebug("MusicListActivity1 needUpdateList isDeviceConnected")
                waitDialog!!.showDialog("", TIME_OUT_READ)
                musicHandler!!.sendEmptyMessageDelayed(MSG_READ_MUSIC, 1000)
                needUpdateList = false
            }
        }
    }

    override fun createPresenter(): LocalMusicPresenter {
        return LocalMusicPresenter(this)
    }

    override fun createBinding(): ActivityMusic2Binding {
        return ActivityMusic2Binding.inflate(LayoutInflater.from(this))
    }

    override fun getContentView(): View {
        return binding.getRoot()
    }

    /**
     * Reading the watch's files waits for this listener. When JLWatchSystemManager reports that
     * initialization has finished, readMusicFile runs. The registration is tied to this activity,
     * which is passed as the first argument.
     */
    override fun initData() {
        watchSystemInitListener = WatchSystemInitListener(this)
        JLWatchSystemManager.getInstance().setOnWatchSystemInitListener(this, watchSystemInitListener!!)
    }

    /**
     * Sets up the title bar, play controller, handler, file managers and wait dialog, then shows
     * the dialog at once. The list stays empty until the first read batch arrives or the dialog
     * times out.
     */
    override fun initView() {
        val activity = this
        // Sends MusicPushEvent and MusicEvent to their handlers through the event handler provided
        // by the base class.
        addEvent { eventHandler -> registerEventHandlers(eventHandler) }

        //enable
        BleSpUtils.getInstance().setWatchMusicControl(true)
        binding.titleBarItem.initTitle(this, R.string.music, true)
        binding.titleBarItem.setBackgroundColor(resources.getColor(R.color.white))
        binding.titleBarItem.setImageView3Resource(R.mipmap.ic_add_black)
        binding.titleBarItem.setImageView3Visible(true)
        binding.titleBarItem.setOnImageView3ClickListener(View.OnClickListener { view ->
            val basePermissions = getPermissionHelper()
            // LocalMusicActivity opens only when the read-audio permission is granted.
            basePermissions?.requestAudioPermission(object : PermissionListener {
                override fun onPermissionResult(permissionEnum: RDPermissionEnum, result: Boolean) {
                    if (result) {
                        startActivity(Intent(activity, LocalMusicActivity::class.java))
                    }
                }
            })
        })
        binding.layoutMusicPlay.setPhoneLocalMusic(false)
        //播放控制
        setupPlayController()
        musicHandler = MusicHandler(this)
        FileReadManager.getInstance().init(getApplicationContext())
        // Reads are limited to the watch folder named MUSIC.
        FileReadManager.getInstance().setMusicFolderName("MUSIC")
        FilePushManager.getInstance().init(getApplicationContext())
        waitDialog = WaitDialog1(this)
        waitDialog!!.setCancelEnable(false)
        // On timeout, a list that already has tracks is kept as it is. Only a null or empty list
        // switches to the no-data view and clears the stored watch list.
        waitDialog!!.setOnTimeOutCallback(object : DialogListener.OnTimeOutCallback {
            override fun onTimeOut() {
                LogUtils.logDebug("MusicListActivity1 onTimeOut")
                if (musicList != null && musicList!!.isNotEmpty()) {
                    return
                }
                if (binding != null) {
                    if (binding.swipeRecyclerView.getVisibility() != View.GONE) {
                        binding.clNoData.setVisibility(View.VISIBLE)
                        binding.swipeRecyclerView.setVisibility(View.GONE)
                    }
                }
                BleSpUtils.getInstance().clearWatchMusicList()
            }
        })
        waitDialog!!.showDialog("", TIME_OUT_READ)
    }

    /**
     * 显示音乐列表
     * @param list 同步的数据
     */
    override fun showMusicList(list: MutableList<MusicBean>?) {
        // Presenter results take the same path as a first read batch: the list replaces musicList
        // instead of being appended to it.
        updateMusicList(list)
    }

    /**
     * Latest device change event, or null when none is held; isDeviceAuthenticated reads it.
     */
    fun getChangesDeviceEvent(): ChangesDeviceEvent? {
        return DeviceEventCenter.getInstance().changesDeviceEvent
    }

    override fun onClick(v: View) {
        when (v.getId()) {
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Does nothing for a null or empty list. The first call builds the decoration, layout
        // manager, adapter and swipe hooks. Later calls only hand the current list to the adapter,
        // so listeners are attached only once.
        if (musicList != null && musicList!!.isNotEmpty()) {
            if (musicAdapter == null) {
                val customDecoration = CustomDecoration(
                    this,
                    LinearLayoutManager.VERTICAL,
                    R.drawable.dr_divider_f4f4f4,
                    resources.getDimension(R.dimen.dp_1_5).toInt()
                )
                customDecoration.setLeftMargin(resources.getDimension(R.dimen.dp_27).toInt())
                customDecoration.setRightMargin(resources.getDimension(R.dimen.dp_27).toInt())
                binding.swipeRecyclerView.addItemDecoration(customDecoration)
                val layoutManager = LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false)
                binding.swipeRecyclerView.setLayoutManager(layoutManager)
                musicAdapter = MusicAdapter1(getViewContext(), musicList)
                musicAdapter!!.setHasStableIds(true)
                binding.swipeRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener)
                binding.swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator)
                binding.swipeRecyclerView.setAdapter(musicAdapter)
                // Restores the highlight when the list is built while a track is already playing,
                // for example when a play event came in before any list existed.
                if (selectPosition != -1 && playing) {
                    selectMusic(selectPosition)
                }

                musicAdapter!!.setOnItemClickListener(object : OnItem2ClickListener {
                    override fun onItemClick(position: Int) {
                        // A tap always asks the watch to play (action 1) the track with id
                        // position + 1. Because playing is set to true first, the last argument is
                        // always 1. The row highlight and the controller are not changed here;
                        // onMusicEvent updates them.
                        selectPosition = position
                        playing = true
                        presenter!!.controlMusicPlay(1, position + 1, if (playing) 1 else 0)
                    }

                    override fun onItemSecondaryClick(position: Int) {
                    }
                })
                binding.swipeRecyclerView.setOnItemMoveListener(  onItemMoveListener)
                binding.swipeRecyclerView.setOnItemStateChangedListener(onItemStateChangedListener)
                binding.swipeRecyclerView.setLongPressDragEnabled(false) // 关闭长按拖拽；
                binding.swipeRecyclerView.setItemViewSwipeEnabled(false) // 关闭滑动删除；
            } else {
                musicAdapter!!.setData(musicList)
            }
        }
    }


    /**
     * 更新音乐列表
     */
    private fun updateMusicList(list: MutableList<MusicBean>?) {
        // musicList is replaced even when the method returns early. A non-empty list shows the
        // recycler and builds or refreshes it; a null or empty list shows the no-data view.
        musicList = list
        if (binding == null) {
            return
        }
        if (musicList != null && musicList!!.isNotEmpty()) {
            binding.clNoData.setVisibility(View.GONE)
            binding.swipeRecyclerView.setVisibility(View.VISIBLE)
            initRecyclerView()
        } else {
            binding.clNoData.setVisibility(View.VISIBLE)
            binding.swipeRecyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * Zero-based index into musicList of the track shown in the controller, or -1 when there is
     * none. Commands send selectPosition + 1, so with nothing selected they send 0.
     */
    private var selectPosition: Int = -1

    /**
     * 选择事件
     * @param position
     */
    private fun selectMusic(position: Int) {
        // Marks the row and makes the controller visible. It is called only when the adapter is
        // first built.
        selectPosition = position
        updateSelection(position)
        if (binding.layoutMusicPlay.getVisibility() != View.VISIBLE) {
            binding.layoutMusicPlay.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 更新选中状态
     * @param position
     */
    private fun updateSelection(position: Int) {
        // Sets the selected flag on every bean so that only the row at position is marked, then
        // passes the list back to the adapter. position must be inside musicList. With -1, or with
        // no adapter yet, the rows are left as they are.
        if (musicAdapter != null && position != -1) {
            val size = musicList!!.size
            for (i in 0 until size) {
                musicList!![i].setWatchMusicSelected(i == position)
            }
            musicAdapter!!.setData(musicList)
        }
    }

    /**
     * Handles later read batches. A null batch ends reading: the dialog closes, the accumulated
     * list is saved, and the watch is asked for its play state. Any other batch is filtered and
     * added to musicList, then the next batch is scheduled. If musicList is still null, the
     * converted batch is dropped because addAll is skipped.
     */
    private fun appendMusic(list: List<String>?) {
        if (list == null) {
            if (waitDialog != null) {
                waitDialog!!.dismiss()
            }
            //同步到spf中
            BleSpUtils.getInstance().saveWatchMusicList(musicList)
            if (presenter != null) {
                presenter!!.checkMusicState()
            }
            return
        }
        val musicBeans = ArrayList<MusicBean>()
        for (name in list) {
            LogUtils.logDebug("MusicListActivity1 name:$name")
            // Keeps names ending in .MP3 in any letter case, and names ending in three dots.
            // Example: song.mp3 gets the title song, while track... keeps track... as its title.
            if (TextUtils.isEmpty(name) || !(name.uppercase().endsWith(".MP3") || name.endsWith("..."))) {
                continue // 跳过空文件名或非MP3文件
            }
            val musicBean = MusicBean()
            if (name.uppercase().endsWith(".MP3")) {
                // Drops the four-character extension. For a.Mp3, with length 5, substring(0, 1)
                // gives a.
                val title = name.substring(0, name.length - 4)
                musicBean.setTitle(title)
            } else {
                musicBean.setTitle(name)
            }
            musicBean.setName(name)
            musicBean.setWatchMusic(true)
            musicBeans.add(musicBean)
        }
        musicList?.addAll(musicBeans)
        if (binding.swipeRecyclerView != null) {
            initRecyclerView()
            // Each batch restarts the 30-second timeout before the next load is scheduled.
            waitDialog!!.resetTimeOut(TIME_OUT_READ)
            FileReadManager.getInstance().scheduleLoadMore()
        }
    }


    /**
     * 播放控制
     */
    private fun setupPlayController() {
        // Maps the controller buttons to presenter action codes: 1 play, 2 pause, 3 last, 4 next.
        // Each sends the one-based track id and the current playing flag. The controller's look is
        // changed only in onMusicEvent.
        binding.layoutMusicPlay.setOnPlayListener(object : LayoutMusicPlayController.OnPlayListener {
            override fun onLast() {
                presenter!!.controlMusicPlay(3, selectPosition + 1, if (playing) 1 else 0)
            }

            override fun onNext() {
                presenter!!.controlMusicPlay(4, selectPosition + 1, if (playing) 1 else 0)
            }

            override fun onPause() {
                presenter!!.controlMusicPlay(2, selectPosition + 1, if (playing) 1 else 0)
            }

            override fun onPlay() {
                presenter!!.controlMusicPlay(1, selectPosition + 1, if (playing) 1 else 0)
            }
        })
    }

    /**
     * 清除所有选择
     */
    fun clearAdapterSelection() {
        // Clears the adapter's selection and redraws every row; does nothing before the adapter
        // exists.
        if (musicAdapter != null) {
            musicAdapter!!.removeSelected()
            musicAdapter!!.notifyDataSetChanged()
        }
    }


    private fun registerEventHandlers(eventHandler: EventHandler) {
        // Each entry maps an event class to a handler that casts the incoming event back to that
        // class.
        eventHandler.eventHandlers.put(MusicPushEvent::class.java,
            { baseEvent: Any -> onMusicPushEvent(baseEvent as MusicPushEvent) })
        eventHandler.eventHandlers.put(MusicEvent::class.java,
            { baseEvent: Any -> onMusicEvent(baseEvent as MusicEvent) })
    }

    private fun onMusicPushEvent(event: MusicPushEvent) {
        // Only marks the list as stale; onResume does the re-read.
        if (event.isPushSuccess()) {
            //需要更新
            needUpdateList = true
        }
    }

    /**
     * 音乐更新事件
     * @param event
     */
    private fun onMusicEvent(event: MusicEvent) {
        // musicId is one-based, and ids outside 1..size are ignored, so musicId - 1 is always a
        // valid index in musicList. The control byte picks the branch: 1 play, 2 pause, 3 last, 4
        // next, 0 state check.
        if (musicList != null && event.musicId > 0 && event.musicId <= musicList!!.size) {
            when (event.controlMusicState.toByte()) {
                // MUSIC_CONTROL_PLAY
                1.toByte() -> {
                    // Play and pause take playing from the action itself, not from
                    // event.playState.
                    playing = true
                    selectPosition = event.musicId - 1
                    LogUtils.logDebug("MusicListActivity1MUSIC_CONTROL_PLAY selectPosition:$selectPosition playState:${(if (event.playState == 1) "play" else "pause")}")
                    updateSelection(selectPosition)
                    if (binding.layoutMusicPlay.getVisibility() != View.VISIBLE) {
                        binding.layoutMusicPlay.setVisibility(View.VISIBLE)
                    }
                    binding.layoutMusicPlay.setMusicName(musicList!!.get(selectPosition).getTitle())
                    binding.layoutMusicPlay.showPlaying()
                }
                // MUSIC_CONTROL_PAUSE
                2.toByte() -> {
                    playing = false
                    selectPosition = event.musicId - 1
                    LogUtils.logDebug("MusicListActivity1MUSIC_CONTROL_PAUSE selectPosition:$selectPosition playState:${(if (event.playState == 1) "play" else "pause")}")
                    updateSelection(selectPosition)
                    if (binding.layoutMusicPlay.getVisibility() != View.VISIBLE) {
                        binding.layoutMusicPlay.setVisibility(View.VISIBLE)
                    }
                    binding.layoutMusicPlay.setMusicName(musicList!!.get(selectPosition).getTitle())
                    binding.layoutMusicPlay.showPaused()
                }
                // MUSIC_CONTROL_LAST
                3.toByte() -> {
                    selectPosition = event.musicId - 1
                    LogUtils.logDebug("MusicListActivity1MUSIC_CONTROL_LAST selectPosition:$selectPosition playState:${(if (event.playState == 1) "play" else "pause")}")
                    if (selectPosition < 0) {
                        selectPosition = musicList!!.size - 1
                    }

                    binding.layoutMusicPlay.setMusicName(musicList!!.get(selectPosition).getTitle())
                    updateSelection(selectPosition)
                    if (binding.layoutMusicPlay.getVisibility() != View.VISIBLE) {
                        binding.layoutMusicPlay.setVisibility(View.VISIBLE)
                    }
                    // Last and next take playing from event.playState: 1 shows playing, and any
                    // other value shows paused.
                    if (event.playState == 1) {
                        playing = true
                        binding.layoutMusicPlay.showPlaying()
                    } else {
                        playing = false
                        binding.layoutMusicPlay.showPaused()
                    }
                }
                // MUSIC_CONTROL_NEXT
                4.toByte() -> {
                    selectPosition = event.musicId - 1
                    LogUtils.logDebug("MusicListActivity1MUSIC_CONTROL_NEXT selectPosition:$selectPosition playState:${(if (event.playState == 1) "play" else "pause")}")
                    if (selectPosition >= musicList!!.size) {
                        selectPosition = 0
                    }
                    binding.layoutMusicPlay.setMusicName(musicList!!.get(selectPosition).getTitle())
                    updateSelection(selectPosition)
                    if (binding.layoutMusicPlay.getVisibility() != View.VISIBLE) {
                        binding.layoutMusicPlay.setVisibility(View.VISIBLE)
                    }
                    if (event.playState == 1) {
                        playing = true
                        binding.layoutMusicPlay.showPlaying()
                    } else {
                        playing = false
                        binding.layoutMusicPlay.showPaused()
                    }
                }
                // MUSIC_CHECK_STATE
                0.toByte() -> {
                    selectPosition = event.musicId - 1
                    LogUtils.logDebug("MusicListActivity1MUSIC_CHECK_STATE selectPosition:$selectPosition playState:${(if (event.playState == 1) "play" else "pause")}")
                    // A playState of 1 or 0 means a track is loaded, so it is shown as playing or
                    // paused. Any other value hides the controller. selectPosition is still
                    // updated in that case, but the row marks are not.
                    if (event.playState == 1 || event.playState == 0) {
                        updateSelection(selectPosition)
                        if (binding.layoutMusicPlay.getVisibility() != View.VISIBLE) {
                            binding.layoutMusicPlay.setVisibility(View.VISIBLE)
                        }
                        binding.layoutMusicPlay.setMusicName(musicList!!.get(selectPosition).getTitle())
                        if (event.playState == 1) {
                            playing = true
                            binding.layoutMusicPlay.showPlaying()
                        } else {
                            playing = false
                            binding.layoutMusicPlay.showPaused()
                        }
                    } else {
                        if (binding.layoutMusicPlay.getVisibility() != View.GONE) {
                            binding.layoutMusicPlay.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }

    private fun isDeviceAuthenticated(): Boolean {
        // True only when a device change event exists and its bleStatus is non-null and
        // authenticated.
        val event = getChangesDeviceEvent() ?: return false
        val bleStatus = event.bleStatus
        return bleStatus != null && bleStatus.isAuthenticated
    }


    fun setSelectionMode(open: Boolean) {
        if (musicAdapter != null) {
            musicAdapter!!.setAllSelected(open)
            musicAdapter!!.notifyDataSetChanged()
        }
    }

    fun setEditing(open: Boolean) {
        if (musicAdapter != null) {
            musicAdapter!!.setEditMode(open)
            musicAdapter!!.notifyDataSetChanged()
        }
    }

    fun reloadMusicPresenter() {
        // Asks the presenter to query the watch's play state. MusicHandler calls it after the
        // selected track has been deleted.
        if (presenter != null) {
            presenter!!.checkMusicState()
        }
    }

    private fun readMusicFile() {
        //读取音乐文件
        LogUtils.logDebug("MusicListActivity1 readMusicFile")
        // Starts a read only when the watch system is initialized. Otherwise it returns without
        // doing anything, and WatchSystemInitListener starts the read later.
        if (!JLWatchSystemManager.getInstance().isInitWatchOK()) {
            return
        }
        if (musicFileListener == null) {
            musicFileListener = MusicFileListener(this)
        }
        //读取音乐文件
        FileReadManager.getInstance().readMusicFile(musicFileListener)
    }

    private fun onReadMusicFile(list: MutableList<String>?) {
        // Handles the first batch. A null or empty batch ends reading: the dialog closes, the
        // no-data view shows, the stored list is cleared and the play state is requested. A
        // non-empty batch replaces musicList through updateMusicList, which drops earlier tracks.
        // It then resets the timeout and schedules the next load, and later batches arrive through
        // onMusicFilesAdded into appendMusic.
        if (list == null || list.isEmpty()) {
            waitDialog?.dismiss()
            LogUtils.logErrorMessage("MusicListActivity1 onReadMusicFile list == null || isEmpty")
            if (binding != null && binding.swipeRecyclerView.getVisibility() != View.GONE) {
                binding.clNoData.setVisibility(View.VISIBLE)
                binding.swipeRecyclerView.setVisibility(View.GONE)
            }
            BleSpUtils.getInstance().clearWatchMusicList()
            if (presenter != null) {
                presenter!!.checkMusicState()
            }
        } else {
            if (binding != null && binding.swipeRecyclerView.getVisibility() != View.VISIBLE) {
                binding.clNoData.setVisibility(View.GONE)
                binding.swipeRecyclerView.setVisibility(View.VISIBLE)
            }
            val musicBeans = ArrayList<MusicBean>()
            for (name in list) {
                LogUtils.logDebug("MusicListActivity1 name:$name")
                if (TextUtils.isEmpty(name) || !(name.uppercase().endsWith(".MP3") || name.endsWith("..."))) {
                    continue // 跳过空文件名或非MP3文件
                }
                val musicBean = MusicBean()
                if (name.uppercase().endsWith(".MP3")) {
                    val title = name.substring(0, name.length - 4)
                    musicBean.setTitle(title)
                } else {
                    musicBean.setTitle(name)
                }
                musicBean.setName(name)
                musicBean.setWatchMusic(true)
                musicBeans.add(musicBean)
            }
            // If every name was filtered out, the empty result still goes to updateMusicList,
            // which shows the no-data view while loading continues.
            updateMusicList(musicBeans)
            waitDialog!!.resetTimeOut(TIME_OUT_READ)
            //继续读取剩余的歌曲
            FileReadManager.getInstance().scheduleLoadMore()
        }
    }

    /**
     * Passes read results to the activity through a weak reference. Once the activity has been
     * collected, results are dropped.
     */
    class MusicFileListener(//Activity的弱引用
        activity: MusicListActivity1?
    ) : FileReadManager.OnReadMusicFileListener {
        val activityRef = WeakReference(activity)

        override fun onMusicFilesRead(list: MutableList<String>?) {
            val activity = activityRef.get() ?: return
            activity.onReadMusicFile(list)
        }

        override fun onMusicFilesAdded(list: MutableList<String>?) {
            val activity = activityRef.get() ?: return
            activity.appendMusic(list)
        }
    }

    class WatchSystemInitListener(//Activity的弱引用
        activity: MusicListActivity1?
    ) : OnWatchSystemInitListener {
        val activityRef = WeakReference(activity)

        /**
         * Starts the file read only when initialization reports finished; a false result does
         * nothing.
         */
        override fun onWatchSystemInit(finished: Boolean) {
            LogUtils.logDebug("MusicListActivity1 onWatchSystemInit finished:$finished")
            if (finished) {
                val activity = activityRef.get()
                activity?.readMusicFile()
            }
        }

        override fun onFirmNotComplete() {
        }
    }

    /**
     * Runs delayed work on the thread that created it: MSG_READ_MUSIC starts a read and
     * MSG_CHECK_STATE asks for the play state. Messages that arrive after the activity has been
     * collected are ignored, and onDestroy also removes pending ones.
     */
    inner class MusicHandler(activity: MusicListActivity1?) :
        Handler() {
        var activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return
            if (msg.what == MSG_READ_MUSIC) {
                readMusicFile()
            } else if (msg.what == MSG_CHECK_STATE) {
                activity.reloadMusicPresenter()
            }
        }
    }

    companion object {
        private const val TAG: String = "MusicListActivity1"

        /**
         * What codes for MusicHandler messages; each is sent with a one-second delay.
         */
        private const val MSG_READ_MUSIC = 1 //读取列表

        private const val MSG_CHECK_STATE = 2

        /**
         * 30秒超时
         */
        private const val TIME_OUT_READ = 30 * 1000L
    }
}
