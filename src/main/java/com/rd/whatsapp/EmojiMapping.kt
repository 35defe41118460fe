/*
 * Turns integer ids into emoji strings through one fixed table. It can look an emoji up directly
 * by id, or take a character code, shift it down into the id range and look that up. Both lookups
 * read the same immutable map, so there is no mutable state and no required call order. The id
 * lookup falls back to a caller-chosen default, while the character lookup returns null outside
 * its range.
 */
package com.rd.whatsapp

object EmojiMapping {
    /**
     * Keys run from 1 to 109 with no gaps. Values are UTF-16 escapes, mostly surrogate pairs but a
     * few single code units, so string lengths differ between entries.
     */
    val emojiMap: Map<Int, String> = mapOf(
        1 to "\ud83d\ude0a", 2 to "\ud83d\ude12", 3 to "\ud83d\ude0d", 4 to "\ud83d\ude11", 5 to "\ud83d\ude0e",
        6 to "\ud83d\ude22", 7 to "\ud83d\ude33", 8 to "\ud83e\udd10", 9 to "\ud83d\ude34", 10 to "\ud83d\ude2d",
        11 to "\ud83d\ude05", 12 to "\ud83d\ude20", 13 to "\ud83d\ude1c", 14 to "\ud83d\ude01", 15 to "\ud83d\ude32",
        16 to "\ud83d\ude1e", 17 to "\ud83d\ude13", 18 to "\ud83e\udd2f", 19 to "\ud83e\udd2e", 20 to "\ud83d\ude0f",
        21 to "\ud83d\ude04", 22 to "\ud83d\ude44", 23 to "\ud83e\udd28", 24 to "\ud83d\ude2a", 25 to "\ud83d\ude31",
        26 to "\ud83d\ude07", 27 to "\ud83e\udd73", 28 to "\ud83e\udd2c", 29 to "\u2753", 30 to "\ud83e\udd2b",
        31 to "\ud83d\ude35", 32 to "\ud83d\ude24", 33 to "\ud83d\udc80", 34 to "\ud83d\udc4a", 35 to "\ud83d\udc4b",
        36 to "\ud83d\ude30", 37 to "\ud83e\udd25", 38 to "\ud83d\udc4f", 39 to "\ud83d\ude08", 40 to "\ud83e\udd14",
        41 to "\ud83d\ude45", 42 to "\ud83d\ude27", 43 to "\ud83d\ude2b", 44 to "\ud83d\ude2c", 45 to "\ud83d\ude18",
        46 to "\ud83e\udd7a", 47 to "\ud83d\ude00", 48 to "\ud83e\udd12", 49 to "\ud83e\udd70", 50 to "\ud83d\ude02",
        51 to "\ud83d\ude28", 52 to "\ud83d\ude25", 53 to "\ud83d\ude10", 54 to "\ud83d\ude06", 55 to "\ud83e\udd2d",
        56 to "\ud83d\ude09", 57 to "\ud83e\udd13", 58 to "\ud83d\ude1f", 59 to "\ud83d\ude4c", 60 to "\ud83c\udf49",
        61 to "\ud83d\udcaa", 62 to "\ud83d\ude29", 63 to "\ud83d\ude2f", 64 to "\ud83d\ude15", 65 to "\ud83e\udd18",
        66 to "\ud83d\ude0c", 67 to "\ud83c\udd97", 68 to "\ud83e\udd1a", 69 to "\ud83d\ude2e", 70 to "\ud83d\ude43",
        71 to "\ud83e\udd19", 72 to "\ud83d\udc40", 73 to "\ud83d\ude14", 74 to "\ud83d\ude16", 75 to "\ud83e\udd23",
        76 to "\ud83d\udc44", 77 to "\u2764", 78 to "\ud83d\udc94", 79 to "\ud83e\udd17", 80 to "\ud83d\udc4d",
        81 to "\ud83d\udc4e", 82 to "\ud83e\udd1d", 83 to "\u270c", 84 to "\u270a", 85 to "\ud83e\udd29",
        86 to "\ud83e\udd1c", 87 to "\ud83d\udc4c", 88 to "\ud83d\ude4f", 89 to "\ud83c\udf7a", 90 to "\u2615",
        91 to "\ud83c\udf70", 92 to "\ud83c\udf39", 93 to "\ud83e\udd40", 94 to "\ud83d\udd2a", 95 to "\ud83d\udca3",
        96 to "\ud83d\udca9", 97 to "\ud83c\udf19", 98 to "\u2600", 99 to "\ud83c\udf89", 100 to "\ud83c\udf81",
        101 to "\ud83e\udde7", 102 to "\ud83c\udc04", 103 to "\ud83c\udf40", 104 to "\u2728", 105 to "\ud83c\udf86",
        106 to "\ud83d\udc37", 107 to "\ud83d\udc30", 108 to "\ud83e\udd76", 109 to "\ud83c\udf00"
    )

    /**
     * An id outside 1..109, including zero or a negative, returns defaultValue unless the map
     * holds it.
     */
    fun getEmojiById(emojiId: Int, defaultValue: String = ""): String {
        return emojiMap[emojiId] ?: defaultValue
    }

    fun getEmojiByWchar(wchar: Int): String? {
        // The range spans exactly 109 codes, one for each key, so an in-range code never yields
        // null.
        return if (wchar in 59905..60013) {
            // Subtracting 59904 maps the range onto ids: 59905 becomes 1 and 60013 becomes 109.
            emojiMap[wchar - 59904]
        } else null
    }
}
