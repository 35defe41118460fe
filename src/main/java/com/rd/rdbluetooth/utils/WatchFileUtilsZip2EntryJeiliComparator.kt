package com.rd.rdbluetooth.utils

import com.rd.rdnordic.bean.other.NordicFileEntryBean

/**
 * Orders file entries by the first group of digits and underscores in their names,
 * compared number by number.
 */
class WatchFileUtilsZip2EntryJeiliComparator : Comparator<NordicFileEntryBean> {
    override fun compare(o1: NordicFileEntryBean, o2: NordicFileEntryBean): Int {
        // The key for "1_10.bmp" is [1, 10], and for "1_9.bmp" it is [1, 9]. A name without digits
        // or underscores yields [0], and empty pieces count as 0.
        return compareValues(
            Zip2EntryJeiliSortKey(
                (o1.fileName
                    .split("[^0-9_]".toRegex())
                    .firstOrNull { it.isNotBlank() } ?: "")
                    .split("_")
                    .map { it.toIntOrNull() ?: 0 }
            ), Zip2EntryJeiliSortKey(
                (o2.fileName
                    .split("[^0-9_]".toRegex())
                    .firstOrNull { it.isNotBlank() } ?: "")
                    .split("_")
                    .map { it.toIntOrNull() ?: 0 }
            )
        )
    }

}
