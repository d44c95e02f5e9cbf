/*
 * Renders reward-center banners inside a looping, auto-advancing pager, plus a separate login card
 * for signed-out users. RewardCarousel gives Carousel one card per banner. Carousel maps a very
 * large virtual page range back to real banner indexes through normalizePageCount and floorMod. It
 * also keeps a sliding indicator in step with the current page and runs a timer that scrolls
 * forward every `time` milliseconds, pausing while the pager is pressed or dragged.
 * RewardNotLoginCard does not use the pager and shows a welcome header, HTML reward text that may
 * shrink to one line, and a login button.
 */
package com.quarenia.trade.modules.account.reward.component

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.quarenia.trade.model.account.reward.OperationAuthPageConfig
import com.quarenia.trade.model.account.reward.RewardCenterBanner
import com.quarenia.trade.play.R

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.PrimaryButton
import com.quarenia.trade.modules.account.reward.component.Radius
import com.quarenia.trade.modules.account.reward.component.RewardCenterCard
import com.quarenia.trade.utils.extensions.getAccessToken
import com.quarenia.trade.utils.extensions.compose.rememberSingleClick
import com.quarenia.trade.utils.extensions.compose.singleClickable

/**
 * 奖励中心轮播 Banner：无限滚动，分页指示器支持平滑过渡动画，自动播放 10 秒，
 * 单 Banner 时不显示分页器、不自动滚动。
 */
@Composable
fun RewardCarousel(
    modifier: Modifier = Modifier,
    banners: List<RewardCenterBanner>,
    isLoggedIn: Boolean = true,
    onClose: () -> Unit,
    onLogin: () -> Unit,
) {
    // The real banner count decides whether Carousel loops and how much bottom padding each card
    // reserves for the indicator.
    val pageCount = banners.size
    Carousel(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        pageCount = pageCount,
    ) { index ->
        val banner = banners[index]
        // The label argument is filled only for banners whose sceneType is NEWBIE; every other
        // scene passes an empty string.
        RewardCenterCard(
            Modifier.wrapContentSize(),
            if (banner.sceneType == "NEWBIE") {
                stringResource(R.string.exclusive_for_new_users)
            } else {
                ""
            },
        ) {
            // The Box lets the close icon sit over the top-end corner without taking part in the
            // column layout; its clickable area is the 26dp box, and the inner 5dp padding insets
            // the drawn glyph within it.
            Box {
                // 关闭按钮
                Icon(
                    painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .align(Alignment.TopEnd)
                        .size(26.dp)
                        .singleClickable(onClick = onClose)
                        .padding(5.dp),
                    tint = AppTheme.common.textSecondary,
                )

                // Bottom padding grows from 16dp to 26dp when there is more than one page, because
                // Carousel then draws its 2dp indicator 16dp above the bottom of the pager, over
                // this card.
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = if (pageCount > 1) 26.dp else 16.dp,
                    ),
                ) {
                    // The welcome header appears only when isLoggedIn is false and accessToken is
                    // empty; either signal on its own hides it.
                    if (!isLoggedIn && accessToken.isEmpty()) {
                        Text(
                            text = stringResource(R.string.slogan_welcome_to_quarenia),
                            color = AppTheme.common.textPrimary,
                            style = AppTheme.fontStyle.headline,
                        )
                        Text(
                            text = stringResource(R.string.perpetual_share_slogan),
                            modifier = Modifier.padding(top = 4.dp),
                            color = AppTheme.common.textSecondary,
                            style = AppTheme.fontStyle.body,
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
                            thickness = 0.5.dp,
                            color = AppTheme.common.divider,
                        )
                    }

                    /* 奖励内容 */
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Airdrop rewards get the airdrop artwork; every other reward falls back
                        // to the cashback image.
                        Image(
                            painter = painterResource(
                                if (banner.reward.isAirdrop) R.drawable.img_airdrop else R.drawable.img_cashback
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(50.dp),
                        )

                        // Titles longer than two lines are cut with an ellipsis, which keeps card
                        // heights close across pages.
                        Text(
                            text = banners[index].title,
                            color = AppTheme.common.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTheme.fontStyle.subtitle,
                        )
                    }

                    /* 已登录时去做任务，未登录时登录或注册 */
                    PrimaryButton(
                        if (isLoggedIn) stringResource(R.string.go_to_mission) else stringResource(R.string.home_login_or_register),
                        rememberSingleClick { onLogin() },
                        Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .height(32.dp),
                    )
                }
            }
        }
    }
}

/**
 * Duration of the indicator slide between positions, used by the tween in Carousel.
 */
private const val BG_ANIM_DURATION_MILLIS = 250

