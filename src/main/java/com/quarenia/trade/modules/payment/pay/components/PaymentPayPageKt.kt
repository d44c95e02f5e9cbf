/*
 * Renders the screen for paying the receiver described by the view model's receiverQrcode: a
 * receiver summary card, an amount editor with pay-asset selection, a converted amount, the
 * available balance and a quote, then a limit warning and a pay button. PaymentPayPage collects
 * the view model's flows and passes plain values down, while PaymentPayEdit and PayLimitAlert also
 * obtain PayViewModel through viewModel(), which returns the instance scoped to the current owner.
 * Text typed into the amount field is filtered, sent back through setInputAmount, and comes back
 * as inputAmount on a later recomposition. PayLimitAlert turns the view model's status into a
 * warning and writes the shared payEnabled state that the pay button reads. While payment safety
 * settings are incomplete, the form is blurred and PaymentSafetyPage is drawn over it.
 */
package com.quarenia.trade.modules.payment.pay.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.theme.shapeFull
import com.quarenia.composeui.theme.shapeMedium
import com.quarenia.composeui.theme.shapeSmall
import com.quarenia.composeui.theme.warningColor
import com.quarenia.composeui.theme.warningTextColor
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.modules.payment.pay.config.PayLimitType
import com.quarenia.trade.modules.payment.pay.config.PaySettingState
import com.quarenia.trade.modules.payment.pay.viewmodel.PayViewModel
import com.quarenia.trade.modules.staking.components.decimalRegex as amountInputRegex
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.StringUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberFastClick
import com.quarenia.trade.utils.extensions.compose.valueOrPreview
import com.quarenia.trade.utils.extensions.formatNumberDisplay
import com.quarenia.trade.widget.compose.LabelValueItem
import com.quarenia.trade.widget.compose.common.ActionBarEndIcon
import com.quarenia.trade.widget.compose.common.BlurContainer
import com.quarenia.trade.widget.compose.common.CommonActionBar
import com.quarenia.trade.widget.compose.common.TipText
import com.quarenia.uicommon.extension.hasAmount
import com.quarenia.uicommon.extension.hasText
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.significantDigits
import com.quarenia.uicommon.extension.stripZeros
import com.quarenia.uicommon.utils.StringResources

