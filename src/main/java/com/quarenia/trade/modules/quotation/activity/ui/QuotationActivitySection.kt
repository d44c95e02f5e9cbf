/*
 * Renders one activity category as a full-width column. The column holds a header with the
 * category title and view-more callback, then one card per item in list order. A spacer comes
 * before each card, taller before the first card than between later ones. Each card forwards its
 * taps to the item and action callbacks along with that item.
 */
package com.quarenia.trade.modules.quotation.activity.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.quotation.activity.model.ActivityCategoryUiModel
import com.quarenia.trade.modules.quotation.activity.model.ActivityItemUiModel

private val FirstItemPadding = 12.dp

private val ItemSpacing = 8.dp

@Composable
fun ActivityCategorySection(
    category: ActivityCategoryUiModel,
    onMoreClick: () -> Unit,
    onItemClick: (ActivityItemUiModel) -> Unit,
    onItemAction: (ActivityItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActivitySectionHeader(title = category.title, onViewMoreClick = onMoreClick)
        category.items.forEachIndexed { index, item ->
            Spacer(modifier = Modifier.height(if (index == 0) FirstItemPadding else ItemSpacing))
            ActivityItemCard(
                item = item,
                onClick = { onItemClick(item) },
                onActionClick = { onItemAction(item) }
            )
        }
    }
}
