package com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate

import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.quickbuy.trading.PartnerInfo
import com.quarenia.trade.model.quickbuy.trading.PaymentInfo
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Currency Delegate
 *
 * Responsibilities:
 * 1. Load partners and extract fiat/asset metadata
 * 2. Handle user selection of fiat, asset, and payment methods
 * 3. Synchronize available options (e.g., choose partner when fiat/asset changes)
 * 4. Update UI state lists based on available combinations
 * 5. Notify partner change callback
 *
 * @param stateUpdater State update lambda
 * @param stateProvider State getter
 * @param scope Coroutine scope for API calls
 * @param onPartnerSelected Callback invoked when partner is selected (null for none)
 */
class CurrencyDelegate(
    private val stateUpdater: ((QuickBuyUiState) -> QuickBuyUiState) -> Unit,
    private val stateProvider: () -> QuickBuyUiState,
    private val scope: CoroutineScope,
    private val onPartnerSelected: (PartnerInfo?) -> Unit
) {

    /**
     * Replaced only by a successful load and emptied by resetState. Response order is kept, and
     * every firstOrNull lookup below depends on that order.
     */
    private var partners: List<PartnerInfo> = emptyList()

    // ===== Public API =====

    /**
     * Select partner based on current fiat and asset
     */
    fun selectPartner() {
        val state = stateProvider()
        val selectedFiat = state.selectedFiat ?: return
        val selectedAsset = state.selectedAsset ?: return

        // The first partner in list order that offers both the fiat and the asset wins, even if
        // later partners also match.
        val matchedPartner = partners.firstOrNull { partner ->
            partner.fiats.orEmpty().contains(selectedFiat) &&
                partner.assets.orEmpty().contains(selectedAsset)
        }

        if (matchedPartner != null) {
            // partnerInfo must be stored before updatePaymentOptions runs, because that method
            // reads the partner back from state, not from this local.
            stateUpdater { it.copy(partnerInfo = matchedPartner) }
            // Notify callback
            onPartnerSelected(matchedPartner)
            // Update payment options for the selected partner
            updatePaymentOptions()
            updatePaymentRequirement()
        } else {
            // No matching partner found
            stateUpdater {
                // errorMessage is left as it is here. Only partner and payment data are cleared.
                it.copy(
                    selectedPaymentMethod = null,
                    availablePaymentMethods = emptyList(),
                    partnerInfo = null
                )
            }
            onPartnerSelected(null)
        }
    }

    /**
     * Select asset and adjust fiat/partner if necessary
     * @param asset The asset to select
     */
    fun selectAsset(asset: String) {
        val state = stateProvider()

        // Re-selecting the current asset is a no-op, so partner and payments are not recomputed.
        if (state.selectedAsset == asset) return

        stateUpdater { it.copy(selectedAsset = asset) }

        // Sell tab (trade type two): ensure selected fiat is compatible with new asset
        if (state.isTradeTypeTwo) {
            // This re-reads state because `state` is the snapshot from before the asset update.
            // The fiat itself has not changed.
            val currentSelectedFiat = stateProvider().selectedFiat

            // Find a partner with selected crypto that also supports current fiat
            val partnerWithFiat = partners.firstOrNull { partner ->
                partner.assets.orEmpty().contains(asset) &&
                    partner.fiats.orEmpty().any { it == currentSelectedFiat }
            }

            if (partnerWithFiat != null) {
                // Current fiat is still compatible; just update partner
                selectPartner()
                updatePaymentOptions()
                updatePaymentRequirement()
                return
            } else {
                // Current fiat is incompatible; choose first available fiat for selected asset
                val availableFiatsForAsset = partners
                    .filter { it.assets.orEmpty().contains(asset) }
                    .flatMap { it.fiats.orEmpty() }
                    .distinct()

                // Null when no partner carries the asset. selectPartner then returns early on the
                // null fiat.
                val newFiat = availableFiatsForAsset.firstOrNull()
                stateUpdater { it.copy(selectedFiat = newFiat) }
                updateCurrencyOptions()
            }
        }

        // Update partner and payment options for current asset selection
        selectPartner()
        updatePaymentOptions()
        updatePaymentRequirement()
    }

    /**
     * Select fiat and update currency options
     * @param fiat The fiat to select
     */
    fun selectFiat(fiat: String) {
        val state = stateProvider()
        if (state.selectedFiat == fiat) return

        // `state` still holds the old selection. The trade-type checks below are unaffected
        // because this method never changes the trade type.
        stateUpdater { it.copy(selectedFiat = fiat) }

        // Update asset options based on selected fiat
        if (state.isTradeTypeOne) {
            // Buy tab
            updateCurrencyOptions()
            // Auto-select default asset for Buy tab
            stateUpdater { it.copy(selectedAsset = choosePreferredAsset(stateProvider().availableAssets)) }
        } else if (state.isTradeTypeTwo) {
            // Sell tab
            updateCurrencyOptions()
            // Auto-select default asset for Sell tab
            stateUpdater { it.copy(selectedAsset = choosePreferredAsset(stateProvider().availableAssets)) }
        }

        // Update partner and payment options for current fiat selection
        selectPartner()
        updatePaymentOptions()
        updatePaymentRequirement()
    }

    /**
     * Select payment method
     * @param payment The payment to select
     */
    fun selectPayment(payment: PaymentInfo?) {
        stateUpdater { it.copy(selectedPaymentMethod = payment) }
        if (payment != null) {
            // A non-null choice clears any error message, not only the payment hint.
            stateUpdater { it.copy(validationError = null) }
        } else {
            // Clearing the choice re-raises the payment hint when validation is required.
            updatePaymentRequirement()
        }
    }

    /**
     * Update currency options based on current partners and selections
     * Populates availableFiats and availableAssets
     */
    fun updateCurrencyOptions() {
        val state = stateProvider()

        if (state.isTradeTypeTwo) {
            // Sell tab: only filter crypto list by the currently selected fiat.
            // Do not override or re-derive selectedFiat here.
            val selectedFiatValue = state.selectedFiat

            // Sell narrows only the asset list. availableFiats below is always every partner fiat,
            // whatever the selection.
            val filteredAssets: List<String> = if (selectedFiatValue != null) {
                // Only show assets combined with the selected fiat
                partners
                    .filter { partner ->
                        val partnerFiats = partner.fiats.orEmpty()
                        partnerFiats.contains(selectedFiatValue)
                    }
                    .flatMap { it.assets.orEmpty() }
                    .distinct()
            } else {
                // Fallback: no fiat selected, show all assets from partners
                partners
                    .flatMap { it.assets.orEmpty() }
                    .distinct()
            }

            // Update UI lists
            stateUpdater {
                it.copy(
                    availableFiats = partners.flatMap { partner -> partner.fiats.orEmpty() }.distinct(),
                    availableAssets = filteredAssets
                )
            }
        } else {
            // Buy tab: fiat options are all fiats from partners, asset options derived from partner
            val selectedFiatValue = state.selectedFiat
            // On Buy, selectedFiat must already be stored, because the asset list is filtered by
            // it.
            val filteredPartners = if (selectedFiatValue != null) {
                // Only consider partners that support the selected fiat
                partners.filter { it.fiats.orEmpty().contains(selectedFiatValue) }
            } else {
                // Consider all partners
                partners
            }
            // Update UI lists
            stateUpdater {
                val availableAssets = filteredPartners.flatMap { partner -> partner.assets.orEmpty() }.distinct()
                it.copy(
                    availableFiats = partners.flatMap { partner -> partner.fiats.orEmpty() }.distinct(),
                    availableAssets = availableAssets
                )
            }
        }
    }

    /**
     * Update available payment methods for the selected partner
     */
    fun updatePaymentOptions() {
        val state = stateProvider()
        val partner = state.partnerInfo
        if (partner == null) {
            stateUpdater { it.copy(selectedPaymentMethod = null, availablePaymentMethods = emptyList()) }
            return
        }

        val allPayments = partner.payments.orEmpty()
        val selectedName = state.selectedPaymentMethod?.name
        // The choice is matched by name so it survives a partner switch. Example: "Card" selected,
        // new partner offers ["Bank", "Card"], so "Card" stays. If "Card" is missing, "Bank" is
        // chosen; if the list is empty, the result is null.
        val selected = allPayments.firstOrNull { it.name == selectedName } ?: allPayments.firstOrNull()

        stateUpdater {
            // Drop the "select payment method" hint once payment methods are available
            val message = if (allPayments.isNotEmpty() &&
                it.validationError?.resId == R.string.please_select_payment_method
            ) {
                null
            } else {
                it.validationError
            }
            it.copy(
                selectedPaymentMethod = selected,
                availablePaymentMethods = allPayments,
                validationError = message
            )
        }
    }

    /**
     * Determine whether a payment method is required
     */
    fun updatePaymentRequirement() {
        val state = stateProvider()
        // This can set the hint but never clears it. Clearing happens in selectPayment and
        // updatePaymentOptions.
        if (!state.requiresPaymentMethodValidation) return

        if (state.selectedPaymentMethod == null) {
            stateUpdater { it.copy(validationError = ResourceMessage(R.string.please_select_payment_method)) }
        }
    }

    /**
     * Get all available fiats
     */
    fun getAllFiats(): Set<String> {
        return partners.flatMap { it.fiats.orEmpty() }.toSet()
    }

    /**
     * Load partners and initialize fiat/asset selections
     *
     * @param showLoading if true, show the loading state while partners load
     * @param onLoaded optional callback invoked once data is loaded
     */
    fun loadPartners(showLoading: Boolean = false, onLoaded: (() -> Unit)? = null) {
        val state = stateProvider()
        // Any state that is not trade type one requests "SELL".
        val tradeType = if (state.isTradeTypeOne) "BUY" else "SELL"

        if (showLoading) {
            stateUpdater { it.copy(isLoading = true) }
        }

        // `state` is captured before the request, so the keep-previous-selection checks below
        // compare against selections made before loading started.
        scope.launch {
            try {
                // Load partners and recommended fiat
                val api = HttpRequestUtils.getApiService()
                val partnersResponse = QuareNiaApiKt.executeSuspend(api.fetchQuickBuyPartners(tradeType))
                val partnersResult = partnersResponse.partners

                // An empty partner list clears lists and partner data but keeps selectedFiat and
                // selectedAsset.
                if (partnersResult.isEmpty()) {
                    // No partners available
                    resetState()
                    if (showLoading) {
                        stateUpdater { it.copy(isLoading = false) }
                    }
                    return@launch
                }

                // Store partners and initialize currency lists
                this@CurrencyDelegate.partners = partnersResult

                // ========== SELL TAB (TRADE TYPE TWO) ==========
                if (state.isTradeTypeTwo) {
                    val availableAssets = partnersResult
                        .flatMap { it.assets.orEmpty() }
                        .distinct()

                    // Keep selected crypto if still available; else preferred choice
                    val defaultAsset = when {
                        // The snapshot asset is kept only if some partner still offers it.
                        state.selectedAsset != null && state.selectedAsset in availableAssets -> state.selectedAsset
                        else -> choosePreferredAsset(availableAssets)
                    }
                    stateUpdater { it.copy(selectedAsset = defaultAsset) }

                    // Update available fiats based on that asset
                    updateCurrencyOptions()

                    // Preserve previously selected fiat if still available; else use recommendation/first
                    val availableFiats = stateProvider().availableFiats
                        .filter { fiat -> partnersResult.any { it.fiats.orEmpty().contains(fiat) && it.assets.orEmpty().contains(defaultAsset) } }
                        .ifEmpty { stateProvider().availableFiats }
                    // In Sell, availableFiats is narrowed to fiats some partner offers with the asset
                    // picked above (every partner fiat if none). Example: with fiats ["USD", "EUR"], a previous "GBP" and
                    // a recommendFiat of "JPY", the result is "USD".
                    val preferredFiat = when {
                        // Keep existing selection if it's still in the list
                        state.selectedFiat != null && state.selectedFiat in availableFiats -> state.selectedFiat
                        else -> partnersResponse.recommendFiat
                            ?.takeIf { it in availableFiats }
                            ?: availableFiats.firstOrNull()
                    }
                    stateUpdater { it.copy(selectedFiat = preferredFiat) }
                    updateCurrencyOptions()
                }
                // ========== BUY TAB (Trade type one) ==========
                else {
                    val availableFiats = partnersResult
                        .flatMap { it.fiats.orEmpty() }
                        .distinct()

                    // The rule is previous fiat if still offered, else recommendFiat if offered,
                    // else the first fiat. It is null only when no partner lists a fiat.
                    val preferredFiat = when {
                        state.selectedFiat != null && state.selectedFiat in availableFiats -> state.selectedFiat
                        else -> partnersResponse.recommendFiat
                            ?.takeIf { it in availableFiats }
                            ?: availableFiats.firstOrNull()
                    }
                    // This is stored before updateCurrencyOptions because the Buy asset list is
                    // filtered by selectedFiat.
                    stateUpdater { it.copy(selectedFiat = preferredFiat) }

                    // Update available assets based on fiat
                    updateCurrencyOptions()

                    // Keep selected asset if valid, else default choice
                    val availableAssets = stateProvider().availableAssets
                    val preferredAsset = when {
                        state.selectedAsset != null && state.selectedAsset in availableAssets -> state.selectedAsset
                        else -> choosePreferredAsset(availableAssets)
                    }

                    // If no asset is available, the result depends on choosePreferredAsset with an
                    // empty list.
                    stateUpdater { it.copy(selectedAsset = preferredAsset) }
                }

                // Select partner based on fiat/asset
                selectPartner()

                // Optional callback; caller then manages refresh state, otherwise loading is cleared here
                if (onLoaded != null) {
                    // isLoading stays true on this path, so the callback owner must clear it.
                    onLoaded()
                } else if (showLoading) {
                    stateUpdater { it.copy(isLoading = false) }
                }
            } catch (e: ResponseException) {
                // Reset state on error
                resetState()
                // Only ResponseException reaches here. Any other exception thrown above leaves
                // this coroutine without resetting state or loading.
                if (showLoading) {
                    stateUpdater { it.copy(isLoading = false) }
                }
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    // ===== Private Helper Methods =====
    /**
     * Reset currency state (clear partners, option lists, payment and partner data)
     */
    private fun resetState() {
        // Selections are deliberately kept, so a later loadPartners can restore them if they are
        // still offered.
        partners = emptyList()
        stateUpdater {
            it.copy(
                availableFiats = emptyList(),
                availableAssets = emptyList(),
                selectedPaymentMethod = null,
                availablePaymentMethods = emptyList(),
                quoteResponse = null,
                validationError = null,
                partnerInfo = null,
                payAmountLimitHint = null,
                receiveAmountLimitHint = null
            )
        }
        // Notify callback of no partner
        onPartnerSelected(null)
    }
}
