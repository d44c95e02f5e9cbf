/*
 * Holds the identity verification screen's state in a Compose state object and exposes it as
 * latestState. Creating the ViewModel loads user details and subscribes to KycStatusManager, whose
 * pushed primary and pro statuses fill the state. Once a status is fetched after verification, it
 * replaces the pushed primary status. The yes-or-no helpers read only that state and fall back to
 * fixed defaults while a status is null. The subscription is removed in onCleared.
 */
package com.quarenia.trade.modules.account.kyc.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.account.kyc.KycStatus
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.launch

class KycIdentityVerifyViewModel : ViewModel() {

    private val state = mutableStateOf(KycIdentityVerifyUiState())
    val latestState: KycIdentityVerifyUiState
        get() = state.value

    /**
     * Once set by onVerifySuccess, this status wins over any primary status the manager later
     * pushes.
     */
    private var kycStatus: KycStatus? = null
    /**
     * Ensures the metrics in showKycPromptIfNeeded are recorded at most once per ViewModel, even
     * though both refresh and startVerification reach it.
     */
    private var kycStatusFetched: Boolean = false

    init {
        refresh()
    }

    private fun refresh() {
        state.value = state.value.copy(isLoading = true)
        val userInfo = UserSession.getUserInfo()
        state.value = state.value.copy(
            withdrawalLimitDict = userInfo?.withdrawalLimitDict,
            avatar = UserSession.getAvatar().orEmpty(),
            nickname = userInfo?.name.orEmpty()
        )
        // The listener is keyed by this ViewModel so onCleared can remove it; until then, every
        // push updates the state.
        KycStatusManager.register(this) { kycStatus, kycProStatus ->
            state.value = state.value.copy(
                kycStatus = this.kycStatus ?: kycStatus,
                kycProStatus = kycProStatus
            )
        }
        // isLoading is cleared on both outcomes, but the prompt check runs only after a successful
        // fetch.
        KycStatusManager.fetchKycStatus2(
            onSuccess = {
                state.value = state.value.copy(isLoading = false)
                showKycPromptIfNeeded()
            },
            onFailure = {
                state.value = state.value.copy(isLoading = false)
            }
        )
    }

    fun checkKycOpportunityAndJump(onAllowed: () -> Unit) {
        viewModelScope.launch {
            // Only ResponseException is handled here; on it, the server message is toasted and
            // onAllowed is not called.
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchKycOpportunity()
                )
                if (response.hasKycOpportunity) {
                    onAllowed.invoke()
                } else {
                    ToastUtils.showToastRes(R.string.kyc_verify_count_has_cost_over_today)
                }
            } catch (e: ResponseException) {
                ToastUtils.showToastText(e.responseError.message)
            }
        }
    }

    fun onVerifySuccess(operateToken: String?, emailCodeToken: String?) {
        viewModelScope.launch {
            try {
                val result = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchRawKycStatus(operateToken, emailCodeToken)
                )
                // Cached in the field as well, so the manager's next push cannot replace this
                // status.
                kycStatus = result
                state.value = state.value.copy(
                    kycStatus = result,
                    isInfoRevealed = true
                )
            } catch (e: ResponseException) {
                ToastUtils.showToastText(e.responseError.message)
            }
        }
    }

    fun startVerification() {
        // Uses isRefreshing rather than isLoading, so this fetch is tracked apart from the initial
        // load.
        state.value = state.value.copy(isRefreshing = true)
        KycStatusManager.fetchKycStatus2(
            onSuccess = {
                state.value = state.value.copy(isRefreshing = false)
                showKycPromptIfNeeded()
            },
            onFailure = {
                state.value = state.value.copy(isRefreshing = false)
            }
        )
    }

    private fun showKycPromptIfNeeded() {
        if (kycStatusFetched) {
            return
        }
        // When the manager has no status yet, the flag stays unset, so a later successful fetch
        // can still record the counters.
        val status = KycStatusManager.getKycStatus() ?: return

        kycStatusFetched = true

        if (status.toEnum() == KycStatusEnum.NO) {
            MetricsUtil.recordCounter(1923)
            MetricsUtil.recordUniqueCounter(1924)
        }
    }

    fun clearPending() {
        state.value = state.value.copy(
            isInfoRevealed = false
        )
    }

    fun hasCachedKycStatus(): Boolean {
        return kycStatus != null
    }

    fun needsProVerification(): Boolean {
        val ks = state.value.kycStatus ?: return false
        val kpro = state.value.kycProStatus ?: return false
        // Example: a passed primary status with pro status "fail" gives true, while a null primary
        // or pro status gives false.
        return ks.isPass && kpro.kycProStatus != "processing" && kpro.kycProStatus != "pass"
    }

    fun markSubmitted() {
        state.value = state.value.copy(
            isInfoRevealed = true
        )
    }

    fun isPassed() = state.value.kycStatus?.isPass == true

    fun isVerificationRequired(): Boolean {
        // A null status or a personal account always requires it; an institution requires it only
        // when its status is NO or FAIL.
        val ks = state.value.kycStatus ?: return true
        if (!ks.isInstitution) return true
        val kse = ks.toEnum()
        return kse == KycStatusEnum.NO || kse == KycStatusEnum.FAIL
    }

    fun isNotVerified(): Boolean {
        val ks = state.value.kycStatus ?: return true
        // Counts as verified only for a personal account whose status is PASS.
        if (ks.isInstitution) return true
        return ks.toEnum() != KycStatusEnum.PASS
    }

    fun isRejectedWithReason(): Boolean {
        val ks = state.value.kycStatus ?: return false
        return ks.toEnum() == KycStatusEnum.FAIL && !ks.isInstitution && !ks.rejectReason.isNullOrEmpty()
    }

    fun isPersonalResubmittable(): Boolean {
        val ks = state.value.kycStatus ?: return false
        val kpro = state.value.kycProStatus ?: return false
        // True only for a personal account whose pro status is neither pass nor processing and
        // whose primary status is PASS or FAIL.
        if (ks.isInstitution) return false
        if (kpro.kycProStatus == "pass") return false
        if (kpro.kycProStatus == "processing") return false
        val kse = ks.toEnum()
        return kse == KycStatusEnum.PASS || kse == KycStatusEnum.FAIL
    }

    fun needsProResubmit(): Boolean {
        val ks = state.value.kycStatus ?: return false
        val kpro = state.value.kycProStatus ?: return false
        return kpro.kycProStatus == "fail" && ks.isPass
    }

    /** A user who has not started the primary verification yet. */
    fun isPrimeUser(): Boolean = state.value.kycStatus?.toEnum() == KycStatusEnum.NO

    /**
     * The shouldShow and can helpers below are aliases that map each UI decision onto one of the
     * predicates above.
     */
    fun shouldShowKycProTips(): Boolean = needsProVerification()

    fun toggleKycProTipsExpanded() {
        state.value = state.value.copy(isKycProTipsExpanded = !state.value.isKycProTipsExpanded)
    }

    fun shouldShowBubbleTips(): Boolean = isRejectedWithReason()

    fun shouldShowPrimaryCard(): Boolean = isVerificationRequired()

    fun canStartAdvancedVerification(): Boolean = isPassed()

    fun shouldShowAdvancedBubbleTips(): Boolean = needsProResubmit()

    fun shouldShowOtherCertification(): Boolean = isNotVerified()

    override fun onCleared() {
        super.onCleared()
        // Drops the listener registered in refresh so the manager no longer updates this state.
        KycStatusManager.unregister(this)
    }
}