/**
 * Reads each view model flow the page needs once and hands plain values to the child composables.
 * All navigation leaves through the callback parameters; pull-to-refresh additionally sets the
 * view model's loading flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentPayPage(
    viewModel: PayViewModel = viewModel(),
    onPay: () -> Unit,
    onBack: () -> Unit,
    onSetting: () -> Unit,
    onHelp: () -> Unit,
    onRefresh: () -> Unit,
    onSetSafety: () -> Unit,
    onVerifySafety: () -> Unit,
    onResetPassword: () -> Unit,
    onSelectAsset: () -> Unit
) {
    // Each collectAsState subscribes while this composable is in composition, so a new emission
    // from any of these flows recomposes the page and the children that receive the value.
    val receiverQrcodeInfo by viewModel.receiverQrcode.collectAsState()
    val payAsset by viewModel.selectedPayAsset.collectAsState()
    val receiveAsset by viewModel.quoteAsset.collectAsState()
    val payAssetAmount by viewModel.payAmount.collectAsState()
    val inputAmount by viewModel.inputAmount.collectAsState()
    val limitData by viewModel.limitData.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val payState by viewModel.status.collectAsState()
    val safety by viewModel.safety.collectAsState()
    // Shared with PayLimitAlert, which overwrites it on every composition from payState; the pay
    // button only reads it. It starts false, so the button stays disabled until the
    // PayLimitType.SUCCESS branch sets it to true.
    val payEnabled = remember { mutableStateOf(false) }
    // Because innerPadding is applied after the background, the background also fills the scaffold
    // insets.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(innerPadding)
        ) {
            // The settings icon appears only when the payment password is switched on and
            // two-factor status is HAS_SETTING. In every other case, including a null safety
            // value, the bar shows just the help icon.
            val actions = if (safety?.passwordOpen == true &&
                safety?.twoFaStatus == PaySettingState.HAS_SETTING
            ) {
                listOf(
                    ActionBarEndIcon(
                        R.drawable.ic_uniform_stroke_adjust_setting_s24,
                        onClick = rememberFastClick { onSetting() }
                    ),
                    ActionBarEndIcon(
                        R.drawable.ic_uniform_stroke_help_center_s24,
                        onClick = rememberFastClick { onHelp() }
                    )
                )
            } else {
                listOf(
                    ActionBarEndIcon(
                        R.drawable.ic_uniform_stroke_help_center_s24,
                        onClick = rememberFastClick { onHelp() }
                    )
                )
            }
            CommonActionBar(
                title = stringResource(R.string.payment_pay),
                onBackClick = { onBack() },
                endIcons = actions
            )
            // isRefreshing mirrors the view model's loading flow. The refresh handler sets loading
            // to true itself before calling onRefresh, so the indicator appears at once, and only
            // a later false from that flow hides it again.
            PullToRefreshBox(
                isRefreshing = loading,
                onRefresh = {
                    viewModel.setLoading(true)
                    onRefresh()
                },
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                // The form is blurred while the payment safety settings are incomplete
                val blurRadius = safety?.let {
                    // The three checks are missing two-factor setup, missing password, or password
                    // switched off. A null safety value gives radius 0, so the form stays sharp
                    // until safety data arrives.
                    if (it.twoFaStatus == PaySettingState.NO_SETTING ||
                        it.passwordStatus == PaySettingState.NO_SETTING ||
                        !it.passwordOpen
                    ) 25 else 0
                } ?: 0
                // The radius is 25 when blurred and 0 otherwise. The safety overlay is a later
                // child of the refresh box, so it is drawn on top of this blurred form.
                BlurContainer(Modifier.fillMaxSize(), radius = blurRadius) {
                    // The column scrolls vertically, so the whole form stays reachable on short
                    // screens.
                    Column(
                        modifier = Modifier
                            .background(AppTheme.colors.background)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // A null receiverQrcode is passed as empty name and amount strings.
                        PaymentPayTitle(
                            Modifier.padding(16.dp),
                            receiverQrcodeInfo?.receiverName ?: "",
                            receiverQrcodeInfo?.receiveAmount ?: "",
                            receiveAsset
                        )
                        // readOnly is true when the receiver's code already carries an amount, so
                        // the user can type an amount only for codes without one.
                        PaymentPayEdit(
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                            payAsset = payAsset,
                            payAssetAmount = payAssetAmount,
                            payState = payState,
                            receiveAsset = receiveAsset,
                            inputAmount = inputAmount,
                            readOnly = receiverQrcodeInfo?.receiveAmount.hasAmount(),
                            onSelectAsset = { onSelectAsset() }
                        )
                        // It writes payEnabled while composing, and the FillButton composed after
                        // it in this column reads that value.
                        PayLimitAlert(payAsset, limitData, inputAmount, payState, payEnabled)
                        Spacer(Modifier.weight(1f))
                        // A fixed confirmation hint sits above the button, with a 14 dp attention
                        // icon tinted like its text.
                        TipText(
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(horizontal = 16.dp),
                            stringResource(R.string.payment_pay_confirm_tip),
                            AppTheme.typography.bodyMedium,
                            AppTheme.colors.textSecondary,
                            Modifier
                                .padding(end = 4.dp)
                                .size(14.dp),
                            painterResource(R.drawable.ic_uniform_stroke_attention_s24),
                            AppTheme.colors.textSecondary
                        )
                        // enabled follows payEnabled, which only the SUCCESS status sets to true.
                        // onPay takes no arguments, so any amount or asset data the caller needs
                        // must come from elsewhere, such as the view model.
                        FillButton(
                            stringResource(R.string.payment_pay),
                            { onPay() },
                            Modifier
                                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp)
                                .fillMaxWidth(),
                            size = ButtonSizes.large,
                            enabled = payEnabled.value
                        )
                    }
                }
                // This uses the same condition as blurRadius, and both must stay in step.
                // Otherwise the form could be blurred with no safety page over it, or shown sharp
                // beneath it.
                safety?.let { data ->
                    if (data.twoFaStatus == PaySettingState.NO_SETTING ||
                        data.passwordStatus == PaySettingState.NO_SETTING ||
                        !data.passwordOpen
                    ) {
                        // The three callbacks let the overlay start setup, verification or
                        // password reset. The form underneath stays in composition, only blurred.
                        PaymentSafetyPage(
                            data,
                            { onSetSafety() },
                            { onVerifySafety() },
                            { onResetPassword() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Receiver summary card: two labels on top; below them, the receiver name and, when present, the
 * requested amount with the asset code and logo.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PaymentPayTitle(modifier: Modifier = Modifier, name: String, amount: String, asset: String) {
    Column(
        modifier = modifier
            .border(0.5.dp, AppTheme.colors.dividerSplit, shapeMedium)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.payment_receive),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium
            )
            // The right-hand label switches between a fixed-amount title and an asset-only title,
            // using the same hasAmount check that hides the amount text below.
            Text(
                text = stringResource(
                    if (amount.hasAmount()) R.string.receive_payment_amount else R.string.payment_receive_asset
                ),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodyMedium
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The name takes all free width, which pushes amount, asset and logo to the end of the
            // row.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium.medium()
            )
            Spacer(Modifier.height(4.dp))
            if (amount.hasAmount()) {
                Text(
                    text = amount,
                    modifier = Modifier.padding(end = 4.dp),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.bodyMedium.medium()
                )
            }
            Text(
                text = asset,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodyMedium.medium()
            )
            // The logo URL is looked up from the asset short name; while loading or on failure,
            // the default coin drawable is shown.
            GlideImage(
                model = valueOrPreview("") { ProjectItemUtils.getThumbnailLogoByShortName(asset) },
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clip(CircleShape),
                loading = placeholder(R.drawable.ic_default_coin_new),
                failure = placeholder(R.drawable.ic_default_coin_new)
            )
        }
    }
}

/**
 * Renders nothing when paying in the receiving asset. Only for a cross-asset payment does it show
 * the pay amount and its approximate value in the user's currency.
 */
