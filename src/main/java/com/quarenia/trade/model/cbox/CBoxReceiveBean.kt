/*
 * Holds a Gson-parsed receive result; every field defaults to an empty string, so absent keys read
 * as "".
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

data class CBoxReceiveBean(
        var status: String = "",
        var amount: String = "",
        var email: String = "",
        var msg: String = "",
        @SerializedName("coin_type")
        var coin_type: String = ""
)
