/*
 * Holds a chat reply as data classes whose fields are all nullable, with the answer payload nested
 * in Data. FunctionCall declares no fields.
 */
package com.rd.rdnordic.ai.bean

data class ChatWithBodyV2Bean(val data: Data?, val ended: Int?, val need_clear_history: Int?,
                              val path: String?, val qid: String?, val type: String?) {
    data class Data(val answer: String?, val function_call: FunctionCall?, val index: Int?, val moduleErrInfo: Any?, val part: String?, val trace_id: String?) {
        class FunctionCall
    }
}
