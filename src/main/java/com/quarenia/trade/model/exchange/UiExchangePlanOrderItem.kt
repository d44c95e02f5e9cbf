/*
 * Holds one plan order for the Compose UI and is parcelable for Android bundles; its fields are
 * the normal order model's plus stopPrice.
 */
package com.quarenia.trade.model.exchange

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class UiExchangePlanOrderItem(
    val orderId: String,
    val accountId: Int,
    val type: String,
    val market: String,
    val orderType: String,
    val createTime: Long,
    val amountAsset: String,
    val price: String,
    val stopPrice: String,
    val amount: String,
    val dealAmount: String?
) : Parcelable {

    /**
     * Only the exact lowercase string "buy" returns true.
     */
    fun isBuy(): Boolean {
        return "buy" == type
    }

}
