/*
 * Shows a bottom sheet that breaks a segmented order into its sub-orders, fed by state the view
 * model exposes as flows. Until loadState equals 2, and outside preview mode, it draws only a
 * full-screen area that dismisses on tap. Once ready, the sheet stacks a title with a close icon,
 * the allocation-mode line, a bordered table of sub-orders, the average-price row and a confirm
 * button. The table header and SegmentSubOrderItem use the same 0.6/0.8/0.8 weights and 24dp side
 * padding, so their columns line up. AdaptiveScrollbar shares the LazyColumn's LazyListState and
 * works out thumb size and position from its layout info.
 */
package com.quarenia.trade.modules.exchange.segment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.FillButton
import com.quarenia.composeui.widget.button.FillButtonStyles
import com.quarenia.trade.model.segment.SegmentSubOrderDetailItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.trade.utils.extensions.compose.checkPreview
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.rememberClickWithLabel
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.getFormattedString
import kotlin.math.roundToInt

@Composable
fun SegmentSubOrderDetailPage(
    viewModel: SegmentSubOrderDetailViewModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Collected before the early return, so a change of loadState recomposes this function and
    // lets it get past the loading branch.
    val loadState by viewModel.loadState.collectAsState()
    // 加载中（非预览）时只显示一个可点击关闭的空白区域
    val isLoading = if (loadState != 2) !LocalInspectionMode.current else false
    if (isLoading) {
        Box(
            modifier = Modifier
                .clickableFastFilter {
                    onDismiss()
                }
                .fillMaxSize()
        )
        // Returning here means the remember calls below are not composed while loading, so the
        // list state is created fresh the first time the sheet appears.
        return
    }

    val segmentOrderMode = viewModel.allocationType
    val subOrders by viewModel.orders.collectAsState()
    // The value collected from totalAmount is what the average-price row near the bottom displays.
    val averagePrice by viewModel.totalAmount.collectAsState()
    // One state object drives both the LazyColumn and AdaptiveScrollbar, so the thumb follows the
    // list's scroll position.
    val listState = rememberLazyListState()
    // Fills the screen below a 72dp gap at the top. A tap anywhere outside the sheet falls through
    // to this handler and calls onDismiss.
    Box(
        modifier = Modifier
            .clickableFastFilter {
                onDismiss()
            }
            .padding(top = 72.dp)
            .fillMaxSize()
    ) {
        // Aligned to the bottom and wrapping its content, so the sheet is only as tall as it needs
        // to be, up to the space the outer Box leaves. Because the background comes before the
        // padding, the 16dp side padding sits inside the rounded background.
        Column(
            modifier = Modifier
                // 拦截点击，避免触发外层的关闭
                .clickableFastFilter {}
                .background(
                    AppTheme.colors.background,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
                .align(Alignment.BottomCenter)
                .wrapContentSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.segment_order_detail),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize()
                        .padding(horizontal = 46.dp),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = TextStyleWeights.withMediumWeight(AppTheme.typography.title)
                )
                // The click handler comes before the background and the 5dp padding, so the whole
                // 24dp circle responds to taps, not just the inset glyph.
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickableFastFilter { onDismiss() }
                        .background(AppTheme.colors.iconBackground, RoundedCornerShape(16.dp))
                        .padding(5.dp),
                    tint = AppTheme.colors.textPrimary
                )
            }
            Text(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .wrapContentSize(),
                text = checkPreview("\u5206\u914d\u6a21\u5f0f\uff1a\u5747\u5206") {
                    stringResource(
                        R.string.allocation_mode_with_placeholder,
                        SegmentUtil.getSortOrderText(segmentOrderMode)
                    )
                },
                style = AppTheme.typography.body1,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Start
            )
            // weight(1f, fill = false) gives the table at most the height left over after the
            // other rows. A long list therefore scrolls inside it instead of pushing the
            // average-price row and button off screen. When the list is short, the table simply
            // wraps its content.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(top = 10.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .border(0.5.dp, AppTheme.colors.line, RoundedCornerShape(12.dp))
            ) {
                // The header keeps at least 32dp of height. Only its top corners are rounded,
                // matching the 12dp border of the surrounding table.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .heightIn(min = 32.dp)
                        .background(
                            AppTheme.colors.tableHeaderBackground,
                            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                        )
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(0.6f)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(end = 2.dp),
                        text = stringResource(R.string.orders),
                        style = AppTheme.typography.body2,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        modifier = Modifier
                            .weight(0.8f)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 2.dp),
                        text = stringResource(R.string.price),
                        style = AppTheme.typography.body2,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Center
                    )
                    // The market from the view model goes into the amount column's heading through
                    // the resource placeholder.
                    Text(
                        modifier = Modifier
                            .weight(0.8f)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 2.dp),
                        text = stringResource(R.string.amount_with_placeholder, viewModel.market),
                        style = AppTheme.typography.body2,
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.End
                    )

                }
                // The same non-filling weight passes the bounded height down, so the LazyColumn
                // gets a finite viewport it can scroll. The scrollbar is drawn over the list
                // inside this Box.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The minimum height of 44dp keeps the bordered table visible even when
                    // subOrders is empty.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .heightIn(min = 44.dp),
                        state = listState,
                        contentPadding = PaddingValues(vertical = 8.dp)

                    ) {
                        // The position in the list is passed along so each row can print its own
                        // 1-based number.
                        items(subOrders.size) { index ->
                            SegmentSubOrderItem(index, subOrders[index])
                        }
                    }
                    // Placed at the top end and nudged 2.5dp to the right, so the thumb sits in
                    // the table's side padding rather than over the amount text.
                    AdaptiveScrollbar(
                        state = listState,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .align(Alignment.TopEnd)
                            .offset(x = 2.5.dp),
                        color = AppTheme.colors.textHint
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .wrapContentSize(),
                    text = stringResource(R.string.average_order_price_with_colon),
                    style = AppTheme.typography.body3,
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Start
                )
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 12.dp)
                        .wrapContentSize(),
                    text = checkPreview("1122215000 USDT") {
                        // The collected value has its spaces and trailing zeros removed, then is
                        // joined with amountAsset through the space_middle resource. In previews a
                        // fixed sample is shown instead.
                        averagePrice.formatStringOrDash {
                            getFormattedString(
                                R.string.space_middle,
                                it.stripSpaces().stripTrailingZeros(),
                                viewModel.amountAsset
                            )
                        }
                    },
                    style = TextStyleWeights.withLineHeight(AppTheme.typography.body3),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Start
                )
            }

            // Only onConfirm is called here. Whether the sheet closes is left to the caller.
            FillButton(
                modifier = Modifier
                    .padding(top = 28.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                style = FillButtonStyles.primaryColorBlock(),
                size = ButtonSizes.large,
                onClick = rememberClickWithLabel("confirm button") { onConfirm() },
                text = stringResource(R.string.i_know)
            )

        }
    }
}

