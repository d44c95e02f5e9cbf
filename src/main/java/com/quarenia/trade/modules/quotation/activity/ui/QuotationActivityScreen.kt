/*
 * Renders the quotation activity page as one padded, lazily composed list: an optional reward
 * center card first, then one section per category. It holds no state of its own. Each tap becomes
 * a QuotationActivityEvent carrying the section's category and link data, which is handed to
 * onEvent so the caller decides what happens.
 */
package com.quarenia.trade.modules.quotation.activity.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.quotation.activity.model.QuotationActivityEvent
import com.quarenia.trade.modules.quotation.activity.model.QuotationActivityUiState

/**
 * Lists the optional reward center entry followed by the activity category sections.
 */
@Composable
fun QuotationActivityScreen(
    state : QuotationActivityUiState,
    onEvent : (QuotationActivityEvent) -> Unit,
    modifier : Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The card item is emitted only when rewardCenter is non-null. Its fixed key keeps its
        // identity stable when the sections change.
        state.rewardCenter?.let { rewardCenter ->
            item(
                key = "reward_center",
            ) {
                RewardCenterEntryCard(
                    reward = rewardCenter,
                    onClick = { onEvent(QuotationActivityEvent.RewardCenterClick) },
                )
            }
        }
        // Lazy list keys must be unique, so no two sections may share a category name and none may
        // be named "reward_center". Each callback captures its own section, so events carry that
        // section's category and links.
        items(
            items = state.sections,
            key = { section -> section.category.name },
        ) { section ->
            ActivityCategorySection(
                category = section,
                onMoreClick = {
                    onEvent(QuotationActivityEvent.SectionMoreClick(section.category, section.moreLink))
                },
                onItemClick = { item ->
                    onEvent(QuotationActivityEvent.ItemClick(section.category, item.id, item.detailLink))
                },
                onItemAction = { item ->
                    onEvent(QuotationActivityEvent.ItemActionClick(section.category, item.id, item.detailLink))
                },
            )
        }
    }
}
