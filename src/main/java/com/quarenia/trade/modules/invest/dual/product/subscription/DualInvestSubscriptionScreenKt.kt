/*
 * Renders the dual-investment subscription screen: a scrollable body with a product summary card,
 * an amount input and a revenue overview, above a pinned agreement checkbox and subscribe button.
 * DualInvestSubscriptionScreen reads the product, the input state and the derived figures from
 * DualInvestSubscriptionViewModel and passes them down. The two private composables only display
 * values and report events through callbacks. Typed amounts are filtered and written back to
 * state.amount inside the screen's onValueChange lambda, while the max, option-type and agreement
 * actions call the model. The subscribe button's enabled flag is derived from the model and the
 * shared input state, and pressing it only invokes onSubscribe.
 */
package com.quarenia.trade.modules.invest.dual.product.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.invest.dual.RevenueOverview
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DualInvestHelper
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.fastFilterClick
import com.quarenia.trade.utils.extensions.compose.previewOr
import com.quarenia.trade.utils.extensions.isValidDecimal
import com.quarenia.trade.utils.extensions.mapOrPlaceholder
import com.quarenia.trade.utils.extensions.rateColor
import com.quarenia.trade.utils.extensions.withThousandsSeparator
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.AutoSizeBasicTextField
import com.quarenia.trade.widget.compose.common.CoinIcon
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.ProtocolCheckBox
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.extension.formatScale
import com.quarenia.uicommon.extension.isEqual
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundDownBy
import com.quarenia.uicommon.extension.stripZeros
import com.quarenia.uicommon.extension.toPercentValue
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton

/**
 * Top-level screen; the caller supplies navigation through onBack and the actual subscription
 * through onSubscribe, since this composable performs no request itself. By default the model
 * comes from viewModel(), so it is scoped to the hosting ViewModelStoreOwner.
 */
