/*
 * Holds one payment record and defines value equality, hashing and text output over its properties
 * by hand, in the way a data class would. equals, hashCode and toString all cover the same
 * eighteen constructor properties in declaration order, so two payments that compare equal also
 * hash alike. isTrustly is computed from flowType and takes part in none of the three.
 */
package com.valnetia.mobilewidget.model.response

class Payment(
    val type: String,
    val service: Service,
    val account: String?,
    val amount: Amount,
    val fiatAmount: Amount?,
    val isRefused: Boolean?,
    val isError: Boolean?,
    val canCheckout: Boolean?,
    val explorerUrl: String?,
    val walletTag: String?,
    val assetId: String?,
    val sellDetails: PaymentDetailsSell? = null,
    val sellPayoutDetails: List<*>? = null,
    val flowType: String? = null,
    val apmFallbackSeconds: Int?,
    val fallbackAvailable: Boolean,
    val binanceDetails: Binance?,
    val status: String?,
) {

    /**
     * True only when flowType is non-null and its lowercase form starts with "trustly":
     * "TrustlyBank" gives true, "bank" gives false, and a null flowType falls through the elvis to
     * false.
     */
    val isTrustly: Boolean
        get() = flowType?.lowercase()?.startsWith("trustly") ?: false

    /**
     * Checks each property in declaration order and returns false at the first difference. The
     * same-reference check returns true at once when an object is compared with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Payment) return false

        if (type != other.type) return false
        if (service != other.service) return false
        if (account != other.account) return false
        if (amount != other.amount) return false
        if (fiatAmount != other.fiatAmount) return false
        if (isRefused != other.isRefused) return false
        if (isError != other.isError) return false
        if (canCheckout != other.canCheckout) return false
        if (explorerUrl != other.explorerUrl) return false
        if (walletTag != other.walletTag) return false
        if (assetId != other.assetId) return false
        if (sellDetails != other.sellDetails) return false
        // sellPayoutDetails is a List<*>, so this uses the list's own equals, which for standard
        // lists compares elements in order.
        if (sellPayoutDetails != other.sellPayoutDetails) return false
        if (flowType != other.flowType) return false
        if (apmFallbackSeconds != other.apmFallbackSeconds) return false
        if (fallbackAvailable != other.fallbackAvailable) return false
        if (binanceDetails != other.binanceDetails) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Folds each property into the result with the multiplier 31, in the order equals checks them,
     * and a null nullable property adds 0. For example, a type hash of 5 and a service hash of 2
     * give 31 * 5 + 2 = 157 after two steps.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (fiatAmount?.hashCode() ?: 0)
        result = 31 * result + (isRefused?.hashCode() ?: 0)
        result = 31 * result + (isError?.hashCode() ?: 0)
        result = 31 * result + (canCheckout?.hashCode() ?: 0)
        result = 31 * result + (explorerUrl?.hashCode() ?: 0)
        result = 31 * result + (walletTag?.hashCode() ?: 0)
        result = 31 * result + (assetId?.hashCode() ?: 0)
        result = 31 * result + (sellDetails?.hashCode() ?: 0)
        result = 31 * result + (sellPayoutDetails?.hashCode() ?: 0)
        result = 31 * result + (flowType?.hashCode() ?: 0)
        result = 31 * result + (apmFallbackSeconds?.hashCode() ?: 0)
        result = 31 * result + fallbackAvailable.hashCode()
        result = 31 * result + (binanceDetails?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested objects such as service and amount are rendered through their own toString.
     */
    override fun toString(): String {
        return "Payment(type=$type, service=$service, account=$account, amount=$amount, fiatAmount=$fiatAmount, isRefused=$isRefused, isError=$isError, canCheckout=$canCheckout, explorerUrl=$explorerUrl, walletTag=$walletTag, assetId=$assetId, sellDetails=$sellDetails, sellPayoutDetails=$sellPayoutDetails, flowType=$flowType, apmFallbackSeconds=$apmFallbackSeconds, fallbackAvailable=$fallbackAvailable, binanceDetails=$binanceDetails, status=$status)"
    }
}
