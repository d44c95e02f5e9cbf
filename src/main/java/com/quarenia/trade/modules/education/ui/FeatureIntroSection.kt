/*
 * Shows a titled list of feature guide entries, or nothing when the overview has no contents. Each
 * entry becomes a ContentItem that shares one sectionKey. A tap on an entry opens its url in
 * CommonHybridActivity and then records metrics chosen by that key.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.layout.Column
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

@Composable
fun FeatureIntroSection(
    overview: EducationConfig.FeatureOverview,
    sectionKey: String? = ""
) {
    if (overview.contents.isNotEmpty()){
        // The context is read here in composition because the onClick lambda is not composable and
        // cannot read LocalContext itself.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.function_introduction),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                style = TextStyleWeights.title
            )
            Spacer(Modifier.height(12.dp))
            overview.contents.forEachIndexed { index, item ->
                ContentItem(
                    title = item.title,
                    createdAt = item.createdAt,
                    sectionKey = sectionKey,
                    onClick = {
                        CommonHybridActivity.jump(context, item.url)
                        when (sectionKey) {
                            "SPOT_TRADE_SPOT" -> {
                                // Each of the three known section keys records one plain counter
                                // and one unique counter. Any other key, including an empty one,
                                // records nothing after the page is opened.
                                MetricsUtil.recordCounter(1120)
                                MetricsUtil.recordUniqueCounter(1121)
                            }

                            "SPOT_TRADE_MARGIN" -> {
                                MetricsUtil.recordCounter(1130)
                                MetricsUtil.recordUniqueCounter(1131)
                            }

                            "PERPETUAL_TRADE" -> {
                                MetricsUtil.recordCounter(1144)
                                MetricsUtil.recordUniqueCounter(1145)
                            }

                            else -> {}
                        }
                    }
                )
                // Spacers go only between entries, not after the last one: three entries give two
                // 8dp gaps.
                if (index < overview.contents.size - 1) {
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