@Composable
fun SegmentSubOrderItem(index: Int, item: SegmentSubOrderDetailItem) {
    // The outer 8dp and inner 4dp vertical paddings add up to 12dp above and below each row's
    // text. The 24dp horizontal padding matches the header row.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Prints a 1-based number, so index 0 shows "1".
        Text(
            text = "${index + 1}",
            modifier = Modifier
                .weight(0.6f)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 2.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body2
        )
        // The price gets the same cleanup as the average price: spaces stripped, then trailing
        // zeros. The amount in the next cell is shown exactly as received.
        Text(
            text = item.price.stripSpaces().stripTrailingZeros(),
            modifier = Modifier
                .weight(0.8f)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 2.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body2
        )
        Text(
            text = item.amount,
            modifier = Modifier
                .weight(0.8f)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 2.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.End,
            style = AppTheme.typography.body2
        )
    }
}

/**
 * Draws only a thumb, with no visible track. Nothing is drawn when the list is empty or when the
 * estimated content fits in the viewport.
 */
@Composable
private fun AdaptiveScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    thickness: Dp = 2.dp,
    color: Color = Color.Unspecified,
    minHeight: Dp = 64.dp,   // 滑块最小高度
    maxHeight: Dp = 150.dp   // 滑块最大高度
) {
    // Captured here so that dp limits can be turned into pixels inside derivedStateOf, and the
    // pixel length back into dp when sizing the thumb.
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier) {
        // Inside this lambda, maxHeight is the function parameter, which shadows the
        // BoxWithConstraints constraint of the same name. It is only the thumb's upper limit; the
        // track length is taken from the list's measured viewport height below.

        val thumb by remember(state) {
            // The pair is recomputed only when the layout info it reads changes, and
            // remember(state) rebuilds it if a different list state is passed in. A null result
            // hides the thumb.
            derivedStateOf {
                val info = state.layoutInfo
                val trackPx = info.viewportSize.height.toFloat()
                val visible = info.visibleItemsInfo
                // This check also guards the call to visible.first() further down.
                if (info.totalItemsCount == 0 || visible.isEmpty()) return@derivedStateOf null

                // Off-screen items are not measured, so the content height is estimated from the
                // average of the visible items. The floor of 1px keeps contentSize above zero.
                val avgItemSize = visible.map { it.size }.average().toFloat().coerceAtLeast(1f)
                val contentSize = avgItemSize * info.totalItemsCount

                // 刚好装下时隐藏滚动条
                if (contentSize <= trackPx) return@derivedStateOf null

                // 滑块高度按比例，并做上下限
                val minPx = with(density) { minHeight.toPx() }
                val maxPx = with(density) { maxHeight.toPx() }
                // Thumb length is track² / content, clamped to [minHeight, maxHeight]. Example at
                // density 1 with a 150px track and 20 items averaging 40px: content is 800, so 150*150/800 ≈ 28px,
                // which is raised to 64px.
                val thumbLen = (trackPx * trackPx / contentSize).coerceIn(minPx, maxPx)

                // 计算偏移
                val first = visible.first()
                // An estimate of how far the content has scrolled. Example: first visible index 3,
                // average height 40px and offset -10 give 3 × 40 + 10 = 130px.
                val scrolledContent = first.index * avgItemSize - first.offset
                // This is always positive here, because the earlier return handles contentSize <=
                // trackPx, so the division below cannot hit zero.
                val scrollRange = contentSize - trackPx
                // How far the thumb can travel. With a 150px track and a 64px thumb, that is 86px.
                val scrollable = (trackPx - thumbLen).coerceAtLeast(0f)
                // Continuing the example: content 800 gives a range of 650, and 130 / 650 × 86 ≈
                // 17px. The clamp keeps the thumb inside the track when the average-based estimate
                // overshoots.
                val thumbOffset = (scrolledContent / scrollRange * scrollable).coerceIn(0f, scrollable)

                // The pair is returned as (offset, length), in pixels, and destructured below.
                thumbOffset to thumbLen
            }
        }

        // The thumb is pinned to the top end and moved down by the pixel offset. Its pixel length
        // is converted back to dp to set its height.
        thumb?.let { (offset, len) ->
            // 用 Box + background 绘制滑块，并用 offset 推出滑块位置
            Box(
                modifier = Modifier
                    .width(thickness)
                    .height(with(density) { len.toDp() })
                    .offset { IntOffset(0, offset.roundToInt()) }
                    .background(color, RoundedCornerShape(thickness))
                    .align(Alignment.TopEnd)
            )
        }
    }
}
