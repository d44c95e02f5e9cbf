/*
 * Builds the on-chain withdrawal screen in Compose. WithdrawChainContent reads the view model's
 * form and page state and shows one of two bodies: a maintenance section, or the inputs for
 * address, memo, address extras, amount, remark and fee. The quota row and submit button sit below
 * the scrolling area. Input changes and sheet picks go straight to WithdrawViewModel methods.
 * Remembered flags here only choose which bottom sheet is open, and a remembered scan target sends
 * a QR result to the address or the memo. The private row composables below keep no state except
 * an arrow animation and report taps through callbacks.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain

import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.chainSubscribeMaintainReminder
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.chainUnsubscribeMaintainReminder
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.FieldShape
import com.quarenia.composeui.widget.button.ButtonSize
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonDefaults
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.modules.assets.spot.address.AddressAddActivity
import com.quarenia.trade.modules.assets.spot.address.AddressManageActivity
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawAddressBottomSheet
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainBottomSheet
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawChainItemUiState
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawDialogHost
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawMaintainSection
import com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components.WithdrawPrivacyKycBanner
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.ChainAddressExtrasSection
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawAmountField
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawErrorText
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawFeeField
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawIncreaseAmountBottomSheet
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawInfoNote
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawNoticeBar
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawQuotaRow
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawReceiveRow
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawRemarkBottomSheet
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.WithdrawRemarkField
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KycUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.WithdrawFeeAssetBottomSheet
import com.quarenia.trade.widget.compose.bottomsheet.InfoBottomSheet
import com.quarenia.trade.widget.compose.rememberQrScanLauncher

/**
 * Chain-network withdrawal form. Fields, amounts and errors come from viewModel.formState and
 * viewModel.pageState; this function only holds which bottom sheet is open and which field the
 * next scan fills. The sheets and WithdrawDialogHost are placed after the Column, outside the
 * scroll area.
 */
