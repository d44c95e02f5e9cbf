/*
 * Wraps the guide_type string, and the companion holds two known values for it.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class UserPortraitType(@SerializedName("guide_type") var guideType: String) {
    companion object {
        const val HAS_EXPERIENCE = "HAS_TRADE_USER"
        const val NO_EXPERIENCE = "NO_TRADE_USER"
    }
}
