/*
 * Orders integer lists element by element, and when one list is a prefix of the other, the shorter
 * comes first. For example, [2] < [2,1] < [3].
 */
package com.rd.rdbluetooth.utils

internal data class Zip2EntryJeiliSortKey(
    val keys: List<Int>,
) : Comparable<Zip2EntryJeiliSortKey> {
    override fun compareTo(other: Zip2EntryJeiliSortKey): Int {
        val length = minOf(keys.size, other.keys.size)
        for (index in 0 until length) {
            val diff = keys[index] - other.keys[index]
            if (diff != 0) return diff
        }
        return keys.size - other.keys.size
    }
}
