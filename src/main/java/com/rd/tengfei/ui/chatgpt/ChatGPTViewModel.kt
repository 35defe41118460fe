/*
 * Feeds image styles and cue words from a ChatGPTHandle to the UI as single-event LiveData: the
 * handle reports through the private ChatGPTView callbacks, which post on the main thread, and the
 * handle runs in viewModelScope until it is released in onCleared.
 */
package com.rd.tengfei.ui.chatgpt

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.rd.rdhttp.bean.http.chatgpt.CueWordRes
import com.rd.rdhttp.bean.http.device.AIImageStyleBean
import com.rd.rdpresenter.view.chatgpt.ChatGPTView
import com.rd.tengfei.manager.WatchArtAIManager
import com.rd.tengfei.ui.base.vm.BaseBusinessViewModel
import com.rd.tengfei.utils.SingleLiveData
import com.rd.tengfei.utils.setValueOnMainThread
import kotlin.jvm.JvmField

class ChatGPTViewModel : BaseBusinessViewModel() {
    companion object {
        private const val TAG = "ChatGPTViewModel"
    }

    /**
     * This object is created before the LiveData fields, but handle is created after them, so a
     * callback made even while the handle is constructed finds them set.
     */
    private val view = object : ChatGPTView {
        override fun showImageStyles(styles: List<AIImageStyleBean>) {
            styleLiveData.setValueOnMainThread(styles)
        }

        /**应该是获取token总长度*/
        override fun getTokenCount(): Int {
            return WatchArtAIManager.getInstance().getRecordMaxLength()
        }

        // A null list is posted as an empty ArrayList, so observers never get null.
        override fun showCueWords(cueWords: List<CueWordRes>?) {
            cueWordsLiveData.setValueOnMainThread(arrayListOf<CueWordRes>().apply {
                cueWords?.let { addAll(it) }
            })
        }
    }
    private val cueWordsLiveData =
        SingleLiveData<List<CueWordRes>>()

    @JvmField
    val cueWords: LiveData<List<CueWordRes>> = cueWordsLiveData

    private val styleLiveData =
        SingleLiveData<List<AIImageStyleBean>>()

    @JvmField
    val styles: LiveData<List<AIImageStyleBean>> = styleLiveData

    /**销毁时会释放*/
    val handle = ChatGPTHandle({ viewModelScope }, view)

    override fun onCleared() {
        super.onCleared()
        handle.release()
    }
}
