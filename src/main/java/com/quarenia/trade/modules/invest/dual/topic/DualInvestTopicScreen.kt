/*
 * Lays out the dual investment topic screen as a column of title bar, search field, sort choices
 * and asset list, all driven by the view model's filterState. Typing writes the uppercased query
 * into that state and sets its loading flag whenever text is present; that flag alone decides
 * whether the Cancel action shows. Sort taps write the chosen position into the same state,
 * matching SORT_LABELS by index. The list reads state.assets and asks LazyItemContent for each
 * row, while ScrollResetEffect and the dispose effect get the view model, list state and filter
 * state obtained at the top.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.common.CommonActionBar

/** Sort choices in the order of DualInvestTopicState.selectedIndex (0 keeps the server order). */
private val SORT_LABELS = listOf(
    R.string.dual_invest_topic_sort_default,
    R.string.dual_invest_topic_sort_asset_asc,
    R.string.dual_invest_topic_sort_asset_desc,
    R.string.dual_invest_topic_sort_apy_asc,
    R.string.dual_invest_topic_sort_apy_desc,
)

/**
 * The dual investment topic: a search field over the assets, the sort choices and one expandable
 * row per asset, whose markets open the product list.
 */
@Composable
fun DualInvestTopicScreen(
    onClose: () -> Unit,
    viewModel: DualInvestTopicViewModel = viewModel(),
) {
    // The context is read here, in composition, because it is handed on to LazyItemContent below.
    val context = LocalContext.current
    val state = viewModel.filterState
    // The list state is created here rather than left to the LazyColumn, so ScrollResetEffect can
    // be given the same instance.
    val listState = rememberLazyListState()
    ScrollResetEffect(viewModel, listState)
    // Leaving the screen drops a half-typed query.
    DisposableEffect(state) { ClearSearchOnDispose(state) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
    ) {
        CommonActionBar(
            title = stringResource(R.string.dual_invest_topic_title),
            onBackClick = onClose,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // query is a TextFieldValue; copying it with only new text keeps the cursor and
            // selection the user had.
            BasicTextField(
                value = state.query,
                onValueChange = {
                    // Typing enters search mode, so the list is filtered by the typed prefix.
                    state.query = it.copy(text = it.text.uppercase())
                    state.loading = it.text.isNotEmpty()
                },
                singleLine = true,
                textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                cursorBrush = SolidColor(AppTheme.colors.primary),
                modifier = Modifier
                    .weight(1f)
                    .border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            )
            // Cancel appears only while the loading flag is set, which after typing means the
            // field holds text; clearing the field by hand hides it again.
            if (state.loading) {
                Spacer(modifier = Modifier.width(12.dp))
                // The cancel tap leaves the reset itself to dismissSearchMode on the shared state.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.clickableFastFilter { state.dismissSearchMode() },
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A choice's position in SORT_LABELS is the value stored in selectedIndex, so
            // reordering the labels changes what each stored index means.
            SORT_LABELS.forEachIndexed { index, labelRes ->
                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.clickableFastFilter { state.selectedIndex = index },
                    color = if (state.selectedIndex == index) AppTheme.colors.primary else AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
        val assets = state.assets
        // The empty view takes the same weight as the list, so the search and sort rows above keep
        // their place.
        if (assets.isEmpty()) {
            ListEmpty(modifier = Modifier.weight(1f))
        } else {
            // LazyItemContent is rebuilt on each composition of this branch from the current
            // assets, then asked for each row by index.
            val content = LazyItemContent(assets, viewModel, context)
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying rows by asset id keeps each row's item state with its asset when sorting
                // or filtering reorders the list.
                items(assets.size, key = { assets[it].id }) { index ->
                    content.LazyItem(this, index)
                }
            }
        }
    }
}
