/*
 * Six font weights: three base weights, each also with an italic form.
 */
package com.quarenia.uicommon.extension

enum class FontWeight {
    NORMAL,
    MEDIUM,
    BOLD,
    NORMAL_ITALIC,
    MEDIUM_ITALIC,
    BOLD_ITALIC
}
