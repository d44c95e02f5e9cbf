/*
 * Shows a looping carousel of pages that scrolls itself on a timer, with an optional position
 * indicator. Carousel hands a pager far more virtual pages than real ones and starts it in the
 * middle, and realIndex with floorMod folds each virtual page back to a real index from zero to
 * pageCount minus one. That real index drives both the content lambda and the indicator. A
 * collector of the pager's interactions flips a shared dragging flag, and that flag starts or
 * cancels the auto-scroll effect so that touching the pager stops the timer.
 */
package com.quarenia.trade.widget.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.CapsuleShape
import com.quarenia.trade.utils.extensions.compose.highlightTextWithKeywords
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Renders pageCount pages through content, which receives the real index, and advances one page
 * every time milliseconds while no press or drag is active; indicatorStyle 0 draws a sliding bar
 * and any other value draws a page counter.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    pageCount: Int,
    time: Long = 10_000,
    orientation: Orientation = Orientation.Horizontal,
    indicatorStyle: Int = 0,
    showIndicator: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable (Int) -> Unit
) {
    // With more than one page the pager gets Int.MAX_VALUE virtual pages, so swiping either way
    // almost never reaches an end; one or zero pages are used as they are.
    val count = if (pageCount > 1) Int.MAX_VALUE else pageCount
    // Starting halfway, at 1073741823 for Int.MAX_VALUE, leaves about a billion pages on each
    // side, and this page maps to real index 0.
    val base = if (pageCount > 1) count / 2 else count
    val pagerState = rememberPagerState(initialPage = base) { count }
    // The bar's target offset is 16dp per real index, so real page 2 slides the bar to 32dp over
    // 250ms.
    val indicatorOffset by animateDpAsState(
        targetValue = (16.dp * realIndex(base, pageCount, pagerState.currentPage)),
        animationSpec = tween(
            durationMillis = 250,
            delayMillis = 0,
            easing = LinearEasing
        ),
        label = ""
    )

    Box(modifier = modifier) {
        if (orientation == Orientation.Horizontal) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(contentPadding)
            ) { page ->
                content(realIndex(base, pageCount, page))
            }
        } else {
            VerticalPager(
                state = pagerState,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(contentPadding)
            ) { page ->
                content(realIndex(base, pageCount, page))
            }
        }

        // count exceeds 1 exactly when pageCount does, so a single page or an empty carousel gets
        // neither an indicator nor auto-scrolling.
        if (count > 1) {
            if (showIndicator) {
                if (indicatorStyle == 0) {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .size(
                                width = 16.dp * pageCount,
                                height = 2.dp
                            )
                            .clip(CapsuleShape)
                            .background(AppTheme.colors.backgroundFrame)
                            .align(Alignment.BottomCenter),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The 16dp thumb sits inside a track of 16dp per page and is moved by the
                        // animated offset, converted to whole pixels.
                        Box(
                            modifier = Modifier
                                .size(
                                    width = 16.dp,
                                    height = 2.dp
                                )
                                .offset { IntOffset(indicatorOffset.toPx().toInt(), 0) }
                                .clip(CapsuleShape)
                                .background(AppTheme.colors.primary)
                        )
                    }
                } else {
                    // For real index 1 of 5 this reads "2/5"; the current number is passed as the
                    // keyword to be drawn in textPrimary, while the rest uses textSecondary.
                    val content = "${realIndex(base, pageCount, pagerState.currentPage) + 1}/$pageCount"
                    Text(
                        text = content.highlightTextWithKeywords(
                            listOf((realIndex(base, pageCount, pagerState.currentPage) + 1).toString()),
                            color = AppTheme.colors.textPrimary
                        ),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 8.dp, end = 14.dp),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }

            // This state is shared by the interaction collector below and the auto-scroll effect,
            // and it decides whether that effect stays in composition.
            val underDragging = remember { mutableStateOf(false) }

            // Keyed on Unit, so one collector runs for as long as this branch stays composed.
            LaunchedEffect(Unit) {
                pagerState.interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is DragInteraction.Start, is PressInteraction.Press -> {
                            underDragging.value = true
                        }

                        is DragInteraction.Stop, is PressInteraction.Release -> {
                            underDragging.value = false
                        }

                        is DragInteraction.Cancel, is PressInteraction.Cancel -> {
                            underDragging.value = false
                        }
                    }
                }
            }

            if (!underDragging.value) {
                // When a press or drag starts, this branch leaves composition and the effect is
                // cancelled; on release a new effect starts and waits a full period again, so
                // every touch restarts the timer.
                LaunchedEffect(underDragging.value) {
                    try {
                        delay(time)
                        while (true) {
                            val currentPage = pagerState.currentPage
                            val page = realIndex(base, pageCount, currentPage)
                            // Skips a move if a touch starts before recomposition has cancelled
                            // this effect.
                            if (!underDragging.value) {
                                // Normally the next virtual page; only on the last virtual page,
                                // Int.MAX_VALUE minus 1, does it fall back to base plus the real
                                // index plus 1, which shows the following real page near the
                                // middle.
                                val next = (currentPage + 1)
                                    .takeIf { it < pagerState.pageCount }
                                    ?: (base + page + 1)
                                try {
                                    // next is smaller than currentPage only in that fallback case,
                                    // so the long jump back is made without animation.
                                    if (next > currentPage) {
                                        pagerState.animateScrollToPage(next)
                                    } else {
                                        pagerState.scrollToPage(next)
                                    }
                                } catch (e: CancellationException) {
                                    // A scroll taken over by another scroll ends only that move;
                                    // cancellation of this effect still ends the loop.
                                    ensureActive()
                                }
                            }
                            // Waits a full period between moves, including moves skipped while
                            // touched.
                            delay(time)
                        }
                    } catch (e: CancellationException) {
                        // Cancelling the effect, for example when a drag begins, ends the loop
                        // here and the exception is printed but not rethrown.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

// Maps a pager page to its position in the real list of pages.
private fun realIndex(startIndex: Int, pageCount: Int, page: Int): Int {
    // With pageCount 3 and startIndex 1073741823, page 1073741822 gives -1, which floorMod turns
    // into 2, the last real page.
    return (page - startIndex).floorMod(pageCount)
}

// Floor modulus; the value is returned unchanged when the divisor is zero.
private fun Int.floorMod(y: Int): Int {
    if (y == 0) {
        return this
    }
    val quotient = this / y
    // Integer division truncates toward zero, so when the signs differ and the division is inexact
    // the quotient is lowered by one; for -1 and 3 the quotient 0 becomes -1, and -1 minus -3
    // gives 2.
    val floorQuotient = if ((this xor y) < 0 && quotient * y != this) quotient - 1 else quotient
    return this - floorQuotient * y
}
