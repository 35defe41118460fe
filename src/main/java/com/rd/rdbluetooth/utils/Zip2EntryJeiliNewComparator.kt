/*
 * Sorts dial entries by the numbers in their file names. Each name becomes a list of integers, and
 * the lists are compared in order through Zip2EntryJeiliNewSortKey.
 */
package com.rd.rdbluetooth.utils

import com.rd.rdnordic.bean.other.JLDialFileEntryBean
import kotlin.comparisons.compareValues

internal class Zip2EntryJeiliNewComparator<T> : Comparator<JLDialFileEntryBean> {
    override fun compare(
        o1: JLDialFileEntryBean?,
        o2: JLDialFileEntryBean?,
    ): Int {
        // The first non-blank run of digits and underscores is split on "_", and any empty piece
        // becomes 0. For example, "bg_12_3.bmp" gives "_12_3", which becomes [0,12,3]. A name with
        // no digits gives [0].
        val key1 =
            Zip2EntryJeiliNewSortKey(
                (o1!!.fileName
                    .split(Regex("[^0-9_]"))
                    .firstOrNull { it.isNotBlank() } ?: "")
                    .split("_")
                    .map { it.toIntOrNull() ?: 0 },
            )
        val key2 =
            Zip2EntryJeiliNewSortKey(
                (o2!!.fileName
                    .split(Regex("[^0-9_]"))
                    .firstOrNull { it.isNotBlank() } ?: "")
                    .split("_")
                    .map { it.toIntOrNull() ?: 0 },
            )
        return compareValues(key1, key2)
    }
}
