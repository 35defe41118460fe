/*
 * Lists the watch's dials in a three-column grid and lets them be deleted. The view model is made
 * in observeData and used in initData, so these must run in that order. Dials arrive only through
 * dialDatas. loadWatchDials runs once at start and again on each STATE_GET_DIAL_SUCCESS_Event,
 * while a refresh or a delete only asks the watch to report.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rd.rdbluetooth.event.other.STATE_GET_DIAL_SUCCESS_Event
import com.rd.rdbluetooth.main.WatchSendUtils
import com.rd.rdhttp.bean.other.DialData
import com.rd.tengfei.adapter.MyWatchDialAdapter
import com.rd.tengfei.bdnotification.databinding.FragmentWatchDialBinding
import com.rd.tengfei.ui.base.BaseModelFragment
import com.rd.tengfei.ui.watchdial.DialUtils
import com.rd.tengfei.ui.watchdial.WatchDialActivity1

/**
 * "My dials" page of WatchDialActivity1: the dials on the watch (MyWatchHandle), after the add tile
 * that opens the market's first page. A tap on a dial switches the delete buttons of the custom and
 * cloud dials on or off; a delete goes to the watch, which then reports its dials again.
 */
class MyWatchFragment : BaseModelFragment<FragmentWatchDialBinding>() {

    private lateinit var viewModel: MyWatchViewModel
    private lateinit var adapter: MyWatchDialAdapter

    override fun observeData() {
        viewModel = ViewModelProvider(this)[MyWatchViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWatchDialBinding =
        FragmentWatchDialBinding.inflate(inflater, container, false)

    override fun initView() {
        adapter = MyWatchDialAdapter(requireActivity(), 3, { position -> onDialClick(position) },
            { position -> deleteDial(position) })
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.refreshLayout.setEnableLoadMore(false)
        // The refresh indicator is stopped in showDials, not here.
        viewBinding.refreshLayout.setOnRefreshListener { WatchSendUtils.getDialInfo() }
    }

    override fun initData() {
        viewModel.dialDatas.observe(this) { showDials(it) }
        configureEvents {
            registerEventHandler<STATE_GET_DIAL_SUCCESS_Event> { viewModel.statisticsHandle.loadWatchDials() }
        }
        viewModel.statisticsHandle.loadWatchDials()
    }

    override fun initListener() {}

    private fun showDials(dials: ArrayList<DialData>) {
        viewBinding.refreshLayout.finishRefresh()
        (activity as? WatchDialActivity1)?.dialList?.apply {
            clear()
            addAll(dials)
        }
        // Position 0 is the add tile (MyWatchDialAdapter).
        val items = arrayListOf(DialData())
        items.addAll(dials)
        // So grid position p shows dials[p - 1]: with two dials the grid holds three items, and
        // position 1 is the first dial.
        adapter.setDials(items)
    }

    private fun onDialClick(position: Int) {
        if (position == 0) {
            (activity as? WatchDialActivity1)?.binding?.viewPager?.currentItem = 0
        } else {
            adapter.setEditMode(!adapter.editMode)
        }
    }

    private fun deleteDial(position: Int) {
        // adapter.dials includes the add tile, so position indexes it directly; a missing or
        // non-numeric id such as "abc" ends the delete with nothing sent.
        val dialId = adapter.dials[position].dialId ?: return
        val id = dialId.toIntOrNull() ?: return
        viewModel.dialHandle.deleteWatchDialsByIds(listOf(id))
        // The saved image path for this id is dropped along with the watch's dial, and the new
        // report refreshes the grid.
        DialUtils.getInstance().removeCustomImgPath(dialId)
        WatchSendUtils.getDialInfo()
    }
}