@Composable
fun WithdrawChainContent(
    currencyName: String,
    viewModel: WithdrawViewModel = viewModel(),
    inSecurityCooldown: Boolean = false,
    onSwitchToLocal: (String) -> Unit = {},
    onLoadingChange: (Boolean) -> Unit = {},
    onChainSelected: (WithdrawChainItemUiState) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // formState supplies the fields, errors and chain lists for this mode. pageState supplies the
    // available balance, the quota and the loading flag used further down.
    val chain = viewModel.formState
    val shared = viewModel.pageState

    // The effect is keyed on the event value, so it runs again each time the value changes. Only
    // positive values forward the current amount to the caller and then tell the view model the
    // event was handled. A zero or negative value, including the value at first composition, does
    // nothing.
    LaunchedEffect(chain.switchToLocalEvent) {
        if (chain.switchToLocalEvent > 0L) {
            onSwitchToLocal(chain.amount)
            viewModel.consumeSwitchToLocal()
        }
    }

    // This runs on first composition with the initial selection and again on each change of
    // selectedChain. A null selection is skipped, so the caller only ever receives a real item.
    LaunchedEffect(chain.selectedChain) {
        chain.selectedChain?.let { onChainSelected(it) }
    }

    // Refresh once the security cooldown has just ended
    var prevInCooldown by remember { mutableStateOf(inSecurityCooldown) }
    // prevInCooldown starts equal to the first value, so the first run finds no change and does
    // nothing. A true-to-false change calls onSecurityCooldownEnd exactly once. A false-to-true
    // change is only recorded. The stored value is updated after the check so that the comparison
    // always uses the previous state.
    LaunchedEffect(inSecurityCooldown) {
        if (prevInCooldown && !inSecurityCooldown) {
            viewModel.onSecurityCooldownEnd()
        }
        prevInCooldown = inSecurityCooldown
    }

    // A non-null maintainBean means the network is under maintenance. isMaintaining later hides
    // the quota row and the submit button. The inner branch tests maintainBean itself so that
    // Kotlin can smart-cast it.
    val maintainBean = chain.maintainBean
    val isMaintaining = maintainBean != null

    // Each flag is kept as a MutableState object and passed whole to its sheet further down, not
    // just its value. This gives the sheet write access to its own visibility.
    val isShowChainSheet = remember { mutableStateOf(false) }
    val isShowRemarkSheet = remember { mutableStateOf(false) }
    val isShowFeeAssetSheet = remember { mutableStateOf(false) }
    val isShowAddressSheet = remember { mutableStateOf(false) }
    val isShowInfoSheet = remember { mutableStateOf(false) }
    // This holds the title, content and optional confirm action for the single shared
    // InfoBottomSheet. All help and warning popups on the screen reuse that one sheet.
    var infoSheetSpec by remember { mutableStateOf<InfoSheetSpec?>(null) }
    val isShowIncreaseAmountSheet = remember { mutableStateOf(false) }

    // This is the one entry point for info sheets. It stores the spec before raising the flag, so
    // both changes land in the same click handler and the sheet opens with the matching content.
    val showInfoSheet: (InfoSheetSpec) -> Unit = { spec ->
        infoSheetSpec = spec
        isShowInfoSheet.value = true
    }

    // Field that receives the next QR scan result
    var scanTarget by remember { mutableStateOf<WithdrawFieldType?>(null) }
    // The callback reads scanTarget when the result arrives, not when the launcher was created. A
    // null target drops the result. The target is reset after every result, so a later scan
    // started without a target cannot write into the previous field.
    val scanLauncher = rememberQrScanLauncher { result ->
        when (scanTarget) {
            WithdrawFieldType.ADDRESS -> viewModel.setAddress(result)
            WithdrawFieldType.MEMO -> viewModel.setMemo(result)
            null -> Unit
        }
        scanTarget = null
    }
    // The target must be set before the scanner is launched, because the result callback routes on
    // whatever scanTarget holds at that moment.
    val startScan: (WithdrawFieldType) -> Unit = { target ->
        scanTarget = target
        scanLauncher()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // When KYC is needed, only the banner is shown. Column is an inline function, so this
        // return exits WithdrawChainContent itself. In that case nothing after it is composed: not
        // the form, the sheets, the loading effect or WithdrawDialogHost. The effects declared
        // above still run.
        if (chain.needKyc) {
            // The context is read during composition because the click lambda runs outside
            // composition, where CompositionLocals cannot be read.
            val context = LocalContext.current
            WithdrawPrivacyKycBanner(
                onClick = {
                    KycUtils.jumpForStatus(context)
                }
            )
            return
        }
        // weight(1f) gives the scrolling column only the height left over after the quota row and
        // button. This keeps those controls fixed at the bottom while the fields scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // The fee fallback notice is hidden during the security cooldown. Otherwise it appears
            // only when feeFallbackNotice is non-null, followed by its own spacing.
            if (!inSecurityCooldown) {
                chain.feeFallbackNotice?.let { notice ->
                    WithdrawNoticeBar(notice)
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // Network selector
            val chainTitle = stringResource(R.string.market_info_public_chain)
            // The help strings are resolved here, during composition, because stringResource
            // cannot be called inside the click lambda that builds the InfoSheetSpec.
            val chainHelp = stringResource(R.string.withdraw_chain_help_content)
            // expanded follows the chain sheet flag, so the dropdown arrow turns while the sheet
            // is open. A null networkName makes the field show its placeholder.
            ChainNetworkField(
                networkName = chain.selectedChain?.networkName,
                onClick = { isShowChainSheet.value = true },
                onHelpClick = { showInfoSheet(InfoSheetSpec(chainTitle, chainHelp)) },
                expanded = isShowChainSheet.value,
            )

            // Perpetual address
            chain.selectedChain?.takeIf { it.contractUrl.isNotEmpty() }?.let { selected ->
                val perpetualTitle = stringResource(R.string.perpetual_info)
                // These strings are also resolved in composition so that the click lambda below
                // can capture plain values.
                val perpetualWarning = stringResource(R.string.perpetual_address_withdraw_warning_info)
                val goTo = stringResource(R.string.go_to)
                val context = LocalContext.current
                // The row appears only when the selected chain has a non-empty contractUrl.
                // Tapping it opens a warning sheet with a go-to button, and only that confirm
                // action opens the URL in CommonHybridActivity.
                ChainContractAddressRow(
                    contractAddressText = selected.contractAddressText,
                    onClick = {
                        showInfoSheet(
                            InfoSheetSpec(perpetualTitle, perpetualWarning, goTo) {
                                CommonHybridActivity.jump(context, selected.contractUrl)
                            }
                        )
                    },
                )
            }

            // Maintenance replaces the whole input form. Address, memo, amount, fee and the notes
            // are not composed while maintainBean is non-null.
            if (maintainBean != null) {
                val context = LocalContext.current
                val url = maintainBean.url
                // The suffix is chosen if any chain in the list sets needChainSuffix, not only the
                // selected one. For example, currency "ABC" with network "NET" gives "ABC-NET". If
                // no chain sets the flag or no network is selected, the name is just "ABC".
                val needChainSuffix = chain.chainList.any { it.needChainSuffix }
                val networkName = chain.selectedChain?.networkName ?: ""
                WithdrawMaintainSection(
                    coinName = if (needChainSuffix && networkName.isNotEmpty()) {
                        "$currencyName-$networkName"
                    } else {
                        currencyName
                    },
                    message = maintainBean.reason,
                    closeTime = maintainBean.disableAt?.toLongOrNull() ?: 0L,
                    maintainDetailUrl = url,
                    isWithdrawMaintainReminderEnableForCoin = chain.isMaintainReminderSubscribed,
                    onConfirmToggleWithdrawForCoin = viewModel::subscribeMaintainReminder,
                    onCancelToggleWithdrawForCoin = viewModel::unsubscribeMaintainReminder,
                    onMoreDetailClick = {
                        url?.takeIf { it.isNotEmpty() }?.let {
                            // The detail page opens only when the URL is non-null and non-empty.
                            // Otherwise the tap does nothing.
                            CommonHybridActivity.jump(context, it)
                        }
                    },
                )
            } else {
                // Address input
                Spacer(modifier = Modifier.height(24.dp))
                // The address text lives in the view model; each keystroke goes through
                // setAddress, and the field shows whatever comes back. A non-null addressError
                // turns the border to the error color.
                ChainAddressField(
                    address = chain.addressValue,
                    onAddressChange = viewModel::setAddress,
                    onScanClick = { startScan(WithdrawFieldType.ADDRESS) },
                    onAddressBookClick = { isShowAddressSheet.value = true },
                    errorText = chain.addressError,
                )

                // Memo field (optional)
                val selectedChain = chain.selectedChain
                // The memo block appears only when a chain is selected and that chain sets
                // memoRequired. A null memoName becomes an empty label and an empty format
                // argument.
                if (selectedChain != null && selectedChain.memoRequired) {
                    Spacer(modifier = Modifier.height(24.dp))
                    val memoName = selectedChain.memoName ?: ""
                    // memoName is inserted as the format argument of the help text, so the text
                    // names the chain's own memo label.
                    val memoHelp = stringResource(R.string.withdraw_memo_help_content, memoName)
                    ChainMemoField(
                        memoValue = chain.memoValue,
                        memoLabel = memoName,
                        memoEnabled = chain.memoEnabled,
                        onMemoEnabledChange = viewModel::setMemoEnabled,
                        onMemoValueChange = viewModel::setMemo,
                        onHelpClick = { showInfoSheet(InfoSheetSpec(memoName, memoHelp)) },
                        onScanClick = { startScan(WithdrawFieldType.MEMO) },
                        errorText = chain.memoError,
                    )
                }

                // Extra address fields of the selected network
                val addressExtras = chain.selectedChain?.addressExtras ?: emptyList()
                // With no selected chain, addressExtras falls back to an empty list, and the
                // section and its spacer are skipped.
                if (addressExtras.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Values are stored per extra in addressExtraValues and updated through
                    // setExtra. Each extra's help tap reuses the shared info sheet with that
                    // extra's own title and content.
                    ChainAddressExtrasSection(
                        addressExtras,
                        chain.addressExtraValues,
                        viewModel::setExtra,
                        { title, content -> showInfoSheet(InfoSheetSpec(title, content)) },
                        spacing = 16.dp,
                    )
                }

                // Amount
                Spacer(modifier = Modifier.height(24.dp))
                // The all action calls fillMaxAmount on the view model. The displayed balance
                // comes from pageState, not from the chain form.
                WithdrawAmountField(
                    amount = chain.amount,
                    balance = shared.available,
                    onAmountChange = viewModel::setAmount,
                    onAllClick = viewModel::fillMaxAmount,
                    errorText = chain.amountError,
                )

                // Remark
                Spacer(modifier = Modifier.height(16.dp))
                // The remark row is not edited in place. Tapping it opens the remark bottom sheet,
                // which writes back through setRemark.
                WithdrawRemarkField(chain.withdrawRemark, { isShowRemarkSheet.value = true })

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.colors.divider,
                )

                // Fee asset selector
                WithdrawFeeField(chain.feeText) { isShowFeeAssetSheet.value = true }
                // The fee error line and its 4dp gap appear only when feeError is non-null.
                chain.feeError?.let { feeError ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = feeError,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.caption,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                WithdrawReceiveRow(chain.receiveInfo)
                Spacer(modifier = Modifier.height(16.dp))
                WithdrawInfoNote(stringResource(R.string.withdraw_chain_transfer_info))
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
        // The quota row and the submit button sit outside the scrolling column and are hidden
        // entirely during maintenance.
        if (!isMaintaining) {
            Spacer(modifier = Modifier.height(8.dp))
            WithdrawQuotaRow(
                shared.quota,
                { isShowIncreaseAmountSheet.value = true },
                hint = chain.quotaHint,
            )
            // The button below is enabled only when canSubmitOnChain() returns true and no
            // security cooldown is active. submitOnChainWithdrawal takes no arguments, so the view
            // model submits the field values it already holds.
            Spacer(modifier = Modifier.height(12.dp))

            // Submit button
            FillButton(
                text = stringResource(R.string.withdraw_now),
                onClick = viewModel::submitOnChainWithdrawal,
                modifier = Modifier.fillMaxWidth(),
                colors = FillButtonDefaults.colors(),
                size = ButtonSize.Large,
                enabled = viewModel.canSubmitOnChain() && !inSecurityCooldown,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // Each sheet is composed only while its flag is true, outside the Column. This keeps the
    // sheets out of the scrolling layout.
    if (isShowChainSheet.value) {
        WithdrawChainBottomSheet(
            isShowChainSheet,
            chain.chainList,
            chain.selectedChain,
            viewModel::selectChainItem,
        )
    }
    if (isShowRemarkSheet.value) {
        // A null remark is passed to the sheet as an empty string.
        WithdrawRemarkBottomSheet(
            isShowRemarkSheet,
            chain.withdrawRemark ?: "",
            viewModel::setRemark,
        )
    }
    if (isShowFeeAssetSheet.value) {
        WithdrawFeeAssetBottomSheet(
            isShowFeeAssetSheet,
            chain.feeAssets,
            chain.selectedFeeAsset,
            viewModel::setFeeAssetItem,
        )
    }
    if (isShowAddressSheet.value) {
        val context = LocalContext.current
        // The sheet gets the selected chain's chain value, or an empty string when none is
        // selected. The add action passes currencyName to AddressAddActivity; the manage action
        // starts AddressManageActivity without it.
        WithdrawAddressBottomSheet(
            isShowAddressSheet,
            chain.addressList,
            chain.chainList,
            chain.selectedChain?.chain ?: "",
            viewModel::selectAddressItem,
            { AddressAddActivity.start(context, false, currencyName) },
            { AddressManageActivity.start(context, false) },
        )
    }

    // The spec is copied to a local value so that it can be smart-cast. The sheet shows only when
    // the flag is set and a spec exists.
    val spec = infoSheetSpec
    if (isShowInfoSheet.value && spec != null) {
        // A spec without confirmText falls back to the i_know string for the button label.
        InfoBottomSheet(
            isShowInfoSheet,
            spec.title,
            spec.content,
            spec.confirmText ?: stringResource(R.string.i_know),
            spec.onConfirm,
        )
    }
    if (isShowIncreaseAmountSheet.value) {
        // When there is no quota, the sheet receives an empty limit string.
        WithdrawIncreaseAmountBottomSheet(
            isShowIncreaseAmountSheet,
            shared.quota?.limitFormatted ?: "",
        )
    }

    // The loading flag is passed to the caller on first composition and on every later change.
    LaunchedEffect(shared.loading) {
        onLoadingChange(shared.loading)
    }

    // Common dialogs
    WithdrawDialogHost(model = viewModel)
}

/**
 * Draws the network picker: a caption with a help icon, then a bordered row showing the network or
 * a placeholder. The trailing arrow animates between 0 and 180 degrees as expanded changes.
 */
@Composable
private fun ChainNetworkField(
    networkName: String?,
    onClick: () -> Unit,
    onHelpClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // animateFloatAsState eases the arrow between 0 and 180 degrees instead of snapping when the
    // sheet opens or closes.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "chain-arrow-rotation",
    )
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.market_info_public_chain),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Only the small help icon opens help. The bordered row below handles the picker tap
            // on its own.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_explain_circle_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickableFastFilter { onHelpClick() },
                tint = AppTheme.colors.textTertiary,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // clickableFastFilter comes before padding, so the inner padding is part of the tap area
        // and the whole bordered row opens the picker.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.border, FieldShape)
                .clickableFastFilter { onClick() }
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null name shows the select-chain placeholder in the tertiary color; a real name
            // uses the primary text color.
            Text(
                text = networkName ?: stringResource(R.string.select_smart_chain),
                modifier = Modifier.weight(1f),
                color = if (networkName == null) AppTheme.colors.textTertiary else AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(8.dp)
                    .rotate(rotation),
                tint = AppTheme.colors.textSecondary,
            )
        }
    }
}

/**
 * Draws a stateless address input. The text is owned by the caller and sent back through
 * onAddressChange. Unlike the memo input, it does not set singleLine, so long addresses can wrap.
 */
@Composable
private fun ChainAddressField(
    address: String,
    onAddressChange: (String) -> Unit,
    onScanClick: () -> Unit,
    onAddressBookClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.address),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    if (errorText != null) AppTheme.colors.error else AppTheme.colors.border,
                    FieldShape,
                )
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicTextField(
                value = address,
                onValueChange = onAddressChange,
                modifier = Modifier.weight(1f),
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                cursorBrush = SolidColor(AppTheme.colors.primary),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The placeholder is drawn in the same Box as the inner text field and
                        // only while the address is empty, so it disappears as soon as text
                        // arrives.
                        if (address.isEmpty()) {
                            Text(
                                text = stringResource(R.string.long_press_to_paste),
                                color = AppTheme.colors.textTertiary,
                                style = AppTheme.typography.body,
                            )
                        }
                        innerTextField()
                    }
                },
            )
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_qr_scan_s24),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(20.dp)
                    .clickableFastFilter { onScanClick() },
                tint = AppTheme.colors.textSecondary,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The pipe character is a visual separator between the scan icon and the address-book
            // icon.
            Text(
                text = "|",
                color = AppTheme.colors.divider,
                style = AppTheme.typography.caption,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_address_book_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickableFastFilter { onAddressBookClick() },
                tint = AppTheme.colors.textSecondary,
            )
        }
        WithdrawErrorText(errorText)
    }
}

