/*
 * Fills ComposeViews that sit in View-based reward screens. Each set…ToView method tests one
 * condition. If it holds, the method makes the view VISIBLE and installs content wrapped in
 * QuareNiaTheme, picked dark or light from NightModeUtils. Otherwise it sets the view to GONE. The
 * status helpers map status strings to label text, text colour and background colour, and
 * usingStatusContent combines all three for the "USING" badge. The cashback and invest-increase
 * views also record MetricsUtil counters on exposure and on clicks.
 */
package com.quarenia.trade.modules.account.reward.utils

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.trade.model.account.reward.PerpetualTrialReward
import com.quarenia.trade.model.account.reward.RemainCashbackTotal
import com.quarenia.trade.modules.account.reward.bottomsheet.RewardRemainCashbackBottomSheet
import com.quarenia.trade.modules.account.reward.component.CashbackAmountText
import com.quarenia.trade.modules.account.reward.component.InvestIncreaseRewardText
import com.quarenia.trade.modules.account.reward.component.PerpetualTrialText
import com.quarenia.trade.modules.perpetualtrial.PerpetualTrialActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.utils.NightModeUtils

object RewardCenterUtils {
    @JvmStatic
    fun setPerpetualTrialRewardToAccountView(
        composeView: ComposeView,
        reward: PerpetualTrialReward,
        currency: String
    ) {
        // The first allowed market's type picks the rule. If the list is empty or that type equals
        // 1, the reward is valid only when currency is "USDT". Any other type makes it valid when
        // some allowed market's stock equals currency. For example, with markets [A, B], A of type
        // 2 and B.stock == currency, the result is true.
        var isValid = if ((if (reward.allowedMarkets.isNotEmpty()) {
                    PerpetualMarketUtils.onlineMarketByName(reward.allowedMarkets[0]).type
                } else {
                    1
                }) == 1
        ) {
            currency == "USDT"
        } else {
            var isUsdValid = false
            // Every market is looked up, even after a match. The flag can only turn true, never
            // back to false.
            reward.allowedMarkets.forEach {
                if (PerpetualMarketUtils.onlineMarketByName(it).stock == currency) {
                    isUsdValid = true
                }
            }
            isUsdValid
        }

        if (isValid) {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
                ) {
                    // Clicking opens the trial screen with this reward's id only; no market is
                    // passed, unlike in the transaction view.
                    PerpetualTrialText(perpetualTrialReward = reward) {
                        reward.let {
                            PerpetualTrialActivity.start(composeView.context, rewardId = it.rewardId)
                        }
                    }
                }
            }
        } else {
            composeView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setPerpetualTrialRewardToTransactionView(
        composeView: ComposeView,
        reward: PerpetualTrialReward,
        currency: String
    ) {
        // This test compares currency directly against the market names, with no market lookup. An
        // empty list accepts any currency.
        if (reward.allowedMarkets.isEmpty() || currency in reward.allowedMarkets) {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
                ) {
                    PerpetualTrialText(perpetualTrialReward = reward) {
                        reward.let {
                            PerpetualTrialActivity.start(
                                context = composeView.context,
                                rewardId = it.rewardId,
                                market = currency
                            )
                        }
                    }
                }
            }
        } else {
            composeView.visibility = View.GONE
        }
    }

    /**
     * The caller supplies the exposure and click counter ids, so each screen records its own. The
     * counters recorded while the sheet is open (944/945) are fixed.
     */
    fun setCashbackRewardToView(
        composeView: ComposeView,
        cashback: RemainCashbackTotal,
        currency: String,
        exposedCounterId: Int,
        exposedUniqueCounterId: Int,
        clickCounterId: Int,
        clickUniqueCounterId: Int
    ) {
        // When isPositive rejects remainAmount, the view is hidden and no counters are recorded.
        if (isPositive(cashback.remainAmount)) {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
                ) {
                    // remember keeps the flag across recompositions of this content. The click
                    // sets it to true, which composes the sheet, and the same state object is
                    // handed to the sheet.
                    val showCashbackDialog = remember { mutableStateOf(false) }
                    CashbackAmountText(remainCashbackTotal = cashback) {
                        showCashbackDialog.value = true
                        MetricsUtil.recordCounter(clickCounterId)
                        MetricsUtil.recordUniqueCounter(clickUniqueCounterId)
                    }
                    if (showCashbackDialog.value) {
                        RewardRemainCashbackBottomSheet(
                            showSheet = showCashbackDialog,
                            total = cashback,
                            title = currency
                        )
                        // These calls run during composition, so they fire on every recomposition
                        // while the sheet is showing, not once per opening.
                        MetricsUtil.recordCounter(944)
                        MetricsUtil.recordUniqueCounter(945)
                    }
                }
            }
            // Exposure is recorded once per call of this method, right after setContent, apart
            // from any composition.
            MetricsUtil.recordCounter(exposedCounterId)
            MetricsUtil.recordUniqueCounter(exposedUniqueCounterId)
        } else {
            composeView.visibility = View.GONE
        }
    }

    fun setUsingStatusToView(composeView: ComposeView, statusText: String) {
        // Only the exact string "USING" shows the badge. Any other value, including a different
        // letter case, hides the view.
        if (statusText == "USING") {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                usingStatusContent()
            }
        } else {
            composeView.visibility = View.GONE
        }
    }

    /** The "in use" badge: the status text on its tinted background, in the app theme. */
    @Composable
    private fun usingStatusContent() {
        QuareNiaTheme(
            theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
        ) {
            // All three helpers receive the literal "USING". So the badge always shows the
            // status_using text in the primary colour, on the primary colour at 8% alpha.
            Text(
                text = getRewardStatusText("USING", null),
                color = getRewardStatusTextColor("USING"),
                style = AppTheme.typography.labelSmall,
                modifier = Modifier
                    .background(getRewardStatusBgColor("USING"), RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }

    @Composable
    fun getRewardStatusTextColor(statusText: String?): Color {
        // RECEIVED and USING share the primary colour. A null or any unlisted status falls back to
        // textSecondary.
        return when (statusText) {
            "RECEIVED", "USING" -> AppTheme.colors.primary
            "PENDING" -> ThemeColors.pendingTextColor()
            else -> AppTheme.colors.textSecondary
        }
    }

    @Composable
    fun getRewardStatusText(statusText: String?, type: String?): String {
        // PENDING depends on type: INVEST_INCREASE gets status_activated_not, and any other type,
        // null included, gets status_unused. An unlisted or null status returns an empty string.
        return when (statusText) {
            "USING" -> stringResource(id = R.string.status_using)
            "FINISHED" -> stringResource(id = R.string.status_finished)
            "EXPIRED" -> stringResource(id = R.string.status_expired)
            "RECEIVED" -> stringResource(id = R.string.status_received)
            "PENDING" -> {
                if (type == "INVEST_INCREASE") {
                    stringResource(id = R.string.status_activated_not)
                } else {
                    stringResource(id = R.string.status_unused)
                }
            }
            "INVALID" -> stringResource(id = R.string.status_invalid)
            else -> ""
        }
    }

    @Composable
    fun getRewardStatusBgColor(statusText: String?): Color {
        // PENDING and RECEIVED/USING get their tint at 8% alpha. Every other status, and null,
        // uses bgSecondary.
        return when (statusText) {
            "PENDING" -> ThemeColors.pendingTint().copy(alpha = 0.08f)
            "RECEIVED", "USING" -> AppTheme.colors.primary.copy(alpha = 0.08f)
            else -> AppTheme.colors.bgSecondary
        }
    }

    /**
     * Any unlisted type falls back to img_cashback.
     */
    fun getRewardIconRes(type: String): Int {
        return when (type) {
            "INVEST_INCREASE" -> R.drawable.img_reward_invest
            "PERPETUAL_TRIAL" -> R.drawable.img_perpetual_trial
            "AIRDROP" -> R.drawable.img_airdrop
            else -> R.drawable.img_cashback
        }
    }

    fun setInvestIncreaseActivateTextToView(
        composeView: ComposeView,
        showActivateView: Boolean,
        onClick: () -> Unit
    ) {
        if (showActivateView) {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) AppTheme.ThemeColors.Dark else AppTheme.ThemeColors.Light
                ) {
                    // The activated-button callback only records counters 1085/1086. Navigation
                    // happens only through onGoInvest, which is the caller's onClick.
                    InvestIncreaseRewardText(
                        onActivatedBtnClick = {
                            MetricsUtil.recordCounter(1085)
                            MetricsUtil.recordUniqueCounter(1086)
                        },
                        onGoInvest = onClick
                    )
                    // These are recorded from composition, so they repeat on each recomposition of
                    // this content, not just when the view is first shown.
                    MetricsUtil.recordCounter(1083)
                    MetricsUtil.recordUniqueCounter(1084)
                }
            }
        } else {
            composeView.visibility = View.GONE
        }
    }
}
