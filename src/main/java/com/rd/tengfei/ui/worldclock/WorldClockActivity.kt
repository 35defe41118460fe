/*
 * Shows the world clocks held by WorldClockViewModel, lets the user add entries through
 * WorldClockAddActivity, remove them by swiping a row, and send the list to the watch with the
 * save button. The view model's exposedClocksLiveData feeds the adapter through submitList, so
 * every change made through the view model comes back to the screen through that one observer. A
 * minute-tick broadcast reloads the clocks from the database, and a STATE_WORLD_CLOCK_CHANGE_Event
 * reloads them from the watch. The time receiver registered in initData is unregistered in
 * onDestroy.
 */
package com.rd.tengfei.ui.worldclock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdbluetooth.event.other.STATE_WORLD_CLOCK_CHANGE_Event
import com.rd.rdutils.LogUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityWorldClockBinding
import com.rd.tengfei.bdnotification.databinding.ItemWorldClockAddedBinding
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import com.rd.tengfei.view.CustomDecoration

class WorldClockActivity : BaseModelFragmentActivity<ActivityWorldClockBinding>() {
    private val logTag = "WorldClockActivity"
    /**
     * lateinit: it is assigned in initBeforeCreate, and any use before that throws.
     */
    private lateinit var viewModel: WorldClockViewModel
    private lateinit var worldClockAdapter: WorldClockAdapter

