/*
 * Decides, from the user's KYC status and the country's compliance popup type, whether the deposit
 * screen stays usable, is covered by a blurred blocking card, or triggers a reminder prompt at
 * most once a day. register subscribes to KycStatusManager and CountryCodeManager under this
 * controller as key and evaluates immediately. Any later change from either source reruns
 * resolveState and then handleState. Showing a block blurs the layout, shows a touch-swallowing
 * overlay and fills the ComposeView; hiding undoes all three. unregister drops both listeners and
 * disposes the composition.
 */
package com.quarenia.trade.modules.assets.spot.deposit.kyc

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.model.account.kyc.KycStatusEnum
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.utils.CountryCodeManager
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.kyc.DeadlinePromptState
import com.quarenia.trade.utils.kyc.KycPromptDispatcher
import com.quarenia.trade.utils.kyc.KycPromptRequest
import com.quarenia.trade.widget.PartBlurFrameLayout
import com.quarenia.uicommon.utils.NightModeUtils

class DepositKycController(
    private val activity: DepositActivity,
    private val blurLayout: PartBlurFrameLayout,
    private val composeView: ComposeView,
    private val overlayView: View,
) {
    companion object {
        /**
         * Blur radius applied to the blur layout while a card is shown; hideOverlay sets it back
         * to 0.
         */
        private const val blurRadius: Int = 8
    }

    fun register() {
        // Listener arguments are ignored because resolveState re-reads both managers, so it makes
        // no difference which source changed or in what order.
        KycStatusManager.instance.register(this) { _, _ -> refreshState() }
        CountryCodeManager.instance.register(this) { _ -> refreshState() }
        // Evaluates right away so the screen reflects the current values without waiting for a
        // change.
        refreshState()
    }

    fun unregister() {
        KycStatusManager.instance.unregister(this)
        CountryCodeManager.instance.unregister(this)
        composeView.disposeComposition()
    }

    private fun resolveState(): KycBlockState {
        // A missing status, or one that toEnum cannot map, leaves the screen unblocked.
        val rawStatus = KycStatusManager.instance.getKycStatus() ?: return KycBlockState.NormalState
        val kycStatus = rawStatus.toEnum() ?: return KycBlockState.NormalState
        // With no country code, compliance is null, so every popup-type check below falls to its
        // else branch.
        val compliance = CountryCodeManager.instance.getCountryCode()?.kycCompliance
        return when (kycStatus) {
            KycStatusEnum.PASS -> KycBlockState.NormalState
            // For example, PROCESSING with "kyc_mandatory" gives the processing card. PROCESSING
            // with "kyc_deadline_reminder" gives the normal state, so no reminder is shown while a
            // review is pending.
            KycStatusEnum.PROCESSING -> {
                when (compliance?.effectivePopupType()) {
                    "kyc_mandatory" -> KycBlockState.ProcessingBlock
                    else -> KycBlockState.NormalState
                }
            }

            // NO and FAIL share one branch. A deadline reminder carries deadlineAt, or 0 when the
            // compliance data has none.
            KycStatusEnum.NO, KycStatusEnum.FAIL -> {
                when (compliance?.effectivePopupType()) {
                    "kyc_mandatory" -> KycBlockState.MandatoryBlock
                    "kyc_deadline_reminder" -> KycBlockState.DeadlineReminder(
                        compliance?.deadlineAt ?: 0L,
                    )

                    else -> KycBlockState.NormalState
                }
            }
        }
    }

    private fun refreshState() {
        handleState(resolveState())
    }

    private fun handleState(state: KycBlockState) {
        when (state) {
            KycBlockState.NormalState -> hideOverlay()
            KycBlockState.MandatoryBlock -> showMandatoryBlock()
            KycBlockState.ProcessingBlock -> showProcessingBlock()
            is KycBlockState.DeadlineReminder -> showDeadlineReminder(state.deadlineSeconds)
        }
    }

    private fun showDeadlineReminder(deadlineSeconds: Long) {
        // Clears any block shown earlier, even when the prompt is skipped below.
        hideOverlay()
        // DeadlinePromptState limits the reminder to one per day.
        if (DeadlinePromptState.isPromptedToday()) return
        // The request always reports status NO, including when the user's status is FAIL.
        val shown = KycPromptDispatcher.showPrompt(
            KycPromptRequest(
                kycStatus = KycStatusEnum.NO,
                popupType = "kyc_deadline_reminder",
                deadlineSeconds = deadlineSeconds,
            ),
        )
        // The prompt is marked only when the dispatcher reports it was shown, so a refused prompt
        // can be tried again on the next refresh.
        if (shown) DeadlinePromptState.markPrompted()
    }

    private fun showMandatoryBlock() {
        showOverlay { DepositKycBlockingCard(onClick = ::jumpToKyc) }
    }

    private fun showProcessingBlock() {
        showOverlay { DepositKycProcessingCard(onClick = ::finishActivity) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showOverlay(content: @Composable () -> Unit) {
        blurLayout.setRadius(blurRadius)
        overlayView.isVisible = true
        // Returning true consumes every touch, so views under the overlay do not react while a
        // card is up.
        overlayView.setOnTouchListener { _, _ -> true }
        composeView.isVisible = true
        // Disposes the composition when the view tree's lifecycle is destroyed; unregister also
        // disposes it directly.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each call replaces the previous card, so switching between the blocking and processing
        // cards needs no separate hide.
        composeView.setContent { blurOverlayContent(content) }
    }

    private fun hideOverlay() {
        blurLayout.setRadius(0)
        overlayView.isVisible = false
        // Removing the listener lets touches reach the deposit views again.
        overlayView.setOnTouchListener(null)
        composeView.isVisible = false
    }

    private fun jumpToKyc() {
        KycUtils.jumpForStatus(activity)
    }

    private fun finishActivity() {
        activity.finish()
    }

    @Composable
    private fun blurOverlayContent(content: @Composable () -> Unit) {
        // Picks dark or light colours from night mode each time this content is composed.
        QuareNiaTheme(theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light) {
            content()
        }
    }
}
