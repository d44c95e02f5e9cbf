/*
 * Shows search content results as a paged list of clickable entries with a back-to-top button that
 * appears after scrolling. SearchContentResultPage builds a page loader from the view model's
 * query and the keyword, together with a lookup of the view model's cached results for that
 * keyword. Paging state converts each raw result into a SearchContentItem for display. Tapping an
 * entry opens its deep link and then lets the page save the search text as a record.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.emphasized
import com.quarenia.trade.model.search.SearchContentResult
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.computeScrollOffset
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.highlightEmTagBackground
import com.quarenia.trade.widget.compose.ListEmpty
import com.quarenia.trade.widget.compose.paging.Paging
import com.quarenia.trade.widget.compose.paging.rememberPagingState
import kotlinx.coroutines.launch

@Composable
fun SearchContentResultItem(
    item: SearchContentItem,
    modifier: Modifier = Modifier,
    onClick: (SearchContentItem) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableFastFilter {
                // The deep link is routed before the callback, so navigation starts before the
                // caller's onClick work runs.
                DeepLinkRouter.route(context, item.link)
                onClick(item)
            }
            .padding(16.dp),
    ) {
        // The title goes through highlightEmTagBackground before display and is cut to two lines
        // with an ellipsis.
        Text(
            text = item.title.highlightEmTagBackground(),
            color = AppTheme.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body.emphasized(),
        )
        // The publish time is formatted by TimeUtils.formatSeconds with a fixed date-time pattern.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = TimeUtils.formatSeconds(item.publishedAt, "yyyy-MM-dd HH:mm:ss"),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
    }
}

@Composable
fun SearchContentResultPage(
    keyword: String,
    modifier: Modifier = Modifier,
    model: SearchViewModel = viewModel(),
) {
    val pageLoader = SearchContentPageLoader(model.searchStatus.query, keyword) {
        model.contentResults[keyword]
    }
    val state = rememberPagingState<SearchContentItem, SearchContentResult.Item>(
        loader = pageLoader,
        converter = SearchContentItem::fromItem,
    )
    val density = LocalDensity.current
    // The back-to-top button appears once the list has scrolled past 900dp
    val showScrollToTop by remember {
        // Wrapping this in derivedStateOf means recomposition happens only when the boolean
        // changes, not on every scroll pixel. The pixel offset is converted with the current
        // density: at density 3, 2700px gives 900dp and the button stays hidden, while 2703px
        // gives 901dp and it appears.
        derivedStateOf { with(density) { state.requiredListState.computeScrollOffset().toDp() } > 900.dp }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Paging(
            state = state,
            modifier = modifier.fillMaxWidth().weight(1f),
            loadingContent = { ListEmpty(modifier = Modifier.fillMaxSize()) },
            contentPadding = PaddingValues(top = 12.dp),
            itemContent = { item ->
                SearchContentResultItem(
                    item = item,
                    onClick = { model.addSearchRecord(model.searchStatus.textFieldValue.text) },
                )
            },
        )

        // scrollToItem suspends, so the button click starts it in a coroutine scope tied to this
        // composition.
        val scope = rememberCoroutineScope()
        if (showScrollToTop) {
            BackToTop(
                onAction = {
                    scope.launch {
                        // Jumps straight to the first item with no animation.
                        state.requiredListState.scrollToItem(0)
                    }
                },
            )
        }
    }
}