@Composable
private fun PayAmount(
    modifier: Modifier,
    amount: String,
    payState: PayLimitType,
    payAsset: String,
    receiveAsset: String
) {
    if (payAsset != receiveAsset) {
        // The label sits on the left, and the amount with its approximate value is stacked and
        // end-aligned on the right.
        Row(modifier = modifier, verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.payment_pay_amount),
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 8.dp),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium
            )
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = valueOrPreview("500") {
                        // On PayLimitType.QUOTE_ERROR, the amount is replaced by the double-dash
                        // placeholder string.
                        if (payState == PayLimitType.QUOTE_ERROR) {
                            StringResources.getString(R.string.double_dash_placeholder)
                        } else {
                            amount
                        }
                    },
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.bodyLarge.medium()
                )
                Text(
                    text = valueOrPreview("≈ 500 USD") {
                        // Converts amount from payAsset into the unit given by
                        // UserSession.getName() and formats it with formatToKiloNumber at 2. On a
                        // quote error the number becomes the placeholder, but the unit is still
                        // appended.
                        if (payState == PayLimitType.QUOTE_ERROR) {
                            "≈${StringResources.getString(R.string.double_dash_placeholder)} ${UserSession.getName()}"
                        } else {
                            "≈${
                                DecimalUtils.formatToKiloNumber(
                                    ExchangeRateUtils.convertAssetAmount(amount, payAsset, UserSession.getName()),
                                    2
                                )
                            } ${UserSession.getName()}"
                        }
                    },
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Chip that opens asset selection. clickableFastFilter comes before the padding modifier, so the
 * touch area covers the whole chip, inner padding included.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PayAssetButton(modifier: Modifier = Modifier, asset: String, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .border(0.5.dp, AppTheme.colors.dividerSplit, shapeSmall)
            .background(AppTheme.colors.backgroundSecondary, shapeMedium)
            .clickableFastFilter(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the logo the same way as the title card, at 14 dp.
        GlideImage(
            model = valueOrPreview("") { ProjectItemUtils.getThumbnailLogoByShortName(asset) },
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_default_coin_new),
            failure = placeholder(R.drawable.ic_default_coin_new)
        )
        Text(
            text = asset,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyMedium
        )
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_down_s24),
            contentDescription = "asset select",
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Maps the current PayLimitType to a warning message and to the pay button's enabled flag. It
 * writes payEnabled on every composition and is the only code on this page that sets it.
 */
