/*
 * Measures every page's content up front, takes the tallest height, then composes a
 * HorizontalPager fixed to that height and the full available width, so the pager keeps one height
 * whatever page is showing. The SubcomposeLayout uses two kinds of slots: one per page index, used
 * only to measure, and one keyed "pager" that is the only thing placed.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints

@Composable
fun HorizontalPagerWithUniformHeight(
    state: PagerState,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit
) {
    val pageCount = state.pageCount

    // With no pages nothing is composed or laid out, so the layout takes no space.
    if (pageCount == 0) return

    SubcomposeLayout(modifier = modifier) { constraints ->
        // measure all pages
        val measuredPages = (0 until pageCount).map { page ->
            subcompose(page) {
                content(page)
            }.map { measurable ->
                measurable.measure(constraints)
            }
        }
        // find max height from all pages
        val maxHeight = measuredPages
            .map { placeables -> placeables.maxOfOrNull { it.height } ?: 0 }
            .maxOrNull() ?: 0


        // measure the pager at the tallest page's height and the full available width
        val pagerPlaceable = subcompose("pager") {
            HorizontalPager(
                state = state,
                modifier = Modifier.height(maxHeight.toDp())
            ) { page ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    content(page)
                }
            }
        }.first().measure(Constraints.fixed(constraints.maxWidth, maxHeight))

        layout(pagerPlaceable.width, pagerPlaceable.height) {
            pagerPlaceable.place(0, 0)
        }
    }
}
