/*
 * Runs the crypto withdrawal screen, with an on-chain withdrawal form and a local transfer form
 * that shares one selected asset. selectAsset clears all three state holders and starts the
 * balance, quota, chain, fee-asset and address-book requests; refresh adds the security cool-down
 * ticker and a chain poll every 60 seconds. An on-chain withdrawal passes through amount checks,
 * server address validation, address warnings, risk pre-screening, a confirmation snapshot and
 * then onChainVerified. A local transfer goes from submitLocalWithdrawal through an optional name
 * lookup to onLocalVerified. Asynchronous responses check the asset they were requested for
 * against pageState.asset, so a reply for an asset that is no longer selected is dropped.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.UserStatus
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.model.assets.withdraw.WithdrawAddress
import com.quarenia.trade.model.assets.withdraw.WithdrawAutoPushNotification
import com.quarenia.trade.model.assets.withdraw.WithdrawPushNotification
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBean
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBody
import com.quarenia.trade.model.assets.withdraw.WithdrawalFeeAmount
import com.quarenia.trade.model.assets.withdraw.WithdrawalPreScreeningBody
import com.quarenia.trade.model.assets.withdraw.WithdrawalRiskAgreementBody
import com.quarenia.trade.model.assets.withdraw.WithdrawalsBody
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawAddressItemUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainItemUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainSheetState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.DurationText
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawConfirmInfo
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawQuotaUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.local.components.WithdrawLocalContactUiState
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.widget.compose.WithdrawFeeAssetUiState
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isNegative
import com.quarenia.uicommon.extension.isNotZero
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max

/**
 * Registers with EventBus and KycStatusManager when created and unregisters both in onCleared.
 * Every request runs in viewModelScope, so clearing the ViewModel cancels any request still
 * running. All form changes go through the public setters, which recompute the derived text and
 * error fields.
 */
class WithdrawViewModel : ViewModel() {

    /**
     * Holds the state both tabs share: the selected asset, the available balance, quota, loading
     * flag, security cool-down, push notifications, maintenance notice and the forbidden flag.
     */
    val pageState = AssetMaintenanceState()

    /**
     * Holds the on-chain form: selected chain, address, memo, extras, amount, fee asset, derived
     * texts and errors, warning and dialog state, and the submit counter.
     */
    val formState: WithdrawUiState = WithdrawUiState()

    /**
     * Holds the local transfer form: account, amount, fee, remark, contacts, errors, confirmation
     * and submit counter.
     */
    val localState = WithdrawDetailState()

    /**
     * Holds the last address validation result that came back valid, and checkWarnings reads it.
     * resetChainState clears it. An invalid result does not overwrite it.
     */
    private var validationBean: WithdrawValidationBean? = null

    /**
     * Set once the contract-address warning has been shown for the current address. setAddress and
     * resetChainState clear it.
     */
    private var contractWarningShown = false

    /**
     * Set once the QuareNia-address warning has been shown for the current address. It is cleared
     * at the same points as the contract flag.
     */
    private var quareniaWarningShown = false

    /**
     * Id returned by the latest pre-screening. confirmRiskAgreement needs it, and onChainVerified
     * attaches it to the withdrawal body. Only the next pre-screening replaces it.
     */
    private var screenId: Long? = null

    /**
     * Only one polling loop runs at a time. startChainListPolling cancels the previous one, and
     * cancelJobs stops it.
     */
    private var _chainListPollingJob: Job? = null

    /**
     * The one-second cool-down ticker started by refreshSecurityCooldown. It is cancelled before
     * each recompute so tickers never stack.
     */
    private var _clearSubmitCooldown: Job? = null

    /**
     * The running account-name lookup for a local transfer. A new submit cancels the old one, so
     * only the latest lookup can set the confirmation.
     */
    private var _localSubmitJob: Job? = null

    /**
     * The asset and chain pair whose push notifications were last requested.
     * fetchPushNotificationsFor uses it to skip a repeat request. selectAsset clears it.
     */
    private var pushNotificationKey: Pair<String, String>? = null

    // Set when the asset changes, consumed by the first chain list response
    private var isFirstChainLoad = false

    /**
     * Holds the withdrawable amount from fetchAvailable, or empty when there is none. It is the
     * last field of QuotaRaw, and selectAsset checks whether it is empty before skipping a reload.
     */
    private var address: String = ""

    /**
     * The daily limit in USD as sent by the server. It stays empty when the server reports "inf"
     * or sends nothing.
     */
    private var withdrawalLimit: String = ""

    /**
     * The daily amount already withdrawn. A missing value becomes "0" so it can be used in
     * arithmetic.
     */
    private var withdrawn: String = "0"

    /**
     * The monthly limit as the server sends it, or empty.
     */
    private var limitMonth: String = ""

    /**
     * The monthly amount already withdrawn. A missing value becomes "0".
     */
    private var withdrawnMonth: String = "0"

    /**
     * The full address book for the asset, before filtering. refreshAddressList keeps only the
     * entries whose chain is still in formState.chains.
     */
    private var addressItems: List<WithdrawAddress> = emptyList()

    /**
     * The per-chain fee amounts charged in the custom fee asset. The list is empty when the fee is
     * paid in the withdrawn asset.
     */
    private var feeAmounts: List<WithdrawalFeeAmount> = emptyList()

    /**
     * The withdrawable balance of the custom fee asset. While it is empty, resolveFeeAsset skips
     * the insufficient-balance fallback.
     */
    private var feeBalance: String = ""

    /**
     * An identity object used only as the key for KycStatusManager, so the same handle can be
     * unregistered in onCleared.
     */
    private val _handleHandle = Any()

    init {
        EventBus.getDefault().register(this)
        initNoticeText()
        runCatching {
            // If this registration throws, the error is swallowed, and kycRequired is then only
            // recomputed when the chain state is reset.
            KycStatusManager.register(_handleHandle) { _, _ -> onKycStatusChanged() }
        }
    }

    /**
     * Turns raw notifications into display items in server order. When the chain is enabled and
     * has a non-zero deflation rate, a deflation notice with the rate as a percentage is put
     * first, at index 0.
     */
    private fun buildPushItems(
        raw: List<WithdrawPushNotification>,
        asset: String,
        item: WithdrawChainItemUiState
    ): List<WithdrawNotification> {
        return buildList {
            addAll(raw.map { WithdrawNotification(it.title, it.content, it.url) })
            if (item.enabled && item.deflationRate.isNotZero()) {
                val percent = item.deflationRate.toPercent().roundDown(2).stripTrailingZeros()
                add(
                    0, WithdrawNotification(
                        StringResources.getFormattedString(R.string.deflation_title, asset),
                        StringResources.getFormattedString(
                            R.string.deflation_content,
                            asset,
                            percent
                        ),
                        LinkUrls.DEFLATION_ARTICLE
                    )
                )
            }
        }
    }

    /**
     * Looks up the maintenance notice for the current asset under the "DEPOSIT_WITHDRAWAL" key. It
     * runs at init, on every asset change and on each maintenance update event.
     */
    private fun initNoticeText() {
        pageState.maintenanceItem = AssetMaintenanceCache.findMaintenanceItem(pageState.asset, "DEPOSIT_WITHDRAWAL")
    }