@Composable
fun DualInvestSubscriptionScreen(
    modifier: Modifier = Modifier,
    model: DualInvestSubscriptionViewModel = viewModel(),
    onBack: () -> Unit = {},
    onSubscribe: () -> Unit = {},
) {
    // product may be null until loaded; every use below falls back to an empty string, a default
    // step or a placeholder instead of failing.
    val product = model.product
    val state = model.inputState
    // Captured once here for the help dialog, the deposit dialog and the agreement link, all of
    // which need an Android Context.
    val context = LocalContext.current

    // navigationBarsPadding keeps the bottom button clear of the system navigation bar.
    Column(modifier.fillMaxSize().background(AppTheme.colors.bg).navigationBarsPadding()) {
        CommonActionBar(
            title = stringResource(R.string.invest_subscription),
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = fastFilterClick { HelpGuideDialog.showHelpGuide(context, 10) },
                ),
            ),
        )
        // weight(1f) gives the scrolling body all height left over after the action bar and the
        // bottom column, so the checkbox and button stay pinned while the content scrolls.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()),
        ) {
            // The card's quoteAsset parameter receives state.baseAsset, which the card shows as
            // the APY percentage, not as an asset name.
            ProductOverviewCard(product, state.baseAsset, Modifier.padding(16.dp, 8.dp, 16.dp, 0.dp))
            // quoteAsset here receives model.balanceAmount, which the input shows as the unit in
            // its title and balance label and passes to the deposit dialog.
            SubscriptionAmountInput(
                state = state,
                quoteAsset = model.balanceAmount,
                onValueChange = { value ->
                    val step = product?.stepAmount ?: "0.1"
                    // An integer step accepts no decimal point
                    if (!step.contains('.') && value.text.contains('.')) return@SubscriptionAmountInput
                    if (value.text.isValidDecimal(model.decimalPlaces) && value.text.length <= 20) {
                        // A typed value that passes the checks is stored as-is when it is empty or
                        // equal to the step; otherwise its text is replaced by roundDownBy(step).
                        // Example: with step "1", typing "5." is dropped by the integer-step check
                        // above, and the field keeps its previous value. A 21-character entry is
                        // likewise discarded. Because the lambda returns without writing, rejected
                        // keystrokes leave state.amount untouched.
                        state.amount = if (value.text.isNotEmpty() && !value.text.isEqual(step)) {
                            // copy keeps the typed value's selection and composition, so only the
                            // text is swapped for the rounded one.
                            value.copy(text = value.text.roundDownBy(step))
                        } else value
                    }
                },
                onMaxClick = { model.formatInput() },
                onHintChange = { asset -> DepositDialogLauncher.showDialog(context, "", asset, true) },
                modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp),
            )
            // The option type chosen inside RevenueOverview is reported back through
            // model.setType, which in turn drives the settlement asset chosen in the argument
            // below on the next composition.
            RevenueOverview(
                stringResource(R.string.revenue_overview),
                product?.diType,
                // Options 0 and 3 settle in the quote asset, 1 and 2 in the base asset.
                (if (model.type == 0 || model.type == 3) product?.quote else product?.base).orEmpty(),
                model.estimatedAmount,
                product?.linkPrice ?: "",
                model.type,
                model.expectedProfit,
                model.unitPrice,
                model.estimatedProfit,
                { model.setType(it) },
                Modifier.padding(16.dp, 24.dp, 16.dp, 0.dp),
            )
        }
        // The button is enabled only when four things hold: the product is loaded, the protocol
        // box is checked, an amount is typed, and state.errorMessage is empty. state.errorMessage is
        // the error text shown under the input, so any error blocks subscribing. derivedStateOf recomputes
        // only when one of these reads changes.
        val enabled by remember {
            // remember has no keys, so this derived state keeps reading the model and state
            // objects captured in the first composition.
            derivedStateOf {
                model.product != null && model.subscribable &&
                    state.amount.text.isNotEmpty() && state.errorMessage.isEmpty()
            }
        }
        // Sits outside the scrolling column, so the agreement row and button are always visible.
        Column(Modifier.padding(top = 16.dp, bottom = 24.dp)) {
            // Tapping the text opens the subscription agreement article in the hybrid web screen,
            // while toggling the box only updates model.subscribable, one of the button's enabling
            // conditions.
            ProtocolCheckBox(
                text = stringResource(R.string.dual_invest_subscription_protocol),
                checked = model.subscribable,
                onClick = {
                    CommonHybridActivity.jump(context, LinkUrls.HELP_ARTICLE_SUBSCRIPTION_AGREEMENT)
                },
                onCheckedChange = { model.setSubscribable(it) },
                modifier = Modifier.padding(16.dp, 0.dp),
            )
            // fastFilterClick wraps onSubscribe so that rapid repeated taps are filtered before
            // reaching the caller.
            FillButton(
                text = stringResource(R.string.invest_subscribe_now),
                onClick = fastFilterClick { onSubscribe() },
                modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp).fillMaxWidth(),
                size = ButtonSizes.large,
                enabled = enabled,
            )
        }
    }
}

/**
 * Read-only summary of the product: direction headline, subscription asset, term with expiry,
 * target price and APY. With a null product every row shows an empty or placeholder value.
 */