@Composable
private fun PayLimitAlert(
    payAsset: String,
    data: PaymentLimitData?,
    amount: String,
    payState: PayLimitType,
    payEnabled: MutableState<Boolean>,
    viewModel: PayViewModel = viewModel()
) {
    // Text from the view model's notice flow, used only in the QUOTE_ERROR branch.
    val quoteError by viewModel.notice.collectAsState()
    val alert = when (payState) {
        // Custom daily limit exceeded: the first argument is dailyRemainUsd and the second is
        // dailyCustomLimitUsd. Each is formatted by formatToKiloNumber at 2 and joined with "USD"
        // through space_middle. Null data gives "0" for both.
        PayLimitType.LIMIT_CUSTOM -> {
            payEnabled.value = false
            stringResource(
                R.string.payment_pay_exceeds_daily_limit_alert,
                StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(data?.dailyRemainUsd ?: "0", 2),
                    "USD"
                ),
                StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(data?.dailyCustomLimitUsd ?: "0", 2),
                    "USD"
                )
            )
        }

        // Uses the same message as LIMIT_CUSTOM, but the second argument is dailyPaymentLimitUsd
        // instead of dailyCustomLimitUsd.
        PayLimitType.LIMIT_SYSTEM -> {
            payEnabled.value = false
            stringResource(
                R.string.payment_pay_exceeds_daily_limit_alert,
                StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(data?.dailyRemainUsd ?: "0", 2),
                    "USD"
                ),
                StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(data?.dailyPaymentLimitUsd ?: "0", 2),
                    "USD"
                )
            )
        }

        // Uses a separate withdrawal message filled with withdrawalRemainUsd and
        // withdrawalLimitUsd, each defaulting to "0" when data is null.
        PayLimitType.LIMIT_WITHDRAW -> {
            payEnabled.value = false
            stringResource(
                R.string.payment_pay_exceeds_withdrawal_limit_alert,
                StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(data?.withdrawalRemainUsd ?: "0", 2),
                    "USD"
                ),
                StringResources.getFormattedString(
                    R.string.space_middle,
                    DecimalUtils.formatToKiloNumber(data?.withdrawalLimitUsd ?: "0", 2),
                    "USD"
                )
            )
        }

        // The balance message names only the pay asset and carries no amounts.
        PayLimitType.LIMIT_BALANCE -> {
            payEnabled.value = false
            stringResource(R.string.payment_pay_exceeds_balance_limit_alert, payAsset)
        }

        // Shows a fixed message with no arguments.
        PayLimitType.QUOTE_OVER -> {
            payEnabled.value = false
            stringResource(R.string.payment_pay_exceeds_quote_over_alert)
        }

        // The message is whatever the notice flow currently holds, and the button is disabled as
        // in the limit cases.
        PayLimitType.QUOTE_ERROR -> {
            payEnabled.value = false
            quoteError
        }

        // The only branch that enables paying; it shows no message.
        PayLimitType.SUCCESS -> {
            payEnabled.value = true
            ""
        }

        else -> {
            // Any other status disables paying and shows no message.
            payEnabled.value = false
            ""
        }
    }
    // The banner appears only when there is a message and the entered amount is non-empty. A
    // blocking status with an empty field therefore disables the button without a visible reason.
    if (alert.hasText() && !StringUtils.isNullOrEmpty(amount)) {
        // Warning banner on an 8% alpha warning background, with the attention icon and text both
        // in warningTextColor.
        TipText(
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(warningColor.copy(alpha = 0.08f), shapeMedium)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            alert,
            AppTheme.typography.labelSmall,
            warningTextColor,
            Modifier
                .padding(end = 4.dp)
                .size(14.dp),
            painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            warningTextColor
        )
    }
}

/**
 * Amount editor card: the receiving asset, the large amount field and its converted value, then
 * the pay asset selector, pay amount, available balance and quote. The field displays the local
 * textValue, not inputAmount directly.
 */