    /**
     * The cool-down ends at the later of the two reset deadlines, in server seconds. For example,
     * deadlines of 1000 and 1500 with a server time of 1200 show 300 seconds left. The display
     * then ticks every second until it clears at zero.
     */
    private fun refreshSecurityCooldown() {
        _clearSubmitCooldown?.cancel()
        val profile = UserSession.getUserProfile()
        // Without a profile there is no deadline to count down, so any shown cool-down is removed.
        if (profile == null) { pageState.securityCooldown = null; return }

        val tags = profile.tags
        val endResetDate = tags?.withdrawalDisabledAfterSecurityReset ?: 0L
        val pwdResetDate = tags?.withdrawalDisabledAfterWithdrawPasswordReset ?: 0L
        val endDate = max(endResetDate, pwdResetDate)

        // A deadline that has already passed, or a missing tag that counts as 0, shows no
        // cool-down and starts no ticker.
        if (endDate <= TimeUtils.getServerTimeSeconds()) { pageState.securityCooldown = null; return }

        val resetType = tags?.lastUpdatedSecurityResetType ?: ""
        val unavailableText = WithdrawCalculator.getUnavailableTypeText(resetType)
        pageState.securityCooldown = WithdrawCalculator.toHoursMinutes(endDate - TimeUtils.getServerTimeSeconds(), unavailableText)
        _clearSubmitCooldown = viewModelScope.launch {
            while (true) {
                delay(1000L)
                // The remaining time is recomputed from the server clock on each tick rather than
                // counted down, so a delayed tick never drifts the display.
                val remaining = endDate - TimeUtils.getServerTimeSeconds()
                if (remaining <= 0L) {
                    pageState.securityCooldown = null
                    break
                }
                pageState.securityCooldown = WithdrawCalculator.toHoursMinutes(remaining, unavailableText)
            }
        }
    }

    /**
     * Fetches immediately and then every 60 seconds. pageState.asset is read on each pass, so the
     * loop follows asset changes. While no asset is selected, the loop skips the fetch but keeps
     * running.
     */
    private fun startChainListPolling() {
        _chainListPollingJob?.cancel()
        _chainListPollingJob = viewModelScope.launch {
            while (true) {
                val asset = pageState.asset
                if (asset.isNotEmpty()) fetchChainList(asset)
                delay(60000L)
            }
        }
    }

    // Keeps the selected chain in sync with a refreshed chain list
    private fun syncSelectedChain() {
        // Returns early when nothing is selected, when the selected chain no longer appears in the
        // refreshed list (the old entry stays selected), or when the refreshed entry equals the
        // current one.
        val currentChain = formState.selectedChain ?: return
        val matchingChain = formState.chains.firstOrNull { it.chainKey == currentChain.chainKey } ?: return
        if (matchingChain == currentChain) return

        formState.selectedChain = matchingChain
        val asset = pageState.asset
        formState.minWithdrawText = "${matchingChain.minWithdrawAmount.stripTrailingZeros()} $asset"

        updateFeeNotice()
        updateAssetFromChainSelection()

        // Maintenance info is only reloaded when the enabled flag flips, so a routine poll does
        // not trigger that request.
        if (matchingChain.enabled != currentChain.enabled) {
            refreshMaintainState(matchingChain)
        }
    }

    /**
     * Recomputes the receive summary and then re-runs the amount check, so every amount, chain or
     * fee change also refreshes amountError. With no chain selected, only the placeholder is set.
     */
    private fun updateAssetFromChainSelection() {
        val asset = pageState.asset
        if (formState.selectedChain == null) {
            formState.receiveAmountText = "-- $asset"
            return
        }
        val (feeAmount, feeAssetName) = resolveFeeAsset()
        formState.receiveAmountText = WithdrawCalculator.formatFeeSummary(
            formState.amount, feeAmount, feeAssetName, asset
        )
        buildCalcLabel()
    }

    /**
     * With no chain selected, the placeholder carries the custom fee asset's name if one is
     * chosen, otherwise the withdrawn asset's name.
     */
    private fun updateFeeNotice() {
        if (formState.selectedChain == null) {
            val feeAsset = formState.feeAsset
            val assetName = if (feeAsset != null && !feeAsset.isUseTransferAsset) feeAsset.displayName else pageState.asset
            formState.feeText = "-- $assetName"
            return
        }
        val (feeAmount, feeAssetName) = resolveFeeAsset()
        formState.feeText = "${feeAmount.stripTrailingZeros()} $feeAssetName"
    }

    // Validates the on-chain amount, counting the fee when it is paid in the withdrawn asset
    private fun buildCalcLabel() {
        val chainItem = formState.selectedChain ?: return
        val asset = pageState.asset
        val amount = formState.amount
        val (feeAmount, feeAssetName) = resolveFeeAsset()

        // The fee counts against the balance only when it is charged in the withdrawn asset. For
        // example, an amount of 10 with a fee of 0.5 in that asset is checked as 10.5; the same
        // fee in another asset leaves 10.
        val totalAmount = if (feeAssetName == asset) {
            amount.add(feeAmount)
        } else {
            amount
        }

        // A null result means the amount passes; validateAmount and the submit path depend on
        // that.
        formState.amountError = WithdrawCalculator.checkAmountError(
            amount, totalAmount, pageState.available, chainItem.minWithdrawAmount, asset
        )
    }

    /**
     * Returns false when no chain is selected. Otherwise it refreshes amountError as a side
     * effect, so the error is on screen when the submit stops.
     */
    private fun validateAmount(): Boolean {
        if (formState.selectedChain == null) return false
        buildCalcLabel()
        return formState.amountError == null
    }

    // Filters push notifications by their frequency, remembering what was already shown
    private fun buildPushNotifications(
        raw: List<WithdrawPushNotification>,
        asset: String,
        item: WithdrawChainItemUiState
    ): List<WithdrawNotification> {
        // The cache is kept per asset and chain as a JSON list of notification ids with the time
        // each was last shown. Unreadable or missing JSON counts as an empty cache, so everything
        // becomes eligible again.
        val cacheKey = "deposit_push_notification_${asset}_${item.chainKey}"
        val type = object : TypeToken<List<WithdrawAutoPushNotification>>() {}.type
        val listFromCache = runCatching {
            val json = KvStore.getString(cacheKey, "")
            if (json.isNullOrEmpty()) {
                emptyList()
            } else {
                GsonHolder.gson.fromJson<List<WithdrawAutoPushNotification>>(json, type) ?: emptyList()
            }
        }.getOrElse { emptyList() }

        // The new cache is built only from the notifications the server just returned, so ids the
        // server stopped sending drop out of storage.
        val nextNotifications = ArrayList<WithdrawAutoPushNotification>()
        val pushableNotifications = ArrayList<WithdrawPushNotification>()
        val nowMills = System.currentTimeMillis()
        for (notification in raw) {
            when (notification.frequency) {
                "once" -> {
                    val cached = listFromCache.firstOrNull { it.id == notification.id }
                    if (cached != null) {
                        nextNotifications.add(cached)
                    } else {
                        nextNotifications.add(WithdrawAutoPushNotification(notification.id, nowMills))
                        pushableNotifications.add(notification)
                    }
                }

                "every_day" -> {
                    val cached = listFromCache.firstOrNull { it.id == notification.id }
                    if (cached == null || !TimeUtils.isSameDay(cached.lastTime, nowMills)) {
                        nextNotifications.add(WithdrawAutoPushNotification(notification.id, nowMills))
                        pushableNotifications.add(notification)
                    } else {
                        nextNotifications.add(cached)
                    }
                }

                "every_time" -> pushableNotifications.add(notification)
            }
        }

        // A failed write is ignored, so the same notifications can show again on the next load.
        runCatching {
            KvStore.putString(cacheKey, GsonHolder.gson.toJson(nextNotifications, type))
        }
        // This passes through buildPushItems, so an enabled deflating chain always adds its
        // deflation notice here, even when no server notification passes the filter.
        return buildPushItems(pushableNotifications, asset, item)
    }

