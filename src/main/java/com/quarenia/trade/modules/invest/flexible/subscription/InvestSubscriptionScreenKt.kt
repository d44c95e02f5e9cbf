/*
 * Builds the subscription screen for a flexible investment in Jetpack Compose.
 * InvestSubscriptionScreen reads an InvestSummary, a SubscriptionInputState and a
 * SubscriptionPreviewState from its view model and passes them down to InvestSubscriptionContent.
 * That content stacks an asset and APY card, the amount input, an overview of estimated profit and
 * rate tiers, and a fixed rule list. Amount edits, clearing and the "All" fill are all sent
 * through state.onAmountChanged, so the shown value always comes from the state object. The only
 * state the screen keeps itself is the agreement checkbox flag, and the subscribe button is
 * enabled only when that flag is set, the input is not empty and no error message is present.
 */
package com.quarenia.trade.modules.invest.flexible.subscription

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AccentColor
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.modules.account.reward.component.RewardEntryTagText
import com.quarenia.trade.modules.exchange.dialogfragment.DepositDialogLauncher
import com.quarenia.trade.modules.useragreement.UserAgreementStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AnalyticsUtils
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberFastFilterClick
import com.quarenia.trade.utils.extensions.compose.rememberTextMeasureWidth
import com.quarenia.trade.utils.extensions.isValidAmountInput
import com.quarenia.trade.widget.compose.ArcShape
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.AutoSizeBasicTextField
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.ProtocolCheckBox
import com.quarenia.trade.widget.compose.common.accountIcon
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.toPrecision

/**
 * Lays out the scrollable part of the screen in a fixed order: asset and APY card, amount input,
 * overview, divider, rules. It keeps no state and only forwards the summary, the two state objects
 * and the two click callbacks to the child composables.
 */
@Composable
private fun InvestSubscriptionContent(
    summary: InvestSummary,
    state: SubscriptionInputState,
    previewState: SubscriptionPreviewState,
    modifier: Modifier = Modifier,
    onApyClick: () -> Unit,
    onRateHikeClick: () -> Unit
) {
    Column(modifier = modifier) {
        // The rate-hike row in this card shows only when incEqStatus is exactly "PENDING". The
        // Overview boost row below needs "USING", so for any one status at most one of the two is
        // shown.
        AssetWithApy(
            asset = summary.asset,
            totalRate = summary.getTotalRate(),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
            highlighted = summary.incEqStatus == "PENDING",
            onApyClick = onApyClick,
            onRateHikeClick = { onRateHikeClick() }
        )

        // The input reads from and writes to the shared SubscriptionInputState directly, so the
        // button check in InvestSubscriptionScreen sees every accepted edit.
        AmountInputAndAvailable(
            asset = summary.asset,
            state = state,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        // dailyInterest and incEqInterest are passed as their own arguments even though Overview
        // also receives the whole state, so Overview reads them through the parameters rather than
        // through state.
        Overview(
            state = state,
            summary = summary,
            dailyInterest = state.dailyInterest,
            incEqInterest = state.incEqInterest,
            previewState = previewState,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp)
        )

        // Separates the overview from the rule list. It uses the same side padding as the other
        // sections so all edges line up.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = AppTheme.colors.divider,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        // The rule section has no inputs, so only the spacing is set here.
        Rule(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )
    }
}

/**
 * Public entry point. The view model defaults to viewModel(), which is scoped to the nearest
 * ViewModelStoreOwner. onSubscribed gets no amount, so whoever handles it has to read the entered
 * value from the model. The button calls onSubscribed only while it is enabled.
 */