/**
 * Wraps HorizontalPager so that content always receives an index from 0 until pageCount, even
 * though the pager may hold Int.MAX_VALUE virtual pages. With one page or none, it neither loops,
 * shows an indicator, nor auto-scrolls.
 */
@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    pageCount: Int,
    time: Long = 10L * 1000L,
    content: @Composable (page: Int) -> Unit,
) {
    // 多于一张时用很大的页数并从中间开始，使「往左滑」也不会越过 0
    val virtualCount = if (pageCount > 1) Int.MAX_VALUE else pageCount
    // For three banners the pager starts at 1073741823, the midpoint of Int.MAX_VALUE, which maps
    // to real index 0. For a single banner startIndex is 1, and normalizePageCount still returns 0
    // because any value floorMod 1 is 0.
    val startIndex = if (pageCount > 1) virtualCount / 2 else virtualCount
    // The page-count lambda returns virtualCount, so pagerState.pageCount reads Int.MAX_VALUE in
    // the looping case; the auto-scroll relies on this to detect the end of the range.
    val pagerState = rememberPagerState(initialPage = startIndex) { virtualCount }

    // 指示器滑块的水平偏移（dp 单位，翻页时平滑过渡）
    val bgOffsetDp by animateDpAsState(
        targetValue = 16.dp * normalizePageCount(startIndex, pageCount, pagerState.currentPage),
        animationSpec = tween(durationMillis = BG_ANIM_DURATION_MILLIS, easing = LinearOutSlowInEasing),
        label = "",
    )

    // The Box stacks the indicator on top of the pager and aligns it to the bottom centre.
    Box(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.wrapContentSize(),
        ) {
            // Converts the virtual page to a banner index; for three banners, page 1073741822
            // gives (-1).floorMod(3) = 2, so swiping left from the start shows the last banner.
            val realIndex = normalizePageCount(startIndex, pageCount, it)
            content(realIndex)
        }

        // True only when pageCount is above one, since virtualCount otherwise equals pageCount.
        if (virtualCount > 1) {
            // The track is 16dp wide per page, so a three-page carousel has a 48dp track holding
            // the 16dp slider.
            Row(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .size(16.dp * pageCount, 2.dp)
                    .clip(Radius.ALL)
                    .background(AppTheme.common.s3)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The slider's x offset is 16dp times the real index, animated through bgOffsetDp
                // and converted to pixels inside the offset lambda at layout time. For index 2 it
                // comes to rest 32dp from the track's start.
                Box(
                    modifier = Modifier
                        .size(16.dp, 2.dp)
                        .offset { IntOffset(bgOffsetDp.toPx().toInt(), 0) }
                        .clip(Radius.ALL)
                        .background(AppTheme.common.brand),
                )
            }

            // Set while the pager reports an active press or drag; it decides whether the
            // auto-scroll effect below stays in composition.
            var underDragging by remember { mutableStateOf(false) }
            // Keyed on Unit, so the collector starts once and keeps listening for as long as this
            // branch stays composed.
            LaunchedEffect(Unit) {
                // Each drag start or press sets the flag and each stop, release or cancel clears
                // it; other interaction types leave it unchanged.
                pagerState.interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is DragInteraction.Start -> underDragging = true
                        is DragInteraction.Stop -> underDragging = false
                        is DragInteraction.Cancel -> underDragging = false
                        is PressInteraction.Press -> underDragging = true
                        is PressInteraction.Release -> underDragging = false
                        is PressInteraction.Cancel -> underDragging = false
                    }
                }
            }

            // 拖动时取消下一轮倒计时，释放后重启
            if (!underDragging) {
                // When a press or drag begins, this branch leaves composition and the running
                // effect is cancelled. When it ends, a fresh effect starts and waits a full `time`
                // period again, so auto-play does not jump right after the user lets go.
                LaunchedEffect(underDragging) {
                    try {
                        delay(time)
                        while (true) {
                            val currentPage = pagerState.currentPage
                            val realIndex = normalizePageCount(startIndex, pageCount, currentPage)
                            val nextPage = currentPage + 1
                            // The flag can turn true before recomposition cancels this coroutine;
                            // in that window the scroll is skipped and the loop still waits
                            // another period.
                            if (!underDragging) {
                                // 到达末页时跳回与当前位置对应的下一页
                                val targetPage = nextPage.takeIf { it < pagerState.pageCount }
                                    ?: (realIndex + startIndex + 1)
                                // nextPage is used while it lies inside the pager's range. At the
                                // last virtual page, Int.MAX_VALUE - 1, it falls back to
                                // startIndex plus realIndex plus one, the page just past the
                                // matching position near the middle. That target lies behind the
                                // current page, so it is reached with an instant scrollToPage
                                // instead of an animated scroll.
                                if (targetPage > currentPage) {
                                    pagerState.animateScrollToPage(targetPage)
                                } else {
                                    pagerState.scrollToPage(targetPage)
                                }
                            }
                            // The next advance comes one `time` period after the previous one,
                            // whether or not that cycle scrolled.
                            delay(time)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation reaches this handler whenever a press or drag removes the
                        // branch or the carousel leaves composition; the coroutine ends after
                        // printing it.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

/**
 * Login prompt card with an optional welcome header, HTML reward text and a button that calls
 * onLogin.
 */
@Composable
fun RewardNotLoginCard(
    modifier: Modifier = Modifier,
    operation: OperationAuthPageConfig.RewardCenterOperation,
    onLogin: () -> Unit,
) {
    RewardCenterCard(
        modifier.wrapContentSize(),
        stringResource(R.string.exclusive_for_new_users),
    ) {
        // The welcome header is forced on in Compose previews, where LocalInspectionMode is true;
        // otherwise it shows only while accessToken is empty.
        val showWelcome = LocalInspectionMode.current || accessToken.isEmpty()
        // Starts at two lines and onTextLayout may lower it to one; because the value is
        // remembered, it stays at one for as long as this card remains composed.
        val contentMaxLines = remember { mutableIntStateOf(2) }

        // Bottom padding is 20dp with the welcome header and 16dp without it.
        Column(
            modifier = Modifier.padding(bottom = if (showWelcome) 20.dp else 16.dp),
        ) {
            if (showWelcome) {
                // The background image uses matchParentSize, so the text column sets the Box size,
                // and FillHeight scales the image to that height.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(R.drawable.bg_asset_account),
                        contentDescription = "",
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillHeight,
                    )
                    Column(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 40.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.slogan_welcome_to_quarenia),
                            color = AppTheme.common.textPrimary,
                            style = AppTheme.fontStyle.headline,
                        )
                        Text(
                            text = stringResource(R.string.perpetual_share_slogan),
                            modifier = Modifier.padding(top = 4.dp),
                            color = AppTheme.common.textSecondary,
                            style = AppTheme.fontStyle.body,
                        )
                    }
                }
                // The divider is inset 16dp on both sides and is drawn only together with the
                // welcome header.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = AppTheme.common.divider,
                )
            }

            /* 奖励内容 */
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = if (showWelcome) 12.dp else 24.dp,
                    end = 16.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Always the cashback artwork, unlike the carousel cards, which choose by reward
                // type.
                Image(
                    painter = painterResource(R.drawable.img_cashback),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(50.dp),
                )
                // operation.content is parsed as HTML into an AnnotatedString, and that parsed
                // text is what onTextLayout inspects.
                Text(
                    text = AnnotatedString.fromHtml(operation.content),
                    color = AppTheme.common.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = contentMaxLines.intValue,
                    onTextLayout = { result ->
                        // 第二行为空行时只显示一行
                        if (result.layoutInput.text.contains("\n") && result.lineCount >= 2) {
                            // When the laid-out text contains a newline and spans at least two
                            // lines, the characters of line index 1 are checked. If that range is
                            // empty, maxLines drops to 1, which triggers a new layout without the
                            // blank second line.
                            val lineStart = result.getLineStart(1)
                            val lineEnd = result.getLineEnd(1)
                            if (result.layoutInput.text.subSequence(lineStart, lineEnd).toString().isEmpty()) {
                                contentMaxLines.intValue = 1
                            }
                        }
                    },
                    style = AppTheme.fontStyle.subtitle,
                )
            }

            /* 登录或注册按钮 */
            PrimaryButton(
                stringResource(R.string.home_login_or_register),
                rememberSingleClick { onLogin() },
                Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(32.dp),
            )
        }
    }
}

/* ------------------------------------------------------------------ */
/*  Carousel 内部使用的工具函数                                          */
/* ------------------------------------------------------------------ */

private fun normalizePageCount(initialPage: Int, size: Int, page: Int): Int {
    // Shifts page by initialPage and wraps the result with floorMod, giving 0 until size whenever
    // size is above zero; for example, page 5 with initialPage 7 and size 3 gives (-2).floorMod(3)
    // = 1.
    val div = (page - initialPage).floorMod(size)
    return div
}

// 向下取整的取余，除数为 0 时原样返回
private fun Int.floorMod(other: Int): Int {
    // Matches Math.floorMod in taking the divisor's sign: -1 floorMod 3 is -1 - (-1 * 3) = 2,
    // where the % operator would give -1.
    var result = this
    if (other != 0) {
        result -= result.floorDiv(other) * other
    }
    return result
}
