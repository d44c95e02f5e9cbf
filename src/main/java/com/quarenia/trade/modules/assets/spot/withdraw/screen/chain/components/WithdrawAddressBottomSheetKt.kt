/*
 * Renders a bottom sheet for choosing a withdrawal address, with chain filter chips, a notice
 * banner, the address list and buttons to add or manage addresses. WithdrawAddressBottomSheet
 * chooses between the full empty state and AddressListContent. AddressListContent keeps the
 * selected chain key as local state and derives two things from it: the set of suspended chains
 * and the filtered address list. It passes these down to ChainFilterChips, FilterChip and
 * AddressItem. An empty chain key means no filter ("All") everywhere in the file, and picking an
 * address closes the sheet by writing false into the shared visible state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.quarenia.trade.modules.assets.spot.withdraw.screen.chain.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeColors
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.ActionButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.composeui.widget.button.OutlineButton
import com.quarenia.composeui.widget.button.OutlineButtonStyles
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.BaseModalBottomSheet

/**
 * 选择提币地址底部弹窗
 *
 * 支持链筛选、地址列表、空状态
 */
@Composable
fun WithdrawAddressBottomSheet(
    visible: MutableState<Boolean>,
    addressList: List<WithdrawAddressItemUiState>,
    chainList: List<WithdrawChainItemUiState>,
    selectedChainKey: String = "",
    onItemClick: (WithdrawAddressItemUiState) -> Unit,
    onAddAddressClick: () -> Unit,
    onManageAddressClick: () -> Unit,
) {
    // The sheet's visibility is the caller's MutableState, so the caller and the item-click
    // wrapper below share one source of truth for open and closed.
    BaseModalBottomSheet(
        showSheet = visible,
        title = stringResource(R.string.select_smart_address)
    ) {
        // The full empty state appears only when both lists are empty. If there are no addresses
        // but at least one chain, the list branch runs instead, so the chips stay usable and
        // ChainEmptyHint shows in place of the list.
        if (addressList.isEmpty() && chainList.isEmpty()) {
            AddressEmpty(onAddAddressClick = onAddAddressClick)
        } else {
            // Only item clicks are wrapped to close the sheet after notifying the caller; the add
            // and manage callbacks are passed through without touching visible.
            AddressListContent(
                addressList = addressList,
                chainList = chainList,
                initialChainKey = selectedChainKey,
                onItemClick = { item ->
                    onItemClick(item)
                    visible.value = false
                },
                onAddAddressClick = onAddAddressClick,
                onManageClick = onManageAddressClick
            )
        }
    }
}

/**
 * 地址列表内容（含链筛选、提示、列表、按钮）
 */