    // 时间变更的广播接受者
    private val timeTickReceiver = object : BroadcastReceiver() {
        // The system sends ACTION_TIME_TICK once a minute, only to receivers registered in code.
        // Each tick reloads the stored clocks so the shown times move forward.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == Intent.ACTION_TIME_TICK) {
                viewModel.loadClocksFromDatabase()
            }
        }
    }

    override fun initBeforeCreate() {
        viewModel = ViewModelProvider(this)[WorldClockViewModel::class.java]
    }

    override fun inflateBinding(): ActivityWorldClockBinding {
        return ActivityWorldClockBinding.inflate(LayoutInflater.from(this))
    }

    override fun initViews() {
        binding.titleBarItem.initTitle(
            this,
            R.string.world_clock_title,
            true
        )
        binding.titleBarItem.setBackgroundColor(resources.getColor(R.color.white))
        binding.titleBarItem.setImageView3Resource(R.mipmap.ic_add_black)
        binding.titleBarItem.setImageView3Visible(true)
        binding.titleBarItem.setOnImageView3ClickListener { openAddClock(it) }
        val customDecoration = CustomDecoration(
            this,
            DividerItemDecoration.VERTICAL,
            R.drawable.dr_divider_f4f4f4,
            resources.getDimension(R.dimen.dp_1_5).toInt()
        )
        customDecoration.setLeftMargin(resources.getDimension(R.dimen.dp_27).toInt())
        customDecoration.setRightMargin(resources.getDimension(R.dimen.dp_27).toInt())
        binding.recyclerView.addItemDecoration(customDecoration)
        val managerLinear = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = managerLinear

        // The lambda gets the row's item when its delete area is tapped. The removal goes through
        // the view model, and the shortened list comes back through the LiveData observer in
        // initEvents.
        worldClockAdapter = WorldClockAdapter {
            LogUtils.logDebug("$logTag delete ${it.geoNameId}")
            viewModel.removeClock(it.geoNameId)
        }
        binding.recyclerView.adapter = worldClockAdapter

        binding.tvSave.setOnClickListener {
            LogUtils.logDebug("$logTag save")
            // The toast is shown as soon as this call returns, and nothing here checks its
            // outcome.
            viewModel.sendWorldClocks()
            RDToast.show(getString(R.string.save_success))
        }
    }

    override fun initData() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }
        // This must stay paired with unregisterReceiver in onDestroy, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(timeTickReceiver, filter)
    }

    override fun initEvents() {
        viewModel.exposedClocksLiveData.observe(this) {
            worldClockAdapter.submitList(it)
        }
        // Adds an entry to the handler map keyed by event class, so that watch-side clock changes
        // trigger a reload.
        addEvent { eventHandler -> registerStateListener(eventHandler) }
    }

    private fun openAddClock(view: View) {
        addClockLauncher.launch(
            Intent(this, WorldClockAddActivity::class.java).apply {
                // The add screen gets "num" set to 1 and the current list under "select". The list
                // is copied into an ArrayList because putParcelableArrayListExtra needs one, and
                // it is empty when the LiveData has no value yet.
                putExtra("num", 1)
                val currentClocks = arrayListOf<WorldClocks>()
                currentClocks.addAll(viewModel.exposedClocksLiveData.value ?: listOf())
                putParcelableArrayListExtra("select", currentClocks)
            }
        )
    }

    /**
     * registerForActivityResult has to run before the activity reaches STARTED. As a property
     * initializer it runs at construction.
     */
    private val addClockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleAddResult(result)
    }

    private fun handleAddResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // 处理添加世界时钟的逻辑
            val data = result.data
            // From API 33 the typed overload is used, and below that the deprecated one. A null
            // intent or a missing extra gives null, and then an empty list is passed on.
            val addWorldTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableArrayListExtra(
                    "result",
                    WorldClockAdd::class.java
                )
            } else {
                @Suppress("DEPRECATION") data?.getParcelableArrayListExtra<WorldClockAdd>("result")
            }
            val clockList = mutableListOf<WorldClocks>()
            addWorldTime?.forEach {
                // Each chosen WorldClockAdd is turned into a WorldClocks. The time string and the
                // offset in minutes are both derived from its timeZone by the view model.
                val time = viewModel.formatTime(it.timeZone)
                val clock = WorldClocks(
                    geoNameId = it.geoNameId,
                    time = time,
                    city = it.city,
                    gmtOffsetMinute = viewModel.getOffsetMinutes(it.timeZone)
                )
                clockList.add(clock)
            }
            viewModel.prependLocalTime(clockList)
        }
    }

    private fun registerStateListener(eventHandler: EventHandler) {
        // The cast matches the class key this lambda is stored under.
        eventHandler.eventHandlers[STATE_WORLD_CLOCK_CHANGE_Event::class.java] = { event ->
            onWorldClockStateChanged(event as STATE_WORLD_CLOCK_CHANGE_Event)
        }
    }

    private fun onWorldClockStateChanged(event: STATE_WORLD_CLOCK_CHANGE_Event) {
        viewModel.loadClocksFromWatch()
    }

    /**
     * onItemClick defaults to a no-op, so an adapter built without it ignores delete taps.
     */
    class WorldClockAdapter(val onItemClick: (WorldClocks) -> Unit = {}) :
        ListAdapter<WorldClocks, WorldClockAdapter.InnerViewHolder>(WorldClockDiffCallback()) {

        override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
            val binding =
                ItemWorldClockAddedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InnerViewHolder(
                binding
            )
        }

        inner class InnerViewHolder(val binding: ItemWorldClockAddedBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(holder: WorldClocks) {
                binding.tvTime.text = holder.time
                binding.tvCity.text = holder.city
                // Entries with id "0" cannot be swiped to delete
                if (holder.geoNameId == "0") {
                    binding.slideLayout.setEnable(false)
                } else {
                    // Rows are recycled, so the enabled state is set again in both branches on
                    // every bind.
                    binding.slideLayout.setEnable(true)
                    binding.clDelete.setOnClickListener {
                        onItemClick(holder)
                        // Collapses the swiped row after the callback, since the row view may be
                        // rebound to another item.
                        binding.slideLayout.close()
                    }
                }
            }
        }
    }

    class WorldClockDiffCallback : DiffUtil.ItemCallback<WorldClocks>() {
        override fun areItemsTheSame(oldItem: WorldClocks, newItem: WorldClocks): Boolean {
            // geoNameId identifies a clock across lists, so DiffUtil updates or moves that row
            // instead of recreating it.
            return oldItem.geoNameId == newItem.geoNameId
        }

        override fun areContentsTheSame(oldItem: WorldClocks, newItem: WorldClocks): Boolean {
            // Only id and time count as content; a change to just city or gmtOffsetMinute does not
            // rebind the row.
            return oldItem.geoNameId == newItem.geoNameId && oldItem.time == newItem.time
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initData.
        unregisterReceiver(timeTickReceiver)
    }
}
