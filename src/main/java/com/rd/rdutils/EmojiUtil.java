package com.rd.rdutils;

import android.content.Context;

/**
 * Removes emoji from text before it goes to speech or the watch, which can't show them.
 */
public class EmojiUtil {
    private static EmojiUtil instance;

    private EmojiUtil(Context context) {
    }

    public static synchronized EmojiUtil getInstance(Context context) {
        if (instance == null) instance = new EmojiUtil(context);
        return instance;
    }

    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // pictographs, emoticons, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // symbols and dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // arrows, stars
                || codePoint == 0x200D || codePoint == 0x20E3    // joiner, keycap
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // variation selectors
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F); // tag sequences
    }

    /** The text with each emoji code point replaced by replacement. */
    public String filterEmoji(String text, String replacement) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                if (replacement != null) sb.append(replacement);
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public String replaceEmoji(String text, String replacement) {
        return filterEmoji(text, replacement);
    }
}
