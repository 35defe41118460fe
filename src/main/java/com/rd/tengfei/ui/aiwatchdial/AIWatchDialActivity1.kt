/*
 * Shows the AI dials already made for this watch and the image styles the server offers. A style
 * is stored in BleSpUtils as soon as the user selects it.
 */
package com.rd.tengfei.ui.aiwatchdial

import android.view.LayoutInflater
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.bean.http.device.AIImageStyleBean
import com.rd.rdhttp.bean.http.device.AIWatchDialStyleReq
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.impl.DeviceImpl
import com.rd.rdutils.lang.LanguageUtils
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.bdnotification.databinding.ActivityAiWatchdialBinding
import com.rd.tengfei.ui.base.BaseModelFragmentActivity

/**
 * AI watch dial (Device tab): the AI dials already pushed to this watch, and the image styles the
 * server offers; the style picked is kept for the dials the watch asks the AI for.
 */
class AIWatchDialActivity1 : BaseModelFragmentActivity<ActivityAiWatchdialBinding>() {

    override fun inflateBinding() = ActivityAiWatchdialBinding.inflate(LayoutInflater.from(this))

    override fun initBeforeCreate() {
    }

    override fun initViews() {
        binding.titleBarItem.initTitle(this, R.string.ai_watch_dial, true)
    }

    override fun initEvents() {
        binding.layoutAiWatchDialStyle.setOnAIWatchDailStyleSelectedListener { bean ->
            BleSpUtils.getInstance().saveAiWatchDialStyleBean(bean)
        }
    }

    override fun initData() {
        val req = AIWatchDialStyleReq()
        req.lang = LanguageUtils.getLanguageCode()
        // Styles are asked for in the app's language; a null response or null data shows nothing,
        // and a failure is ignored.
        DeviceImpl().requestAiImageStyles(req, object : NetworkCallback<Response<List<AIImageStyleBean>>> {
            override fun onSuccess(response: Response<List<AIImageStyleBean>>?) {
                val styles = response?.data ?: return
                // The list is set through runOnUiThread, so the view is touched only on the main
                // thread, whatever thread the callback runs on.
                runOnUiThread { binding.layoutAiWatchDialStyle.setAIWatchDailStyle(styles) }
            }

            override fun onFailure(errorResponse: FailBean?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the history is reloaded each time the screen comes back.
        binding.layoutAiHistoryWatchDial.refreshData()
    }
}
