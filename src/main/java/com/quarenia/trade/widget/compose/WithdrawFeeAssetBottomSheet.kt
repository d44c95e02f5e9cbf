/*
 * Shows a modal bottom sheet where the user picks which asset pays a withdrawal fee. The public
 * composable places a warning banner and a lazy list of FeeAssetItem rows inside
 * BaseModalBottomSheet. The sheet's visibility is tied to the selectedState flag passed as
 * showSheet. A row counts as selected when it matches the given selection on both key and
 * isUseTransferAsset. Tapping any row reports it through onSelected and then hides the sheet by
 * setting that flag to false.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun WithdrawFeeAssetBottomSheet(
    selectedState: MutableState<Boolean>,
    list: List<WithdrawFeeAssetUiState>,
    selected: WithdrawFeeAssetUiState?,
    onSelected: (WithdrawFeeAssetUiState) -> Unit,
) {
    BaseModalBottomSheet(
        showSheet = selectedState,
        title = stringResource(R.string.withdraw_fee_asset_select_title),
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                FeeAssetSelectBanner(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                Spacer(modifier = Modifier.height(8.dp))
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Rows are addressed by position and given no stable item keys.
                    items(list.size) { index ->
                        val item = list[index]
                        // Both fields must match, so entries that share a key but differ in
                        // isUseTransferAsset are told apart. A null selection highlights no row.
                        val isSelected = selected != null &&
                                item.key == selected.key &&
                                item.isUseTransferAsset == selected.isUseTransferAsset
                        // The click handler calls onSelected first and only then sets
                        // selectedState to false, which closes the sheet.
                        FeeAssetItem(
                            item = item,
                            selected = isSelected,
                            onClick = {
                                onSelected(item)
                                selectedState.value = false
                            },
                        )
                    }
                }
            }
        },
    )
}

/**
 * Draws one fixed-height, bordered option row; selection shows only through the border color.
 */
@Composable
private fun FeeAssetItem(
    item: WithdrawFeeAssetUiState,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val borderColor = if (selected) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.line
    }

    // Padding comes after the border and the click modifier, so the whole 54dp row is clickable
    // and only the text is inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp)
            .border(1.dp, borderColor, ThemeShapes.medium)
            .clickableFastFilter(onClick = { onClick() })
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Entries that use the transfer asset show one shared fixed label instead of their own
        // displayName.
        val title = if (item.isUseTransferAsset) {
            stringResource(R.string.withdrawal_fee_asset)
        } else {
            item.displayName
        }
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = TextStyleWeights.withMediumWeight(AppTheme.typography.body1),
        )
    }
}

/**
 * Draws a note above the list: an attention icon beside the banner string, on the warning color at
 * 8% opacity with small rounded corners.
 */
@Composable
private fun FeeAssetSelectBanner(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.warning.copy(alpha = 0.08f),
                shape = ThemeShapes.small,
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // The icon is decorative, so it has no content description. Its 2dp top padding sits
        // inside the 14dp size, so it shrinks the drawn icon and lowers it within that box.
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .padding(top = 2.dp),
            tint = AppTheme.colors.warning,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.withdraw_fee_asset_select_banner),
            color = ThemeColors.textPrimary,
            style = AppTheme.typography.body2,
        )
    }
}
