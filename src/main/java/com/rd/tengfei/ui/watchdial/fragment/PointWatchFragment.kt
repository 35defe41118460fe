/*
 * Shows a three-column grid of pointer-style watch dials, loaded page by page through
 * WatchDialDetailViewModel, and pushes a tapped dial to the connected watch. viewModel is
 * lateinit, so observeData must run before initView and initData use it. initData subscribes to
 * the view model's LiveData, and initView builds the adapter and requests page 1. Loaded pages are
 * appended to the adapter and close whichever refresh or load-more indicator is active, while
 * failures only close the indicators. pageRequest is set only from the view model's pageReqData,
 * and load-more advances its page number before asking for the next page.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rd.rdagent.AliAgentManager
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.http.device.WatchDialPageReq
import com.rd.rdhttp.bean.http.device.WatchDialPageRes
import com.rd.rdhttp.bean.other.DialData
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
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PointWatchFragment : BaseModelFragment<FragmentWatchDialBinding>() {


    private var adapter: WatchDialAdapter? = null

    private lateinit var viewModel: WatchDialDetailViewModel
    /**
     * Last request published by the view model. Load-more dereferences it with !!, so it must have
     * arrived before the user loads past the first page.
     */
    private var pageRequest: WatchDialPageReq? = null

    companion object {
        private const val TAG = "PointWatchFragment"

        /**
         * Checks run in a fixed order, and the first one that fails stops the push: no device
         * event, low battery, a JieLi device while the phone is not idle, then Alipay
         * authorization in progress. The list-aware download casts the host to WatchDialActivity1,
         * so this fragment must live in that activity.
         */
        private fun PointWatchFragment.pushDialToWatch(position: Int) {
            if (viewModel.changesDeviceEvent == null) {
                LogUtils.log("PointWatchFragment getDeviceEvent() = null")
                return
            }
            //低电模式禁止推送表盘
            if (isLowBattery()) {
                RDToast.showRes(R.string.low_device_power)
                return
            }
            if (viewModel.changesDeviceEvent!!.bleBase.isJieLiDevice) {
                if (!viewModel.bleSpUtils.isPhoneStateIdle()) {
                    RDToast.showRes(R.string.dial_not_pushed_when_ringing_dialing_talking)
                    return
                }
            }

            //支付宝授权中，禁止推送
            if (AliAgentManager.getInstance().isCertificating()) {
                RDToast.showText(resources.getString(R.string.alipay_authorizating));
                return
            }
            // An empty list is the only guard here; position itself is not range-checked against
            // dials.
            if (adapter!!.dials.size > 0) {
                val dialData = adapter!!.dials[position]
                if (viewModel.bleSpUtils.getWatchDial().isSupportDeleteSort) {
                    LogUtils.log("LX612 PointWatchFragment startCloudWatchDownload 点击开始推送指针市场表盘，dialData.getDialId()=" + dialData.dialId)
                    DialUtils.getInstance().startWatchDownloadWithList(requireActivity(), dialData, WatchPushData(dialData, false), (requireActivity() as WatchDialActivity1).getDialList())
                }else{
                    LogUtils.log("LX612 222 PointWatchFragment startCloudWatchDownload 点击开始推送指针市场表盘，dialData.getDialId()=" + dialData.dialId)
                    DialUtils.getInstance().startWatchDownload(requireActivity(), dialData, WatchPushData(dialData, false))
                }
            }
        }

        /**
         * The adapter is cleared first because onPageLoaded always appends, so without it page 1
         * would be added after the old rows.
         */
        private fun PointWatchFragment.onRefreshDials( refresh: RefreshLayout) {
            adapter!!.clearDials()
            loadFirstPage()
        }

        private fun PointWatchFragment.onLoadMoreDials(refresh: RefreshLayout) {
            // When nothing is loaded yet, load-more starts again from page 1 instead of advancing
            // the counter.
            if (adapter!!.dials.isEmpty()) {
                loadFirstPage()
                return
            }
            // The counter lives in the shared request object, so a request on page 2 asks for 3
            // and the next load-more continues from 3.
            pageRequest!!.page = pageRequest!!.page + 1
            requestDialPage(pageRequest!!.page)
        }
        private fun onDialListChanged(dials: MutableList<DialData>?) {
        }

        private fun PointWatchFragment.onPageRequestChanged(request: WatchDialPageReq?) {
            pageRequest = request
        }

        /**
         * A nextPage of 0 marks the last page: finishLoadMoreWithNoMoreData stops further
         * load-more, while any other value leaves it enabled. The two indicator checks are
         * independent, so either or both may be closed.
         */
        private fun PointWatchFragment.onPageLoaded(data: WatchDialPageRes) {
            adapter!!.addDials(data.data)
            if (viewBinding.refreshLayout.isLoading) {
                if (data.nextPage != 0) {
                    viewBinding.refreshLayout.finishLoadMore(true)
                } else {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            if (viewBinding.refreshLayout.isRefreshing) {
                //刷新完成
                viewBinding.refreshLayout.finishRefresh()
            }
        }

        private fun PointWatchFragment.onPageLoadFailed(it: FailBean) {
            if (viewBinding.refreshLayout.isRefreshing) {
                //刷新完成
                viewBinding.refreshLayout.finishRefresh()
            }
            if (viewBinding.refreshLayout.isLoading) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }
        }
    }

    private fun initRecyclerView() {
        // The span count 3 given to the adapter matches the grid's span count below, and the click
        // callback receives the adapter position.
        adapter = WatchDialAdapter(requireActivity(), 3) {
            position -> pushDialToWatch(position)
        }


        val layoutManager: LinearLayoutManager =GridLayoutManager(
            requireActivity(),
            3,

        )
        layoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = adapter
        // 禁用ItemAnimator
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.classicsHeader.setTextTimeMarginTop(0f)
        viewBinding.refreshLayout.setOnRefreshListener { onRefreshDials(it) }
        viewBinding.refreshLayout.setOnLoadMoreListener { onLoadMoreDials(it) }
        loadFirstPage()
    }

    /**
     * Check if device battery is low
     * @return true if device battery is low
     */
    private fun isLowBattery(): Boolean {
        val batteryEvent = viewModel.batteryEvent
        // A missing battery event counts as not low. For example, if getTimeoutSeconds() returned
        // 20, a level of 15 with state 0x00 blocks the push, but the same level with any other
        // state does not.
        return batteryEvent != null && batteryEvent.battery <= FunctionConfig.getInstance()
            .getTimeoutSeconds() && batteryEvent.batteryState == 0x00;
    }

    private fun PointWatchFragment.loadFirstPage() {
        requestDialPage(1)
    }

    @SuppressLint("DefaultLocale")
    private fun PointWatchFragment.requestDialPage(page: Int) {
        // Results do not come back from this call; they arrive asynchronously through pageResData
        // or failData, which initData observes.
        viewModel.dialHandle.requestDialPage(pageRequest, "0", page)
    }

    override fun initData() {

        // Each observer is bound to the fragment's lifecycle, and the dialList handler takes no
        // action.
        viewModel.dialList.observe(this) { onDialListChanged(it) }
        viewModel.pageReqData.observe(this) { onPageRequestChanged(it) }
        viewModel.pageResData.observe(this) { onPageLoaded(it) }
        viewModel.failData.observe(this) { onPageLoadFailed(it) }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWatchDialBinding {
        return FragmentWatchDialBinding.inflate(inflater, container, false);
    }

    override fun initListener() {
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun observeData() {
        // The view model is scoped to this fragment rather than the activity, so each fragment
        // instance keeps its own paging state.
        viewModel = ViewModelProvider(this)[(WatchDialDetailViewModel::class.java)]
    }
}
