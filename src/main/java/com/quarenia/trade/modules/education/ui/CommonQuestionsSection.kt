/*
 * Renders an FAQ block with a header row and a list of entries, and shows nothing when there are
 * no entries. The header holds a title, plus a tappable "more" caption when a link is set. Each
 * entry is a ContentItem, with an 8dp gap between entries. Tapping the caption or an entry opens
 * its URL through CommonHybridActivity.jump. The tag is passed to every entry as sectionKey and
 * also picks which counters an entry tap records.
 */
package com.quarenia.trade.modules.education.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.model.education.EducationConfig
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.compose.clickableNoRipple

@Composable
fun CommonQuestionsSection(faq: EducationConfig.Faq, tag: String = "") {
    // An empty contents list hides the whole section, including the header and its "more" link,
    // even when more is set.
    if (faq.contents.isEmpty()) return

    // Context is read once during composition and captured by the click lambdas, which run outside
    // composition where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .padding(horizontal = 16.dp)
    ) {
        BetweenRow {
            renderFaqHeader(faq, context)
        }
        Spacer(modifier = Modifier.height(12.dp))
        faq.contents.forEachIndexed { index, item ->
            ContentItem(
                title = item.title,
                createdAt = item.createdAt,
                sectionKey = tag,
                onClick = { openContentItem(context, item, tag) }
            )
            // Spacers go only between entries: with 3 entries, one follows index 0 and one follows
            // index 1, but none follows the last.
            if (index < faq.contents.size - 1) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

@Composable
private fun RowScope.renderFaqHeader(faq: EducationConfig.Faq, context: Context) {
    // weight(1f) lets the title take all the width left over, which pushes the "more" caption to
    // the row's end.
    Text(
        modifier = Modifier.weight(1f),
        text = stringResource(R.string.frequently_asked_questions),
        color = AppTheme.colors.textPrimary,
        fontWeight = FontWeight.Medium,
        style = TextStyleWeights.textStyles.sectionTitle
    )
    // An empty more string leaves no link to open, so the caption is left out.
    if (faq.more.isNotEmpty()) {
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .clickableNoRipple { openMoreFaq(context, faq) },
            text = stringResource(R.string.more),
            color = AppTheme.colors.textAccent,
            style = TextStyleWeights.textStyles.caption
        )
    }
}

private fun openMoreFaq(context: Context, faq: EducationConfig.Faq) {
    CommonHybridActivity.jump(context, faq.more)
}

private fun openContentItem(context: Context, item: EducationConfig.ContentItem, tag: String) {
    // Navigation runs before any counter is recorded.
    CommonHybridActivity.jump(context, item.url)
    // Record click metrics for the trading section the FAQ belongs to
    when (tag) {
        "SPOT_TRADE_SPOT" -> {
            MetricsUtil.recordCounter(1122)
            MetricsUtil.recordUniqueCounter(1123)
        }

        "SPOT_TRADE_MARGIN" -> {
            MetricsUtil.recordCounter(1132)
            MetricsUtil.recordUniqueCounter(1133)
        }

        "PERPETUAL_TRADE" -> {
            MetricsUtil.recordCounter(1146)
            MetricsUtil.recordUniqueCounter(1147)
        }
    }
}