@Composable
fun InvestSubscriptionScreen(
    model: InvestSubscriptionViewModel = viewModel(),
    onBack: () -> Unit,
    onSubscribed: () -> Unit,
    onApyClick: () -> Unit,
    onRateHikeClick: () -> Unit
) {
    // The context is read once during composition because the help-icon lambda and the
    // agreement-link lambda run outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // navigationBarsPadding keeps the bottom button clear of the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        // The help icon opens HelpGuideDialog with the fixed argument 9, and its tap goes through
        // rememberFastFilterClick like the subscribe button.
        CommonActionBar(
            title = stringResource(id = R.string.invest_subscription),
            onBackClick = onBack,
            endIcons = listOf(
                ActionBarEndIcon(
                    iconRes = R.drawable.ic_uniform_stroke_help_center_s24,
                    onClick = rememberFastFilterClick { HelpGuideDialog.showHelpGuide(context, 9) }
                )
            )
        )

        // These three values are read from the model on every recomposition of this column, so a
        // new object assigned in the model is passed down on the next pass.
        val summary = model.investSummary
        val state = model.inputState
        val previewState = model.previewState

        // weight(1F) gives the content all the height the bottom column leaves free. That keeps
        // the checkbox and button pinned at the bottom while only the content area scrolls.
        InvestSubscriptionContent(
            summary = summary,
            state = state,
            previewState = previewState,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(1F),
            onApyClick = onApyClick,
            onRateHikeClick = { onRateHikeClick() }
        )

        /******协议******/
        // 是否同意投资协议
        var protocolRead by remember { mutableStateOf(UserAgreementStore.isAgreed("investment")) }
        // protocolRead starts from UserAgreementStore.isAgreed("investment") and is remembered for
        // this composition only. Ticking or unticking the box changes just this local flag, and no
        // code in this file writes the choice back to the store.
        Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
        ) {
            // Ticking and tapping the text are separate actions. onCheckedChange flips the local
            // flag, while onClick opens the agreement article in CommonHybridActivity without
            // changing the flag.
            ProtocolCheckBox(
                text = stringResource(id = R.string.invest_already_read_protocol),
                checked = protocolRead,
                modifier = Modifier.padding(horizontal = 16.dp),
                onCheckedChange = { protocolRead = it },
                onClick = {
                    val url = LinkUrls.HELP_ARTICLE_SUBSCRIPTION_AGREEMENT
                    CommonHybridActivity.jump(context, url)
                }
            )

            /******按钮******/
            val btnEnabled by remember {
                // The button state is recomputed whenever protocolRead or the observed input and
                // error values change. Example: agreed, input "0.5" and error "" give true;
                // clearing the input or any non-empty error gives false, whatever the checkbox
                // says.
                derivedStateOf {
                    protocolRead && model.inputState.input.text.isNotEmpty() && model.inputState.errorMessage.isEmpty()
                }
            }
            // While btnEnabled is false the button ignores taps, so onSubscribed is only reached
            // with the checkbox ticked, non-empty input and no error.
            FillButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                    .fillMaxWidth(),
                enabled = btnEnabled,
                text = stringResource(id = R.string.invest_subscribe_now),
                size = ButtonSizes.largeSpec,
                onClick = rememberFastFilterClick { onSubscribed() }
            )
        }
    }
}

/**
 * Draws the amount card (label, auto-sizing field, clear icon, "All" button, divider and available
 * balance) and, outside the card, an error banner when state.errorMessage is not empty. Every
 * change to the amount goes through state.onAmountChanged; the field itself holds no text.
 */
