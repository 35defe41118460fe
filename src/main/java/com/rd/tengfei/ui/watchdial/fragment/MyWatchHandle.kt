/*
 * Builds the list of watch dials the user owns from the stored watch-dial bean and hands it to
 * MyWatchDialView. loadWatchDials builds custom dials locally when no system or cloud id is
 * stored. Otherwise it fetches previews for the system and cloud ids, then appends the locally
 * stored custom dials. applyDialList takes the stored nordic custom ids that match a given dial
 * list and reports them with showDialNames. It then rebuilds the list from the system id and the
 * remaining custom ids. Id lists are "|"-joined strings, split and joined by the helper methods
 * here.
 */
package com.rd.tengfei.ui.watchdial.fragment

import android.text.TextUtils
import com.rd.rdbluetooth.bean.WatchDialBean
import com.rd.rdhttp.bean.ErrorCode
import com.rd.rdhttp.bean.FailBean
import com.rd.rdhttp.bean.Response
import com.rd.rdhttp.bean.other.DialData
import com.rd.rdhttp.bean.other.DialPreviewData
import com.rd.rdhttp.callback.NetworkCallback
import com.rd.rdhttp.impl.WatchDialImpl
import com.rd.rdpresenter.view.dial.MyWatchDialView
import com.rd.rdutils.StringUtils
import com.rd.tengfei.ui.chatgpt.HandleRelease
import com.rd.tengfei.ui.chatgpt.TaskHandle
import kotlinx.coroutines.CoroutineScope

/**
 * Background work runs through the TaskHandle created from the scope supplier, and release()
 * cancels and then clears those tasks.
 */
