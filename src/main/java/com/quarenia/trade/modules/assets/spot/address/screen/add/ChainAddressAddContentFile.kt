/*
 * Renders the add-chain-address form as a full-height column: a scrollable, weighted list of
 * fields drawn from a ChainAddressAddUiState, with a confirm button pinned below it. Apart from
 * the scroll position, the composable keeps no state of its own. Every edit, clear, scan,
 * selection and tap goes to a callback from the caller, who supplies the next state. Which fields
 * appear depends on the address type, the memo flag and whether any wallet address extras are
 * passed. Error highlighting comes from the state's empty flags and from its invalid-message
 * strings being non-empty.
 */
package com.quarenia.trade.modules.assets.spot.address.screen.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.model.assets.AddressExtra
import com.quarenia.trade.modules.assets.spot.withdraw.screen.components.ChainAddressExtrasSection
import com.quarenia.trade.play.R

/**
 * All enable flags default to false, so a caller that omits them passes enabled = false to the
 * address type, coin, chain and remark fields. The extras defaults give no extras section and
 * no-op callbacks.
 */
@Composable
fun ChainAddressAddContent(
    data: ChainAddressAddUiState,
    onAddressTypeClick: () -> Unit,
    onAssetMainClick: () -> Unit,
    onChainMainClick: () -> Unit,
    onChainSecondaryClick: () -> Unit,
    onAddressChange: (String) -> Unit,
    onAddressClear: () -> Unit,
    onMemoChange: (String) -> Unit,
    onMemoScan: () -> Unit,
    onMemoClear: () -> Unit,
    onRemarkInputClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
    walletAddressExtras: List<AddressExtra> = emptyList(),
    walletAddressExtraInputValues: Map<String, String> = emptyMap(),
    onWalletAddressExtraSelected: (String, String) -> Unit = { _, _ -> },
    onWalletAddressExtraChanged: (String, String) -> Unit = { _, _ -> },
    enableAddressTypeClick: Boolean = false,
    enableAssetMainClick: Boolean = false,
    enableChainMainClick: Boolean = false,
    enableRemarkInputClick: Boolean = false,
    onAddressScan: () -> Unit = {},
) {
    // The outer column fills the screen so that the weighted inner column can take whatever height
    // remains above the button.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) gives the scrolling area only the space left after the button is measured, so
        // the confirm button stays on screen however long the form grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Common shows the common-address label, and any other type (Normal) shows the
            // normal-address label.
            AddressAddInputFields.addressSelectorField(
                title = stringResource(id = R.string.address_type),
                value = if (data.addressType == ChainAddressAddUiState.AddressType.Common) {
                    stringResource(id = R.string.common_address)
                } else {
                    stringResource(id = R.string.normal_address)
                },
                onClick = onAddressTypeClick,
                enabled = enableAddressTypeClick,
            )

            // The coin selector is shown only for Normal addresses. For Common, assetMain,
            // assetSecondary and assetEmptyError are not displayed at all.
            if (data.addressType == ChainAddressAddUiState.AddressType.Normal) {
                AddressAddInputFields.addressSelectorField(
                    title = stringResource(id = R.string.coin_type),
                    value = data.assetMain.orEmpty(),
                    onClick = onAssetMainClick,
                    secondaryValue = data.assetSecondary.orEmpty(),
                    placeholder = stringResource(id = R.string.please_select),
                    isError = data.assetEmptyError,
                    enabled = enableAssetMainClick,
                )
            }

            AddressAddInputFields.addressSelectorField(
                title = stringResource(id = R.string.market_info_public_chain),
                value = data.chainMain.orEmpty(),
                onClick = onChainMainClick,
                secondaryValue = data.chainSecondary.orEmpty(),
                placeholder = stringResource(id = R.string.please_select),
                secondaryClick = onChainSecondaryClick,
                isError = data.chainEmptyError,
                enabled = enableChainMainClick,
            )

            // The field is marked as an error if it is empty-flagged or carries a message. For
            // example, addressEmptyError false with addressInvalidError "bad" still shows an
            // error, with "bad" as its text.
            AddressAddInputFields.addressInputField(
                title = stringResource(id = R.string.withdraw_address_title),
                value = data.address,
                onValueChange = onAddressChange,
                valueHintText = stringResource(id = R.string.long_press_to_paste),
                isError = data.addressEmptyError || data.addressInvalidError.isNotEmpty(),
                invalidText = data.addressInvalidError,
                readOnly = false,
                onClearClick = onAddressClear,
                scanIconRes = R.drawable.ic_uniform_stroke_qr_scan_s24,
                onScanClick = onAddressScan,
            )

            if (data.memoEnabled) {
                // Falls back to "Memo" when no field label is provided
                val memoFieldLabel = data.memoFieldLabel.orEmpty().ifEmpty { "Memo" }
                // The resolved label is the format argument for both the title and the hint, so a
                // label of "Tag" puts "Tag" into both strings, and a null or empty label puts
                // "Memo" there.
                AddressAddInputFields.addressInputField(
                    title = stringResource(
                        id = R.string.value_with_option,
                        memoFieldLabel,
                    ),
                    value = data.memo,
                    onValueChange = onMemoChange,
                    valueHintText = stringResource(
                        id = R.string.please_input_placeholder,
                        memoFieldLabel,
                    ),
                    isError = data.memoInvalidError.isNotEmpty(),
                    invalidText = data.memoInvalidError,
                    onClearClick = onMemoClear,
                    scanIconRes = R.drawable.ic_uniform_stroke_qr_scan_s24,
                    onScanClick = onMemoScan,
                )
            }

            // For an empty list the extras section is left out entirely. The changed callback is
            // passed to the section as its description-click handler.
            if (walletAddressExtras.isNotEmpty()) {
                ChainAddressExtrasSection(
                    addressExtras = walletAddressExtras,
                    addressExtraValues = walletAddressExtraInputValues,
                    onExtraSelected = onWalletAddressExtraSelected,
                    onExtraDescriptionClick = onWalletAddressExtraChanged,
                    spacing = 24.dp,
                )
            }

            // The remark is not typed in place. Tapping calls onRemarkInputClick, and the field
            // only displays data.remark.
            AddressRemarkTriggerField(
                title = stringResource(id = R.string.address_remark_optional),
                value = data.remark,
                onClick = onRemarkInputClick,
                enabled = enableRemarkInputClick,
            )
        }

        // The button has no enabled flag here, so a tap always calls onConfirmClick. Any resulting
        // error flags reach the fields above only through the next state.
        FillButton(
            text = stringResource(id = R.string.confirm),
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            style = FillButtonStyles.primaryColorPositive(),
            size = ButtonSizes.largeSpec,
        )
    }
}
