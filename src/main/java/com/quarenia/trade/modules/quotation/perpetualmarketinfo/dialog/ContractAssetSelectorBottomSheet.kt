/*
 * Shows a full-height modal bottom sheet that lists contract assets without a search box and
 * reports the tapped asset's name. The asset list is read once from PerpetualAssetsManager, picked
 * by assetSource, and rendered either as a LazyColumn of AssetItem rows or as an EmptyState
 * placeholder. The remembered showBottomSheet flag is shared by the sheet, the rows and a
 * LaunchedEffect. A tap calls onSelect, then clears the flag, and the effect turns that change
 * into a single onDismiss call.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.model.perpetual.PerpetualAssetsConfig
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.widget.compose.common.CoinIcon

/**
 * 合约资产选择器底部弹窗（无搜索）
 * 
 * @param selectedName 当前选中的资产
 * @param onSelect 选择资产后的回调，返回选中的资产名称
 * @param onDismiss 关闭回调
 * @param assetSource 资产列表来源，1 与其他值对应不同的资产列表
 * @param title 标题，默认为 perpetual_insurance_fund_select_asset
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PerpetualAssetSelectorBottomSheetNoSearch(
    selectedName: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    assetSource: Int = 1,
    title: String? = stringResource(R.string.perpetual_insurance_fund_select_asset)
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its expanded state, with no
    // half-height stop in between.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    
    // This flag starts true, so the sheet shows on first composition. It is remembered so
    // recomposition does not reset it, and it is passed to BaseModalBottomSheet as the same
    // MutableState the rows write to.
    val showBottomSheet = remember {
        mutableStateOf(true)
    }
    
    // 当底部弹窗关闭时调用 onDismiss
    LaunchedEffect(showBottomSheet.value) {
        // The effect is keyed on the flag's value and reruns on every change. This guard skips the
        // first run, where the value is still true, so onDismiss fires only after the flag turns
        // false.
        if (!showBottomSheet.value) {
            onDismiss()
        }
    }

    // 获取资产列表（不带搜索）
    val assetList = remember {
        // The remember has no keys, so the list is built once while the sheet stays in
        // composition. A later change to assetSource or to the manager's data is not picked up.
        // Any value other than 1, such as 0 or 2, selects the demo trading list. A null result
        // becomes an empty list and leads to EmptyState.
        when (assetSource) {
            1 -> {
                PerpetualAssetsManager.getPerpetualAssets() ?: emptyList()
            }

            else -> {
                PerpetualAssetsManager.getDemoTradingAssets() ?: emptyList()
            }
        }
    }

    com.quarenia.trade.widget.compose.BaseModalBottomSheet(
        showSheet = showBottomSheet,
        title = title.orEmpty(),
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.card1B,
                )
        ) {
            // The empty placeholder uses the same 400dp height cap as the list, so both states
            // stay within the same bound.
            if (assetList.isEmpty()) {
                // 空状态
                EmptyState(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp)
                        .padding(vertical = 48.dp)
                )
            } else {
                // 资产列表 - 这里是滚动的内容区域
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // Items are keyed by asset name, and Compose requires these keys to be unique,
                    // so the list must not hold two assets with the same name.
                    items(
                        count = assetList.size,
                        key = { index -> assetList[index].name },
                    ) { index ->
                        val asset = assetList[index]
                        // A null selectedName matches no row. On click, onSelect runs before the
                        // flag is cleared, so the caller gets the name before onDismiss. For a
                        // list of 3, indices 0 and 1 draw a divider and index 2 does not.
                        AssetItem(
                            bean = asset,
                            isSelected = asset.name == selectedName,
                            onClick = { 
                                onSelect(asset.name)
                                showBottomSheet.value = false
                            },
                            showDivider = index < assetList.size - 1
                        )
                    }
                }
            }
        }
    }
}


/**
 * Draws one 48dp asset row with an optional divider below it. Because background and clickable
 * come before padding, the tint and the touch area span the full width, including the 16dp side
 * insets. A selected row gets the primary colour at 4% alpha and a filled icon, while other rows
 * stay transparent with an outlined circle.
 */
@Composable
private fun AssetItem(
    bean: PerpetualAssetsConfig.AssetsBean,
    isSelected: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // 资产项行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(
                    color = if (isSelected) {
                        // 选中状态：主色 4% 透明度
                        AppTheme.colors.primary.copy(alpha = 0.04f)
                    } else {
                        // 非选中状态：透明
                        Color.Transparent
                    }
                )
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧：资产图标 + 资产名称
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                CoinIcon(bean.name, 24.dp)

                // 资产名称
                Text(
                    text = bean.name,
                    style = TextStyleWeights.emphasized(AppTheme.typography.bodyL60),
                    color = AppTheme.colors.textPrimary
                )
            }

            // 右侧：选中/未选中图标
            val iconResId = if (isSelected) {
                // The filled and outlined drawables are both drawn at 16dp by the Icon below.
                R.drawable.ic_uniform_fill_selected_s24
            } else {
                R.drawable.ic_uniform_stroke_circle_s24
            }

            // A null contentDescription makes accessibility services treat this icon as
            // decorative.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isSelected) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.textSecondary
                }
            )
        }

        // 分割线（非最后一项时显示）
        if (showDivider) {
            // The hairline of 0.5dp spans the whole row width, without the row's horizontal
            // padding.
            androidx.compose.material3.Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 0.5.dp,
                color = AppTheme.colors.divider
            )
        }
    }
}

/**
 * Centres the no_data text inside whatever bounds the caller's modifier sets, because this
 * composable adds no size of its own.
 */
@Composable
private fun EmptyState(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.no_data),
            style = AppTheme.typography.bodyM30,
            color = AppTheme.colors.textTertiary
        )
    }
}
