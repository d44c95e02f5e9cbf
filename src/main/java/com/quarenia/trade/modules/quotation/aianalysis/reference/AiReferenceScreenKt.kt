/*
 * Renders a panel with rounded top corners that lists the sources behind an AI analysis: a title
 * bar with a close button, a summary paragraph, then one tappable card for each reference.
 * AiReferenceScreen is the public entry point. It passes the response's summary to SummarySection
 * and its references to ReferenceListSection, which builds a ReferenceCard for each item. Close
 * and card taps are not handled here. They go up through onClose and onDetailClick, and the tapped
 * AiReferenceDetail is passed back as received. The only state is the remembered scroll position
 * of the inner body column.
 */
package com.quarenia.trade.modules.quotation.aianalysis.reference

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.withMediumWeight
import com.quarenia.trade.model.aianalysis.AiReferenceDetail
import com.quarenia.trade.model.aianalysis.AiReferenceResponse
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.TimeUtils

/**
 * The caller's modifier is applied to the outer column, so the host decides where the panel sits
 * and how tall it may be. The inner body has no modifier parameter of its own.
 */
@Composable
fun AiReferenceScreen(
    response: AiReferenceResponse,
    onClose: () -> Unit,
    onDetailClick: (AiReferenceDetail) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.background,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(top = 16.dp, bottom = 24.dp)
    ) {
        // The title bar is outside the scrolling column, so the close button stays visible however
        // far the body is scrolled.
        TitleBar(onClose = onClose)
        Spacer(Modifier.height(12.dp))
        // With weight(1F, fill = false), the body takes at most the height left after the title
        // bar when the panel is height-bounded, and scrolls inside it. Short content still wraps
        // its height instead of being stretched. The scroll state is remembered, so the position
        // survives recomposition.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            SummarySection(summary = response.summary)
            Spacer(Modifier.height(16.dp))
            ReferenceListSection(
                list = response.references,
                onDetailClick = onDetailClick
            )
        }
    }
}

@Composable
private fun TitleBar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.related_sources),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.h4.withMediumWeight()
        )
        // This 24dp circle is the whole tap target for closing, while the icon inside is drawn at
        // only 12dp. It is aligned to the end, so the centred title stays centred across the full
        // width.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clickableFastFilter(onClick = { onClose() })
                .background(AppTheme.colors.fill, CircleShape)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
    }
}

/**
 * The heading always shows, so an empty summary leaves the heading with blank text under it.
 */
@Composable
private fun SummarySection(
    summary: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.event_highlights),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.h5.withMediumWeight()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = summary,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun ReferenceListSection(
    list: List<AiReferenceDetail>,
    onDetailClick: (AiReferenceDetail) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.related_news),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.h5.withMediumWeight()
        )
        Spacer(Modifier.height(8.dp))
        // Cards appear in list order. An empty list leaves only the "related news" heading.
        list.forEachIndexed { index, detail ->
            ReferenceCard(
                detail = detail,
                onClick = { onDetailClick(detail) }
            )
            // Gaps go only between cards. For example, three cards get two 8dp spacers and nothing
            // after the last one.
            if (index != list.lastIndex) {
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Each card gives its detail back unchanged through onClick, so the parent's onDetailClick
 * receives the same object that was rendered.
 */
@Composable
private fun ReferenceCard(
    detail: AiReferenceDetail,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border is applied before clickableFastFilter and padding, so the outline wraps the whole
    // card including its 16dp inner padding, and that whole area responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.colors.line,
                shape = RoundedCornerShape(12.dp)
            )
            .clickableFastFilter(onClick = { onClick() })
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1F) lets the text column take all width left after the 16dp spacer and the 16dp
        // arrow, so long titles wrap instead of pushing the arrow off the row.
        Column(modifier = Modifier.weight(1F)) {
            Text(
                text = detail.title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h5.withMediumWeight()
            )
            Spacer(Modifier.height(4.dp))
            Row {
                Text(
                    text = detail.channel,
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.body
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    // Fixed sample time keeps previews stable
                    text = if (LocalInspectionMode.current) {
                        "2025-11-04 10:10"
                    } else {
                        // At runtime, publishedAt is passed to TimeUtils.formatSeconds with a
                        // year-month-day hour:minute pattern, so the card shows minutes but no
                        // seconds.
                        TimeUtils.formatSeconds(detail.publishedAt, "yyyy-MM-dd HH:mm")
                    },
                    color = AppTheme.colors.textTertiary,
                    style = AppTheme.typography.body,
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        Image(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_end_s24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.textTertiary)
        )
    }
}