@Composable
private fun AmountInputAndAvailable(
    asset: String,
    state: SubscriptionInputState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // 数量输入框
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 142.dp)
                .background(AppTheme.colors.backgroundSecondary, shape = RoundedCornerShape(12.dp))
                .then(
                    if (state.errorMessage.isNotEmpty()) {
                        // A non-empty error message adds a danger-colored border with the same
                        // 12dp corners as the background. Otherwise the bare Modifier is passed to
                        // then and changes nothing.
                        Modifier.border(
                            width = 1.dp,
                            color = AppTheme.colors.danger,
                            shape = RoundedCornerShape(12.dp)
                        )
                    } else {
                        Modifier
                    }
                )
        ) {
            // The label is formatted with the asset name, so it changes with the summary's asset.
            Text(
                text = stringResource(id = R.string.invest_subscription_amount_with_unit, asset),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.text,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            // The row has a fixed 48dp height. The text field takes the remaining width after the
            // clear icon and the "All" button.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()
            ) {
                // hasInput is computed once per recomposition. It decides whether the clear icon
                // is shown and whether the "All" button gets 8dp or 12dp of start padding, so the
                // spacing stays even when the icon appears.
                val hasInput = state.input.text.isNotEmpty()
                // value always comes from state.input, so an edit rejected in onValueChange is
                // simply dropped and the field keeps showing its previous text. A paste that makes
                // the text 21 characters long is discarded as a whole rather than cut down.
                AutoSizeBasicTextField(
                    value = state.input,
                    onValueChange = {
                        // at most 8 decimals and 20 characters
                        if (it.text.isValidAmountInput(8) && it.text.length <= 20) {
                            // Accepted edits are passed on as the full TextFieldValue, so the
                            // cursor and selection position reach the state together with the
                            // text.
                            state.onAmountChanged(it)
                        }
                    },
                    textStyle = AppTheme.typography.headline.bold().copy(color = AppTheme.colors.text),
                    minTextSize = 20.sp,
                    modifier = Modifier
                        .weight(1F)
                        .padding(start = 16.dp),
                    textFieldParams = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    cursorBrush = SolidColor(AppTheme.colors.primary),
                    overlayContent = { innerTextField ->
                        if (state.input.text.isEmpty() && state.minAmount.isNotEmpty()) {
                            // The "≥ minAmount" hint is shown only while the input is empty and
                            // minAmount is not empty. It is emitted before innerTextField in the
                            // overlay, so the real field is composed after it.
                            Text(
                                text = stringResource(id = R.string.gt_or_equals, state.minAmount),
                                style = AppTheme.typography.headline.bold(),
                                color = AppTheme.colors.textTertiary
                            )
                        }
                        innerTextField()
                    }
                )
                if (hasInput) {
                    // The clear action sends an empty TextFieldValue straight to onAmountChanged.
                    // It does not pass through the onValueChange length and decimal check.
                    Box(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .clickableFastFilter { state.onAmountChanged(TextFieldValue("")) }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_uniform_fill_error_s24),
                            contentDescription = null,
                            tint = AppTheme.colors.textTertiary,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
                // The clickable sits between two paddings. The 4dp end padding lies outside the
                // touch area, while the 8–12dp inner padding around the label is inside it, which
                // enlarges the tap target.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .clickableFastFilter {
                            // When available is zero, tapping "All" does nothing. Otherwise the
                            // field is filled with the available text and the cursor is placed at
                            // its end through TextRange(length). The value goes straight to
                            // onAmountChanged rather than through the onValueChange check.
                            if (state.available.isNonZero()) {
                                state.onAmountChanged(
                                    TextFieldValue(state.available, TextRange(state.available.length))
                                )
                            }
                        }
                        .padding(
                            start = if (hasInput) 8.dp else 12.dp,
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 12.dp
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.all),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.primary
                    )
                }
            }

            // The divider spans the card minus 16dp on each side, splitting the input area from
            // the balance row.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = AppTheme.colors.divider,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )

            // 可用的金额
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // The label and the value group both use weight 1F, so each gets half of the row
                // width.
                Text(
                    text = stringResource(id = R.string.available_balance_with_unit, asset),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textPrimary70,
                    modifier = Modifier.weight(1F)
                )
                // Captured here because the deposit click lambda below runs outside composition.
                val context = LocalContext.current
                // The whole right-hand group, both the amount and the plus icon, opens the deposit
                // dialog for this asset.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1F)
                        .padding(start = 8.dp)
                        .clickableFastFilter { showDepositDialog(context, asset) }
                ) {
                    // An empty available string shows the double-dash placeholder. Otherwise it is
                    // shown after stripTrailingZeros.
                    Text(
                        text = if (state.available.isNotEmpty()) state.available.stripTrailingZeros() else stringResource(
                            id = R.string.double_dash_placeholder
                        ),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.text
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_add_circle_s24),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppTheme.colors.primary),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(14.dp)
                    )
                }
            }
        }

        // The banner is drawn below the card rather than inside it. It shows the same errorMessage
        // that puts the red border on the card and disables the button.
        if (state.errorMessage.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(
                        AppTheme.colors.danger.copy(alpha = 0.08F),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // The attention icon is tinted with the danger color, matching the banner text.
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.danger),
                    modifier = Modifier.size(14.dp)
                )
                Text(
                    text = state.errorMessage,
                    style = AppTheme.typography.small,
                    color = AppTheme.colors.danger,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
    }
}

/**
 * Opens the deposit dialog for the given asset through DepositDialogLauncher. The other two
 * arguments are the same on every call from this screen.
 */
private fun showDepositDialog(context: Context, asset: String) {
    DepositDialogLauncher.showDialog(context, "", asset, true)
}

