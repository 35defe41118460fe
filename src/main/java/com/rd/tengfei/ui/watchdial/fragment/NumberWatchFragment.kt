/*
 * Shows a three-column grid of digital dials, loaded page by page through the
 * WatchDialDetailViewModel's dialHandle, and pushes a tapped dial to the connected watch.
 * initRecycler wires the adapter, pull-to-refresh and load-more, then requests page 1. The view
 * model's pageReqData supplies the request object reused for later pages, while pageResData and
 * failData append results and close the refresh or load-more state. observeData must assign
 * viewModel before initView and initData run, since both read the lateinit property.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rd.rdagent.AliAgentManager
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdpresenter.bean.WatchPushData
import com.rd.rdpresenter.utils.FunctionConfig
import com.rd.rdutils.LogUtils
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.adapter.WatchDialAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.FragmentWatchDialBinding
import com.rd.tengfei.ui.base.BaseModelFragment
import com.rd.tengfei.ui.watchdial.DialUtils
import com.rd.tengfei.ui.watchdial.WatchDialActivity1
import com.rd.tengfei.ui.watchdial.WatchDialDetailViewModel

class NumberWatchFragment : BaseModelFragment<FragmentWatchDialBinding>() {
    lateinit var viewModel: WatchDialDetailViewModel
    var adapter: WatchDialAdapter? = null
    /**
     * Null until pageReqData first emits, so the first request passes null. Load-more dereferences
     * it whenever the adapter already holds dials.
     */
    var pageReq: WatchDialPageReq? = null

    companion object {
        private const val TAG = "NumberWatchFragment"
    }

    override fun initView() {
        initRecycler()
    }

    private fun initRecycler() {
        // Click handler for position i. The guards below abort in this order: no device event,
        // empty list or index out of range, low battery, phone not idle on a JieLi device, and
        // Alipay authorization in progress.
        adapter = WatchDialAdapter(requireActivity(), 3) { i ->
            //判断device是否为空
            if (viewModel.changesDeviceEvent == null) {
                LogUtils.logErrorMessage("${TAG} getDeviceEvent() = null")
                return@WatchDialAdapter
            }
            if (adapter!!.dials.isEmpty() || i < 0) {
                return@WatchDialAdapter
            }
            if (i >= adapter!!.dials.size) {
                return@WatchDialAdapter
            }
            if (isLowBattery()) {
                RDToast.showResToast(R.string.low_device_power)
                return@WatchDialAdapter
            }
            if (viewModel.changesDeviceEvent!!.bleBase.isJieLiDevice) {
                if (!viewModel.bleSpUtils.isPhoneStateIdle()) {
                    RDToast.showResToast(R.string.dial_not_pushed_when_ringing_dialing_talking)
                    return@WatchDialAdapter
                }
            }
            if (AliAgentManager.getInstance().isCertificating()) {
                RDToast.showTextToast(
                    this@NumberWatchFragment.resources.getString(R.string.alipay_authorizating)
                )
                return@WatchDialAdapter
            }

            val data = adapter!!.dials[i]
            val editWatch = WatchPushData(data, false)
            // With isSupportDeleteSort set, the list-based download also receives the host's
            // current dial list. The fragment must therefore sit in a WatchDialActivity1, or the
            // cast throws ClassCastException.
            if (viewModel.bleSpUtils.getWatchDial().isSupportDeleteSort) {
                LogUtils.logErrorMessage("${TAG} 点击数字表盘item，开始推送数字表盘---startPushOrEditWatch---111")
                DialUtils.getInstance().startWatchDownloadWithListByEvent(
                    requireActivity(),
                    viewModel.changesDeviceEvent,
                    data,
                    editWatch,
                    (requireActivity() as WatchDialActivity1).getDialList()
                )
            } else {
                LogUtils.logErrorMessage("${TAG} 点击数字表盘item，开始推送数字表盘---startPushOrEditWatch---222")
                DialUtils.getInstance().startWatchDownloadByEvent(
                    requireActivity(), viewModel.changesDeviceEvent, data, editWatch
                )
            }
        }
        val manager = GridLayoutManager(requireActivity(), 3)
        manager.orientation = LinearLayoutManager.VERTICAL
        viewBinding.recyclerView.layoutManager = manager
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.classicsHeader.setTextTimeMarginTop(0f)
        // Refresh empties the adapter first, so the page 1 results replace the shown dials rather
        // than duplicate them.
        viewBinding.refreshLayout.setOnRefreshListener { refresh ->
            adapter!!.clearDials()
            requestFirstPage()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener { loadMore ->
            if (adapter!!.dials.isEmpty()) {
                requestFirstPage()
            } else {
                // Load-more raises the page on the stored request object in place, so page 2
                // becomes 3 and page 3 is requested. With no dials yet, it falls back to page 1.
                pageReq!!.page = pageReq!!.page + 1
                requestPage(pageReq!!.page)
            }
        }
        requestFirstPage()
    }

    private fun isLowBattery(): Boolean {
        val batteryEvent = viewModel.batteryEvent
        if (batteryEvent != null) {
            // Low means battery at or below FunctionConfig's timeoutSeconds value while
            // batteryState is 0. With that value at 20, battery 15 and state 0 blocks the push,
            // while battery 15 with any other state does not. With no battery event yet, the
            // battery counts as not low.
            return batteryEvent.run {
                (battery <= FunctionConfig.getInstance().timeoutSeconds && batteryState == 0)
            }
        }
        return false
    }

    private fun requestFirstPage() {
        requestPage(1)
    }

    private fun requestPage(index: Int) {
        viewModel.dialHandle.requestDialPage(pageReq, "1", index)
    }

    override fun initData() {
        viewModel.dialList.observe(this) {

        }
        viewModel.pageReqData.observe(this) {
            pageReq = it
        }
        // Each response is appended. While loading more, a nextPage of 0 ends paging with
        // no-more-data, and any other value just closes the footer. An active refresh is closed in
        // either case.
        viewModel.pageResData.observe(this) {
            adapter!!.addDials(it.data)
            if (viewBinding.refreshLayout.isLoading) {
                if (it.nextPage != 0) {
                    viewBinding.refreshLayout.finishLoadMore(true)
                } else {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            if (viewBinding.refreshLayout.isRefreshing) {
                viewBinding.refreshLayout.finishRefresh()
            }
        }
        viewModel.failData.observe(this) {
            if (viewBinding.refreshLayout.isRefreshing) {
                viewBinding.refreshLayout.finishRefresh()
            }
            if (viewBinding.refreshLayout.isLoading) {
                // finishLoadMore(false) closes the footer as an unsuccessful load.
                viewBinding.refreshLayout.finishLoadMore(false)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentWatchDialBinding {
        return FragmentWatchDialBinding.inflate(inflater, container, false)
    }

    override fun observeData() {
        // ViewModelProvider(this) scopes the view model to this fragment, so its dialHandle is not
        // shared with the host activity.
        this.viewModel = ViewModelProvider(this)[WatchDialDetailViewModel::class.java]
    }

    override fun initListener() {

    }
}
