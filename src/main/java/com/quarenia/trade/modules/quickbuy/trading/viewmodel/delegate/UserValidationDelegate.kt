/*
 * Runs the account checks the quick-buy screen needs and writes their results into
 * QuickBuyUiState. Each state change goes through stateUpdater as a transform over the current
 * state. stateSupplier is read only to get the partner, whose lowercased name keys the validation
 * and offramp requests. Network calls run as coroutines in the supplied scope and report back
 * through callbacks. Only ResponseException is caught and turned into a failure result, so other
 * exceptions are not handled here.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate

import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.quickbuy.trading.QuickBuyOpeningAgreementBody
import com.quarenia.trade.model.quickbuy.trading.QuickBuyValidation
import com.quarenia.trade.model.quickbuy.verify.OfframpValidationRequest
import com.quarenia.trade.model.quickbuy.verify.PaymentAccount
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.datamanager.RemoteDataSyncer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UserValidationDelegate(
    private val stateUpdater: ((QuickBuyUiState) -> QuickBuyUiState) -> Unit,
    private val stateSupplier: () -> QuickBuyUiState,
    private val coroutineScope: CoroutineScope,
    private val messageHandler: (ResourceMessage) -> Unit,
) {

    /**
     * Copies the direct-fiat opening flag from the cached user info into agreementStatus, the same
     * field that openAgreement later sets to true.
     */
    fun syncDirectFiatState() {
        val isOpeningDirectFiat = UserSession.getUserInfo().isOpeningDirectFiat()
        stateUpdater { it.withOpeningDirectFiat(isOpeningDirectFiat) }
    }

    fun openAgreement(onSuccess: () -> Unit, onFailure: (String?) -> Unit) {
        coroutineScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().openingAgreement(QuickBuyOpeningAgreementBody(true)),
                )
                // Reached only after the request succeeds; agreementStatus is set before
                // syncUserInfo runs, and onSuccess is called after it.
                stateUpdater { it.withAgreementSigned() }
                RemoteDataSyncer.syncUserInfo()
                onSuccess()
            } catch (e: ResponseException) {
                onFailure(e.message)
            }
        }
    }

    fun validateUser(callback: (Boolean) -> Unit) {
        validateUserAndProceed(callback)
    }

    fun observeKycStatus(owner: Any) {
        // The listener ignores its second argument, and every status update also enables the
        // pay-amount input through withKycStatus.
        KycStatusManager.register(owner) { accountKycStatus, _ ->
            stateUpdater {
                it.withKycStatus(accountKycStatus)
            }
        }
    }

    fun validateOfframpBusiness(taxId: String, onSuccess: () -> Unit, onFailure: (String?) -> Unit) {
        // Without partnerInfo the call returns at once, and neither onSuccess nor onFailure is
        // invoked.
        val partner = stateSupplier().partnerInfo ?: return

        val body = OfframpValidationRequest(PaymentAccount(taxId))

        coroutineScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().validateOfframpBusiness(
                        partner.name.lowercase(Locale.ROOT),
                        body,
                    ),
                )
                onSuccess()
            } catch (e: ResponseException) {
                onFailure(e.message)
            }
        }
    }

    fun validateUserAndProceed(callback: (Boolean) -> Unit) {
        // With no partner, the callback is never called.
        val partner = stateSupplier().partnerInfo ?: return
        coroutineScope.launch {
            try {
                val validation: QuickBuyValidation = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchQuickBuyValidation(partner.name.lowercase(Locale.ROOT)))
                stateUpdater { it.withValidation(validation) }
                val isInstitution = validation.isInstitution()
                // A null cpfLoc also counts as not Brazil here.
                val isNotBrazil = validation.cpfLoc != "BRA"
                // Institutional accounts are only accepted with a Brazilian CPF location
                if (isInstitution && isNotBrazil) {
                    messageHandler(ResourceMessage(R.string.quick_buy_non_brazil_institution_error))
                    stateUpdater { it.withValidationPassed(false) }
                    callback(false)
                    return@launch
                }
                // All three checks must hold; for example, passed KYC and a verified mobile with
                // an unverified CPF gives false.
                val allPassed = validation.isKycPassed() && validation.isMobileVerified() && validation.isCpfVerified()
                stateUpdater { it.withValidationPassed(allPassed) }
                callback(allPassed)
            } catch (e: ResponseException) {
                // A failed request clears any earlier pass, but validationInfo keeps whatever the
                // last successful fetch stored.
                stateUpdater { it.withValidationPassed(false) }
                callback(false)
            }
        }
    }
}

private fun QuickBuyUiState.withOpeningDirectFiat(isOpeningDirectFiat: Boolean): QuickBuyUiState {
    return copy(agreementStatus = isOpeningDirectFiat)
}

private fun QuickBuyUiState.withKycStatus(accountKycStatus: KycStatus): QuickBuyUiState {
    // isPayAmountEnabled becomes true on every call, whatever the status.
    return copy(
        accountKycStatus = accountKycStatus.toEnum(),
        isPayAmountEnabled = true,
    )
}

private fun QuickBuyUiState.withValidation(validation: QuickBuyValidation): QuickBuyUiState {
    return copy(validationInfo = validation)
}

private fun QuickBuyUiState.withValidationPassed(validationPassed: Boolean): QuickBuyUiState {
    return copy(userValidationStatus = validationPassed)
}

private fun QuickBuyUiState.withAgreementSigned(): QuickBuyUiState {
    return copy(agreementStatus = true)
}