@Composable
private fun ProductOverviewCard(
    product: DualInvestProductInfo?,
    quoteAsset: String,
    modifier: Modifier = Modifier,
) {
    // Only the exact string "DOWN" counts as buy-low; a null product or any other diType is
    // treated as sell-high.
    val isBuyLow = product?.diType == "DOWN"
    // The headline is empty while the product is null; otherwise it is the buy-low or sell-high
    // sentence filled with base and quote.
    val summary = if (product == null) "" else if (isBuyLow) {
        stringResource(R.string.dual_invest_market_buy_low, product.base, product.quote)
    } else {
        stringResource(R.string.dual_invest_market_sell_high, product.base, product.quote)
    }
    // Buy-low subscribes with the quote asset and sell-high with the base asset; orEmpty covers a
    // missing asset code.
    val asset = if (product != null) (if (isBuyLow) product.quote else product.base).orEmpty() else ""
    val context = LocalContext.current
    Column(
        modifier
            .fillMaxWidth()
            .border(0.5.dp, AppTheme.colors.line, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 24dp delivery-coin icon is drawn first, and the 12dp settlement-coin badge is
            // pushed 13.5dp from the start at the bottom, so it overlaps the main icon's lower
            // right and ends 1.5dp past it.
            Box {
                CoinIcon(product?.deliveryCoin ?: "", 24.dp, Modifier.size(24.dp))
                CoinIcon(
                    product?.settlementCoin ?: "",
                    12.dp,
                    Modifier
                        .padding(start = 13.5.dp)
                        .size(12.dp)
                        .background(AppTheme.colors.iconBg, RoundedCornerShape(12.dp))
                        .padding(1.dp)
                        .align(Alignment.BottomStart),
                )
            }
            Text(
                summary,
                modifier = Modifier.padding(start = 8.dp),
                color = AppTheme.colors.mainFont,
                style = AppTheme.typography.title.medium(),
            )
            // padding(4.dp) comes after clickableFastFilter, so the whole 24dp box is tappable
            // while the drawn icon is inset to 16dp.
            Image(
                painterResource(R.drawable.ic_uniform_stroke_explain_circle_s24),
                null,
                modifier = Modifier
                    .size(24.dp)
                    .clickableFastFilter {
                        // No explanation can be built without base and quote, so taps before the
                        // product loads do nothing.
                        if (product == null) return@clickableFastFilter
                        DualInvestHelper.showMarketExplanation(context, product.base, product.quote, isBuyLow)
                    }
                    .padding(4.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.tertiaryFont),
            )
        }
        // Four label/value rows spaced 8dp apart.
        Column(
            Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.subscription_asset),
                    color = AppTheme.colors.tertiaryFont,
                    style = AppTheme.typography.body,
                )
                Text(asset, color = AppTheme.colors.mainFont, style = AppTheme.typography.body.medium())
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) lets the label take the remaining width so the longer term-and-expiry
                // value keeps its own width on the right, with the 12dp spacer between them.
                Text(
                    stringResource(R.string.subscription_term),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.tertiaryFont,
                    style = AppTheme.typography.body,
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    stringResource(
                        R.string.dual_invest_subscription_term_with_expiry,
                        previewOr("1") {
                            // Remaining days are computed from expiryDateMs, falling back to "0"
                            // while the product is null.
                            product?.let {
                                DualInvestHelper.formatRemainingDays(it.expiryDateMs)
                            } ?: "0"
                        },
                        previewOr("2025-08-17 16:00") {
                            // The expiry is formatted as "yyyy-MM-dd HH:mm", or left empty without
                            // a product.
                            product?.let {
                                TimeUtils.formatMillis(it.expiryDateMs, "yyyy-MM-dd HH:mm")
                            } ?: ""
                        },
                    ),
                    color = AppTheme.colors.mainFont,
                    style = AppTheme.typography.body.medium(),
                )
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.target_price),
                    color = AppTheme.colors.tertiaryFont,
                    style = AppTheme.typography.body,
                )
                Text(
                    previewOr(product?.linkPrice ?: "") {
                        // A present price has trailing zeros stripped before thousands separators
                        // are added; mapOrPlaceholder handles the missing case.
                        product?.linkPrice.mapOrPlaceholder { price ->
                            price.stripZeros().withThousandsSeparator()
                        }
                    },
                    color = AppTheme.colors.mainFont,
                    style = AppTheme.typography.body.medium(),
                )
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 100dp minimum width keeps the label from being squeezed by a long value.
                Text(
                    stringResource(R.string.apy),
                    modifier = Modifier.widthIn(min = 100.dp),
                    color = AppTheme.colors.tertiaryFont,
                    style = AppTheme.typography.body,
                )
                // The rate string is converted with toPercentValue, formatted to two decimals and
                // inserted into the percent template, and its colour comes from rateColor on the
                // same string.
                Text(
                    previewOr(quoteAsset) {
                        quoteAsset.mapOrPlaceholder {
                            stringResource(
                                R.string.percent_with_placeholder,
                                quoteAsset.toPercentValue().formatScale(2),
                            )
                        }
                    },
                    color = quoteAsset.rateColor(),
                    style = AppTheme.typography.body.medium(),
                )
            }
        }
    }
}

/**
 * Stateless amount editor: every edit, the clear icon, the "all" action and the deposit icon are
 * reported through callbacks, and it displays only what the screen and model write into state.
 */
