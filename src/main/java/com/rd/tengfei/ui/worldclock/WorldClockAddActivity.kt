/*
 * Lets the user pick world-clock cities from a paged, searchable list and returns the picks to the
 * caller. initData reads a count and the earlier picks from the intent and hands both to the view
 * model, which publishes the list through LiveData; the activity pushes each list into a
 * ListAdapter. Row taps, reaching the bottom and search text all go back to the view model rather
 * than changing the list here. The loading flag is set when a page is requested and cleared on
 * each list delivery, so one scroll burst asks for one page. Tapping the title text closes the
 * screen with the selected list as its result.
 */
package com.rd.tengfei.ui.worldclock

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdutils.LogUtils
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityWorldClockAddBinding
import com.rd.tengfei.bdnotification.databinding.ItemWorldClockAddBinding
import com.rd.tengfei.ui.base.BaseModelFragmentActivity
import com.rd.tengfei.view.CustomDecoration

class WorldClockAddActivity :
    BaseModelFragmentActivity<ActivityWorldClockAddBinding>() {

    private lateinit var viewModel: WorldClockAddViewModel
    private lateinit var worldClockAdapter: WorldClockAdapter
    /**
     * Read from the "num" extra, 0 when the extra or the intent is missing, and passed once to
     * decreaseLimit.
     */
    private var extraNum = 0
    /**
     * True from a next-page request until the next list reaches submitTimeList; any delivery
     * clears it, including one caused by a search or a toggle.
     */
    private var loading = false
    private val tag = "WorldClockAddActivity"

    override fun initBeforeCreate() {
        // Must be set before initData and initEvents, which use this lateinit field;
        // ViewModelProvider keeps the same instance for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this)[WorldClockAddViewModel::class.java]
    }

    override fun initData() {
        extraNum = intent?.extras?.getInt("num") ?: 0
        // API 33 added the class-typed overload; older releases use the reified form. Both give
        // null when "select" is absent, and that null is passed on to setWorldClocks.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra("select", WorldClocks::class.java)
        } else {
            intent?.getParcelableArrayListExtra<WorldClocks>("select")
        }
        viewModel.decreaseLimit(extraNum)
        viewModel.setWorldClocks(list)
    }

    override fun initEvents() {
        // With this activity as owner, updates arrive only while it is at least started, and the
        // observers are removed on destroy.
        viewModel.getListLiveData().observe(this) {
            submitTimeList(it)
        }
        viewModel.getMessageLiveData().observe(this) {
            showToast(it)
        }
    }

    override fun initViews() {
        binding.titleBarItem.initTitle(this, R.string.add_time, true)
        binding.titleBarItem.setBackgroundColor(resources.getColor(R.color.white))
        binding.titleBarItem.setTitleText(R.string.app_sure)
        binding.titleBarItem.setTitleTextVisible(true)
        binding.titleBarItem.setOnTitleTextClickListener {
            returnResult()
        }
        val space = CustomDecoration(
            this,
            LinearLayoutManager.VERTICAL,
            R.drawable.dr_divider_f4f4f4,
            resources.getDimension(R.dimen.dp_1_5).toInt()
        )
        // Both margins inset the divider by dp_27, so it does not span the full row width.
        space.setLeftMargin(resources.getDimension(R.dimen.dp_27).toInt())
        space.setRightMargin(resources.getDimension(R.dimen.dp_27).toInt())
        binding.recyclerView.addItemDecoration(space)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        worldClockAdapter = WorldClockAdapter(
            onItemClick = { worldClockAdd ->
                LogUtils.logDebug("$tag select ${worldClockAdd.geoNameId}")
                viewModel.toggleSelect(worldClockAdd)
            }
        )
        binding.recyclerView.adapter = worldClockAdapter
        // Load the next page once the last item becomes visible while scrolling down
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Upward scrolls never load. With 20 items, a load fires when position 19 becomes
                // the last visible one and loading is false.
                if (dy > 0) {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    if (lastVisibleItem == totalItemCount - 1 && !loading) {
                        loading = true
                        LogUtils.logDebug("onScrolled addOnePage")
                        viewModel.loadNextPage()
                    }
                }
            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content = s.toString()
                // Every keystroke triggers a call; only an empty field resets, so text of only
                // spaces still goes to search.
                if (TextUtils.isEmpty(content)) {
                    viewModel.resetSearch()
                } else {
                    viewModel.search(content)
                }
            }
        })
    }

    private fun submitTimeList(timeList: List<WorldClockAdd>) {
        LogUtils.logDebug("timeList")
        // A fresh list instance is needed because ListAdapter ignores a submit of the list it
        // already holds, so a list changed in place would not be diffed.
        val list = mutableListOf<WorldClockAdd>()
        list.addAll(timeList)
        worldClockAdapter.submitList(list)
        // Cleared only once a list arrives, so another page can be requested only after the
        // previous request has produced a list.
        loading = false
    }

    private fun showToast(message: String) {
        RDToast.show(message)
    }

    private fun returnResult() {
        val list = viewModel.getSelectedList()
        val intent = Intent()
        // The picks go back under "result" with RESULT_OK, and finish then closes the screen.
        intent.putParcelableArrayListExtra("result", list as ArrayList<out Parcelable>)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun inflateBinding(): ActivityWorldClockAddBinding =
        ActivityWorldClockAddBinding.inflate(LayoutInflater.from(this))

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Rows are diffed by WorldClockDiffCallback off the main thread; taps are only forwarded, and
     * the default handler ignores them.
     */
    class WorldClockAdapter(
        val onItemClick: (WorldClockAdd) -> Unit = {}
    ) : ListAdapter<WorldClockAdd, WorldClockAdapter.InnerViewHolder>(
        WorldClockDiffCallback()
    ) {

        inner class InnerViewHolder(val binding: ItemWorldClockAddBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(worldClockAdd: WorldClockAdd) {
                binding.tvCity.text = worldClockAdd.city
                binding.tvZone.text = worldClockAdd.timeZoneName
                // The check box drawable follows select alone, so a toggle redraws the row once
                // the diff reports it changed.
                if (worldClockAdd.select) {
                    binding.ivBtn.setImageResource(R.mipmap.check_box_red_on)
                } else {
                    binding.ivBtn.setImageResource(R.mipmap.check_box_red_off)
                }
                // The listener is set again on every bind, so a recycled holder reports the item
                // now bound to it rather than an earlier one.
                binding.cl.setOnClickListener {
                    onItemClick(worldClockAdd)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
            val binding =
                ItemWorldClockAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InnerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }


    /**
     * Lets ListAdapter work out which rows to insert, remove, move or redraw when a new list is
     * submitted.
     */
    class WorldClockDiffCallback : DiffUtil.ItemCallback<WorldClockAdd>() {
        override fun areItemsTheSame(oldItem: WorldClockAdd, newItem: WorldClockAdd): Boolean {
            // geoNameId identifies a row across lists, so a toggled item is treated as moved or
            // changed rather than removed and re-added.
            return oldItem.geoNameId == newItem.geoNameId
        }

        /**
         * Only the selection state counts as a content change. A row whose geoNameId stays the same
         * but whose city or zone text changes is not redrawn.
         */
        override fun areContentsTheSame(oldItem: WorldClockAdd, newItem: WorldClockAdd): Boolean {
            return oldItem.select == newItem.select
        }
    }
}