    /**
     * Captures the on-chain form for the confirmation step. It calls resolveFeeAsset, which also
     * refreshes feeFallbackNotice, so the fee shown here matches the one the withdrawal body uses.
     */
    private fun buildChainConfirmInfo(): WithdrawConfirmInfo.Chain {
        val chain = formState.selectedChain
        val asset = pageState.asset
        val (feeAmount, feeAssetName) = resolveFeeAsset()
        // A deflating chain changes the receive label and adds a warning with the rate as a
        // percentage rounded down to two decimals.
        val hasDeflation = chain?.deflationRate?.isNotZero() == true
        val receiveLabel = StringResources.getString(
            if (hasDeflation) R.string.withdraw_real_export else R.string.withdraw_detail_real_receive_account
        )
        val deflationWarning = if (hasDeflation) {
            StringResources.getFormattedString(
                R.string.withdraw_confirm_deflation_warning,
                asset,
                chain?.deflationRate.orEmpty().toPercent().roundDown(2).stripTrailingZeros()
            )
        } else {
            null
        }
        val chainName = chain?.chainName ?: ""
        // The memo row appears only when the chain has a memo name and a memo is actually in use
        // (enabled and not empty).
        val memoName = chain?.memoName?.takeIf { it.isNotEmpty() && !currentMemo().isNullOrEmpty() }
        return WithdrawConfirmInfo.Chain(
            chainName,
            memoName,
            currentMemo(),
            formState.address,
            receiveLabel,
            "${formState.amount.stripTrailingZeros()} $asset",
            "${feeAmount.stripTrailingZeros()} $feeAssetName",
            deflationWarning,
            formState.remark
        )
    }

    private fun isKycVerified(): Boolean {
        // If the status lookup throws, the user is treated as verified.
        return runCatching { KycStatusManager.isVerified() }.getOrDefault(true)
    }

    /**
     * Builds the lock-duration text shown when withdrawal is forbidden. If the calculator reports
     * no positive remaining time, it shows 86400 seconds, which is 24 hours.
     */
    private fun buildQuotaState(): DurationText {
        val profile = UserSession.getUserProfile()
        val resetType = profile?.tags?.lastUpdatedSecurityResetType ?: ""
        val unavailableText = WithdrawCalculator.getUnavailableTypeText(resetType)
        val cooldownSecond = WithdrawCalculator.getWithdrawLockRemaining().takeIf { it > 0L }
        return WithdrawCalculator.toHoursMinutes(cooldownSecond ?: 86400L, unavailableText)
    }

    private fun buildCalcParams(): WithdrawCalculator.QuotaRaw {
        return WithdrawCalculator.QuotaRaw(withdrawalLimit, withdrawn, limitMonth, withdrawnMonth, address)
    }

    /**
     * Drops extras whose value is empty and keeps the insertion order. It returns null when none
     * are left, so callers leave the body's extra field unset.
     */
    private fun collectExtras(): Map<String, String>? {
        val raw = formState.extras
        val cleaned = linkedMapOf<String, String>()
        for ((key, value) in raw) {
            if (value.isEmpty()) continue
            cleaned[key] = value
        }
        return if (cleaned.isEmpty()) null else cleaned
    }

    /**
     * An empty withdrawable value is shown as "0", but the raw field keeps it empty.
     * isAvailableLoaded opens up getLocalAmountError once the balance is known.
     */
    private fun fetchAvailable(asset: String) {
        viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchWithdrawalAmount(asset)
                )
                // The user may have switched assets while the request was in flight, so a reply
                // for another asset is discarded.
                if (asset != pageState.asset) return@launch
                val withdrawable = response.withdrawableAsset ?: ""
                address = withdrawable
                pageState.available = withdrawable.ifEmpty { "0" }
                pageState.isAvailableLoaded = true
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    // Returns the fee amount and the asset it is paid in, falling back to the withdrawn asset
    private fun resolveFeeAsset(): Pair<String, String> {
        val asset = pageState.asset
        val chain = formState.selectedChain
        if (chain == null) {
            formState.feeFallbackNotice = null
            return "" to asset
        }
        val selectedFeeAsset = formState.feeAsset
        if (selectedFeeAsset != null && !selectedFeeAsset.isUseTransferAsset && selectedFeeAsset.displayName != asset) {
            val feeAmount = feeAmounts.firstOrNull { it.chain == chain.chainKey }?.amount ?: ""
            // The balance check runs only when both the fee and the fee-asset balance are known.
            // An unloaded or failed balance never triggers the fallback.
            if (feeAmount.isNotEmpty() && feeBalance.isNotEmpty() && feeAmount.isGreaterThan(feeBalance)) {
                formState.feeFallbackNotice = StringResources.getFormattedString(
                    R.string.withdraw_fee_asset_insufficient_fallback, selectedFeeAsset.displayName, asset
                )
                return chain.withdrawFee to asset
            }
            formState.feeFallbackNotice = null
            return feeAmount.ifEmpty { chain.withdrawFee } to selectedFeeAsset.displayName
        }
        formState.feeFallbackNotice = null
        return chain.withdrawFee to asset
    }