@Composable
private fun SubscriptionAmountInput(
    state: DualInvestSubscriptionState,
    quoteAsset: String,
    onValueChange: (TextFieldValue) -> Unit,
    onMaxClick: () -> Unit,
    onHintChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        // The red 1dp border is added only while state.errorMessage is non-empty, matching the
        // banner shown below.
        Column(
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.inputBg, RoundedCornerShape(12.dp))
                .then(
                    if (state.errorMessage.isNotEmpty()) {
                        Modifier.border(1.dp, AppTheme.colors.error, RoundedCornerShape(12.dp))
                    } else Modifier,
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                stringResource(R.string.invest_subscription_amount_with_unit, quoteAsset),
                color = AppTheme.colors.mainFont,
                style = AppTheme.typography.subtitle,
            )
            Row(
                Modifier.fillMaxWidth().height(36.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Read once per composition; it decides both whether the clear icon appears and
                // how much padding the "all" text gets.
                val hasInput = state.amount.text.isNotEmpty()
                AutoSizeBasicTextField(
                    state.amount,
                    onValueChange,
                    AppTheme.typography.headline.bold().copy(color = AppTheme.colors.mainFont),
                    20.sp,
                    Modifier.weight(1f),
                    textFieldParams = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    cursorBrush = SolidColor(AppTheme.colors.brand),
                    overlayContent = { innerTextField ->
                        if (state.amount.text.isEmpty() && state.minAmount.isNotEmpty()) {
                            // The minimum-amount hint is shown only while the field is empty and a
                            // minimum is known, and it is drawn before innerTextField so the
                            // cursor stays on top.
                            Text(
                                stringResource(R.string.gt_or_equals, state.minAmount),
                                color = AppTheme.colors.quaternaryFont,
                                style = AppTheme.typography.headline.bold(),
                            )
                        }
                        innerTextField()
                    },
                )
                // Clearing sends an empty TextFieldValue through the same onValueChange, so it
                // passes the screen's filtering like a typed edit.
                if (hasInput) {
                    Box(
                        Modifier
                            .padding(start = 12.dp)
                            .clickableFastFilter { onValueChange(TextFieldValue("")) },
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_uniform_fill_error_s24),
                            null,
                            modifier = Modifier.size(16.dp),
                            tint = AppTheme.colors.quaternaryFont,
                        )
                    }
                }
                // With the clear icon present the gap shrinks from 12dp to 8dp, since the icon
                // already adds 12dp before itself. Tapping calls onMaxClick, which the screen maps
                // to model.formatInput.
                Text(
                    stringResource(R.string.all),
                    modifier = Modifier
                        .padding(start = if (hasInput) 8.dp else 12.dp)
                        .clickableFastFilter { onMaxClick() },
                    color = AppTheme.colors.brand,
                    style = AppTheme.typography.body,
                )
            }
            HorizontalDivider(thickness = 0.5.dp, color = AppTheme.colors.line)
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.available_balance_with_unit, quoteAsset),
                    color = AppTheme.colors.tertiaryFont,
                    style = AppTheme.typography.body,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An empty balance shows the double-dash placeholder instead of blank text.
                    Text(
                        if (state.balance.isNotEmpty()) state.balance.stripZeros() else stringResource(R.string.double_dash_placeholder),
                        color = AppTheme.colors.mainFont,
                        style = AppTheme.typography.body,
                    )
                    // Passes the unit string to onHintChange, which the screen uses to open the
                    // deposit dialog for that asset.
                    Image(
                        painterResource(R.drawable.ic_uniform_stroke_add_circle_s24),
                        null,
                        modifier = Modifier
                            .size(14.dp)
                            .clickableFastFilter { onHintChange(quoteAsset) },
                        colorFilter = ColorFilter.tint(AppTheme.colors.brand),
                    )
                }
            }
        }
        // The banner text is state.errorMessage itself, shown in full under the input box.
        if (state.errorMessage.isNotEmpty()) {
            // Tinted banner: the error colour at 8% alpha behind a 14dp attention icon and the
            // caption text.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(AppTheme.colors.error.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                    null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(AppTheme.colors.error),
                )
                Text(
                    state.errorMessage,
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}
