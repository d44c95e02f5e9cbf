/*
 * Widget display states: loading, login required, empty, error or data.
 */
package com.quarenia.trade.modules.appwidget.model

import androidx.annotation.Keep

@Keep
enum class WidgetState {
    LOADING,
    NEED_LOGIN,
    EMPTY,
    ERROR,
    HAS_DATA,
}
