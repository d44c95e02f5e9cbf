/*
 * Renders investment search results as a scrolling list of rows. Each row highlights the query in
 * the asset name and shows a type tag and two description lines. SearchInvestmentResultPage reads
 * the investments and the current query from SearchViewModel and passes each pair to
 * SearchInvestmentResultItem. When a row is tapped, its deep link is routed first, and then
 * onSelect lets the page store the item's keyword as a search record. The page also watches how
 * far the list has scrolled and shows a back-to-top control past 900dp.
 */
package com.quarenia.trade.modules.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withLineHeight
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.model.search.SearchInvestment
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.extensions.computeScrollOffset
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.highlightMatchBackground
import com.quarenia.trade.widget.compose.common.assetCircleIcon

import kotlinx.coroutines.launch

/**
 * Draws one 48dp-high result row. The name group is aligned to the start and the description
 * column to the end of the same Box, not placed in a Row, so neither side reserves width for the
 * other.
 */
@Composable
fun SearchInvestmentResultItem(
    keyword: String, investment: SearchInvestment,
    modifier: Modifier = Modifier,
    onSelect: (SearchInvestment) -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickableFastFilter {
                // Navigation is requested before onSelect runs, so the caller sees the selection
                // only after routing has started.
                DeepLinkRouter.route(context, investment.link)
                onSelect(investment)
            }
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            assetCircleIcon(url = investment.logo, iconSize = 24.dp)
            // Any name containing a slash is drawn as a pair, for example "AAA/BBB" becomes a
            // start part "AAA" and an end part "BBB" with a separate slash between them.
            if (investment.name.contains("/")) {
                // Pair names are always laid out left to right
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    Row(
                        modifier = Modifier.padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The split happens at every slash, but only the first two parts are
                        // drawn, so "A/B/C" shows only "A" and "B".
                        val array = investment.name.split("/")
                        val nameStart = array.getOrNull(0) ?: ""
                        val nameEnd = array.getOrNull(1) ?: "/"
                        // Only one half ever gets the highlight call. If the start part contains
                        // the keyword, ignoring case, the end part stays plain; otherwise the end
                        // part is highlighted. With keyword "bb", "AAA/BBB" highlights the end. An
                        // empty keyword counts as contained, so it always takes the start branch.
                        val highlightStart = nameStart.contains(keyword, ignoreCase = true)
                        Text(
                            text = if (highlightStart) {
                                nameStart.highlightMatchBackground(keyword, ignoreCase = true)
                            } else {
                                AnnotatedString(nameStart)
                            },
                            color = AppTheme.colors.textPrimary,
                            style = withMediumWeight(AppTheme.textStyles.title),
                        )
                        // The slash uses the secondary color and the smaller caption style,
                        // matching the end part rather than the start.
                        Text(
                            text = "/",
                            color = AppTheme.colors.textSecondary,
                            style = withMediumWeight(AppTheme.textStyles.caption),
                        )
                        Text(
                            text = if (highlightStart) {
                                AnnotatedString(nameEnd)
                            } else {
                                nameEnd.highlightMatchBackground(keyword, ignoreCase = true)
                            },
                            color = AppTheme.colors.textSecondary,
                            style = withMediumWeight(AppTheme.textStyles.caption),
                        )
                    }
                }
            } else {
                // Names without a slash are highlighted as a whole in the title style.
                Text(
                    text = investment.name.highlightMatchBackground(keyword, ignoreCase = true),
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    style = withMediumWeight(AppTheme.textStyles.title),
                )
            }

            // Padding before the background leaves a 4dp gap outside the rounded tag. Padding
            // after it gives the inner spacing around the type text.
            Text(
                text = investment.typeName,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.textStyles.label,
            )
        }
        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = investment.desc,
                color = AppTheme.colors.textPrimary,
                style = withMediumWeight(AppTheme.textStyles.body),
            )
            Text(
                text = investment.subDesc,
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.textSecondary,
                style = withLineHeight(AppTheme.textStyles.caption),
            )
        }
    }
}

/**
 * Lists all investments held by the view model. The modifier given by the caller applies to the
 * list itself, not to the outer column.
 */
@Composable
fun SearchInvestmentResultPage(modifier: Modifier = Modifier, model: SearchViewModel = viewModel()) {
    val state = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf recomposes only when the boolean flips, not on every scroll frame. The pixel
    // offset is converted to dp with the current density, so at density 3 an offset of 2700px
    // equals 900dp and the button is still hidden, because the check is strictly greater.
    val showScrollToTop by remember {
        derivedStateOf {
            val scrollOffset = state.computeScrollOffset()
            val dp = with(density) { scrollOffset.toDp() }
            dp > 900.dp
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) makes the list fill whatever height is left above the back-to-top control.
        LazyColumn(
            modifier = modifier.fillMaxHeight().weight(1f),
            state = state,
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            // Items are fetched by index from this list, and contentType is always null, so every
            // row counts as the same content type.
            val investmentList = model.investments
            items(
                count = investmentList.size,
                contentType = { null }
            ) { position ->
                val investment = investmentList[position]
                // The highlight keyword is the view model's current query, read when each row is
                // composed.
                SearchInvestmentResultItem(
                    keyword = model.searchStatus.query,
                    investment = investment,
                    onSelect = {
                        model.addSearchRecord(it.keyword)
                    }
                )
            }
        }
        // The coroutine scope exists only while the control is shown. scrollToItem jumps to the
        // first item without animation.
        if (showScrollToTop) {
            val scope = rememberCoroutineScope()
            BackToTop(
                onAction = {
                    scope.launch { state.scrollToItem(0) }
                }
            )
        }
    }
}
