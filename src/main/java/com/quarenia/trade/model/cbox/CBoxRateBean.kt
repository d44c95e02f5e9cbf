/*
 * Gson-mapped data with a string-to-string rates map, hot coin list, whitelist flag and string
 * fields.
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

/**
 * Only hotCoins maps from a differently named JSON key, "hot_coins".
 */
data class CBoxRateBean(
        var whitelist: Boolean,
        var rest: String,
        var rates: HashMap<String, String>,
        @SerializedName("hot_coins")
        var hotCoins: ArrayList<String>,
        var limit: String,
        var send: String
)
