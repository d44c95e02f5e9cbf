/*
 * Renders a home-screen card for a list of newbie tasks and records exposure and click metrics for
 * them. An empty list draws nothing, a single task is drawn as one card, and two or more tasks go
 * into a horizontal pager. The pager's height follows the measured height of each page and blends
 * between neighbouring pages while swiping, using a map of page heights that each page fills in
 * after it is laid out. An external flow of indexes can turn the pager, and exposure is logged for
 * the visible page only after it has stayed in place briefly. Each card has a whole-card click and
 * a button click, and only the button click logs a click metric before calling back with its task.
 */
package com.quarenia.trade.modules.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaCornerShapes
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.button.ButtonSizes
import com.quarenia.composeui.widget.button.QuareNiaButtonDefaults
import com.quarenia.composeui.widget.button.QuareNiaTextButton
import com.quarenia.trade.model.account.reward.NewbieTaskItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.highlightTextWithKeywords
import com.quarenia.trade.utils.extensions.compose.runningSecondTime
import com.quarenia.trade.utils.extensions.compose.withClickable
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.compose.Countdown

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow

/**
 * Horizontal inset applied to every card, in both the single-card and the pager paths.
 */
private val cardHorizontalPadding = 16.dp

/**
 * The card surface calls onClick, while the action button logs a click for the task's missionType
 * and then calls onItemClick with that task. hostVisible gates exposure logging only and does not
 * change what is drawn.
 */
@Composable
fun HomeNewbieTaskCard(
    tasks: List<NewbieTaskItem>,
    modifier: Modifier = Modifier,
    scrollToIndexFlow: Flow<Int> = emptyFlow(),
    hostVisible: Boolean = true,
    onClick: () -> Unit,
    onItemClick: (NewbieTaskItem) -> Unit
) {
    if (tasks.isEmpty()) return
    // One task skips the pager, the height map and the scroll flow, so scrollToIndexFlow is never
    // collected in this case.
    if (tasks.size == 1) {
        val task = tasks.single()
        val mission = task.missionType
        // 依赖 (missionType, hostVisible)：任务类型或可见性变化时重新上报曝光。
        androidx.compose.runtime.LaunchedEffect(mission, hostVisible) {
            // Because hostVisible is a key, the exposure is logged again each time the host goes
            // from hidden to visible, not only the first time.
            if (hostVisible) logMissionExposure(task.missionType)
        }
        NewbieTaskCardContent(
            item = task,
            index = 0,
            total = 1,
            onClick = onClick,
            onTaskClick = { logMissionClick(task.missionType); onItemClick(task) },
            modifier = modifier.fillMaxWidth().padding(horizontal = cardHorizontalPadding)
        )
        return
    }

    val pagerState = rememberPagerState(pageCount = { tasks.size })
    // Measured height in pixels for each page index, written by onSizeChanged in the pager
    // content. It is snapshot state, so each new entry makes the pager's layout block run again.
    val pageHeights = remember { mutableStateMapOf<Int, Int>() }

    // 外部脉冲 → 翻页
    androidx.compose.runtime.LaunchedEffect(scrollToIndexFlow, tasks) {
        // Out-of-range indexes are dropped, so an index of -1 or one equal to tasks.size does
        // nothing. scrollToPage jumps straight to the page without animating.
        scrollToIndexFlow.collect { index ->
            if (index in tasks.indices) {
                pagerState.scrollToPage(index)
            }
        }
    }

    // 宿主可见时上报当前页曝光：页码变化后停留 300ms 才上报，collectLatest 会取消
    // 上一次未完成的上报。hostVisible=false 时不采集。
    // tasks 一并作为 key：列表刷新时重启采集。
    androidx.compose.runtime.LaunchedEffect(pagerState, tasks, hostVisible) {
        if (!hostVisible) return@LaunchedEffect
        // snapshotFlow emits the current page as soon as collection starts, so every restart of
        // this effect logs the page on screen after the 300ms delay.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collectLatest { page ->
                delay(300)
                // getOrNull protects against a page index that no longer exists in tasks.
                tasks.getOrNull(page)?.let { page -> logMissionExposure(page.missionType) }
            }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.layout { measurable, constraints ->
            // 按各页实测高度设置 Pager 高度，滑动时在相邻两页高度间线性插值。
            val position = pagerState.currentPage + pagerState.currentPageOffsetFraction
            // toInt truncates toward zero. A slight overscroll at page 0 gives position -0.1,
            // which becomes index 0 with a fraction of -0.1; that fraction is clamped to 0 below.
            val index = position.toInt().coerceIn(0, tasks.lastIndex)
            val currentH = pageHeights[index]
                ?: run {
                    // 该页尚未测出高度时按原约束测量，onSizeChanged 记录后再插值
                    val placeable = measurable.measure(constraints)
                    // Until the current page has reported a height, the pager is measured with its
                    // incoming constraints. Once onSizeChanged stores the height, the map change
                    // triggers this block again and the interpolated path takes over.
                    return@layout layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                }
            // On the last page, the next index is clamped back to the same page, so nextH equals
            // currentH. A neighbour that has not been measured yet also falls back to currentH, so
            // the height stays fixed rather than jumping.
            val nextH = pageHeights[(index + 1).coerceIn(0, tasks.lastIndex)] ?: currentH
            val fraction = position - index
            // For example, heights of 200px and 240px at a fraction of 0.25 give 200 + 0.25 × 40 =
            // 210px, and the pager is measured at exactly that height.
            val targetHeight = lerp(currentH, nextH, fraction.coerceIn(0f, 1f))
            val placeable = measurable.measure(
                constraints.copy(minHeight = targetHeight, maxHeight = targetHeight)
            )
            layout(placeable.width, targetHeight) { placeable.place(0, 0) }
        },
        verticalAlignment = Alignment.Top
    ) { page ->
        val task = tasks[page]
        val taskCount = tasks.size
        // Every page gets the real total, so its segmented indicator shows which position it
        // holds.
        NewbieTaskCardContent(
            item = task,
            index = page,
            total = taskCount,
            onClick = onClick,
            onTaskClick = { logMissionClick(task.missionType); onItemClick(task) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = cardHorizontalPadding)
                .wrapContentHeight(align = Alignment.Top, unbounded = true)
                .onSizeChanged { pageHeights[page] = it.height }
        )
    }
}