@Composable
private fun PaymentPayEdit(
    viewModel: PayViewModel = viewModel(),
    modifier: Modifier = Modifier,
    payAsset: String,
    payAssetAmount: String,
    payState: PayLimitType,
    receiveAsset: String,
    inputAmount: String,
    readOnly: Boolean,
    onSelectAsset: () -> Unit
) {
    // The field value is kept across recompositions and rebuilt from the view model's inputAmount,
    // with the cursor placed at the end, only when inputAmount changes to a different text.
    var textValue by remember { mutableStateOf(TextFieldValue(AnnotatedString(inputAmount), TextRange(inputAmount.length))) }
    // The last inputAmount this composable has applied. Comparing against it separates a new value
    // from the view model from a recomposition that brings the same value again.
    var syncedAmount by remember { mutableStateOf(inputAmount) }
    if (syncedAmount != inputAmount) {
        syncedAmount = inputAmount
        // Skipped when the change came from this field's own onValueChange, because the text
        // already matches, so the user's cursor and selection are kept. For example, typing "12"
        // stores "12" locally and sends "12"; when inputAmount becomes "12", only syncedAmount is
        // updated.
        if (textValue.text != inputAmount) {
            textValue = TextFieldValue(AnnotatedString(inputAmount), TextRange(inputAmount.length))
        }
    }
    // Payable assets with their available balances, used for the balance row below.
    val payAssets by viewModel.payableAssetInfos.collectAsState()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.colors.cardBackground, shapeMedium)
            .padding(16.dp)
    ) {
        ReceiveAsset(
            Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally),
            receiveAsset
        )
        // Edits are filtered in onValueChange, and only the result is stored and sent, so
        // textValue and inputAmount carry the same filtered text after each edit.
        BasicTextField(
            value = textValue,
            onValueChange = { newValue ->
                // Drops invalid characters, leading zeros and digits beyond the length and decimal limits
                var text = newValue.text
                if (!amountInputRegex.matches(text)) {
                    // Assumes the rejected text came from a single added character and removes
                    // only the last one; if the result still fails the regex, the previous text is kept.
                    text = text.substring(0, text.length - 1)
                    // An empty remainder is accepted as is, which clears the field.
                    if (text.isNotEmpty() && !amountInputRegex.matches(text)) {
                        text = textValue.text
                    }
                }
                if (text.startsWith("0") && !text.startsWith("0.") && text.length > 1) {
                    // Only the first matching rule in this if/else chain runs for a given edit. A
                    // single leading zero before another character is removed: "05" becomes "5",
                    // while "0" and "0.5" stay as they are.
                    text = text.substring(1)
                } else if (text.length > 16) {
                    // Caps the whole text, digits and point together, at 16 characters; for
                    // example, a 17-character paste keeps its first 16.
                    text = text.substring(0, 16)
                } else if (text.contains(".")) {
                    if (text.startsWith(".")) {
                        // A leading point is dropped, so ".5" becomes "5", not "0.5".
                        text = text.substring(1, text.length)
                    } else if (text.substring(text.indexOf(".")).length > 9) {
                        // The substring starts at the point, so a length above 9 means more than 8
                        // decimals, and the text is cut to the point plus 8 digits. For example,
                        // "1.123456789" becomes "1.12345678".
                        text = text.substring(0, text.indexOf(".") + 9)
                    }
                }
                textValue = textValue.copy(
                    text,
                    if (text == newValue.text) newValue.selection else TextRange(text.length),
                    newValue.composition
                )
                if (text.isEmpty()) {
                    // Both branches send the filtered text. The field kept newValue's selection
                    // only if no rule changed the text; otherwise the cursor was moved to the end.
                    viewModel.setInputAmount("")
                } else {
                    viewModel.setInputAmount(text)
                }
            },
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            readOnly = readOnly,
            textStyle = AppTheme.typography.displayAmount.bold().copy(
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            cursorBrush = SolidColor(AppTheme.colors.primary),
            decorationBox = { innerTextField ->
                if (textValue.text.isEmpty()) {
                    // A grey "0" hint is shown only while the field is empty, in the same display
                    // style so it lines up with typed digits.
                    Text(
                        text = "0",
                        color = AppTheme.colors.textTertiary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.displayAmount.bold()
                    )
                }
                Box(
                    modifier = Modifier.padding(end = if (textValue.text.isEmpty()) 20.dp else 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The inner field gets 20 dp of end padding only while the field is empty.
                    innerTextField()
                }
            }
        )
        // Converts the amount, read as receiveAsset units, into the unit from
        // UserSession.getName(). It reads inputAmount from the view model, not the local field
        // text.
        Text(
            text = valueOrPreview("≈ 500 USD") {
                "≈${
                    DecimalUtils.formatToKiloNumber(
                        ExchangeRateUtils.convertAssetAmount(inputAmount, receiveAsset, UserSession.getName()),
                        2
                    )
                } ${UserSession.getName()}"
            },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
        HorizontalDivider(
            modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.dividerSplit
        )
        Row(modifier = Modifier.padding(bottom = 8.dp)) {
            Text(
                text = stringResource(R.string.payment_pay_asset),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium
            )
            // Opening the asset picker is left to the caller through onSelectAsset.
            PayAssetButton(asset = payAsset, onClick = { onSelectAsset() })
        }
        // Shows nothing when both assets are the same; otherwise it shows payAssetAmount from the
        // view model.
        PayAmount(Modifier.padding(bottom = 8.dp), payAssetAmount, payState, payAsset, receiveAsset)
        // The balance of the selected pay asset from payableAssetInfos, or "0" when the list has
        // no entry for that asset.
        LabelValueItem(
            label = stringResource(R.string.available_balance),
            labelStyle = AppTheme.typography.bodyMedium,
            labelColor = AppTheme.colors.textSecondary,
            value = payAssets.firstOrNull { it.asset == payAsset }?.available ?: "0",
            valueStyle = AppTheme.typography.bodyMedium,
            valueColor = AppTheme.colors.textPrimary,
            spacing = 4.dp
        )
        // Passes this editor's view model, so the quote reads from the same instance.
        ExchangeQuote(viewModel, payAsset, receiveAsset)
    }
}