@Composable
private fun AddressListContent(
    addressList: List<WithdrawAddressItemUiState>,
    chainList: List<WithdrawChainItemUiState>,
    initialChainKey: String,
    onItemClick: (WithdrawAddressItemUiState) -> Unit,
    onAddAddressClick: () -> Unit,
    onManageClick: () -> Unit,
) {
    // The remember block reads initialChainKey only when this content first enters composition. If
    // the caller later passes a different selectedChainKey, the chip selection does not follow it.
    var selectedChainKey by remember { mutableStateOf(initialChainKey) }
    // A chain counts as suspended when its enabled flag is false. The keys go into a set so that
    // both the banner check and every chip can test membership cheaply.
    val suspendedChains = chainList.filter { !it.enabled }
    val suspendedChainKeys = suspendedChains.map { it.chainKey }.toSet()
    // With chains A (enabled) and B (disabled), selecting B makes this true, and selecting A or
    // "All" (empty key) makes it false. The empty key can never count as suspended.
    val isSuspendedChain = !selectedChainKey.isNullOrEmpty() && suspendedChainKeys.contains(selectedChainKey)

    Column(modifier = Modifier.fillMaxWidth()) {
        // The banner swaps on every selection change: suspended chains show the pause notice, and
        // any other selection shows the general selection tip.
        if (isSuspendedChain) {
            PausedWithdrawBanner(modifier = Modifier.padding(horizontal = 16.dp))
        } else {
            AddressSelectBanner(modifier = Modifier.padding(horizontal = 16.dp))
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Chips are built only from chainList keys. An address whose chain key is not in chainList
        // therefore has no chip and is visible only under "All".
        ChainFilterChips(
            chainList = chainList.map { it.chainKey },
            onChainNameOf = { chainKey ->
                chainList.find { it.chainKey == chainKey }?.chainName
                    ?: addressList.find { it.chainKey == chainKey }?.chainDisplay ?: ""
            },
            suspendedChainKeys = suspendedChainKeys,
            selectedChainKey = selectedChainKey,
            onChainSelected = { chainKey ->
                selectedChainKey = chainKey
            }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // An empty key shows every address; otherwise only exact chainKey matches are kept. For
        // example, with three addresses on chain A and two on chain B, selecting B leaves two
        // items.
        val filteredList = when {
            selectedChainKey.isNullOrEmpty() -> addressList
            else -> addressList.filter { it.chainKey == selectedChainKey }
        }

        // The filtered-empty branch offers only the add button. The manage button appears only
        // alongside a non-empty list.
        if (filteredList.isEmpty()) {
            ChainEmptyHint(
                isShowAll = selectedChainKey.isNullOrEmpty(),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            FillButton(
                text = stringResource(R.string.add_withdraw_address),
                onClick = onAddAddressClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = FillButtonStyles.primary(),
                size = ButtonSizes.large
            )
        } else {
            // weight(1f, fill = false) lets the list take up no more than the height left in the
            // Column without forcing it to fill that height. A short list stays compact, and a
            // long one scrolls while the buttons below stay on screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Items are addressed by index with no stable key, so any per-item composition
                // state follows position rather than address when the filter changes.
                items(filteredList.size) { index ->
                    val item = filteredList[index]
                    // The click passes the item from this filtered list, which the sheet-level
                    // wrapper then forwards and follows by closing the sheet.
                    AddressItem(
                        address = item,
                        onClick = { onItemClick(item) }
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            OutlineButton(
                text = stringResource(R.string.withdraw_address_manager),
                onClick = onManageClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = OutlineButtonStyles.normal,
                size = ButtonSizes.large,
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * 链筛选标签行
 */
@Composable
private fun ChainFilterChips(
    chainList: List<String>,
    onChainNameOf: (String) -> String,
    suspendedChainKeys: Set<String>,
    selectedChainKey: String,
    onChainSelected: (String) -> Unit,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The "All" chip always comes first, is never marked suspended, and sends the empty key
        // that disables filtering.
        FilterChip(
            text = stringResource(R.string.all),
            isSelected = selectedChainKey.isEmpty(),
            isSuspended = false,
            onClick = { onChainSelected("") }
        )
        // Chip order follows chainList order. A suspended chain still gets a clickable chip, so
        // the user can select it and see the pause banner.
        chainList.forEach { chainKey ->
            FilterChip(
                text = onChainNameOf(chainKey),
                isSelected = selectedChainKey == chainKey,
                isSuspended = chainKey in suspendedChainKeys,
                onClick = { onChainSelected(chainKey) }
            )
        }
    }
}

/**
 * 筛选标签
 */
@Composable
private fun FilterChip(
    text: String,
    isSelected: Boolean,
    isSuspended: Boolean,
    onClick: () -> Unit,
) {
    // Selection is shown only by text color and weight; the chip background stays the same whether
    // or not the chip is selected.
    val textColor = when {
        isSelected -> AppTheme.colors.textPrimary
        else -> AppTheme.colors.textSecondary
    }
    val textStyle = when {
        isSelected -> TextStyleWeights.bold(AppTheme.typography.body)
        else -> AppTheme.typography.body
    }

    Row(
        modifier = Modifier
            .background(
                color = AppTheme.colors.surface,
                shape = RoundedCornerShape(6.dp)
            )
            .clickableFastFilter(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 暂停提币的链显示禁止图标
        if (isSuspended) {
            // The ban icon uses the same tint as the label, so it also switches between the
            // primary and secondary colors with selection.
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_ban_s24),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = textColor
            )
            Spacer(modifier = Modifier.width(2.dp))
        }
        // The label is drawn after the optional icon, so suspended chips grow by the 12dp icon
        // plus a 2dp gap.
        Text(
            text = text,
            color = textColor,
            style = textStyle,
        )
    }
}

/**
 * 单个地址列表项
 *
 * 显示：
 * - 顶部：备注、链信息、常用标识
 * - 底部：地址
 */
@Composable
private fun AddressItem(
    address: WithdrawAddressItemUiState,
    onClick: () -> Unit
) {
    // The whole card is one click target. The border and padding are applied before and after the
    // click modifier so the touch area covers the padded content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.border, ThemeShapes.medium)
            .clickableFastFilter(onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Remark, chain tag and common-use tag wrap onto new lines instead of overflowing when the
        // remark is long.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // 备注
            if (address.remark.isNotEmpty()) {
                // The remark is capped at two lines with an ellipsis, so a long remark cannot push
                // the address far down the card.
                Text(
                    text = address.remark,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleWeights.bold(AppTheme.typography.title),
                )
            }

            // 链信息
            Text(
                text = address.chainDisplay,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
                modifier = Modifier
                    .background(AppTheme.colors.surface, ThemeShapes.small)
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            )

            // 常用标识
            if (address.isCommonUse) {
                // The tag background is the primary color at 8% alpha, which keeps the tag
                // readable in primary-colored text.
                Text(
                    text = stringResource(R.string.common_use),
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .background(AppTheme.colors.primary.copy(alpha = 0.08f), ThemeShapes.small)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                )
            }
        }

        // 地址 + extra value
        val addressText = if (address.extraValue.isNotEmpty()) {
            "${address.address} ｜${address.extraValue}"
        } else {
            // With no extra value the plain address is shown. Otherwise the two are joined by a
            // full-width bar, so address "abc" with extra value "123" becomes "abc ｜123".
            address.address
        }

        // The address is drawn without maxLines or overflow, so long addresses wrap in full rather
        // than being cut off.
        Text(
            text = addressText,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * 暂停提币提示
 */
@Composable
private fun PausedWithdrawBanner(modifier: Modifier = Modifier) {
    // Shares its background, padding and icon with AddressSelectBanner but centers vertically,
    // which suits a single short line of text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.warning.copy(alpha = 0.08f),
                shape = ThemeShapes.medium
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 警告图标
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppTheme.colors.warning
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = stringResource(R.string.withdraw_suspend),
            color = AppTheme.colors.warning,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * 地址选择横幅
 */
@Composable
private fun AddressSelectBanner(modifier: Modifier = Modifier) {
    // Top alignment, together with the 2dp top padding on the icon, keeps the icon level with the
    // first line when the tip wraps onto several lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.warning.copy(alpha = 0.08f),
                shape = ThemeShapes.medium
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 警告图标
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_attention_s24),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .padding(top = 2.dp),
            tint = AppTheme.colors.warning
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The text color comes from ThemeColors.warning, while the background and icon use
        // AppTheme.colors.warning.
        Text(
            text = stringResource(R.string.deposit_smart_address_select_tips),
            color = ThemeColors.warning,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * 地址空状态
 */
@Composable
private fun AddressEmpty(
    onAddAddressClick: () -> Unit
) {
    // Shown only when both the address list and the chain list are empty. It offers just the add
    // action, with no chips and no manage button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // 空状态图标
        Image(
            painter = painterResource(R.drawable.ic_nothing),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 提示文字
        Text(
            text = stringResource(R.string.withdraw_address_book_empty),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.description,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 添加按钮
        FillButton(
            text = stringResource(R.string.add_withdraw_address),
            onClick = onAddAddressClick,
            modifier = Modifier.fillMaxWidth(),
            style = FillButtonStyles.primary(),
            size = ButtonSizes.large
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * 筛选后无地址时的空提示
 */
@Composable
private fun ChainEmptyHint(
    isShowAll: Boolean,
    modifier: Modifier = Modifier
) {
    // Has no button of its own; AddressListContent places the add button directly below this hint.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // 空状态图标
        Image(
            painter = painterResource(R.drawable.ic_nothing),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The all-addresses message is used when no chain filter is active, and the per-chain
        // message when the selected chain simply has no addresses.
        Text(
            text = stringResource(
                if (isShowAll) R.string.withdraw_address_book_empty else R.string.withdraw_chain_address_book_empty
            ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.description,
        )
    }
}
