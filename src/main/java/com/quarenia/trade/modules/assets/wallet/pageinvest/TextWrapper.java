package com.quarenia.trade.modules.assets.wallet.pageinvest;

import androidx.core.text.BidiFormatter;

/**
 * Wraps a value placed into a sentence so its direction does not disturb the surrounding text in
 * right-to-left languages (for example a percentage inside an Arabic message).
 */
public final class TextWrapper {

    private TextWrapper() {
    }

    public static String wrap(String text) {
        return BidiFormatter.getInstance().unicodeWrap(text == null ? "" : text);
    }
}
