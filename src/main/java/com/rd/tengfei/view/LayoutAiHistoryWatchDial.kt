/*
 * Shows up to three AI watch dials that were pushed to the currently connected device, in a
 * three-column grid, or a no-data text when none qualify. Construction first reads the stored dial
 * size to size the grid cells, then init inflates the layout and loads the list, and refreshData
 * repeats that load later. filterExistingBeans keeps a bean only if its address matches the cached
 * MAC and its image file still exists. Item clicks go from the adapter to the listener set through
 * setmOnItemClickListener, and secondary clicks are dropped.
 */
package com.rd.tengfei.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rd.rdbluetooth.bean.AIWatchDialBean
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdutils.LogUtils
import com.rd.rdutils.ScreenUtils
import com.rd.tengfei.adapter.AIHistoryWatchDialAdapter
import com.rd.tengfei.adapter.listener.OnItem2ClickListener
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.LayoutAiHistoryWatchdialBinding
import java.io.File

class LayoutAiHistoryWatchDial @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "LayoutAiHistoryWatchDial"
    }

    private var context: Context? = null
    var binding: LayoutAiHistoryWatchdialBinding? = null
    var adapter: AIHistoryWatchDialAdapter? = null
    private var itemClickListener: OnItem2ClickListener? = null
    private val itemSpacing = 8
    /**
     * Screen width minus twice dp_9, split over three columns, e.g. (1080 - 2 * 27) / 3 = 342 px.
     * It is declared above the init block, so it is computed before init reads it.
     */
    private val itemWidth: Int =
        (ScreenUtils.getScreenWidth(context) - context.resources.getDimension(R.dimen.dp_9).toInt() * 2) / 3
    private val itemHeight: Int
    private val dialWidth: Int

    init {
        val wearDialBean = BleSpUtils.getInstance().getWatchDial()
        // Integer math scales the cell to the dial's aspect ratio, multiplying before dividing,
        // e.g. a 240x280 dial with itemWidth 342 gives 342 * 280 / 240 = 399.
        itemHeight = itemWidth * wearDialBean.height / wearDialBean.width
        dialWidth = wearDialBean.width
        init(context)
    }

    fun init(context: Context?) {
        this.context = context
        binding = LayoutAiHistoryWatchdialBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_ai_history_watchdial, this)
        )
        // 加载历史记录 - 最多显示3个
        val allPushedList = filterExistingBeans(BleSpUtils.getInstance().getAIWatchDialPushedList())
        // Keeps the first three filtered beans in stored order, so later entries are never shown.
        val displayList = if (allPushedList.size > 3) {
            allPushedList.subList(0, 3)  // 最多显示3个
        } else {
            allPushedList
        }
        setData(displayList)
        // 设置无数据时的文本高度
        setViewHeight(binding!!.tvNoData, itemWidth, itemHeight)
    }

    /**
     * The adapter and grid are built only on the first non-empty list, and later calls just swap
     * the adapter's data. An empty first list leaves adapter null until a non-empty list arrives.
     */
    private fun setData(list: List<AIWatchDialBean>?) {
        if(list.isNullOrEmpty()){
            binding!!.recyclerViewHistory.visibility = View.GONE
            binding!!.tvNoData.visibility = View.VISIBLE
        } else{
            if (binding!!.recyclerViewHistory.visibility != View.VISIBLE) {
                binding!!.recyclerViewHistory.visibility = View.VISIBLE
            }
            if (binding!!.tvNoData.visibility != View.GONE) {
                binding!!.tvNoData.visibility = View.GONE
            }
            if(adapter == null){
                adapter = AIHistoryWatchDialAdapter(context, list, itemWidth, itemHeight, dialWidth)
                val layoutManager: LinearLayoutManager = GridLayoutManager(context, 3)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding!!.recyclerViewHistory.layoutManager = layoutManager
                binding!!.recyclerViewHistory.adapter = adapter
                // No item animations run when setData replaces the list.
                binding!!.recyclerViewHistory.itemAnimator = null
                adapter!!.setmOnItemClickListener(object : OnItem2ClickListener {
                    override fun onItemClick(position: Int) {
                        // Clicks are ignored until a listener has been set.
                        if(itemClickListener != null){
                            itemClickListener!!.onItemClick(position)
                        }
                    }

                    override fun onItemSecondaryClick(position: Int) {

                    }
                })
            }else{
                adapter!!.setData(list)
            }
        }
    }

    /**
     * Repeats the filtering and three-item cap from init without inflating the layout again.
     */
    fun refreshData() {
        val allPushedList = filterExistingBeans(BleSpUtils.getInstance().getAIWatchDialPushedList())
        val displayList = if (allPushedList.size > 3) {
            allPushedList.subList(0, 3)  // 最多显示3个
        } else {
            allPushedList
        }

        setData(displayList)
    }

    fun filterExistingBeans(watchDialBeans: List<AIWatchDialBean>): List<AIWatchDialBean> {
        val currentAIWatchDialBeans = mutableListOf<AIWatchDialBean>()
        // The cached MAC has its colons removed before comparing, e.g. AA:BB:CC:DD:EE:FF becomes
        // AABBCCDDEEFF.
        val deviceId: String = BleSpUtils.getInstance().getCacheDeviceMac().replace(":", "")
        LogUtils.logDebug("$TAG getCurrentAIWatchDialBeans deviceId:$deviceId")
        for (aiWatchDialBean in watchDialBeans) {
            LogUtils.logDebug("$TAG aiWatchDialBean address:${aiWatchDialBean.address}")
            // TextUtils.equals also counts two null values as equal.
            if (TextUtils.equals(aiWatchDialBean.address, deviceId)) {
                if(!TextUtils.isEmpty(aiWatchDialBean.getPath())){
                    val file = File(aiWatchDialBean.getPath())
                    // The bean must point to an existing regular file, so missing paths and
                    // directories are skipped.
                    if (file.exists() && file.isFile) {
                        LogUtils.logDebug("$TAG aiWatchDialBean path:${aiWatchDialBean.getPath()}")
                        currentAIWatchDialBeans.add(aiWatchDialBean)
                    }
                }
            }
        }
        return currentAIWatchDialBeans
    }

    private fun setViewHeight(view: View, width: Int, height: Int) {
        // The cast expects ConstraintLayout params from the parent, and only the height is
        // changed.
        val params = view.layoutParams as LayoutParams
        var marginLayoutParams: ViewGroup.MarginLayoutParams = params
        marginLayoutParams.height = height
        view.layoutParams = marginLayoutParams
    }

    /**
     * The listener receives positions within the displayed list, which holds at most three items.
     */
    public fun setmOnItemClickListener(listener: OnItem2ClickListener?) {
        this.itemClickListener = listener
    }

}
