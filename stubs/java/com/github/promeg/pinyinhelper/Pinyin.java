// Stands in for TinyPinyin (com.github.promeg:tinypinyin), which no served registry holds. The
// country lists match a search against a name's pinyin; this stand-in carries no Chinese
// dictionary, so a character is its own spelling (as TinyPinyin answers for non-Chinese text),
// upper-cased, and names in other scripts match as typed.
package com.github.promeg.pinyinhelper;

public final class Pinyin {

    private Pinyin() {
    }

    public static String toPinyin(char c) {
        return String.valueOf(Character.toUpperCase(c));
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && separator != null) {
                result.append(separator);
            }
            result.append(toPinyin(str.charAt(i)));
        }
        return result.toString();
    }
}
