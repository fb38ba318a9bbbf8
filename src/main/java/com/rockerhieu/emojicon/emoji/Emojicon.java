package com.rockerhieu.emojicon.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoji: the text it inserts.
 */
public class Emojicon {
    /** The emoticon block U+1F600..U+1F64F, the faces the panel offers. */
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** Every emoji the panel shows, in code point order. */
    public static List<Emojicon> all() {
        List<Emojicon> list = new ArrayList<>();
        for (int c = FIRST; c <= LAST; c++) {
            list.add(fromCodePoint(c));
        }
        return list;
    }

    public String getEmoji() {
        return emoji;
    }
}
