/*
 * Renders one AI analysis as a Compose screen. AiAnalysisContent picks what to show: the detail
 * view when data is present, an empty-state view when loading failed, or a blank box otherwise.
 * AiAnalysisDetail stacks, in a vertical scroll, the summary, the creation time, a trend card
 * built by AiAnalysisUtils.buildTrendSummary, and the markdown body. The theme colors for the
 * markdown body are turned into ARGB ints and passed to AiAnalysisUtils.applyMarkdown, which works
 * on the rendered TextView. A fixed disclaimer and the copy/like/dislike/share action bar close
 * the screen, and the like button swaps its icon for a Lottie animation while it plays.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.composeui.theme.medium
import com.quarenia.trade.model.aianalysis.AiAnalysisData
import com.quarenia.trade.model.aianalysis.AiAnalysisReference
import com.quarenia.trade.model.aianalysis.AiAnalysisTrend
import com.quarenia.trade.model.aianalysis.AiAnalysisTrendItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.compose.clickableNoRipple
import com.quarenia.trade.utils.extensions.compose.clickableWithRipple
import com.quarenia.trade.utils.extensions.compose.previewOr
import com.quarenia.trade.utils.extensions.compose.highlightText
import com.quarenia.trade.utils.extensions.forceLtr
import com.quarenia.trade.widget.compose.ListEmpty
import dev.jeziellago.compose.markdowntext.MarkdownText

/**
 * Sample analysis built with positional arguments: a summary, a markdown body with bracketed
 * labels followed by brace attributes, a seconds-scale timestamp, two references and a trend with
 * two items plus a description.
 */
private val sampleData: AiAnalysisData = AiAnalysisData(
    "比特币高位震荡，机构资金回流但抛压犹存",
    "# 一、资讯动态\n[利多]{.green} **现货 ETF 单日净流入转正**：机构资金回流，市场风险偏好回升。[3个来源]{.refer_id=\"4656\"}\n\n[利空]{.red} **大额 BTC 转入交易所**：短期抛压预期上升，需警惕回调。[2个来源]{.refer_id=\"4657\"}\n\n# 二、K线技术指标\n日线 MACD 出现顶背离 [利空]{.red}，RSI 回落至中性区间 [中性]{.gray}，上方压力位明显。\n\n# 三、操作提示\n建议短线观望 [中性]{.gray}，有效跌破支撑可适度减仓 [利空]{.red}，回踩不破可低吸 [利多]{.green}。",
    null,
    1730700600L,
    null,
    listOf(
        AiAnalysisReference("4656", listOf("4656")),
        AiAnalysisReference("4657", listOf("4657")),
    ),
    AiAnalysisTrend(
        listOf(
            AiAnalysisTrendItem("短期震荡", "flactuate"),
            AiAnalysisTrendItem("长期偏空", "down"),
        ),
        "当前比特币在技术面与消息面分化下维持高位震荡，短线情绪谨慎，需关注关键支撑能否企稳。",
    ),
)

@Composable
fun AiAnalysisContent(
    data: AiAnalysisUiState,
    onLikeClick: (Boolean) -> Unit,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit,
    onLinkClick: (String) -> Unit = {},
) {
    // Branch order matters: present data wins even if loadFailed is also set, so a stale result
    // stays visible after a failed refresh.
    when {
        data.data != null -> AiAnalysisDetail(
            data = data,
            onLikeClick = onLikeClick,
            onCopyClick = onCopyClick,
            onShareClick = onShareClick,
            onLinkClick = onLinkClick,
        )

        // The empty-state view appears only when there is no data and loadFailed is set; any other
        // state gets an empty full-size Box.
        data.loadFailed -> ListEmpty(modifier = Modifier.fillMaxSize())

        else -> Box(modifier = Modifier.fillMaxSize())
    }
}

