package com.quarenia.trade.modules.comment.primary.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarenia.trade.utils.UserSession

/**
 * The coin a comment page is about, as its action bar shows it: the asset, its logo, its price in
 * the user's currency and its change rate. Compose state, so the bar redraws when a price arrives.
 */
class CoinInfoState {
    var asset by mutableStateOf("")
    var logo by mutableStateOf("")
    var price by mutableStateOf("")
    var changeRate by mutableStateOf("")

    val iconUrl: String
        get() = logo

    val priceUnit: String
        get() = UserSession.getCurrencyUnit()
}
