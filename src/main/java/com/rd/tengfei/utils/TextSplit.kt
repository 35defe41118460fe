package com.rd.tengfei.utils

/**
 * Splits a long text into pieces of at most [maxLength] characters for speech, breaking after the
 * last sentence mark of each piece where there is one.
 */
fun String.splitText(maxLength: Int = 150): List<String> {
    val chunks = ArrayList<String>()
    var start = 0
    while (start < length) {
        var end = minOf(start + maxLength, length)
        if (end < length) {
            val cut = substring(start, end).indexOfLast { it in "。！？；.!?;\n" }
            if (cut > 0) end = start + cut + 1
        }
        chunks.add(substring(start, end))
        start = end
    }
    return chunks
}