/**
 * 单个任务卡片内容，多任务时也用于 Pager 中单页渲染。
 *
 * @param item 当前卡片对应的任务
 * @param index 当前任务在列表中的位置（决定分段指示器哪一段填充）
 * @param total 总任务数；== 1 时卡片下方不渲染分段指示器
 */
@Composable
private fun NewbieTaskCardContent(
    item: NewbieTaskItem,
    index: Int,
    total: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onTaskClick: () -> Unit
) {
    // A null subtitle becomes an empty string, so the highlighted text below shows nothing.
    val subTitle = item.subTitle ?: ""
    // The reward value and its valueType are joined through the space_middle string resource. The
    // result is used as a keyword to highlight inside the subtitle, so it only stands out if the
    // subtitle contains exactly that text.
    val rewardText = stringResource(
        R.string.space_middle,
        item.reward.value,
        item.reward.valueType
    )
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.backgroundBackground6
        ),
        modifier = modifier
            .withClickable(onClick = onClick)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 8.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // 第一行：标题 + 已完成标识 + 倒计时
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // weight(1f, fill = false) lets the title shrink to make room for the
                        // finished tag but not stretch, so the tag sits right after the title text
                        // instead of at the far edge.
                        Text(
                            text = item.missionTypeName,
                            style = TextStyleWeights.medium(AppTheme.typography.displayXsMedium),
                            color = AppTheme.colors.textBasic11,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f, fill = false)
                        )
                        // The tag appears only when status is exactly "FINISHED"; any other value,
                        // including a different letter case, shows nothing.
                        if (item.status == "FINISHED") {
                            FinishedTag(modifier = Modifier.padding(vertical = 4.dp))
                        }
                    }
                    // now is in seconds and is compared directly with expiredAt, so expiredAt is
                    // read as epoch seconds. The countdown is shown only while the expiry is still
                    // in the future, and is not drawn at all once it has passed or when expiredAt
                    // is null.
                    val now = runningSecondTime(System.currentTimeMillis() / 1000) { TimeUtils.currentTimeSeconds() }
                    item.expiredAt?.takeIf { it > now }
                        ?.let { NewbieTaskCountdown(it) }
                }

                // 第二行：副标题（奖励高亮）+ 箭头
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = subTitle.highlightTextWithKeywords(
                            keywords = listOf(rewardText),
                            color = AppTheme.colors.interactionTheme11,
                            weight = FontWeight.SemiBold
                        ),
                        style = AppTheme.typography.bodyM,
                        color = AppTheme.colors.textSecondary4,
                        modifier = Modifier.weight(1f, fill = false),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
                        contentDescription = null,
                        tint = AppTheme.colors.textSecondary5
                    )
                }

                // 多任务分段指示器
                if (total > 1) {
                    // A single-task card has no indicator.
                    SegmentedPageIndicator(
                        currentIndex = index,
                        total = total
                    )
                }
            }

            QuareNiaTextButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = item.actionText.orEmpty(),
                onClick = onTaskClick,
                textStyle = TextStyleWeights.semiBold(AppTheme.typography.bodyML),
                colors = QuareNiaButtonDefaults.colors(),
                size = ButtonSizes.medium
            )
        }
    }

}

/**
 * 新手任务卡分段式倒计时（天 + 时:分）。
 */
