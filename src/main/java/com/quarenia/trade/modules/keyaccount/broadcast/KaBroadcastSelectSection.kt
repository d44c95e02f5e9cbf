/*
 * Draws the customer-selection step of a broadcast as a full-height column. It keeps no state of
 * its own: it reads everything from KaBroadcastUiState and reports each gesture as a
 * BroadcastAction through onAction. The top bar sends Close, the search bar sends Search with each
 * new query, and the tag chips send ToggleTag. The header sends ToggleSelectAll, each row sends
 * ToggleCustomer, and the bottom bar sends ProceedToEdit.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.keyaccount.KaSearchBar
import com.quarenia.trade.modules.keyaccount.KaTagFilterRow
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.compose.CommonEmpty

/**
 * 选择客户步骤：
 * - 顶部栏 + 搜索栏 + 标签筛选 + 全选行
 * - 中部客户列表（LazyColumn 懒加载，可滚动）
 * - 底部固定条：计数 + 「编辑正文」主按钮（下一步）
 */
@Composable
fun KaBroadcastSelectSection(
    state: KaBroadcastUiState,
    onAction: (BroadcastAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is set before systemBarsPadding, so the colour fills the area behind the
    // system bars while the content stays inset from them.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(AppTheme.colors.b_4)
                .systemBarsPadding(),
    ) {
        // 顶部：顶部栏 + 搜索栏 + 标签筛选
        KaBroadcastTopBar(
            onBack = { onAction(BroadcastAction.Close) },
        )
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            KaSearchBar(
                query = state.keyword,
                onQueryChanged = { onAction(BroadcastAction.Search(it)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // When there are no tags, the filter row is left out entirely and the header moves up; it
        // does not show an empty strip.
        if (state.tags.isNotEmpty()) {
            KaTagFilterRow(
                chips = state.tags,
                selectedTagKeys = state.selectedTags,
                onTagToggled = { onAction(BroadcastAction.ToggleTag(it)) },
                modifier = Modifier.padding(bottom = 8.dp),
            )
        }
        // The count and the all-selected flag come already computed from state; this call only
        // forwards the tap.
        KaBroadcastSelectedHeader(
            state.selectedCount,
            state.isAllSelected,
            onSelectAll = { onAction(BroadcastAction.ToggleSelectAll) },
        )

        // 中部：客户列表
        Box(modifier = Modifier.weight(1f)) {
            // The enclosing Box has weight(1f), so the list or the empty placeholder gets all the
            // height left between the top section and the fixed bottom bar.
            if (state.visibleCustomers.isEmpty()) {
                CommonEmpty(
                    modifier = Modifier.fillMaxSize(),
                    text = stringResource(R.string.temporary_no_data),
                )
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying items by id keeps each row's identity stable when filtering changes
                    // the list, and ids must be unique here. A row's selected state is checked
                    // against selectedIds in state, so a selection is not lost when its row is
                    // filtered out.
                    items(
                        state.visibleCustomers,
                        key = { it.id },
                    ) { customer ->
                        KaSelectableCustomerRow(
                            customer = customer,
                            selected = customer.id in state.selectedIds,
                            onClick = { onAction(BroadcastAction.ToggleCustomer(customer.id)) },
                        )
                    }
                }
            }
        }

        // 底部固定条：计数 + 「编辑正文」
        SelectBottomBar(
            selectedCustomers = state.selectedCustomers,
            selectedCount = state.selectedCount,
            onProceed = { onAction(BroadcastAction.ProceedToEdit) },
        )
    }
}

/**
 * 底部栏（两行布局）：
 * - 第一行：已选客户计数
 * - 第二行：「编辑正文」按钮
 * 水平 16dp、顶部 16dp、底部 24dp 内边距，两行间距 10dp。
 */
@Composable
private fun SelectBottomBar(
    selectedCustomers: List<KaSelectableCustomer>,
    selectedCount: Int,
    onProceed: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The avatar bar gets the full list of selected customers, while the button only needs the
        // count.
        KaSelectedAvatarBar(selectedCustomers)
        KaBroadcastNextButton(selectedCount, onProceed)
    }
}