@Composable
private fun AiAnalysisDetail(
    data: AiAnalysisUiState,
    onLikeClick: (Boolean) -> Unit,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // Returns without drawing anything if data is null, and gives a non-null local for the rest of
    // the body.
    val detail = data.data ?: return
    // The nested-scroll interop connection lets this Compose scroll take part in nested scrolling
    // with a View-based parent. Padding comes after verticalScroll, so it insets the scrolled
    // content, not the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // 概述
        detail.summary?.takeIf { it.isNotEmpty() }?.let {
            // Shown only for a non-null, non-empty summary; the 8dp spacer sits inside the let, so
            // no gap is left when the summary is absent.
            Text(
                text = it,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title.bold(),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // 时间
        detail.createdAt?.takeIf { it > 0 }?.let { createdAt ->
            Text(
                text = stringResource(
                    id = R.string.ai_analysis_time,
                    previewOr("2024-11-04 12:30") {
                        // The time is shown only when createdAt is above zero; zero or negative
                        // counts as missing. The formatted value goes through forceLtr before it
                        // is put into the localized ai_analysis_time string.
                        TimeUtils.formatSeconds(createdAt, "yyyy-MM-dd HH:mm")
                    }.forceLtr()
                ),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // 趋势
        val trendBlock = remember(detail.trend) {
            // Keyed on detail.trend, so the summary is rebuilt only when the trend object changes.
            // A null result skips both the card and its 24dp spacer.
            AiAnalysisUtils.buildTrendSummary(detail.trend)
        }
        if (trendBlock != null) {
            AiAnalysisTrendCard(trend = trendBlock)
            Spacer(modifier = Modifier.height(24.dp))
        }

        // content
        detail.content?.takeIf { it.isNotEmpty() }?.let { content ->
            val upColor = AppTheme.colors.up.toArgb()
            // Theme colors are read here, in composable scope, and turned into plain ARGB ints for
            // the View-based callback. Up and down backgrounds are the same hues at 8% alpha.
            val upBackground = AppTheme.colors.up.copy(alpha = 0.08f).toArgb()
            val downColor = AppTheme.colors.down.toArgb()
            val downBackground = AppTheme.colors.down.copy(alpha = 0.08f).toArgb()
            val iconColor = AppTheme.colors.icon.toArgb()
            val tertiaryColor = AppTheme.colors.textTertiary.toArgb()
            val brandColor = AppTheme.colors.brand.toArgb()
            val primaryColor = AppTheme.colors.textPrimary.toArgb()
            val markdown = remember(content) {
                // Remembered per content string, so the dollar escaping runs again only when the
                // markdown text changes.
                AiAnalysisUtils.escapeDollars(content)
            }
            // After MarkdownText sets the markdown on its TextView, applyMarkdown restyles the
            // text with the captured colors. It also receives onLinkClick for link taps.
            MarkdownText(
                markdown = markdown,
                linkColor = AppTheme.colors.textLink,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary),
                linkifyMask = 3,
                afterSetMarkdown = { textView ->
                    AiAnalysisUtils.applyMarkdown(
                        textView,
                        upColor,
                        upBackground,
                        downColor,
                        downBackground,
                        iconColor,
                        tertiaryColor,
                        brandColor,
                        primaryColor,
                        onLinkClick,
                    )
                },
            )
        }

        // The disclaimer and the generated-by-AI notice are always drawn, even when content is
        // null or empty.
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.ai_analysis_disclaimer)
                .highlightText(AppTheme.colors.textPrimary, FontWeight.SemiBold),
            style = AppTheme.typography.body.copy(textDirection = TextDirection.Content),
            color = AppTheme.colors.textSecondary,
        )

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.ai_analysis_generated_by_ai),
            style = AppTheme.typography.caption,
            color = AppTheme.colors.textTertiary,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // voteState is passed through unchanged; the action bar treats true as liked, false as
        // disliked and null as no vote.
        AiAnalysisActionBar(
            isLiked = data.voteState,
            onLikeClick = onLikeClick,
            onCopyClick = onCopyClick,
            onShareClick = onShareClick,
        )

        // 底部
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AiAnalysisTrendCard(
    trend: AiTrendBlock,
    modifier: Modifier = Modifier,
) {
    // The card background is a linear gradient of one trend color, from 16% alpha in dark theme or
    // 8% in light theme down to 4%. For example, in light theme it fades from 0.08 to 0.04 alpha.
    val trendColor = AiAnalysisColors.getColor()
    val startAlpha = if (isSystemInDarkTheme()) 0.16f else 0.08f
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(
                Brush.linearGradient(
                    listOf(
                        trendColor.copy(alpha = startAlpha),
                        trendColor.copy(alpha = 0.04f),
                    )
                )
            )
            .padding(horizontal = 12.dp, vertical = 16.dp),
    ) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(trendColor.copy(alpha = 0.16f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_market_maker_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    tint = trendColor,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.ai_analysis_trend),
                color = trendColor,
                style = AppTheme.typography.body
            )
        }

        // Segments wrap onto new lines in a FlowRow, with 8dp between items and 2dp between lines.
        // The row and its spacer are skipped when there are no segments.
        if (trend.segments.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                trend.segments.forEach { segment ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = segment.text,
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.label.medium(),
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Icon(
                            painter = painterResource(id = segment.direction.iconRes()),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = segment.direction.iconTint(),
                        )
                    }
                }
            }
        }

        // The description and its 4dp spacer appear only for a non-empty string.
        if (trend.description.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = trend.description,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Exhaustive when over the three directions; adding a direction needs a new branch here and in
 * iconTint.
 */
private fun AiTrendDirection.iconRes(): Int {
    return when (this) {
        AiTrendDirection.UP -> R.drawable.ic_uniform_fill_wave_up_s24
        AiTrendDirection.DOWN -> R.drawable.ic_uniform_fill_wave_down_s24
        AiTrendDirection.FLACTUATE -> R.drawable.ic_uniform_fill_volatility_s24
    }
}

@Composable
private fun AiTrendDirection.iconTint(): Color {
    return when (this) {
        AiTrendDirection.UP -> AppTheme.colors.up
        AiTrendDirection.DOWN -> AppTheme.colors.down
        AiTrendDirection.FLACTUATE -> AppTheme.colors.flat
    }
}

/**
 * Row of copy, like, dislike and share controls. isLiked is three-state: true fills the like icon,
 * false fills the dislike icon, and null leaves both as outlines.
 */
@Composable
fun AiAnalysisActionBar(
    isLiked: Boolean?,
    onLikeClick: (Boolean) -> Unit,
    onCopyClick: () -> Unit,
    onShareClick: () -> Unit,
) {

    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            modifier = Modifier
                .size(16.dp)
                .clickableWithRipple { onCopyClick() },
            painter = painterResource(id = R.drawable.ic_uniform_stroke_copy_s24),
            contentDescription = null,
            tint = AppTheme.colors.icon,
        )
        Spacer(modifier = Modifier.width(12.dp))

        // Only an explicit true counts as liked; null and false both show the outlined like icon
        // in the normal icon tint.
        val liked = isLiked == true

        // while true, the like animation plays in place of the like icon
        var hideLike by rememberSaveable {
            mutableStateOf(false)
        }

        // The thumb-up composition is loaded from the app's assets by file name.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Asset("anim_comment_thumb_up.json")
        )

        val likeTint = if (liked) {
            colorResource(R.color.color_sunset_500)
        } else {
            AppTheme.colors.icon
        }

        Box(modifier = Modifier.size(16.dp)) {
            if (!hideLike) {
                Image(
                    modifier = Modifier
                        .size(16.dp)
                        .clickableNoRipple {
                            // Tapping when not liked sets hideLike, which swaps the icon for the
                            // animation. Tapping when already liked leaves the icon in place. For
                            // example, with liked=false a tap sets hideLike=true and calls
                            // onLikeClick(true). onLikeClick(true) is called in both cases, and
                            // the caller decides what a repeat tap means.
                            if (!hideLike) {
                                hideLike = !liked
                            }
                            onLikeClick(true)
                        },
                    painter = painterResource(
                        id = if (liked) R.drawable.ic_uniform_fill_like_s24
                        else R.drawable.ic_uniform_stroke_like_s24
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(likeTint),
                )
            }
            if (hideLike) {
                // This state is created each time the branch enters composition, so every like tap
                // plays the animation from the start; by default it plays one time.
                val likeProgress by animateLottieCompositionAsState(composition)
                LottieAnimation(
                    composition,
                    {
                        // The progress lambda runs during drawing. Once progress reaches 1f, it
                        // clears hideLike, which removes the animation and brings back the like
                        // icon.
                        if (likeProgress == 1f) {
                            hideLike = false
                        }
                        likeProgress
                    },
                    Modifier
                        .requiredSize(16.dp * 1.5f)
                        .align(Alignment.CenterStart),
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        Image(
            modifier = Modifier
                .size(16.dp)
                .clickableNoRipple { onLikeClick(false) },
            painter = painterResource(id = if (isLiked == false) R.drawable.ic_uniform_fill_dislike_s24 else R.drawable.ic_uniform_stroke_dislike_s24),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.icon),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Copy and share use ripple clicks and only forward the tap; like and dislike use clicks
        // without a ripple.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .clickableWithRipple { onShareClick() },
            painter = painterResource(id = R.drawable.ic_uniform_stroke_share_s24),
            contentDescription = null,
            tint = AppTheme.colors.icon,
        )
    }
}