@Composable
private fun NewbieTaskCountdown(
    expiredAtSeconds: Long,
    modifier: Modifier = Modifier
) {
    // With hasSecond = false the seconds value the slot receives is ignored and only days, hours
    // and minutes are drawn. Expiry does nothing here; the countdown is removed only when the
    // parent recomposes with a now that has passed expiredAt.
    Countdown(
        time = expiredAtSeconds,
        hasSecond = false,
        onTimeExpired = {}
    ) { days, hours, minutes, _ ->
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Values are shown without zero padding, for example "0D", "5H" and "7M".
            CountdownChip(days.toString() + "D")
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CountdownChip(hours.toString() + "H")
                androidx.compose.material3.Text(
                    text = ":",
                    style = AppTheme.typography.bodyM,
                    color = AppTheme.colors.textBasic11
                )
                CountdownChip(minutes.toString() + "M")
            }
        }
    }
}

/** 倒计时分段数字胶囊 */
@Composable
private fun CountdownChip(
    value: String,
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so the 2dp padding sits inside the coloured
    // shape.
    androidx.compose.material3.Text(
        text = value,
        style = TextStyleWeights.semiBold(AppTheme.typography.bodyS),
        color = AppTheme.colors.textBasic11,
        modifier = modifier
            .background(
                color = AppTheme.colors.notifiDanger6,
                shape = QuareNiaCornerShapes.shape5
            )
            .padding(2.dp)
    )
}

/**
 * 已完成标识 Tag，内边距 8/4dp。
 */
@Composable
private fun FinishedTag(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(com.quarenia.trade.play.R.string.have_finished),
        style = AppTheme.typography.bodyS,
        color = AppTheme.colors.textSecondary5,
        modifier = modifier
            .background(
                color = AppTheme.colors.lineLine6,
                shape = QuareNiaCornerShapes.shape4
            )
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
    )
}

/**
 * 多任务分段式进度指示器：左侧 N 段分段进度条 + 右侧当前页 x/N 文字。
 *
 *  - i <= currentIndex 的段为高亮色，其余为底色
 *  - 各段等宽，高度 2dp，段间间距 1dp，总宽 22dp
 */
@Composable
private fun SegmentedPageIndicator(
    currentIndex: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    // Each segment's width is 22dp minus the 1dp gaps, shared equally. With total = 3 that is (22
    // − 2) / 3, about 6.67dp, and currentIndex = 1 fills the first two segments and shows "2/3"
    // with the "2" highlighted.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // 各段等宽，总宽 22dp
        Row(
            modifier = Modifier.width(22.dp).height(2.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            repeat(total) { i ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            color = if (i <= currentIndex) AppTheme.colors.interactionTheme11
                            else AppTheme.colors.lineLine6
                        )
                )
            }
        }
        // 当前页 x/N 文字，x = currentIndex + 1
        Text(
            text = "${currentIndex + 1}/$total".highlightTextWithKeywords(
                keywords = listOf("${currentIndex + 1}"),
                color = AppTheme.colors.textBasic11,
                weight = FontWeight.SemiBold
            ),
            color = AppTheme.colors.textSecondary1,
            style = AppTheme.typography.bodyS
        )
    }
}

/** 上报新手任务点击埋点，未识别的 missionType 忽略。 */
private fun logMissionClick(missionType: String) {
    // Each known missionType records one plain counter and one unique counter, whose IDs differ
    // from the exposure IDs for the same type. Any other value records nothing.
    when (missionType) {
        "DEPOSIT_AMOUNT" -> {
            MetricsUtil.recordCounter(1887); MetricsUtil.recordUniqueCounter(1888)
        }
        "DEMO_TRADING_ONCE" -> {
            MetricsUtil.recordCounter(1909); MetricsUtil.recordUniqueCounter(1910)
        }
        "COPY_TRADING_ONCE" -> {
            MetricsUtil.recordCounter(1905); MetricsUtil.recordUniqueCounter(1906)
        }
        "PERPETUAL_AMOUNT" -> {
            MetricsUtil.recordCounter(1901); MetricsUtil.recordUniqueCounter(1902)
        }
        "SPOT_AMOUNT" -> {
            MetricsUtil.recordCounter(1897); MetricsUtil.recordUniqueCounter(1898)
        }
    }
}

/** 上报新手任务曝光埋点，未识别的 missionType 忽略。 */
private fun logMissionExposure(missionType: String) {
    // Exposure follows the same pattern as clicks, with its own pair of counter IDs for each
    // missionType. Unknown types are skipped without recording anything.
    when (missionType) {
        "DEPOSIT_AMOUNT" -> {
            MetricsUtil.recordCounter(1885); MetricsUtil.recordUniqueCounter(1886)
        }
        "DEMO_TRADING_ONCE" -> {
            MetricsUtil.recordCounter(1907); MetricsUtil.recordUniqueCounter(1908)
        }
        "COPY_TRADING_ONCE" -> {
            MetricsUtil.recordCounter(1903); MetricsUtil.recordUniqueCounter(1904)
        }
        "PERPETUAL_AMOUNT" -> {
            MetricsUtil.recordCounter(1899); MetricsUtil.recordUniqueCounter(1900)
        }
        "SPOT_AMOUNT" -> {
            MetricsUtil.recordCounter(1895); MetricsUtil.recordUniqueCounter(1896)
        }
    }
}