/**
 * Shows the asset icon and name, the total rate as a percentage, and an APY link that calls
 * onApyClick. When highlighted is true it adds a divider and a rate-hike row, and sends analytics
 * events when that row enters the composition and when it is tapped.
 */
@Composable
private fun AssetWithApy(
    asset: String,
    totalRate: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    onApyClick: () -> Unit,
    onRateHikeClick: () -> Unit
) {
    // When highlighted, bottom padding drops from 16dp to 8dp because the rate-hike row below
    // brings its own divider spacing.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 68.dp)
            .border(
                width = 0.5.dp,
                color = AppTheme.colors.divider,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = if (highlighted) 8.dp else 16.dp
            )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is drawn at 24dp, lined up with the two text lines next to it.
            accountIcon(asset, 24.dp)
            Column(modifier = Modifier.padding(start = 8.dp)) {
                Text(
                    text = asset,
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.body.medium()
                )
                Text(
                    text = stringResource(id = R.string.flexible_investment),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textPrimary70,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
            // The spacer pushes the rate column to the end edge, whatever the length of the asset
            // name.
            Spacer(modifier = Modifier.weight(1F))
            Column {
                // totalRate goes through toPercent, then toPrecision(2), then stripTrailingZeros
                // before being placed into the percent string resource.
                Text(
                    text = stringResource(
                        id = R.string.percent_with_placeholder,
                        totalRate.toPercent().toPrecision(2).stripTrailingZeros()
                    ),
                    style = AppTheme.typography.heading4.bold(),
                    color = AppTheme.colors.text,
                    modifier = Modifier.align(Alignment.End)
                )
                // This row uses plain clickable, unlike the rate-hike row and most other taps in
                // this file, which go through the fast-filter helpers.
                Row(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .align(Alignment.End)
                        .clickable { onApyClick() }
                ) {
                    Text(
                        text = stringResource(id = R.string.apy),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.textPrimary70
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_chart_s24),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppTheme.colors.primary),
                        modifier = Modifier
                            .size(14.dp)
                            .padding(start = 2.dp)
                    )
                }
            }
        }

        // Everything in this branch, including the analytics effect, exists only while highlighted
        // is true.
        if (highlighted) {
            // The divider's vertical padding supplies the spacing that the reduced bottom padding
            // of the card gives up.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = AppTheme.colors.divider,
                modifier = Modifier.padding(vertical = 8.dp)
            )
            // On tap, onRateHikeClick runs first and then the two analytics calls with fixed ids.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableFastFilter {
                        onRateHikeClick()
                        AnalyticsUtils.trackEvent(1095)
                        AnalyticsUtils.recordEvent(1096)
                    }
            ) {
                RewardEntryTagText()
                // weight(1F) lets the text take the space between the tag and the arrow, so the
                // arrow stays at the end edge.
                Text(
                    text = stringResource(id = R.string.invest_increase_activate_rate_hike),
                    style = AppTheme.typography.footnote,
                    color = AppTheme.colors.textPrimary70,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .weight(1F)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                    contentDescription = "",
                    tint = AppTheme.colors.textPrimary70,
                    modifier = Modifier.size(12.dp)
                )
            }
            // These calls run once when this branch enters the composition, not on every
            // recomposition while highlighted is true.
            LaunchedEffect(Unit) {
                // If highlighted turns false and then true again, the branch re-enters the
                // composition and both events are sent again.
                AnalyticsUtils.trackEvent(1093)
                AnalyticsUtils.recordEvent(1094)
            }
        }
    }
}

/**
 * Shows the estimated daily profit, an optional extra-interest tag, two ladder tier rows when
 * summary.ladderRule is present, a boost row when the status is "USING" with incEqInfo present,
 * and a closing amount text. The icon tints react to the entered text, state.isOverLadderLimit and
 * previewState, so the rows light up as the user types.
 */