class MyWatchHandle(scope: () -> CoroutineScope, val view: MyWatchDialView) : TaskHandle(scope),
    HandleRelease {
    /**
     * Returns false only when the bean holds no system, cloud or custom id. In the network branch
     * it returns true at once, and the list reaches the view later through the callback.
     */
    fun loadWatchDials(): Boolean {
        val bean = getBleSpUtils().getWatchDial()
        val customWatchId = bean.customWatchId
        val localNordicId = bean.nordicCustomWatchId
        val systemId = bean.nordicSystemWatchId
        val cloudId = bean.nordicCloudWatchId
        // With neither a system nor a cloud id there is nothing to fetch, so the list is built
        // only from the local custom ids, without a request.
        if (StringUtils.isEmptyOrNull(systemId) && TextUtils.isEmpty(cloudId)) {
            if (TextUtils.isEmpty(customWatchId)) {
                return false
            }

            val dataList: ArrayList<DialData> = ArrayList()
            val idDatas = customWatchId!!
            // Ids are joined with "|"; split them and drop trailing empty entries
            val arrIds = if (idDatas.contains("|")) {
                // Replacing "|" first keeps the split pattern literal, since a bare "|" regex
                // matches the empty string between every character. For example, "a|b|" becomes
                // "a%7Cb%7C", splits to ["a","b",""] and drops to ["a","b"].
                val replaceString = idDatas.replace("|", "%7C")
                replaceString.split("%7C".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                arrayOf(idDatas)
            }
            // The array can still be empty: "|" splits to ["",""], and dropping trailing empties
            // leaves nothing.
            if (arrIds.isNotEmpty()) {
                val customPath = bean.customWatchImgPath
                for (i in arrIds.indices) {
                    val data = DialData()
                    data.dialId = arrIds[i]
                    // screenType is the shape number as text, and screenSize is "width*height", so
                    // a 454 by 454 screen gives "454*454".
                    data.screenType = bean.shape.toString() + ""
                    // An id with no stored image path gets an empty path instead of null.
                    if (customPath.containsKey(arrIds[i])) {
                        data.imagePath = customPath[arrIds[i]]
                    } else {
                        data.imagePath = ""
                    }
                    data.screenSize = bean.width.toString() + "*" + bean.height
                    data.isCustom = true
                    dataList.add(data)
                }
            }
            // An empty list is not sent to the view here, yet true is still returned, for example
            // when customWatchId is "|".
            if(dataList.size>0){
                view.showDialList(dataList)
            }
            return true
        }

        // Builds the query "system|cloud", adding a separator only when both are present. For
        // example, system "s1" and cloud "c1|c2" give "s1|c1|c2".
        val sb = StringBuffer()
        if (!StringUtils.isEmptyOrNull(systemId)) {
            sb.append(systemId)
        }
        if (!StringUtils.isEmptyOrNull(cloudId)) {
            if (sb.isNotEmpty()) {
                sb.append("|")
            }
            sb.append(cloudId)
        }

        WatchDialImpl().fetchDialPreviews(sb.toString().replace("|", "%7C"),
            object : NetworkCallback<Response<List<DialPreviewData>>> {
                // A failure shows an empty list, so the view receives a list in every outcome of
                // the request.
                override fun onFailure(failBean: FailBean?) {
                    view.showDialList(ArrayList())
                }

                override fun onSuccess(response: Response<List<DialPreviewData>>) {
                    // Only a response with data and the Ok code is used; any other response falls
                    // through to the empty list below.
                    if (response.data != null && response.code == ErrorCode.Ok.code) {
                        val datas = response.data
                        if (datas==null){
                            view.showDialList(ArrayList())
                            return
                        }
                        // Cloud ids are split the same way. When there are none, arrIds is null,
                        // isInCloudIds returns false and every preview is marked non-custom.
                        val arrIds = if (StringUtils.isEmptyOrNull(cloudId)){
                            null
                        }else{
                            if (cloudId!!.contains("|")) {
                                val replaceString = cloudId.replace("|", "%7C")
                                replaceString.split("%7C".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                arrayOf(cloudId)
                            }
                        }
                        val size = datas.size
                        val dataList:ArrayList<DialData> = ArrayList()
                        for(i in 0 until size){
                            val data=DialData()
                            val previewData=datas[i]
                            data.dialId=previewData.dialId
                            data.screenType = bean.shape.toString() + ""
                            data.imagePath=previewData.imagePath
                            data.screenSize = bean.width.toString() + "*" + bean.height
                            // A preview counts as custom when its id is one of the stored cloud
                            // ids; previews for the system id do not.
                            if (isInCloudIds(arrIds,previewData.dialId)){
                                data.isCustom=true
                            }else{
                                data.isCustom=false
                            }
                            dataList.add(data)
                        }

                        // Local custom dials are appended after the fetched previews, in stored
                        // order, without checking for ids already in the list.
                        if (!TextUtils.isEmpty(customWatchId)){
                            val idDatas = customWatchId!!
                            val arrIds = if (idDatas.contains("|")) {
                                val replaceString = idDatas.replace("|", "%7C")
                                replaceString.split("%7C".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            } else {
                                arrayOf(idDatas)
                            }
                            if (arrIds.isNotEmpty()) {
                                val customPath = bean.customWatchImgPath
                                for (i in arrIds.indices) {
                                    val data = DialData()
                                    data.dialId = arrIds[i]
                                    data.screenType = bean.shape.toString() + ""
                                    if (customPath.containsKey(arrIds[i])) {
                                        data.imagePath = customPath[arrIds[i]]
                                    } else {
                                        data.imagePath = ""
                                    }
                                    data.screenSize = bean.width.toString() + "*" + bean.height
                                    data.isCustom = true
                                    dataList.add(data)
                                }
                            }
                        }
                        view.showDialList(dataList)
                        return
                    }
                    view.showDialList(ArrayList())
                }
            })

        return true
    }

    /**
     * 是否是自定义表盘id
     * */
    fun isCustomWatch(dialId:String?,customWatchIds:Array<String?>?):Boolean{
        if (customWatchIds.isNullOrEmpty()){
            return false
        }
        for(i in customWatchIds.indices){
            if (TextUtils.equals(dialId,customWatchIds[i])){
                return true
            }
        }
        return false
    }

     /**
      * An empty or null cloudId returns false before the scan, so, unlike isCustomWatch, a null id
      * never matches.
      */
     fun isInCloudIds(cloudIds:Array<String>?,cloudId:String?):Boolean{
        if (cloudIds.isNullOrEmpty()){
            return false
        }
        if (TextUtils.isEmpty(cloudId)){
            return false
        }
        for(i in cloudIds.indices){
            if (TextUtils.equals(cloudIds[i],cloudId)){
                return true
            }
        }
        return false
    }


    /**
     * Linear scan that returns the first preview whose dialId equals the given id, or null if none
     * matches.
     */
    fun findPreviewData(dialId: String?,datas: List<DialPreviewData>): DialPreviewData? {

        val size = datas.size
        var data: DialPreviewData? = null
        for (i in 0 until size) {
            data = datas[i]
            if (TextUtils.equals(dialId, data.dialId)) {
                return data
            }
        }
        return null
    }


    /**
     * Builds the dial list: local custom dials from the stored image paths, the rest from the fetched previews.
     */
    fun createDialList(allCustomWatchIds:Array<String>,cloudIds:Array<String>?,customWatchIds:Array<String?>?,
                               datas: List<DialPreviewData>): ArrayList<DialData> {
        // Output follows the order of allCustomWatchIds. An id that is in neither customWatchIds
        // nor datas is dropped. The bean is read again here rather than passed in.
        val size = allCustomWatchIds.size
        var order: WatchDialBean = getBleSpUtils().getWatchDial()
        val customPath = order.customWatchImgPath
        val dataList: ArrayList<DialData> = ArrayList()
        for (i in 0 until size) {
            if (isCustomWatch(allCustomWatchIds[i],customWatchIds)) {
                val data = DialData()
                data.dialId = allCustomWatchIds[i]
                data.screenType = order.shape.toString() + ""
                if (customPath.containsKey(allCustomWatchIds[i])) {
                    data.imagePath = customPath[allCustomWatchIds[i]]
                } else {
                    data.imagePath = ""
                }
                data.screenSize = order.width.toString() + "*" + order.height
                data.isCustom = true
                dataList.add(data)
            } else {

                val previewData = findPreviewData(allCustomWatchIds[i], datas)
                if (previewData != null) {
                    val data = DialData()
                    data.dialId = previewData.dialId
                    data.screenType = order.shape.toString() + ""
                    data.imagePath = previewData.imagePath
                    data.screenSize = order.width.toString() + "*" + order.height
                    if (isInCloudIds(cloudIds,previewData.dialId)){
                        data.isCustom=true
                    }else{
                        data.isCustom=false
                    }
                    dataList.add(data)
                }
            }
        }

        return dataList

    }


    /**
     * Returns false only for an empty dialList; otherwise true, possibly before the fetched list
     * arrives. Local ids come from nordicCustomWatchId here, while loadWatchDials uses
     * customWatchId.
     */
    fun applyDialList(dialList: ArrayList<DialData>): Boolean {
        if(dialList.isEmpty()){
            return false
        }
        val bean = getBleSpUtils().getWatchDial()
        val systemId = bean.nordicSystemWatchId
        val stringBuilder = StringBuffer()
        if (!StringUtils.isEmptyOrNull(systemId)) {
            stringBuilder.append(systemId)
        }
        val customWatchId = bean.nordicCustomWatchId

        val customWatchIds =if (TextUtils.isEmpty(customWatchId)){
            null
        }else{
            if (customWatchId!!.contains("|")) {
                val replaceString = customWatchId.replace("|", "%7C")
                replaceString.split("%7C".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                arrayOf(customWatchId)
            }
        }
        // For example, stored ids "a|b|c" and a dial list with id b give customIds [a,c],
        // customIdStr "a|c" and notAddIds [b].
        val customIds = excludeDialIds(customWatchIds,dialList)
        val customIdStr = joinIds(customIds)
        if (!StringUtils.isEmptyOrNull(customIdStr)) {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("|")
            }
            stringBuilder.append(customIdStr)
        }

        // All ids of the dial list, in list order, null entries kept.
        val cloudIds = getDialIds(dialList)
        val notAddIds=retainDialIds(customWatchIds,dialList)
        view.showDialNames(notAddIds)


        val str=stringBuilder.toString()

        // An empty query means there is no system id and no stored custom id is left outside the
        // dial list, so the list is built locally from notAddIds without a request.
        if (str.isEmpty()){
            val dataList:ArrayList<DialData> = ArrayList()
            if (!notAddIds.isNullOrEmpty()){
                val customPath=bean.customWatchImgPath
                for(i in notAddIds.indices){
                    val data=DialData()
                    data.dialId= notAddIds[i]
                    data.screenType=bean.shape.toString()+""
                    if (customPath.containsKey(notAddIds[i])){
                        data.imagePath=customPath[notAddIds[i]]
                    }else{
                        data.imagePath=""
                    }
                    data.screenSize=bean.width.toString()+"*"+bean.height
                    data.isCustom=true
                    dataList.add(data)
                }
            }
            // Both branches call showDialList, so the view always gets a list, possibly empty.
            if (dataList.isNotEmpty()) {
                view.showDialList(dataList)
            }else{
                view.showDialList(ArrayList())
            }
            return true
        }

        WatchDialImpl().fetchDialPreviews(str.replace("|", "%7C"), object : NetworkCallback<Response<List<DialPreviewData>>> {
            override fun onFailure(failBean: FailBean?) {
                view.showDialList(ArrayList())
            }

            // response is nullable here, and the ?. check sends a null response to the empty-list
            // path below.
            override fun onSuccess(response: Response<List<DialPreviewData>>?) {
                if (response?.data != null && response.code == ErrorCode.Ok.code) {
                    val datas = response.data
                    // Arguments go in positional order. In createDialList, the third argument
                    // decides which ids are built from local image paths, and the second marks
                    // fetched previews as custom. With no custom ids the list is empty.
                    val dataList = createDialList(customWatchIds ?: arrayOf(),customIds,cloudIds,datas!!)
                    view.showDialList(dataList)
                    return
                }
                view.showDialList(ArrayList())
            }
        })


    return true
    }


    /**
     * Returns the ids that are not in the dial list.
     */
    fun excludeDialIds(datas: Array<String>?, dialList: ArrayList<DialData>?):Array<String>? {
        if (datas.isNullOrEmpty()) {
            return null
        }
         if(dialList==null||dialList.size<=0){
             return datas
         }
        val temp = ArrayList<String?>()
        for(i in dialList.indices){
            temp.add(dialList[i].dialId)
        }
        val size = datas.size
        val dialIds = ArrayList<String>()
        for (i in 0 until size) {
            if (!temp.contains(datas[i])) {
                dialIds.add(datas[i])
            }
        }
        return dialIds.toTypedArray()
    }


    /**
     * Returns null for a null or empty list rather than an empty array.
     */
    fun getDialIds(dialList: ArrayList<DialData>?):Array<String?>?{
        if (dialList.isNullOrEmpty()) {
            return null
        }
        val dialIds = ArrayList<String?>()
        for (i in dialList.indices) {
            dialIds.add(dialList[i].dialId)
        }
        return dialIds.toTypedArray()
    }


    /**
     * Returns the ids that are also in the dial list.
     */
    fun retainDialIds(customIds: Array<String>?,dialList: ArrayList<DialData>?):Array<String>?{
        if (customIds.isNullOrEmpty()) {
            return null
        }
        if (dialList.isNullOrEmpty()) {
            return null
        }
        val temp = ArrayList<String?>()
        for(i in dialList.indices){
            temp.add(dialList[i].dialId)
        }
        val size = customIds.size
        val dialIds = ArrayList<String>()
        for (i in 0 until size) {
            if (temp.contains(customIds[i])) {
                dialIds.add(customIds[i])
            }
        }
        return dialIds.toTypedArray()
    }

    /**
     * Inverse of the split used above: ["a","b"] gives "a|b", and null or empty input gives null.
     * An empty first entry leaves the buffer empty, so ["","b"] gives "b" with no separator.
     */
    fun joinIds(ids:Array<String>?):String?{
        if (ids.isNullOrEmpty()){
            return null
        }
        val sb = StringBuffer()
        for(i in ids.indices){
            if (sb.isNotEmpty()) {
                sb.append("|")
            }
            sb.append(ids[i])
        }
        return sb.toString()
    }

    /**
     * Cancels running tasks before clearing them from the handle.
     */
    override fun release() {
        cancelTasks()
        clearTasks()
    }
}