    private fun fetchChainList(asset: String) {
        viewModelScope.launch {
            try {
                // The asset's chain configurations shown for withdrawal, one chain row each.
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchWalletAssetConfigList(asset)
                ).orEmpty().filter { it.withdrawalsVisible }.map { toAssetConfigItem(it, asset) }
                // Replies for a previously selected asset are dropped before they can overwrite
                // the current chain list.
                if (asset != pageState.asset) return@launch
                formState.chains = response
                // Right after an asset change nothing is selected yet, so the first reply skips
                // the sync. Every later reply, including polls, re-syncs the selection.
                if (isFirstChainLoad) {
                    isFirstChainLoad = false
                } else {
                    syncSelectedChain()
                }
                // Chains can appear or disappear, so the address list is filtered again against
                // the new chain keys.
                refreshAddressList()
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    /**
     * On success, any forbidden state is lifted. The day and month fields are stored for QuotaRaw,
     * and the display quota is built from the server values.
     */
    private fun fetchQuota() {
        viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchWithdrawalLimit())
                pageState.withdrawForbidden = false
                formState.withdrawLockDuration = null

                val rawDayLimit = response.withdrawalLimitUsd ?: ""
                // "inf" means there is no daily limit. The unlimited display leaves the day texts
                // empty and keeps only the monthly quota.
                withdrawalLimit = if (rawDayLimit == "inf") "" else rawDayLimit
                val rawDayWithdrawn = response.withdrawnUsd ?: ""
                withdrawn = if (rawDayWithdrawn.isEmpty()) "0" else rawDayWithdrawn
                limitMonth = response.withdrawalLimitMonth ?: ""
                val rawMonthWithdrawn = response.withdrawnMonth ?: ""
                withdrawnMonth = if (rawMonthWithdrawn.isEmpty()) "0" else rawMonthWithdrawn

                val monthQuota = WithdrawCalculator.formatMonthQuota(response.withdrawalLimitMonth, response.withdrawnMonth)
                // For example, a limit of "1000" with "250" withdrawn shows 750 remaining of 1000.
                // With 1200 withdrawn, the negative remainder shows as "0".
                val amountState = if (rawDayLimit == "inf") {
                    WithdrawQuotaUiState(true, "", "", monthQuota?.first, monthQuota?.second)
                } else {
                    val dayWithdrawn = response.withdrawnUsd ?: ""
                    val remaining = rawDayLimit.subtract(if (dayWithdrawn.isEmpty()) "0" else dayWithdrawn)
                    val remainingText = if (!remaining.isNegative()) remaining else "0"
                    WithdrawQuotaUiState(
                        false,
                        DecimalUtils.formatAmount(remainingText),
                        DecimalUtils.formatAmount(rawDayLimit),
                        monthQuota?.first,
                        monthQuota?.second
                    )
                }
                pageState.quota = amountState
            } catch (error: ResponseException) {
                // Any failure shows a zero quota before the error code is looked at.
                pageState.quota = WithdrawQuotaUiState(false, "0", "0")

                val errorCode = error.responseError.code
                // Codes 127 and 149 mark withdrawal as forbidden, show the lock duration and
                // resync user info without a toast. Every other code clears the forbidden state
                // and shows the error message.
                if (errorCode != 127 && errorCode != 149) {
                    pageState.withdrawForbidden = false
                    formState.withdrawLockDuration = null
                    ToastUtils2.showDefault(error.message)
                } else {
                    pageState.withdrawForbidden = true
                    formState.withdrawLockDuration = buildQuotaState()
                    RemoteDataSyncer.syncUserInfo()
                }
            }
        }
    }

    /**
     * KYC is required only for a privacy asset when the user is not verified. An empty asset never
     * requires it.
     */
    private fun onKycStatusChanged() {
        val asset = pageState.asset
        val kycVerified = isKycVerified()
        formState.kycRequired = asset.isNotEmpty() && WalletConfigManager.isPrivacy(asset) && !kycVerified
    }

    /**
     * An account containing "@" is labelled as an email, anything else as a UID. recipientName
     * stays null unless the name lookup supplied one.
     */
    private fun buildLocalConfirmInfo(recipientName: String? = null): WithdrawConfirmInfo.Local {
        val asset = pageState.asset
        val accountLabel = StringResources.getString(
            if (localState.account.contains("@")) R.string.email else R.string.uid
        )
        return WithdrawConfirmInfo.Local(
            accountLabel,
            localState.account,
            recipientName,
            "${localState.amount.stripTrailingZeros()} $asset",
            localState.remark
        )
    }

    /**
     * Stores the unfiltered address book for the asset, then filters it against the current
     * chains. A reply for another asset is discarded.
     */
    private fun fetchAddressList(asset: String) {
        viewModelScope.launch {
            try {
                val items = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchWithdrawalAddressBook(asset, null)
                )
                if (asset != pageState.asset) return@launch
                addressItems = items
                refreshAddressList()
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    /**
     * Runs after a successful local withdrawal. The fee, contacts and the local-transfer flag stay
     * as they are.
     */
    private fun resetLocalForm() {
        localState.account = ""
        localState.amount = ""
        localState.remark = null
        localState.selectedContact = null
        localState.accountError = null
        localState.actualReceive = "0"
    }

    // Loads fee amounts and the fee asset balance when the fee is paid in another asset
    private fun fetchCustomFeeAmountsIfNeeded() {
        val asset = pageState.asset
        val feeAsset = formState.feeAsset
        // When the fee is paid in the withdrawn asset, custom fee data is cleared and the fee and
        // receive texts are recomputed right away, with no request.
        if (asset.isEmpty() || feeAsset == null || feeAsset.isUseTransferAsset || feeAsset.displayName == asset) {
            feeAmounts = emptyList()
            feeBalance = ""
            updateFeeNotice()
            updateAssetFromChainSelection()
            return
        }
        viewModelScope.launch {
            val api = HttpRequestUtils.getApiService()
            // The fee request and the fee-asset balance request run in parallel. Each is wrapped
            // in runCatching, so one failing does not cancel the other.
            val feeJob = async {
                runCatching {
                    QuareNiaApiKt.executeSuspend(api.fetchWithdrawalFeeCustomAmount(asset, feeAsset.displayName))
                }
            }
            val balanceJob = async {
                runCatching {
                    QuareNiaApiKt.executeSuspend(api.fetchWithdrawalAmount(feeAsset.displayName))
                }
            }
            val feeResult = feeJob.await()
            val balanceResult = balanceJob.await()
            if (asset != pageState.asset) return@launch
            // Only successful results replace the stored values. Of the failures, only a
            // ResponseException produces a toast, with the fee error shown before the balance
            // error.
            feeResult.getOrNull()?.let { feeAmounts = it }
            balanceResult.getOrNull()?.let { feeBalance = it.withdrawableAsset ?: "" }
            val error = feeResult.exceptionOrNull() ?: balanceResult.exceptionOrNull()
            val message = (error as? ResponseException)?.message
            if (message != null) {
                ToastUtils2.showDefault(message)
            }
            updateFeeNotice()
            updateAssetFromChainSelection()
        }
    }

    /**
     * The list always starts with an entry for paying in the transfer asset, followed by one entry
     * per custom asset from the server.
     */
    private fun fetchFeeAssetList(asset: String) {
        viewModelScope.launch {
            try {
                val response: List<String> = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchWithdrawalFeeCustomAssets()
                )
                val items = buildList {
                    add(WithdrawFeeAssetUiState("", "", true))
                    response.forEach { add(WithdrawFeeAssetUiState(it, it)) }
                }
                formState.feeAssets = items

                val persisted = UserSession.getWithdrawalFeeAsset()
                // The saved preference is applied unless it is empty or equals the asset being
                // withdrawn. A saved asset missing from the list falls back to the transfer-asset
                // entry.
                val defaultFeeAsset = if (!persisted.isNullOrEmpty() && persisted != asset) {
                    items.firstOrNull { it.displayName == persisted } ?: items.firstOrNull { it.isUseTransferAsset }
                } else {
                    items.firstOrNull { it.isUseTransferAsset }
                }
                formState.feeAsset = defaultFeeAsset
                fetchCustomFeeAmountsIfNeeded()
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    /**
     * A valid result is stored and moves on to the warnings. An invalid one becomes a memo error
     * when the chain has a memo name and the reason is one of the two memo reasons, and an address
     * error otherwise.
     */
    private fun validateAddressResult(item: WithdrawValidationBean) {
        if (item.isValid) {
            validationBean = item
            checkWarnings()
            return
        }
        val memoLabel = formState.selectedChain?.memoName ?: ""
        val memoError = when {
            memoLabel.isNotEmpty() && item.reason == "MEMO_OR_COMMENT_REQUIRED" ->
                StringResources.getFormattedString(R.string.withdraw_address_memo_need_tip, memoLabel)
            memoLabel.isNotEmpty() && item.reason == "MEMO_OR_COMMENT_WRONG" ->
                StringResources.getFormattedString(R.string.withdraw_address_memo_wrong_tip, memoLabel)
            else -> null
        }
        if (memoError != null) {
            formState.memoError = memoError
        } else {
            formState.addressError = StringResources.getString(R.string.address_illegal)
        }
    }

    /**
     * Contact ids that are null or not numeric become 0.
     */
    private fun fetchLocalContactList() {
        viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchWithdrawalLocalAddress())
                localState.contacts = response.map { WithdrawLocalContactUiState(it.id?.toLongOrNull() ?: 0L, it.address ?: "", it.remark) }
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    /**
     * Returns null when the memo is switched off or empty, so the memo is left out of validation,
     * pre-screening and the withdrawal body.
     */
    private fun currentMemo(): String? {
        if (!formState.memoEnabled) return null
        val memoText = formState.memo
        return if (memoText.isEmpty()) null else memoText
    }

    /**
     * A risky result opens the risk dialog and keeps screenId for confirmRiskAgreement. A safe
     * result goes straight to the confirmation snapshot. The loading flag is cleared in finally on
     * both paths.
     */
    private fun chainPostPreScreening() {
        val chain = formState.selectedChain ?: return
        val asset = pageState.asset
        val body = WithdrawalPreScreeningBody(asset, chain.chainKey, formState.address, "ON_CHAIN", formState.amount, currentMemo())
        viewModelScope.launch {
            pageState.loading = true
            try {
                val screenData = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().postWithdrawalsPreScreening(body))
                screenId = screenData.id
                if (screenData.risky) {
                    formState.riskDialogVisible = true
                } else {
                    formState.confirmInfo = buildChainConfirmInfo()
                }
            } catch (error: ResponseException) {
                ToastUtils2.showError(error.message)
            } finally {
                pageState.loading = false
            }
        }
    }

    /**
     * Clears the local form for a new asset. If the config lookup throws, local transfer counts as
     * enabled. Contacts are loaded only for a non-empty asset with local transfer on.
     */
    private fun setLocalDisplayState(asset: String) {
        localState.account = ""
        localState.amount = ""
        localState.remark = null
        localState.selectedContact = null
        localState.accountError = null
        localState.fee = "0"
        localState.actualReceive = "0"
        localState.localTransferEnabled = runCatching {
            WalletConfigManager.isLocalTransferEnabled(asset)
        }.getOrDefault(true)
        if (asset.isNotEmpty() && localState.localTransferEnabled) fetchLocalContactList()
    }

    /**
     * Entries without a chain are matched as the empty string, so they are dropped unless some
     * chain key is empty.
     */
    private fun refreshAddressList() {
        val chainKeys = formState.chains.map { it.chainKey }.toSet()
        val filtered = addressItems.filter { (it.chain ?: "") in chainKeys }
        formState.addressItems = filtered.map { toAddressItem(it) }
    }

    /**
     * An enabled chain clears the maintenance info. For a disabled chain, an empty or failed
     * maintenance reply leaves the earlier state, and the subscription flag changes only if its
     * own request succeeds.
     */
    private fun refreshMaintainState(chain: WithdrawChainItemUiState) {
        if (chain.enabled) {
            formState.maintainBean = null
            formState.maintainSubscribed = false
            return
        }
        val asset = pageState.asset
        if (asset.isEmpty()) return
        viewModelScope.launch {
            val api = HttpRequestUtils.getApiService()
            val maintainInfo = runCatching {
                QuareNiaApiKt.executeSuspend(api.fetchWithdrawalMaintain(asset, chain.chainKey))
            }.getOrNull()?.takeIf { !it.isEmpty() } ?: return@launch
            formState.maintainBean = maintainInfo
            val subscription = runCatching {
                QuareNiaApiKt.executeSuspend(api.fetchWithdrawalMaintainSubscription(asset, chain.chainKey))
            }.getOrNull()
            if (subscription != null) {
                formState.maintainSubscribed = subscription.subscribed
            }
        }
    }

    /**
     * A failed request counts as an empty list. Both lists come from the same reply: the full list
     * for display, and the frequency-filtered list for automatic display.
     */
    private fun fetchPushNotifications(asset: String, item: WithdrawChainItemUiState) {
        viewModelScope.launch {
            val pushes = runCatching {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchWithdrawalPushNotification(asset, item.chainKey)
                )
            }.getOrNull() ?: emptyList()
            pageState.pushNotifications = buildPushItems(pushes, asset, item)
            pageState.autoPushNotifications = buildPushNotifications(pushes, asset, item)
        }
    }

    /**
     * The form is cleared before any request starts, so replies land on a clean form. The
     * custom-fee fetch here uses the fee asset still chosen earlier; fetchFeeAssetList calls it
     * again once this asset's default is picked.
     */
    private fun resetChainState(asset: String) {
        isFirstChainLoad = true
        contractWarningShown = false
        quareniaWarningShown = false
        validationBean = null
        val placeholder = "-- $asset"
        formState.selectedChain = null
        formState.asset = asset
        formState.feeText = placeholder
        formState.minWithdrawText = placeholder
        formState.receiveAmountText = placeholder
        formState.addressItems = emptyList()
        formState.address = ""
        formState.addressError = null
        formState.amount = ""
        formState.amountError = null
        formState.memo = ""
        formState.memoError = null
        formState.memoEnabled = true
        formState.extras = emptyMap()
        formState.feeFallbackNotice = null
        formState.maintainBean = null
        formState.maintainSubscribed = false
        addressItems = emptyList()
        feeAmounts = emptyList()
        feeBalance = ""
        onKycStatusChanged()
        if (asset.isNotEmpty()) {
            fetchChainList(asset)
            fetchFeeAssetList(asset)
            fetchAddressList(asset)
            fetchCustomFeeAmountsIfNeeded()
        }
    }

    // Shows each address warning once before pre-screening the withdrawal
    private fun checkWarnings(skipContractWarning: Boolean = false) {
        // Warnings are checked in order: contract, own deposit, QuareNia. Pre-screening runs only
        // when none applies. continueAfterContractWarning passes true to move past the contract
        // check, and continueAfterAddressWarning calls pre-screening directly.
        val vb = validationBean ?: return
        // The contract and QuareNia warnings show once per address, since setAddress and
        // resetChainState reset their flags. The own-deposit warning has no flag and shows on
        // every pass.
        if (!skipContractWarning && vb.isContractAddress == true && !contractWarningShown) {
            contractWarningShown = true
            formState.warningState = WithdrawChainSheetState.ContractAddress
        } else if (vb.isOwnDepositAddress) {
            formState.warningState = WithdrawChainSheetState.OwnDepositAddress
        } else if (vb.isQuareniaAddress && !quareniaWarningShown) {
            quareniaWarningShown = true
            formState.warningState = WithdrawChainSheetState.QuareniaAddress
        } else {
            formState.warningState = null
            chainPostPreScreening()
        }
    }

    /**
     * Returns the chain fee only when the fee is charged in the withdrawn asset. With a custom fee
     * asset it returns empty, so the max amount is built without that fee.
     */
    private fun currentFeeAssetOrEmpty(): String {
        val asset = pageState.asset
        val feeAsset = formState.feeAsset
        if (feeAsset != null && !feeAsset.isUseTransferAsset && feeAsset.displayName != asset) return ""
        return formState.selectedChain?.withdrawFee ?: ""
    }

    /**
     * For example, an amount of "5" with a fee of "0" gives "5". An empty amount is treated as
     * "0".
     */
    private fun updateAmountHint() {
        val amount = localState.amount
        val actualReceive = (if (amount.isEmpty()) "0" else amount).add(localState.fee)
        localState.actualReceive = actualReceive.stripTrailingZeros()
    }

    fun setMemo(memo: String) {
        formState.memo = memo
        // Editing the memo clears the validation error on it.
        formState.memoError = null
    }

    fun setMemoEnabled(enabled: Boolean) {
        formState.memoEnabled = enabled
        if (!enabled) formState.memoError = null
    }

    fun setRemark(remark: String) {
        // An empty remark is stored as null, so it is left out of the confirmation and the body.
        formState.remark = remark.ifEmpty { null }
    }

    fun selectAsset(asset: String) {
        // Re-selecting the same asset skips the reset only when its balance has loaded as
        // something other than "0" and the withdrawable value is present. A zero balance always
        // reloads.
        if (asset == pageState.asset && asset.isNotEmpty() && pageState.available != "0" && address.isNotEmpty()) return

        pageState.asset = asset
        initNoticeText()
        pageState.available = "0"
        pageState.isAvailableLoaded = false
        address = ""
        withdrawalLimit = ""
        withdrawn = "0"
        limitMonth = ""
        withdrawnMonth = "0"
        pushNotificationKey = null
        pageState.pushNotifications = emptyList()
        pageState.autoPushNotifications = emptyList()

        // Balance and quota requests start before resetChainState, which starts the chain,
        // fee-asset and address-book requests for the same asset.
        if (asset.isNotEmpty()) {
            fetchAvailable(asset)
            fetchQuota()
        }
        resetChainState(asset)
        setLocalDisplayState(asset)
    }

    fun selectAddressItem(item: WithdrawAddressItemUiState) {
        // Only entries still in the stored address book can be chosen. If the entry belongs to
        // another chain, selectChainItem runs first, because it clears the address, memo and
        // extras that are filled in right after.
        val original = addressItems.firstOrNull { it.id == item.id } ?: return
        if (formState.selectedChain?.chainKey != item.chainKey) {
            val targetChain = formState.chains.firstOrNull { it.chainKey == item.chainKey }
            if (targetChain != null) selectChainItem(targetChain)
        }
        formState.address = original.address ?: ""
        formState.addressError = null
        formState.memo = original.memo ?: ""
        formState.memoError = null
        val extra = original.extra
        if (!extra.isNullOrEmpty()) {
            // The saved entry's extras overwrite the chain's default values key by key.
            formState.extras = formState.extras + extra
        }
    }

    /**
     * Switching chains clears the address, memo and their errors, and seeds the extras from the
     * chain's defaults. The amount is kept but checked again against the new chain's fee and
     * minimum.
     */
    fun selectChainItem(chain: WithdrawChainItemUiState) {
        formState.selectedChain = chain
        formState.address = ""
        formState.addressError = null
        formState.amountError = null
        formState.memo = ""
        formState.memoError = null
        formState.memoEnabled = true
        formState.extras = chain.addressExtraList.associate { it.key to it.default }
        formState.minWithdrawText = "${chain.minWithdrawAmount.stripTrailingZeros()} ${pageState.asset}"
        updateFeeNotice()
        updateAssetFromChainSelection()
        refreshMaintainState(chain)
    }

    /**
     * The change is applied and the fees reloaded before the server saves the choice. If saving
     * fails, the previous asset is restored and its fees reloaded. The transfer-asset choice is
     * sent and stored as an empty string.
     */
    fun setFeeAssetItem(item: WithdrawFeeAssetUiState) {
        val previous = formState.feeAsset
        formState.feeAsset = item
        fetchCustomFeeAmountsIfNeeded()
        val feeAsset = if (item.isUseTransferAsset) "" else item.displayName
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().setWithdrawalFeeAsset(com.quarenia.trade.model.account.WithdrawalFeeAsset(feeAsset)))
                UserSession.setWithdrawalFeeAsset(feeAsset)
            } catch (error: ResponseException) {
                formState.feeAsset = previous
                fetchCustomFeeAmountsIfNeeded()
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    /**
     * The first step of an on-chain submit. The amount is checked locally, then the address, memo
     * and extras are validated by the server, and validateAddressResult decides the next step.
     */
    fun submitOnChainWithdrawal() {
        if (!validateAmount()) return
        val chain = formState.selectedChain ?: return
        val body = WithdrawValidationBody(chain.chainKey, formState.address)
        currentMemo()?.let { body.memo = it }
        collectExtras()?.let { body.extra = it }
        viewModelScope.launch {
            pageState.loading = true
            try {
                val bean = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().reportWithdrawalValidation(body))
                validateAddressResult(bean)
            } catch (error: ResponseException) {
                ToastUtils2.showError(error.message)
            } finally {
                pageState.loading = false
            }
        }
    }

    /**
     * Requires a selected chain and a non-empty asset. The subscribed flag is set only after the
     * server accepts.
     */
    fun subscribeMaintainReminder() {
        val asset = pageState.asset
        val chainKey = formState.selectedChain?.chainKey ?: return
        if (asset.isEmpty()) return
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().subscribeWithdrawalMaintain(com.quarenia.trade.model.assets.AssetChainBody(asset, chainKey)))
                formState.maintainSubscribed = true
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    fun dismissWarning() {
        formState.warningState = null
        // Records when the warning was dismissed. resetWarningDismissedAt puts this back to 0.
        formState.warningDismissedAt = System.currentTimeMillis()
    }

    /**
     * The same guards as subscribing apply. The flag is cleared only after the server accepts.
     */
    fun unsubscribeMaintainReminder() {
        val asset = pageState.asset
        val chainKey = formState.selectedChain?.chainKey ?: return
        if (asset.isEmpty()) return
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().unsubscribeWithdrawalMaintain(asset, chainKey))
                formState.maintainSubscribed = false
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            }
        }
    }

    fun clearAutoPushNotifications() {
        pageState.autoPushNotifications = emptyList()
    }

    /**
     * Skips the request when the asset and chain pair has not changed. The key is stored before
     * the request, so a failed load is not retried until the pair changes.
     */
    fun fetchPushNotificationsFor(item: WithdrawChainItemUiState) {
        val asset = pageState.asset
        if (asset.isEmpty()) {
            pageState.pushNotifications = emptyList()
            pushNotificationKey = null
            return
        }
        val key = asset to item.chainKey
        if (pushNotificationKey == key) return
        pushNotificationKey = key
        fetchPushNotifications(asset, item)
    }

    /**
     * Does nothing without a pre-screening id. The dialog closes at once, the user's choice is
     * sent, and confirmation opens only when they accepted and the request succeeded.
     */
    fun confirmRiskAgreement(confirm: Boolean) {
        val scrnId = screenId ?: return
        formState.riskDialogVisible = false
        viewModelScope.launch {
            pageState.loading = true
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().patchWithdrawalsPreScreening(
                        WithdrawalRiskAgreementBody(confirm, scrnId)
                    )
                )
                if (confirm) formState.confirmInfo = buildChainConfirmInfo()
            } catch (error: ResponseException) {
                ToastUtils2.showDefault(error.message)
            } finally {
                pageState.loading = false
            }
        }
    }

    fun resetSubmitCount() {
        formState.submitCount = 0L
    }

    /**
     * Does not compare the amount with the balance. validateAmount does that at submit time.
     */
    fun canSubmitOnChain(): Boolean {
        val chain = formState.selectedChain ?: return false
        return chain.enabled && formState.address.isNotEmpty() && formState.amount.isPositive() && !pageState.withdrawForbidden
    }

    fun clearWithdrawResult() {
        formState.withdrawResult = null
    }

    /**
     * With no chain selected, precision defaults to 8 decimals.
     */
    fun getMaxWithdrawAmount(): String {
        val precision = formState.selectedChain?.precision ?: 8
        return WithdrawCalculator.formatAmount(pageState.available, buildCalcParams(), isKycVerified(), precision)
    }

    fun resetWarningDismissedAt() {
        formState.warningDismissedAt = 0L
    }

    /**
     * Clears the contract warning and checks again from the own-deposit warning onward.
     */
    fun continueAfterContractWarning() {
        formState.warningState = null
        checkWarnings(true)
    }

    /**
     * Reports nothing until the balance has loaded. For example, an available "10", amount "9.5"
     * and fee "1" give 10.5, which is over the limit.
     */
    fun getLocalAmountError(): String? {
        return if (localState.amount.isNotEmpty() && pageState.isAvailableLoaded &&
            localState.amount.add(localState.fee).isGreaterThan(pageState.available)
        ) {
            StringResources.getString(R.string.out_max_withdraw)
        } else {
            null
        }
    }

    fun continueAfterAddressWarning() {
        formState.warningState = null
        chainPostPreScreening()
    }

    /**
     * The amount is not checked against the balance here; submitLocalWithdrawal does that through
     * getLocalAmountError.
     */
    fun canSubmitLocal(): Boolean {
        return localState.account.isNotEmpty() && localState.amount.isPositive() &&
            !pageState.withdrawForbidden && localState.localTransferEnabled
    }

    fun clearConfirmInfo() {
        formState.confirmInfo = null
    }

    /**
     * Local transfers always use 8 decimals.
     */
    fun getLocalMaxWithdrawAmount(): String {
        return WithdrawCalculator.formatAmount(pageState.available, buildCalcParams(), isKycVerified(), 8)
    }

    fun dismissAddressWarning() {
        formState.warningState = null
    }

    fun dismissRiskDialog() {
        formState.riskDialogVisible = false
    }

    fun resetLocalSubmitCount() {
        localState.submitCount = 0L
    }

    fun clearLocalWithdrawResult() {
        localState.withdrawResult = null
    }

    /**
     * The max amount, including the chain fee when it is charged in the withdrawn asset, replaces
     * the input. The receive text and amount check are then recomputed.
     */
    fun fillMaxAmount() {
        val precision = formState.selectedChain?.precision ?: 8
        formState.amount = WithdrawCalculator.formatAmountWithSuffix(
            pageState.available, buildCalcParams(), isKycVerified(), precision, currentFeeAssetOrEmpty()
        )
        formState.amountError = null
        updateAssetFromChainSelection()
    }

    fun clearLocalConfirmInfo() {
        localState.confirmInfo = null
    }

    fun fillLocalMaxAmount() {
        setLocalAmount(WithdrawCalculator.formatAmountWithSuffix(pageState.available, buildCalcParams(), isKycVerified(), 8))
    }

    /**
     * Without a verification method nothing is sent. The code is attached only for "totp",
     * "webauthn" (parsed as a JSON credential) or "mobile"; any other method sends no captcha.
     */
    fun onChainVerified(password: String?, method: String?, code: String?) {
        if (method.isNullOrEmpty()) return
        val chainItem = formState.selectedChain ?: return
        val asset = pageState.asset
        val selectedFeeAsset = formState.feeAsset
        val feeFallbackNotice = formState.feeFallbackNotice
        val body = WithdrawalsBody(
            "ON_CHAIN", asset, chainItem.chainKey, formState.address, formState.amount,
            currentMemo(), formState.remark, collectExtras()
        )
        when (method) {
            "totp" -> { if (!code.isNullOrEmpty()) body.totpCaptcha = TotpCaptchaBody(code) }
            "webauthn" -> { if (!code.isNullOrEmpty()) body.webauthnCaptcha = Gson().fromJson(code, VerificationCredential::class.java) }
            "mobile" -> { if (!code.isNullOrEmpty()) body.smsCaptcha = SmsCaptchaBody(code) }
        }
        if (!password.isNullOrEmpty()) body.withdrawPassword = password
        // feeAsset is sent only when a custom fee asset is actually in effect, meaning
        // resolveFeeAsset found no balance shortfall. Otherwise the server charges the withdrawn
        // asset.
        if (selectedFeeAsset != null && !selectedFeeAsset.isUseTransferAsset &&
            selectedFeeAsset.displayName != asset && feeFallbackNotice == null
        ) {
            body.feeAsset = selectedFeeAsset.displayName
        }
        screenId?.let { body.screenId = it }
        viewModelScope.launch {
            pageState.loading = true
            try {
                val bean = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().reportWithdrawals(body))
                // Setting withdrawResult is the only success signal for the on-chain form; the
                // form itself stays filled.
                formState.withdrawResult = bean
                MetricsUtil.report(860)
                MetricsUtil.reportOnce(861)
            } catch (error: ResponseException) {
                ToastUtils2.showError(error.message)
            } finally {
                pageState.loading = false
            }
        }
    }

    /**
     * A "LOCAL" body carries no chain, memo or extras, and puts the account in the address
     * position. A successful send clears the local form.
     */
    fun onLocalVerified(password: String?, method: String?, code: String?) {
        if (method.isNullOrEmpty()) return
        val asset = pageState.asset
        val body = WithdrawalsBody(
            "LOCAL", asset, null, localState.account, localState.amount, null, localState.remark, null
        )
        when (method) {
            "totp" -> { if (!code.isNullOrEmpty()) body.totpCaptcha = TotpCaptchaBody(code) }
            "webauthn" -> { if (!code.isNullOrEmpty()) body.webauthnCaptcha = Gson().fromJson(code, VerificationCredential::class.java) }
            "mobile" -> { if (!code.isNullOrEmpty()) body.smsCaptcha = SmsCaptchaBody(code) }
        }
        if (!password.isNullOrEmpty()) body.withdrawPassword = password
        viewModelScope.launch {
            pageState.loading = true
            try {
                val bean = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().reportWithdrawals(body))
                localState.withdrawResult = bean
                resetLocalForm()
                MetricsUtil.report(866)
                MetricsUtil.reportOnce(867)
            } catch (error: ResponseException) {
                ToastUtils2.showError(error.message)
            } finally {
                pageState.loading = false
            }
        }
    }

    /**
     * Runs on the main thread, so the maintenance notice is updated where the UI reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetMaintenanceUpdate(event: AssetMaintenanceUpdateEvent) {
        initNoticeText()
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes both registrations made in init. viewModelScope cancels the remaining jobs
        // itself.
        EventBus.getDefault().unregister(this)
        runCatching {
            KycStatusManager.unregister(_handleHandle)
        }
    }

    /**
     * Clears the confirmation snapshot and bumps the counter. resetSubmitCount zeroes it again.
     */
    fun bumpSubmit() {
        formState.confirmInfo = null
        formState.submitCount = formState.submitCount + 1L
    }

    fun bumpLocalSubmit() {
        localState.confirmInfo = null
        localState.submitCount = localState.submitCount + 1L
    }

    /**
     * An empty account keeps its error. A selected contact is dropped as soon as the typed account
     * no longer matches it.
     */
    fun setLocalAccount(account: String) {
        localState.account = account
        if (account.isNotEmpty()) localState.accountError = null
        val contact = localState.selectedContact
        if (contact != null && contact.account != account) {
            localState.selectedContact = null
        }
    }

    fun setLocalAmount(amount: String) {
        // Local amounts are cut to 8 decimals before the receive hint is recomputed.
        localState.amount = WithdrawCalculator.truncateDecimals(amount, 8)
        updateAmountHint()
    }

    fun setLocalRemark(remark: String?) {
        localState.remark = remark?.ifEmpty { null }
    }

    fun selectLocalContact(item: WithdrawLocalContactUiState) {
        localState.selectedContact = item
        localState.account = item.account
        localState.accountError = null
    }

    /**
     * The guards run in order: account present, amount positive, within balance, local transfer
     * enabled. An email account goes straight to confirmation. Any other account first gets a name
     * lookup, and a failed lookup still confirms without a name.
     */
    fun submitLocalWithdrawal() {
        if (localState.account.isEmpty()) {
            localState.accountError = StringResources.getString(R.string.address_illegal)
            return
        }
        if (!localState.amount.isPositive()) return
        if (getLocalAmountError() != null) return
        if (!localState.localTransferEnabled) return
        val account = localState.account
        if (account.contains("@")) {
            localState.confirmInfo = buildLocalConfirmInfo()
            return
        }
        _localSubmitJob?.cancel()
        _localSubmitJob = viewModelScope.launch {
            pageState.loading = true
            try {
                val name = runCatching {
                    val status: UserStatus? = QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchUserStatus(account)
                    )
                    status?.name
                }.getOrNull()
                // Stops here if a newer submit cancelled this job while the lookup was running.
                ensureActive()
                // The account may have changed while the name was loading
                if (localState.account != account) return@launch
                localState.confirmInfo = buildLocalConfirmInfo(if (!name.isNullOrEmpty()) name else null)
            } finally {
                // A cancelled job leaves the loading flag to the job that replaced it, which has
                // already set it to true.
                if (isActive) pageState.loading = false
            }
        }
    }

    /**
     * A new address shows the contract and QuareNia warnings again. The earlier validation result
     * stays until the next validation.
     */
    fun setAddress(value: String) {
        formState.address = value
        formState.addressError = null
        contractWarningShown = false
        quareniaWarningShown = false
    }

    /**
     * Stops the cool-down ticker and chain polling. refresh starts both again.
     */
    fun cancelJobs() {
        _clearSubmitCooldown?.cancel()
        _clearSubmitCooldown = null
        _chainListPollingJob?.cancel()
        _chainListPollingJob = null
    }

    fun setExtra(key: String, value: String) {
        // Replaces the value for this key and keeps the other extras.
        formState.extras = formState.extras + (key to value)
    }

    /**
     * Recomputes the cool-down, reloads balance, quota, address book and contacts, and restarts
     * polling, which fetches the chain list at once.
     */
    fun refresh() {
        refreshSecurityCooldown()
        val asset = pageState.asset
        if (asset.isNotEmpty()) {
            fetchAvailable(asset)
            fetchQuota()
            fetchAddressList(asset)
            if (localState.localTransferEnabled) fetchLocalContactList()
        }
        startChainListPolling()
    }

    fun setAmount(value: String) {
        // The input is cut to the selected chain's precision, or to 8 decimals when no chain is
        // selected.
        val precision = formState.selectedChain?.precision ?: 8
        formState.amount = WithdrawCalculator.truncateDecimals(value, precision)
        formState.amountError = null
        updateAssetFromChainSelection()
    }

    /** Leaves the address warning for the local-transfer tab. */
    fun switchToLocalTab() {
        // switchToLocalEvent holds the current time as a non-zero event value, and
        // consumeSwitchToLocal puts it back to 0.
        formState.warningState = null
        formState.switchToLocalEvent = System.currentTimeMillis()
    }

    /** The withdrawal was confirmed: verification is requested (the host opens it). */
    fun confirmChainWithdrawal() {
        // Besides bumping the counter, it stamps the time so each confirmation produces a distinct
        // value.
        bumpSubmit()
        formState.timestamp = System.currentTimeMillis()
    }

    /** The switch-to-local event was handled. */
    fun consumeSwitchToLocal() {
        formState.switchToLocalEvent = 0L
    }

    /** The security cool-down just ended, so limits and balances are loaded again. */
    fun onSecurityCooldownEnd() {
        // Runs the whole refresh, so polling and the cool-down ticker restart as well.
        refresh()
    }

    /**
     * Reloads only the balance and quota, leaving chains, address book and polling untouched.
     */
    fun refreshBalance() {
        val asset = pageState.asset
        if (asset.isNotEmpty()) {
            fetchAvailable(asset)
            fetchQuota()
        }
    }
}
