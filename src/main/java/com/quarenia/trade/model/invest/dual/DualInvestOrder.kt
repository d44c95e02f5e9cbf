/*
 * Holds one dual investment order that Gson builds from snake_case JSON keys and that Android
 * passes between components as a Parcelable. For a settled order, the principal, interest and
 * settlement amount come straight from the server fields. For any other order, they are computed
 * from the subscription amount, link price, annualized yield and remaining days, and each later
 * figure is built on getPrincipal. The parcel write order and the CREATOR read order must stay
 * identical.
 */
package com.quarenia.trade.model.invest.dual

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.trade.utils.DualInvestHelper
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3
import com.google.gson.annotations.SerializedName

data class DualInvestOrder(
    @SerializedName("order_id")
    val orderId: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    val base: String,
    val quote: String,
    @SerializedName("di_type")
    val diType: String,
    @SerializedName("link_price")
    val linkPrice: String,
    @SerializedName("subscription_amount")
    val subscriptionAmount: String,
    @SerializedName("subscription_currency")
    val subscriptionCurrency: String,
    @SerializedName("expiry_date")
    val expiryDate: Long?,
    // 结算日
    @SerializedName("settlement_at")
    val settlementAt: Long?,
    // 结算价
    @SerializedName("settlement_price")
    val settlementPrice: String?,
    @SerializedName("user_settlement_amount")
    val userSettlementAmount: String?,
    // 结算币种
    @SerializedName("settlement_currency")
    val settlementCurrency: String?,
    // 本金
    val principal: String?,
    // 利息收入
    @SerializedName("user_profit")
    val userProfit: String?,
    @SerializedName("annualized_yield")
    val annualizedYield: String,
    @SerializedName("yield_rate")
    val yieldRate: String,
    val status: String,
) : Parcelable {

    /**
     * Only a diType of exactly "DOWN" selects the quote currency; any other value, including an
     * unknown one, falls back to base.
     */
    fun getMainAsset() = if (diType == "DOWN") {
        quote
    } else {
        base
    }

    /**
     * Joins the two symbols with no separator, so base "BTC" and quote "USDT" give "BTCUSDT".
     */
    fun getMarket() = base + quote

    /**
     * Returns "" when a settled order has no stored principal or when the mode is outside 0 to 3;
     * the methods below treat "" as a missing value.
     */
    fun getPrincipal(productOrderPriceMode: Int): String {
        // 该字段仅限已经结算的产品
        if (status == STATUS_SETTLED) {
            return principal ?: ""
        }

        // 按下单价格模式计算本金
        return when (productOrderPriceMode) {
            0 -> {
                // Mode 0 multiplies the amount by the link price: an amount of "2" at a link price
                // of "30000" gives the product 60000.
                subscriptionAmount.multiply3(linkPrice)
            }
            1 -> {
                // Modes 1 and 3 both use the subscribed amount itself as the principal.
                subscriptionAmount
            }
            2 -> {
                // Mode 2 converts the other way, dividing the subscribed amount by the link price.
                subscriptionAmount.divide2(linkPrice)
            }
            3 -> {
                subscriptionAmount
            }
            else -> ""
        }
    }

    fun getInterest(productOrderPriceMode: Int): String {
        if (status == STATUS_SETTLED) {
            return userProfit ?: ""
        }

        // Unsettled interest is principal × annualizedYield × remainingDays ÷ 365; an empty
        // principal or yield returns "" before any arithmetic.
        val principal = getPrincipal(productOrderPriceMode)
        if (principal.isEmpty() || annualizedYield.isEmpty()) {
            return ""
        }
        // The day count comes from the helper, which is given both expiryDate (possibly null) and
        // createdAt.
        val remainingDays = DualInvestHelper.formatRemainingDays(expiryDate, createdAt)
        // For example, a principal of 1000, a yield of 0.1 and 73 remaining days give 1000 × 0.1 ×
        // 73 ÷ 365 = 20.
        return principal.multiply3(annualizedYield)
            .multiply3(remainingDays.toString())
            .divide2("365")
    }

    fun getSettleAmount(productOrderPriceMode: Int): String {
        if (status == STATUS_SETTLED) {
            return userSettlementAmount ?: ""
        }

        // getInterest computes its own principal with the same mode, so the two values agree; if
        // either one is empty, the whole result is "".
        val principal = getPrincipal(productOrderPriceMode)
        val interest = getInterest(productOrderPriceMode)
        if (principal.isEmpty() || interest.isEmpty()) {
            return ""
        }
        return principal.add2(interest)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in CREATOR exactly; each nullable Long is preceded
     * by a 0 or 1 flag int, while nullable strings are written directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeLong(createdAt)
        dest.writeString(base)
        dest.writeString(quote)
        dest.writeString(diType)
        dest.writeString(linkPrice)
        dest.writeString(subscriptionAmount)
        dest.writeString(subscriptionCurrency)
        if (expiryDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expiryDate)
        }
        if (settlementAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(settlementAt)
        }
        dest.writeString(settlementPrice)
        dest.writeString(userSettlementAmount)
        dest.writeString(settlementCurrency)
        dest.writeString(principal)
        dest.writeString(userProfit)
        dest.writeString(annualizedYield)
        dest.writeString(yieldRate)
        dest.writeString(status)
    }

    companion object {

        const val STATUS_SETTLED = "SETTLED"
        const val STATUS_IN_POSITION = "IN_POSITION"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DualInvestOrder> {
            override fun createFromParcel(source: Parcel): DualInvestOrder {
                // Reads the fields in write order; the non-null String fields are asserted with
                // !!, so a parcel holding null for one of them throws.
                return DualInvestOrder(
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DualInvestOrder>(size)
        }
    }
}