/**
 * Draws the memo block. The leading icon acts as a checkbox for memoEnabled. The input row, hint
 * and error are shown only while the memo is enabled; turning it off hides them but does not
 * change memoValue here.
 */
@Composable
private fun ChainMemoField(
    memoValue: String,
    memoLabel: String,
    memoEnabled: Boolean,
    onMemoEnabledChange: (Boolean) -> Unit,
    onMemoValueChange: (String) -> Unit,
    onHelpClick: () -> Unit,
    onScanClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A tap sends the opposite of the current memoEnabled, so the caller decides the new
            // state and this composable stores nothing.
            Icon(
                painter = painterResource(
                    if (memoEnabled) R.drawable.ic_uniform_fill_success_s24
                    else R.drawable.ic_uniform_stroke_circle_s24
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickableFastFilter { onMemoEnabledChange(!memoEnabled) },
                tint = if (memoEnabled) AppTheme.colors.primary else AppTheme.colors.textSecondary,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = memoLabel,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_explain_circle_s24),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clickableFastFilter { onHelpClick() },
                tint = AppTheme.colors.textSecondary,
            )
        }
        if (memoEnabled) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        if (errorText != null) AppTheme.colors.error else AppTheme.colors.border,
                        FieldShape,
                    )
                    .padding(horizontal = 12.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // singleLine keeps the memo input on one line, unlike the address input.
                BasicTextField(
                    value = memoValue,
                    onValueChange = onMemoValueChange,
                    modifier = Modifier.weight(1f),
                    textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.primary),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            if (memoValue.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.long_press_to_paste),
                                    color = AppTheme.colors.textTertiary,
                                    style = AppTheme.typography.body,
                                )
                            }
                            innerTextField()
                        }
                    },
                )
                // The clear icon appears only when the memo has text. Tapping it sends an empty
                // string through the normal change callback.
                if (memoValue.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_uniform_fill_error_s24),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clickableFastFilter { onMemoValueChange("") },
                        tint = AppTheme.colors.textTertiary,
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_qr_scan_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .clickableFastFilter { onScanClick() },
                    tint = AppTheme.colors.textSecondary,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The hint names the chain's memo label through a format argument, and uses the same
            // memoLabel as the header.
            Text(
                text = stringResource(R.string.withdraw_address_need_memo, memoLabel),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
            WithdrawErrorText(errorText)
        }
    }
}

/**
 * Draws the perpetual-address line: a label, the contract address text and an arrow. The whole row
 * is one tap target.
 */
@Composable
private fun ChainContractAddressRow(
    contractAddressText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because padding comes after clickableFastFilter, the 8dp top gap is also part of the tap
    // area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableFastFilter { onClick() }
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.perpetual_address_suffix),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.footnote,
        )
        Text(
            text = contractAddressText,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.footnote,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The arrow has no contentDescription and no click handler of its own; it only decorates
        // the row.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppTheme.colors.textSecondary,
        )
    }
}