@Composable
private fun Overview(
    state: SubscriptionInputState,
    summary: InvestSummary,
    dailyInterest: String,
    incEqInterest: String,
    previewState: SubscriptionPreviewState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.overview),
            style = AppTheme.typography.heading4.medium(),
            color = AppTheme.colors.text
        )
        // BoxWithConstraints supplies maxWidth for splitting the row. Example: maxWidth 343dp and
        // a measured value of 120dp give a label of 343−120−12 = 211dp and a value of 343−211−12 =
        // 120dp. A 300dp value would make the label 31dp, raised to 80dp, leaving the value 251dp,
        // less than its measured width.
        BoxWithConstraints(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
        ) {
            // An empty dailyInterest is shown as the double-dash placeholder followed by the asset
            // name.
            val profit =
                if (dailyInterest.isEmpty()) stringResource(id = R.string.double_dash_placeholder) else dailyInterest
            val hint = "$profit ${summary.asset}"
            // The value is measured with the same bold body style used to draw it, so the computed
            // width matches what is shown.
            val hintWidth = rememberTextMeasureWidth(hint, AppTheme.typography.body.bold()).dp
            // the label gets the room left by the value, but at least 80dp
            val labelWidth = (maxWidth - hintWidth - 12.dp).coerceAtLeast(80.dp)
            Text(
                text = stringResource(id = R.string.estimate_daily_profit),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textPrimary70,
                modifier = Modifier
                    .width(labelWidth)
                    .align(Alignment.CenterStart)
            )
            // The value is end-aligned within its computed width, so short values sit against the
            // right edge.
            Text(
                text = hint,
                style = AppTheme.typography.body.bold(),
                color = AppTheme.colors.text,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .width(maxWidth - labelWidth - 12.dp)
                    .align(Alignment.CenterEnd)
            )
        }
        // The emptiness check runs first, so isPositive is only called on non-empty text. A zero
        // or negative amount hides the tag.
        if (incEqInterest.isNotEmpty() && incEqInterest.isPositive()) {
            val txt = stringResource(
                R.string.invest_increase_additional_rate,
                incEqInterest.stripTrailingZeros(),
                summary.asset
            )
            // The tag is aligned to the end and outlined with ArcShape in AccentColor, drawn in
            // the same color as its text.
            Text(
                text = txt,
                style = AppTheme.typography.footnote.medium(),
                color = AccentColor,
                modifier = Modifier
                    .align(Alignment.End)
                    .heightIn(min = 14.dp)
                    .border(
                        width = 1.dp,
                        color = AccentColor,
                        shape = ArcShape(4.dp, 2.5.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 3.dp)
            )
        }

        // The first tier row covers 0 up to ladderRule.limit at the ladder rate added to the base
        // rate. The second covers amounts above the limit at the base rate alone.
        if (summary.ladderRule != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
            ) {
                // The first icon is dimmed only when the input text isZero. The second icon
                // depends only on isOverLadderLimit, so both icons can be lit at the same time.
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_fill_success_s24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        if (state.input.text.isZero()) AppTheme.colors.textTertiary else AppTheme.colors.text
                    ),
                    modifier = Modifier.size(12.dp)
                )
                // This range label is built by string concatenation rather than from a resource,
                // so the "0-" prefix and word order stay the same in every locale.
                Text(
                    text = "0-" + summary.ladderRule.limit + " " + summary.asset,
                    style = AppTheme.typography.small,
                    color = AppTheme.colors.textPrimary70,
                    modifier = Modifier
                        .weight(1F)
                        .padding(start = 8.dp)
                )
                // add2 adds ladderRule.rate to summary.rate before the percent formatting, so the
                // first tier shows the combined rate.
                Text(
                    text = stringResource(
                        R.string.percent_with_placeholder,
                        summary.ladderRule.rate.add2(summary.rate).toPercent().toPrecision(2).stripTrailingZeros()
                    ),
                    style = AppTheme.typography.small.medium(),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.End,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // Lit only while state.isOverLadderLimit is true; dimmed otherwise.
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_fill_success_s24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        if (state.isOverLadderLimit) AppTheme.colors.text else AppTheme.colors.textTertiary
                    ),
                    modifier = Modifier.size(12.dp)
                )
                // The limit and asset are joined into one argument for the greater-than resource.
                Text(
                    text = stringResource(
                        R.string.greater_than_something_without_space,
                        "${summary.ladderRule.limit} ${summary.asset}"
                    ),
                    style = AppTheme.typography.small,
                    color = AppTheme.colors.textPrimary70,
                    modifier = Modifier
                        .weight(1F)
                        .padding(start = 8.dp)
                )
                // The above-limit tier shows summary.rate alone, without the ladder rate.
                Text(
                    text = stringResource(
                        R.string.percent_with_placeholder,
                        summary.rate.toPercent().toPrecision(2).stripTrailingZeros()
                    ),
                    style = AppTheme.typography.small.medium(),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.End,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }

        // The boost row needs both conditions; with status "USING" but a null incEqInfo nothing is
        // shown here.
        if (summary.incEqStatus == "USING" && summary.incEqInfo != null) {
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // active needs a positive increaseRate plus a positive input or a positive
                // previewed incEqAmount. Example: positive rate, empty input, positive incEqAmount
                // gives a lit icon; a zero rate dims it whatever is typed.
                val active = summary.incEqInfo.increaseRate.isPositive() &&
                    (state.input.text.isPositive() || previewState.incEqAmount.isPositive())
                // The 2dp top padding lines the icon up with the first line of a title that may
                // wrap, since the row is top-aligned.
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_fill_success_s24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        if (active) AppTheme.colors.text else AppTheme.colors.textTertiary
                    ),
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(12.dp)
                )
                val title = stringResource(
                    R.string.invest_increase_value_limit,
                    summary.incEqInfo.principalAmountLimit,
                    summary.incEqInfo.principalAsset
                )
                Text(
                    text = title,
                    style = AppTheme.typography.small,
                    color = AppTheme.colors.textPrimary70,
                    modifier = Modifier
                        .weight(1F)
                        .padding(start = 8.dp)
                )
                // The reward tag sits between the title and the rate, and the title's weight
                // leaves it its natural width.
                RewardEntryTagText()
                Text(
                    text = stringResource(
                        R.string.percent_with_placeholder,
                        summary.incEqInfo.increaseRate.toPercent().toPrecision(2).stripTrailingZeros()
                    ),
                    style = AppTheme.typography.small.medium(),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.End,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }

        // Only "USING" selects the longer resource with incEqAmount, an optional equivalent
        // suffix, balance and asset. Every other status, "PENDING" included, uses the shorter
        // resource with incEqAmount alone.
        val amountText = if (summary.incEqStatus == "USING") {
            // When incEqInfo is null the principal asset falls back to an empty string here, while
            // the boost row above is skipped entirely in that case.
            val suffix = if (previewState.equivalent.isNotEmpty()) {
                // 有换算关系 显示币种
                " " + stringResource(
                    R.string.brackets_with_placeholder,
                    stringResource(
                        R.string.approximately_equal_to_two_params,
                        previewState.equivalent,
                        summary.incEqInfo?.principalAsset ?: ""
                    )
                )
            } else {
                ""
            }
            stringResource(
                R.string.invest_increase_subscription_amount_limit,
                previewState.incEqAmount,
                suffix,
                previewState.balance,
                summary.asset
            )
        } else {
            // The amount is supplied through checkPreview with "100" and a lambda that reads
            // previewState.incEqAmount.
            stringResource(
                R.string.invest_increase_subscription_amount,
                checkPreview("100") { previewState.incEqAmount }
            )
        }
        // wrapContentHeight lets this footnote grow to as many lines as the formatted text needs.
        Text(
            text = amountText,
            style = AppTheme.typography.footnote,
            color = AppTheme.colors.textPrimary70,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
        )
    }
}

/**
 * Shows a heading and three fixed label and value rows taken only from string resources. It has no
 * inputs besides the modifier and keeps no state.
 */
@Composable
private fun Rule(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(id = R.string.refer_rule),
            style = AppTheme.typography.heading4.medium(),
            color = AppTheme.colors.text
        )
        // In each row the label takes weight 1F, which pushes its value to the end edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.profit_calculate),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textPrimary70,
                modifier = Modifier.weight(1F)
            )
            Text(
                text = stringResource(id = R.string.every_hour),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.text
            )
        }
        // The same layout as the row above, with 12dp of spacing between rows.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 12.dp)
        ) {
            Text(
                text = stringResource(id = R.string.profit_distribution),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textPrimary70,
                modifier = Modifier.weight(1F)
            )
            Text(
                text = stringResource(id = R.string.every_day),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.text
            )
        }
        // The last row, spaced like the others.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 12.dp)
        ) {
            Text(
                text = stringResource(id = R.string.staking_redemption_cycle),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.textPrimary70,
                modifier = Modifier.weight(1F)
            )
            Text(
                text = stringResource(id = R.string.real_time_payment),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.text
            )
        }
    }
}
