/*
 * Compares integer lists element by element, and at an equal prefix the shorter list sorts first.
 * For example, [1,2] < [1,2,0] and [1,3] > [1,2,9].
 */
package com.rd.rdbluetooth.utils

internal data class Zip2EntryJeiliNewSortKey(
    val keys: List<Int>,
) : Comparable<Zip2EntryJeiliNewSortKey> {
    override fun compareTo(other: Zip2EntryJeiliNewSortKey): Int {
        val length = minOf(keys.size, other.keys.size)
        for (index in 0 until length) {
            val diff = keys[index] - other.keys[index]
            if (diff != 0) return diff
        }
        return keys.size - other.keys.size
    }
}
