/*
 * Bundles every value a quick-buy trading screen shows into one immutable data class. Its
 * constructor defaults describe an empty starting state: no selections, empty lists and amounts,
 * no quote, trade type 1, and both amount fields enabled. Derived getters turn the trade type code
 * into two flags and fill a missing fiat or asset selection from the first available entry.
 * describeChanges compares two states field by field and renders the differences as text, treating
 * its argument as the earlier state and relying on the generated equality for its no-change case.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel

import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.model.quickbuy.order.DirectFiatOrderItem
import com.quarenia.trade.model.quickbuy.trading.PartnerInfo
import com.quarenia.trade.model.quickbuy.trading.PaymentInfo
import com.quarenia.trade.model.quickbuy.trading.QuickBuyQuote
import com.quarenia.trade.model.quickbuy.trading.QuickBuyValidation
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.verify.dialog.VerificationStatus

/**
 * Every property is a val, so an instance cannot change after creation, and every field has a
 * default, so QuickBuyUiState() is a complete state on its own.
 */
data class QuickBuyUiState(
    val tradeType: Int = 1,
    val selectedFiat: String? = null,
    val selectedAsset: String? = null,
    val availableFiats: List<String> = emptyList(),
    val availableAssets: List<String> = emptyList(),
    val selectedPaymentMethod: PaymentInfo? = null,
    val availablePaymentMethods: List<PaymentInfo> = emptyList(),
    val payAmount: String = "",
    val receiveAmount: String = "",
    val quoteResponse: QuickBuyQuote? = null,
    val activeOrders: List<DirectFiatOrderItem> = emptyList(),
    val validationError: ResourceMessage? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val verificationStatus: VerificationStatus? = null,
    val validationInfo: QuickBuyValidation? = null,
    val userValidationStatus: Boolean? = null,
    val partnerInfo: PartnerInfo? = null,
    val payAmountLimitHint: String? = null,
    val receiveAmountLimitHint: String? = null,
    val valnetiaSellLimits: ValnetiaSellLimits? = null,
    val agreementStatus: Boolean? = null,
    val loginState: Boolean = false,
    val accountKycStatus: KycStatusEnum? = null,
    val isKycReady: Boolean = false,
    val isPayAmountEnabled: Boolean = true,
    val isReceiveAmountEnabled: Boolean = true,
    val requiresUserValidationBeforeSubmit: Boolean = false,
    val requiresPaymentMethodValidation: Boolean = false,
    val sellOrderFlow: QuickBuyWidgetType = QuickBuyWidgetType.SWAPIX_PIX_VERIFICATION
) {
    /**
     * Both flags read the same Int: 1 sets isTradeTypeOne, 2 sets isTradeTypeTwo, and any other
     * value leaves both false.
     */
    val isTradeTypeOne: Boolean get() = tradeType == 1
    val isTradeTypeTwo: Boolean get() = tradeType == 2

    // Selected asset, falling back to the first available one
    val resolvedAsset: String? get() = selectedAsset ?: availableAssets.firstOrNull()

    // Selected fiat, falling back to the first available one
    val resolvedFiat: String? get() = selectedFiat ?: availableFiats.firstOrNull()

    /**
     * Returns one line per differing property in the form "name: old → new", where old comes from
     * other and new from this, so the previous state should be passed as the argument.
     */
    fun describeChanges(other: QuickBuyUiState): String {
        // Data-class equality compares all thirty constructor properties, which are the same ones
        // checked below, so any pair that gets past this test yields at least one line.
        if (this == other) return "(no changes)"

        val changes = mutableListOf<String>()
        if (tradeType != other.tradeType) changes.add("tradeType: ${other.tradeType} → $tradeType")
        if (selectedFiat != other.selectedFiat) changes.add("selectedFiat: ${other.selectedFiat} → $selectedFiat")
        if (selectedAsset != other.selectedAsset) changes.add("selectedAsset: ${other.selectedAsset} → $selectedAsset")
        if (availableFiats != other.availableFiats) changes.add("availableFiats: ${other.availableFiats} → $availableFiats")
        if (availableAssets != other.availableAssets) changes.add("availableAssets: ${other.availableAssets} → $availableAssets")
        // Payment methods and the partner are printed by name only, while the comparison uses the
        // whole objects, so two methods that differ elsewhere but share a name show as "X → X".
        if (selectedPaymentMethod != other.selectedPaymentMethod) changes.add(
            "selectedPaymentMethod: ${other.selectedPaymentMethod?.name} → ${selectedPaymentMethod?.name}"
        )
        if (availablePaymentMethods != other.availablePaymentMethods) changes.add(
            "availablePaymentMethods: ${other.availablePaymentMethods.map { it.name }} → ${availablePaymentMethods.map { it.name }}"
        )
        // Amounts are wrapped in quotes so that an empty or whitespace-only value is still visible
        // in the output.
        if (payAmount != other.payAmount) changes.add("payAmount: '${other.payAmount}' → '$payAmount'")
        if (receiveAmount != other.receiveAmount) changes.add("receiveAmount: '${other.receiveAmount}' → '$receiveAmount'")
        if (quoteResponse != other.quoteResponse) changes.add("quoteResponse: ${other.quoteResponse} → $quoteResponse")
        // Orders are summarized by count, so a change to an order's contents that keeps the same
        // count shows as "size 3 → 3".
        if (activeOrders != other.activeOrders) changes.add("activeOrders: size ${other.activeOrders.size} → ${activeOrders.size}")
        if (validationError != other.validationError) changes.add("validationError: ${other.validationError} → $validationError")
        if (isLoading != other.isLoading) changes.add("isLoading: ${other.isLoading} → $isLoading")
        if (isRefreshing != other.isRefreshing) changes.add("isRefreshing: ${other.isRefreshing} → $isRefreshing")
        if (verificationStatus != other.verificationStatus) changes.add("verificationStatus: ${other.verificationStatus} → $verificationStatus")
        if (validationInfo != other.validationInfo) changes.add("validationInfo: ${other.validationInfo} → $validationInfo")
        if (userValidationStatus != other.userValidationStatus) changes.add("userValidationStatus: ${other.userValidationStatus} → $userValidationStatus")
        if (partnerInfo != other.partnerInfo) changes.add("partnerInfo: ${other.partnerInfo?.name} → ${partnerInfo?.name}")
        if (payAmountLimitHint != other.payAmountLimitHint) changes.add("payAmountLimitHint: ${other.payAmountLimitHint} → $payAmountLimitHint")
        if (receiveAmountLimitHint != other.receiveAmountLimitHint) changes.add("receiveAmountLimitHint: ${other.receiveAmountLimitHint} → $receiveAmountLimitHint")
        if (valnetiaSellLimits != other.valnetiaSellLimits) changes.add("valnetiaSellLimits: ${other.valnetiaSellLimits} → $valnetiaSellLimits")
        if (agreementStatus != other.agreementStatus) changes.add("agreementStatus: ${other.agreementStatus} → $agreementStatus")
        if (loginState != other.loginState) changes.add("loginState: ${other.loginState} → $loginState")
        if (accountKycStatus != other.accountKycStatus) changes.add("accountKycStatus: ${other.accountKycStatus} → $accountKycStatus")
        if (isKycReady != other.isKycReady) changes.add("isKycReady: ${other.isKycReady} → $isKycReady")
        if (isPayAmountEnabled != other.isPayAmountEnabled) changes.add("isPayAmountEnabled: ${other.isPayAmountEnabled} → $isPayAmountEnabled")
        if (isReceiveAmountEnabled != other.isReceiveAmountEnabled) changes.add("isReceiveAmountEnabled: ${other.isReceiveAmountEnabled} → $isReceiveAmountEnabled")
        if (requiresUserValidationBeforeSubmit != other.requiresUserValidationBeforeSubmit) changes.add("requiresUserValidationBeforeSubmit: ${other.requiresUserValidationBeforeSubmit} → $requiresUserValidationBeforeSubmit")
        if (requiresPaymentMethodValidation != other.requiresPaymentMethodValidation) changes.add("requiresPaymentMethodValidation: ${other.requiresPaymentMethodValidation} → $requiresPaymentMethodValidation")
        if (sellOrderFlow != other.sellOrderFlow) changes.add("sellOrderFlow: ${other.sellOrderFlow} → $sellOrderFlow")

        // The separator puts a newline and two spaces between entries and leaves the first entry
        // unindented; a loading flip plus an amount edit gives "isLoading: false → true", then "
        // payAmount: '5' → '10'" on the next line.
        return changes.joinToString(separator = "\n  ")
    }
}
