/*
 * Marks whether a screen's data is loading, shown, or failed.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

/** 加载状态。 */
enum class LoadState {
    LOADING,
    CONTENT,
    ERROR,
}
