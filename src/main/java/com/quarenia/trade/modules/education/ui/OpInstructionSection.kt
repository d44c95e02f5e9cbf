/*
 * Shows a card of numbered how-to steps that the user swipes through one page at a time, and
 * records a pair of metrics counters once every step has been shown. OpInstructionSection owns the
 * pager state and the set of visited pages, and passes each page to StepContent. StepContent lays
 * out a numbered header, the step description and a row of StepIndicator dots. Visit tracking is
 * tied to `path` and the step count, so a new guide or a changed step list starts a fresh count.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.model.education.EducationConfig
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun OpInstructionSection(
    instruction: EducationConfig.OpInstruction,
    path: String,
) {
    val contents = instruction.contents
    // Returning here means an empty guide shows nothing at all, not even the heading.
    if (contents.isEmpty()) return

    val pagerState =
        rememberPagerState(
            initialPage = 0,
            pageCount = { contents.size },
        )
    // Keying on `path` gives each guide its own visited set and reported flag instead of carrying
    // them over from the previous guide.
    val visitedSteps = remember(path) { mutableStateMapOf<Int, Boolean>() }
    var hasReported by remember(path) { mutableStateOf(false) }
    // Keeps the current page within range when the number of steps changes
    LaunchedEffect(contents.size) {
        val lastIndex = (contents.size - 1).coerceAtLeast(0)
        // Example: if the pager sits on page 4 and the list shrinks to 3 steps, lastIndex is 2 and
        // the pager jumps to page 2.
        if (lastIndex >= 0 && pagerState.currentPage > lastIndex) {
            pagerState.scrollToPage(lastIndex)
        }
    }
    // Reports once, after every step of the guide has been shown
    LaunchedEffect(pagerState, path, contents.size) {
        // The effect restarts whenever the pager, the path or the step count changes, so the count
        // always starts over for the current list.
        visitedSteps.clear()
        hasReported = false
        // snapshotFlow emits the current page as soon as collection starts, so the first page
        // counts as visited without a swipe, and distinctUntilChanged skips repeated emissions of
        // the same page.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { stepIndex ->
            visitedSteps[stepIndex] = true
            // The map only gains keys, so its size is the number of distinct pages seen. Example:
            // with 3 steps, visiting pages 0, 2, 1 makes the size 3 and triggers the report once.
            if (visitedSteps.size == contents.size && !hasReported) {
                // Each known path records one plain counter and one unique counter. Any other path
                // records nothing but still sets the flag below.
                when (path) {
                    "SPOT_TRADE_SPOT" -> {
                        MetricsUtil.recordCounter(1116)
                        MetricsUtil.recordUniqueCounter(1117)
                    }

                    "SPOT_TRADE_MARGIN" -> {
                        MetricsUtil.recordCounter(1126)
                        MetricsUtil.recordUniqueCounter(1127)
                    }

                    "PERPETUAL_TRADE" -> {
                        MetricsUtil.recordCounter(1140)
                        MetricsUtil.recordUniqueCounter(1141)
                    }
                }
                // Setting the flag stops swiping back and forth from recording the counters again
                // until the effect restarts.
                hasReported = true
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .padding(horizontal = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.operation_process),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = TextStyleWeights.headline,
        )
        Card(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        ) {
            // The lambda is called once for each page of the shared pager state.
            HorizontalPagerWithUniformHeight(pagerState) { page ->
                val content = contents.getOrNull(page) ?: return@HorizontalPagerWithUniformHeight
                StepContent(
                    step = content,
                    index = page,
                    total = contents.size,
                )
            }
        }
    }
}

/**
 * Draws one step. `index` is zero-based and shown as index + 1, and `total` sets both the
 * "n/total" counter and the number of indicator dots.
 */
@Composable
private fun StepContent(
    step: EducationConfig.OpInstruction.OpInstructionContent,
    index: Int,
    total: Int,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
    ) {
        val (header, descText, indicators) = createRefs()
        Row(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the header between the parent's edges, so
                // SpaceBetween can push the counter to the right edge.
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .width(0.dp)
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 16dp circle holding the one-based step number.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .border(0.5.dp, AppTheme.colors.border, CircleShape)
                        .clip(CircleShape)
                        .background(AppTheme.colors.background),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "${index + 1}",
                        color = AppTheme.colors.textTertiary,
                        fontSize = 12.sp,
                        style = TextStyleWeights.body,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = step.title,
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyleWeights.title,
                )
            }
            Row(
                modifier = Modifier.padding(top = 1.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "${index + 1}",
                    color = AppTheme.colors.textPrimary,
                    style = TextStyleWeights.caption,
                )
                Text(
                    text = "/$total",
                    color = AppTheme.colors.textSecondary,
                    style = TextStyleWeights.caption,
                )
            }
        }
        Text(
            text = step.desc,
            modifier = Modifier
                .padding(start = 24.dp)
                .constrainAs(descText) {
                    top.linkTo(header.bottom, 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            color = AppTheme.colors.textSecondary,
            style = TextStyleWeights.body,
        )
        Row(
            modifier = Modifier.constrainAs(indicators) {
                top.linkTo(descText.bottom, 16.dp)
                bottom.linkTo(parent.bottom, 4.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                // The card fills its given height, so a bias of 1 keeps the dots at the bottom
                // when a step's text is shorter than the space.
                verticalBias = 1f
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Draws one dot per step and puts a 4dp gap only between dots, so there are total - 1
            // gaps.
            for (i in 0 until total) {
                StepIndicator(selected = i == index)
                if (i < total - 1) {
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
    }
}

/**
 * Draws one dot: the current step is an 8dp-wide pill in the primary colour, and every other step
 * is a 4dp dot in the disabled colour.
 */
@Composable
private fun StepIndicator(selected: Boolean) {
    val color = if (selected) AppTheme.colors.primary else AppTheme.colors.disabled
    Box(
        modifier = Modifier
            .width(if (selected) 8.dp else 4.dp)
            .height(4.dp)
            .clip(CircleShape)
            .background(color),
    )
}
