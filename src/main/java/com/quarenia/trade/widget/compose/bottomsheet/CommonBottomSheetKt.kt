/*
 * Builds two Compose bottom sheets on top of BaseModalBottomSheet. Each is driven by a
 * MutableState<Boolean> that the caller owns and that the sheet sets to false once a choice is
 * made. NewbieGuideBottomSheet offers a deposit row and a buy row. The buy row's icon, title,
 * description and target screen all branch on one trading-type string read from UserSession, and
 * metrics counters are recorded both when the sheet opens and on each tap.
 * SingleSelectionBottomSheet wraps RadioButtonSingleSelection, passes the picked option to
 * onSelect and then closes. In every handler the action runs before the flag is cleared.
 */
package com.quarenia.trade.widget.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.defaultShape
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.common.RadioButtonSingleSelection
import com.quarenia.trade.play.R

/**
 * Shows a two-row guide sheet for adding funds. Each row records metrics, opens another activity
 * through the captured context, and then closes the sheet by writing false into showBottomSheet.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun NewbieGuideBottomSheet(
    showBottomSheet: MutableState<Boolean>,
) {
    // Read once during composition and captured by the click lambdas below, which use it to start
    // the target activities.
    val context = LocalContext.current

    // "P2P" is used in previews; otherwise falls back to third-party trading
    val tradingSource = checkPreview(previewValue = "P2P") {
        // A null trade type becomes "THIRD_PARTY_TRADING". No when branch below matches that
        // string, so a null value, like any other unrecognised string, takes every else path.
        UserSession.getOtcTradeType() ?: "THIRD_PARTY_TRADING"
    }

    // The effect is keyed on the flag's value, so it restarts on each change but records only when
    // the value is true. For example, false to true records 1889 and 1890 once. true to false
    // restarts the effect and records nothing. A sheet that is already true on first composition
    // records once.
    LaunchedEffect(showBottomSheet.value) {
        if (showBottomSheet.value) {
            MetricsUtil.recordCounter(1889)
            MetricsUtil.recordUniqueCounter(1890)
        }
    }

    // showBottomSheet is passed straight through as showSheet, so the writes of false in the click
    // handlers act on the same state this sheet receives.
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = stringResource(R.string.add_funds),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.already_own_crypto_assets),
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
                    color = AppTheme.colors.primaryText,
                    textAlign = TextAlign.Start,
                )

                // Modifier order matters here. The top padding of 8dp sits outside the border. The
                // click target covers the bordered area. The trailing padding of 16dp lies inside
                // the click area, so the whole padded row responds to taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .border(1.dp, AppTheme.colors.border, defaultShape)
                        .clickableFastFilter {
                            // Four counters are recorded on every deposit tap before
                            // DepositActivity is started, and the sheet flag is cleared only after
                            // the jump call returns.
                            MetricsUtil.recordCounter(1410)
                            MetricsUtil.recordUniqueCounter(1411)
                            MetricsUtil.recordCounter(1891)
                            MetricsUtil.recordUniqueCounter(1892)
                            DepositActivity.jump(context)
                            showBottomSheet.value = false
                        }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 40dp tile with 10dp of inner padding leaves 40 - 2 * 10 = 20dp for the
                    // icon glyph, drawn over the secondary background in defaultShape.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_in_recharge_s24),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .background(AppTheme.colors.secondaryBackground, defaultShape)
                            .padding(10.dp),
                        tint = AppTheme.colors.primaryText
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.deposit),
                            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
                            color = AppTheme.colors.primaryText,
                            textAlign = TextAlign.Start,
                        )
                        Text(
                            text = stringResource(R.string.deposit_content_tip),
                            modifier = Modifier.padding(top = 4.dp),
                            style = AppTheme.typography.caption,
                            color = AppTheme.colors.secondaryText,
                            textAlign = TextAlign.Start,
                        )
                    }
                }

                Text(
                    text = stringResource(R.string.no_crypto_assets),
                    modifier = Modifier.padding(top = 16.dp),
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
                    color = AppTheme.colors.primaryText,
                    textAlign = TextAlign.Start,
                )

                // Uses the same border, click and padding order as the deposit row, so both rows
                // share the same layout and tap area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .border(1.dp, AppTheme.colors.border, defaultShape)
                        .clickableFastFilter {
                            // These two counters are recorded for every tap on this row, before
                            // the branch chooses a destination.
                            MetricsUtil.recordCounter(1893)
                            MetricsUtil.recordUniqueCounter(1894)

                            // Only "P2P" and "QUICK_BUY" are matched exactly. For example,
                            // "QUICK_BUY" records just 1893/1894 and starts QuickBuyActivity. A
                            // null trade type maps to "THIRD_PARTY_TRADING", which adds 1408/1409
                            // and starts FiatCurrencyTradeActivity.
                            when (tradingSource) {
                                "P2P" -> {
                                    MetricsUtil.recordCounter(1406)
                                    MetricsUtil.recordUniqueCounter(1407)
                                    P2pMainActivity.startDefault(context)
                                }

                                "QUICK_BUY" -> {
                                    QuickBuyActivity.start(context)
                                }

                                else -> {
                                    MetricsUtil.recordCounter(1408)
                                    MetricsUtil.recordUniqueCounter(1409)
                                    FiatCurrencyTradeActivity.jump(context)
                                }
                            }

                            // Runs after whichever branch was taken, so the sheet closes the same
                            // way for all three destinations.
                            showBottomSheet.value = false
                        }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This when and the two in the texts below use the same keys as the click
                    // branch. A new trade type has to be added to all four, or its row will show
                    // the else icon and texts while still navigating by its own branch.
                    Icon(
                        painter = painterResource(
                            id = when (tradingSource) {
                                "P2P" -> R.drawable.ic_uniform_stroke_p2p_s24
                                "QUICK_BUY" -> R.drawable.ic_uniform_stroke_quick_buy_s24
                                else -> R.drawable.ic_uniform_stroke_otc_crypto_trading_s24
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .background(AppTheme.colors.secondaryBackground, defaultShape)
                            .padding(10.dp),
                        tint = AppTheme.colors.primaryText
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(
                                id = when (tradingSource) {
                                    "P2P" -> R.string.p2p_buy_crypto
                                    "QUICK_BUY" -> R.string.quick_buy_title
                                    else -> R.string.third_party_buy_crypto
                                }
                            ),
                            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body),
                            color = AppTheme.colors.primaryText,
                            textAlign = TextAlign.Start,
                        )
                        Text(
                            text = stringResource(
                                id = when (tradingSource) {
                                    "P2P" -> R.string.p2p_buy_crypto_description
                                    "QUICK_BUY" -> R.string.quick_buy_crypto_description
                                    else -> R.string.third_party_buy_crypto_description
                                }
                            ),
                            modifier = Modifier.padding(top = 4.dp),
                            style = AppTheme.typography.caption,
                            color = AppTheme.colors.secondaryText,
                            textAlign = TextAlign.Start,
                        )
                    }
                }
            }
        }
    )
}

/**
 * Shows a radio list inside a modal sheet. If selectedOption is omitted, options must be
 * non-empty, because the default reads options[0] when the function is called. A null
 * selectedOption is passed down as an empty string.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SingleSelectionBottomSheet(
    showBottomSheet: MutableState<Boolean>,
    title: String,
    options: List<String>,
    selectedOption: String? = options[0],
    onSelect: (String) -> Unit
) {
    // onOptionClick calls onSelect first and then clears showBottomSheet, so the caller receives
    // the choice before the sheet is asked to close. The sheet never stores the selection itself,
    // so the highlighted option changes only if the caller passes a new selectedOption.
    BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = title,
        content = {
            RadioButtonSingleSelection(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                options = options,
                selected = selectedOption.orEmpty(),
                onOptionClick = {
                    onSelect.invoke(it)
                    showBottomSheet.value = false
                }
            )
        }
    )
}
