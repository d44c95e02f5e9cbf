/*
 * Renders a headed grid of tutorial video cards, two per row, and opens a hybrid player page when
 * a card is tapped. VideoTutorialsSection splits the video list into pairs and gives each item to
 * VideoCard along with the guide key and a click handler. That handler builds the player URL from
 * the item's video, thumbnail and subtitle URLs. VideoCard decides once, through
 * GuideVisitTracker, whether to show a NEW badge, then on tap hides it, records metrics chosen by
 * the guide key and calls the handler.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.model.education.EducationConfig
import com.quarenia.trade.modules.education.GuideVisitTracker
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.VideoUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.compose.clickableNoRipple

/**
 * The guide key is passed unchanged to every card; when contents is empty nothing is emitted, so
 * the heading never appears without videos.
 */
@Composable
fun VideoTutorialsSection(
    videoTutorial: EducationConfig.VideoTutorial,
    guideKey: String = ""
) {
    // The context is read here, in composable scope, because the click lambdas run outside
    // composition and cannot read LocalContext themselves.
    val context = LocalContext.current
    if (videoTutorial.contents.isNotEmpty()){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.video_explanation),
                color = AppTheme.colors.text,
                fontWeight = FontWeight.Normal,
                style = TextStyleWeights.textStyles.headline,
            )

            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                val videos = videoTutorial.contents
                // chunked(2) yields pairs except possibly the last list; for example five videos
                // give rows of 2, 2 and 1, so rowVideos[0] always exists but rowVideos[1] needs
                // the size check below.
                videos.chunked(2).forEach { rowVideos ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Both slots take weight(1f), so each card gets half of the row width left
                        // after the 24.dp gap.
                        VideoCard(
                            modifier = Modifier.weight(1f),
                            content = rowVideos[0],
                            guideKey = guideKey,
                            onClick = {
                                CommonHybridActivity.jump(
                                    context,
                                    VideoUtils.buildPlayerUrl(
                                        rowVideos[0].url,
                                        rowVideos[0].thumbnailUrl,
                                        rowVideos[0].subtitleUrl
                                    )
                                )
                            })
                        if (rowVideos.size > 1) {
                            VideoCard(
                                modifier = Modifier.weight(1f),
                                content = rowVideos[1],
                                guideKey = guideKey,
                                onClick = {
                                    CommonHybridActivity.jump(
                                        context,
                                        VideoUtils.buildPlayerUrl(
                                            rowVideos[1].url,
                                            rowVideos[1].thumbnailUrl,
                                            rowVideos[1].subtitleUrl
                                        )
                                    )
                                })
                        } else {
                            // A lone last video gets a weighted empty spacer in the second slot,
                            // so its card stays half width and lines up with the cards above
                            // instead of filling the row.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }

            }
        }
    }
}

@Composable
private fun VideoCard(
    modifier: Modifier = Modifier,
    content: EducationConfig.VideoTutorial.VideoTutorialContent,
    guideKey: String = "",
    onClick: () -> Unit
) {
    // remember has no keys here, so the initial badge value is computed once per card instance and
    // later changes to guideKey or content do not recompute it.
    var showNewBadge by remember {
        // With a non-empty key, GuideVisitTracker.shouldShow decides from the key and the item's
        // createdAt; an empty key always gives false.
        mutableStateOf(
            if (guideKey.length > 0) GuideVisitTracker.shouldShow(guideKey, content.createdAt) else false
        )
    }
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple {
                    // Clearing the flag hides the badge for this card on the next recomposition;
                    // nothing in this handler writes back to GuideVisitTracker.
                    showNewBadge = false
                    // Report the click for the trade guide this section belongs to
                    when (guideKey) {
                        "SPOT_TRADE_SPOT" -> {
                            // Each recognised key sends one click event and one counter, each key
                            // with its own pair of ids; any other key, including the empty
                            // default, records nothing.
                            MetricsUtil.trackClick(1118)
                            MetricsUtil.recordCounter(1119)
                        }
                        "SPOT_TRADE_MARGIN" -> {
                            MetricsUtil.trackClick(1128)
                            MetricsUtil.recordCounter(1129)
                        }
                        "PERPETUAL_TRADE" -> {
                            MetricsUtil.trackClick(1142)
                            MetricsUtil.recordCounter(1143)
                        }
                    }
                    // The caller's navigation runs last, after the badge change and the metrics
                    // calls.
                    onClick()
                },
            contentAlignment = Alignment.Center
        ) {
            // Every card uses the same background drawable, capped at 90.dp tall and clipped to
            // rounded corners; FillBounds stretches it without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.bg_video_intro),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(max = 90.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillBounds
            )
            // requiredSize keeps the play icon at 20.dp even under smaller parent constraints, and
            // the Box centres it over the background.
            Image(
                painter = painterResource(id = R.drawable.ic_education_play),
                contentDescription = null,
                modifier = Modifier.requiredSize(20.dp)
            )
            if (showNewBadge) {
                // The badge is pinned top-left, and only its top-start and bottom-end corners are
                // rounded, the top-start with the same 12.dp radius as the image.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp))
                        .background(AppTheme.colors.primary)
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The badge text is a fixed literal, not a string resource, so it is not
                    // localised like the heading.
                    Text(
                        text = "NEW",
                        color = AppTheme.colors.onPrimary,
                        style = TextStyleWeights.textStyles.badge,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = content.title,
            color = AppTheme.colors.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyleWeights.textStyles.body
        )
    }
}
