/*
 * Builds a modal filter sheet where the user picks an address type, an asset and a chain, then
 * confirms them as a ChainAddressFilterModel. AddressFilterBottomSheet hosts FilterContent, which
 * keeps its own draft copies of the three values, seeded from the passed filter. Nothing reaches
 * the caller until Confirm, which closes the sheet and then invokes the callback. The asset and
 * chain rows open nested selector sheets driven by local boolean states. The chain sheet gets
 * either a list resolved for the chosen asset or null, which tells it to load every chain.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.quarenia.trade.modules.assets.spot.address.screen.filter

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.fieldShape
import com.quarenia.composeui.theme.medium
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButtonContent
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.model.assets.asset.ChainBean
import com.quarenia.trade.modules.assets.spot.address.viewmodel.AddressManageViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.compose.clickableFast
import com.quarenia.trade.utils.extensions.compose.valueOrDefault
import com.quarenia.trade.widget.compose.BaseModalBottomSheet
import com.quarenia.trade.widget.compose.chainSelectorBottomSheet
import com.quarenia.trade.widget.compose.coinSelectorBottomSheet
import kotlinx.coroutines.launch

@Composable
fun AddressFilterBottomSheet(
    showSheet: MutableState<Boolean>,
    filter: AddressManageViewModel.ChainAddressFilterModel,
    onConfirm: (AddressManageViewModel.ChainAddressFilterModel) -> Unit,
    onResolveAssetChains: suspend (String) -> List<ChainBean> = { emptyList() }
) {
    // rememberUpdatedState lets the content lambda, which can outlive a recomposition, call the
    // latest onConfirm passed in rather than the first one captured.
    val onConfirmCallback by rememberUpdatedState(onConfirm)
    BaseModalBottomSheet(
        showSheet = showSheet,
        title = stringResource(R.string.filter),
        content = {
            FilterContent(
                filter,
                {
                    // Hiding comes first, so showSheet is already false by the time the caller's
                    // handler runs.
                    showSheet.value = false
                    onConfirmCallback(it)
                },
                onResolveAssetChains
            )
        }
    )
}

@Composable
private fun FilterContent(
    initialFilter: AddressManageViewModel.ChainAddressFilterModel,
    onConfirm: (AddressManageViewModel.ChainAddressFilterModel) -> Unit,
    onResolveAssetChains: suspend (String) -> List<ChainBean>
) {
    // The drafts are remembered once from initialFilter with no key, so a different filter passed
    // while this content stays composed does not reset them.
    var addressType by remember { mutableStateOf(initialFilter.addressType) }
    var asset by remember { mutableStateOf(initialFilter.asset) }
    var chainBean by remember { mutableStateOf(initialFilter.chainBean) }

    // The selectors receive these MutableState objects themselves, not just their values, and each
    // is shown only while its flag is true.
    val showCoinSelectorSheet = remember { mutableStateOf(false) }
    val showChainSheet = remember { mutableStateOf(false) }

    // Null means no asset-specific list was resolved, and it is passed to the chain selector as
    // loadAllChains = true.
    var resolvedChainList by remember { mutableStateOf<List<ChainBean>?>(null) }
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        // Re-tapping the chip that is already selected returns early, so a chosen asset and chain
        // survive; only a real change resets them to "all" and null.
        AddressTypeSection(addressType) { newType ->
            // Changing the address type clears the asset and chain selection
            if (newType == addressType) return@AddressTypeSection
            addressType = newType
            asset = "all"
            chainBean = null
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The string "all" marks that no asset is chosen; in that case the row shows the localized
        // All label with no extra text.
        val isAllAssets = asset == "all"
        val address =
            if (isAllAssets) ""
            else valueOrDefault("") { WalletConfigManager.getAssetName(asset).orEmpty() }
        // The market row is disabled when addressType is 2, so the asset cannot be changed while
        // that type is selected. The stored asset is not cleared, though, and is still confirmed.
        FilterRowSection(
            key = stringResource(R.string.market),
            value = if (isAllAssets) {
                stringResource(R.string.all)
            } else {
                asset
            },
            extraValue = address,
            enabled = addressType != 2,
            onClick = { showCoinSelectorSheet.value = true },
            expanded = showCoinSelectorSheet.value
        )
        Spacer(modifier = Modifier.height(16.dp))
        FilterRowSection(
            key = stringResource(R.string.market_info_public_chain),
            value = chainBean?.name ?: stringResource(R.string.all),
            extraValue = chainBean?.networkName.orEmpty(),
            enabled = true,
            onClick = {
                if (asset == "all") {
                    // With no asset chosen, the chain sheet opens at once with a null list, so it
                    // loads all chains.
                    resolvedChainList = null
                    showChainSheet.value = true
                } else {
                    // For a chosen asset, the sheet opens only after the suspend resolver returns.
                    // The default resolver returns an empty list, which is not null, so
                    // loadAllChains is false in that case.
                    coroutineScope.launch {
                        resolvedChainList = onResolveAssetChains(asset)
                        showChainSheet.value = true
                    }
                }
            },
            expanded = showChainSheet.value
        )
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Reset only rewinds the drafts to type 3, all assets and no chain. It neither closes
            // the sheet nor calls onConfirm, so nothing applies until Confirm.
            ActionButton(
                text = stringResource(R.string.reset),
                onClick = {
                    addressType = 3
                    asset = "all"
                    chainBean = null
                },
                modifier = Modifier.weight(1f),
                style = OutlineButtonStyles.normal,
                size = ButtonSizes.medium
            )
            // The current drafts are packed positionally into a new model in the order
            // addressType, asset, chainBean.
            FillButtonContent(
                text = stringResource(R.string.confirm),
                onClick = {
                    onConfirm(
                        AddressManageViewModel.ChainAddressFilterModel(
                            addressType,
                            asset,
                            chainBean,
                        )
                    )
                },
                modifier = Modifier.weight(1f),
                style = FillButtonStyles.normal(),
                size = ButtonSizes.medium
            )
        }
    }

    // A null coin result maps back to "all". Every coin pick also clears the chosen chain, the
    // same reset that changing the address type performs.
    if (showCoinSelectorSheet.value) {
        coinSelectorBottomSheet(
            showSheet = showCoinSelectorSheet,
            onCoinSelected = {
                asset = it ?: "all"
                chainBean = null
            },
            showAllOption = true,
        )
    }
    // The current chainBean is passed as the preselected value, and loadAllChains is true exactly
    // when no resolved list is held.
    if (showChainSheet.value) {
        chainSelectorBottomSheet(
            showSheet = showChainSheet,
            onChainSelected = { chainBean = it },
            chains = resolvedChainList,
            chainBean = chainBean,
            showAllOption = true,
            loadAllChains = resolvedChainList == null,
        )
    }
}

/**
 * Renders a labelled 48dp field. When enabled is false, the value, the extra text and the arrow
 * use the disabled color, and clickableFast receives enabled = false.
 */
