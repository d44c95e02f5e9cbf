/*
 * Holds one regular order for the Compose UI. It is parcelable so it can travel in Android
 * bundles, and its open amount is derived from the string amounts.
 */
package com.quarenia.trade.model.exchange

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.quarenia.uicommon.extension.subtract2
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
data class UiExchangeNormalOrderItem(
    val orderId: String,
    val accountId: Int,
    val type: String,
    val market: String,
    val orderType: String,
    val createTime: Long,
    val amountAsset: String,
    val price: String,
    val amount: String,
    val dealAmount: String?
) : Parcelable {
    // Amount still open: total amount minus the part already dealt
    val noDealAmount: String
        get() = subtract2(amount, dealAmount ?: "0")

    /**
     * Case-sensitive; any type other than exactly "buy", including "BUY", returns false.
     */
    fun isBuy(): Boolean {
        return "buy" == type
    }

}
