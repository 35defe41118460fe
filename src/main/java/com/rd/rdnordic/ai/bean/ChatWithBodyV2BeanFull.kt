/*
 * Nested data classes with all-nullable fields holding one chat reply; Rows wraps a Data that
 * carries the answer text.
 */
package com.rd.rdnordic.ai.bean

data class ChatWithBodyV2BeanFull(
    val message: String?,
    val rows:Rows?,
    val status: String?
){
    data class Rows(
        val `data`:Data?,
        val ended: Int?,
        val path: String?,
        val prompt: String?,
        val qid: String?,
        val type: String?
    ){
         data class Data(
            val answer: String?,
            val function_call:FunctionCall?,
            val index: Int?,
            val moduleErrInfo: Any?,
            val part: String?,
            val trace_id: String?
        ){
             /**
              * Has no properties and is not a data class, so equality is by identity.
              */
             class FunctionCall
        }
    }
}
