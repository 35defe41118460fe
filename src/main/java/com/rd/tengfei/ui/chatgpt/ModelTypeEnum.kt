package com.rd.tengfei.ui.chatgpt

/** The AI models: id as the watch reports it (AIModelTypeBean.type), type as BleSpUtils stores it. */
enum class ModelTypeEnum(val id: String, val type: String) {
    DEEPSEEK("0", "deepseek"), DOUBAO("1", "doubao"), QIANWEN("2", "qianwen"), WENXIN("3", "yiyan"), ZHIPU("4", "zhipu")
}