@Composable
private fun FilterRowSection(
    key: String,
    value: String,
    extraValue: String,
    enabled: Boolean,
    onClick: () -> Unit,
    expanded: Boolean = false,
) {
    val valueColor = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled
    val extraValueColor = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textDisabled
    // The arrow turns to 180 degrees while the matching selector sheet is open and back to 0 when
    // it closes, animated by animateFloatAsState.
    val targetRotation = if (expanded) 180f else 0f
    val rotation by animateFloatAsState(
        targetValue = targetRotation,
        label = "filter-arrow-rotation"
    )
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = key,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(AppTheme.colors.backgroundSecondary, fieldShape)
                .clickableFast(enabled = enabled) { onClick() }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                color = valueColor,
                style = AppTheme.typography.bodyLarge.medium()
            )
            // When extraValue is empty, a weighted Spacer takes its place, so the arrow stays
            // pushed to the trailing edge either way.
            if (extraValue.isNotEmpty()) {
                Text(
                    text = extraValue,
                    modifier = Modifier.weight(1f),
                    color = extraValueColor,
                    style = AppTheme.typography.bodySmall
                )
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            Icon(
                painter = painterResource(R.drawable.ic_uniform_fill_arrow_down_s24),
                contentDescription = null,
                modifier = Modifier.size(10.dp).rotate(rotation),
                tint = valueColor
            )
        }
    }
}

/**
 * Lays out three equal-width chips that map Normal to 1, Common use to 2 and All to 3. The
 * selected chip is the one whose number equals addressType.
 */
@Composable
private fun AddressTypeSection(addressType: Int, onAddressTypeChanged: (Int) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(R.string.address_type),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // IntrinsicSize.Min height, combined with fillMaxHeight in each chip, makes all three
        // chips as tall as the tallest one, for example when one label wraps to two lines.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            AddressTypeChip(
                text = stringResource(R.string.normal),
                selected = addressType == 1,
                onClick = { selectNormalType(onAddressTypeChanged) },
                modifier = Modifier.weight(1f)
            )
            AddressTypeChip(
                text = stringResource(R.string.common_use),
                selected = addressType == 2,
                onClick = { selectCommonUseType(onAddressTypeChanged) },
                modifier = Modifier.weight(1f)
            )
            AddressTypeChip(
                text = stringResource(R.string.all),
                selected = addressType == 3,
                onClick = { selectAllType(onAddressTypeChanged) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * These helpers only forward a fixed type number. The numbers must match those FilterContent
 * tests: 2 disables the market row, and 3 is the reset value.
 */
private fun selectNormalType(onAddressTypeChanged: (Int) -> Unit) {
    onAddressTypeChanged(1)
}

private fun selectCommonUseType(onAddressTypeChanged: (Int) -> Unit) {
    onAddressTypeChanged(2)
}

private fun selectAllType(onAddressTypeChanged: (Int) -> Unit) {
    onAddressTypeChanged(3)
}

/**
 * Draws a rounded chip tinted with primary at 0.08 alpha when selected. Clicks pass indication =
 * null, so no press feedback is drawn, and the remembered interaction source stays the same across
 * recompositions.
 */
@Composable
private fun AddressTypeChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxHeight()
            .defaultMinSize(minHeight = 32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(
                if (selected) AppTheme.colors.primary.copy(alpha = 0.08f)
                else AppTheme.colors.backgroundPrimary
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A selected chip uses the medium weight of bodyMedium and the primary color; an
        // unselected one uses plain bodyMedium in the secondary text color.
        val textStyle =
            if (selected) AppTheme.typography.bodyMedium.medium() else AppTheme.typography.bodyMedium
        Text(
            text = text,
            color = if (selected) AppTheme.colors.primary else AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