/**
 * For cross-asset payments only: shows the price of one pay-asset unit in the receiving asset and
 * the seconds left on the quote. Both flows are collected only while the assets differ.
 */
@Composable
private fun ExchangeQuote(viewModel: PayViewModel = viewModel(), payAsset: String, receiveAsset: String) {
    if (payAsset != receiveAsset) {
        val quote by viewModel.payQuote.collectAsState()
        val expiredSeconds by viewModel.expiredSeconds.collectAsState()
        HorizontalDivider(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.dividerSplit
        )
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.exchange_quote),
                modifier = Modifier.padding(end = 8.dp),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyMedium
            )
            // Without a quote, only the label is shown. Prices of 1 or more are rounded down to 4
            // decimals, smaller ones keep 4 significant digits, and trailing zeros are then
            // stripped: "2.50000" gives "2.5", and "0.001234" stays "0.001234".
            quote?.let { data ->
                Text(
                    text = "1 $payAsset ≈ ${
                        (if (data.price.isGreaterOrEqual("1")) {
                            data.price.roundDown(4)
                        } else {
                            data.price.significantDigits(4)
                        }).stripZeros().formatNumberDisplay()
                    } $receiveAsset",
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.bodyMedium
                )
                // Shows the expiredSeconds countdown with an "s" suffix, so 15 appears as "15s".
                // It is drawn only while a quote is present.
                Text(
                    text = "${expiredSeconds}s",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(AppTheme.colors.primaryBackground, shapeSmall)
                        .padding(4.dp),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodySmall.bold()
                )
            }
        }
    }
}

/**
 * Pill showing the receiving asset's logo and code, with a fully rounded border and background.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ReceiveAsset(modifier: Modifier = Modifier, asset: String) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .border(0.5.dp, AppTheme.colors.dividerSplit, shapeFull)
            .background(AppTheme.colors.backgroundSecondary, shapeFull)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is 20 dp, with the default coin drawable while loading or on failure.
        GlideImage(
            model = valueOrPreview("") { ProjectItemUtils.getThumbnailLogoByShortName(asset) },
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape),
            loading = placeholder(R.drawable.ic_default_coin_new),
            failure = placeholder(R.drawable.ic_default_coin_new)
        )
        Text(
            text = asset,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodyLarge.medium()
        )
    }
}
