/*
 * Compose pieces for a comment screen: a two-option language toggle, an activity carousel, reply,
 * tip, vote-up and vote-down icons, a user header with avatar and relative time, sort tabs, and a
 * banned-status banner with its detail dialog. The composables keep only small local UI state,
 * such as the chosen language chip, tip popup visibility and a one-shot like animation flag, and
 * report taps through callbacks, so callers own the data and must recompose with new values. The
 * vote icons first check login and the comment agreement through UserSession, and the tip popup
 * reads and sets a shared flag in CommentUtils. The vote icons, and CommentTipIcon by default,
 * cast LocalContext to AppCompatActivity to get a FragmentManager, so they only work inside such
 * an activity.
 */
package com.quarenia.trade.modules.comment.component

import android.graphics.Paint
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleWeights
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.model.comment.CommentActivity
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.model.comment.CommentUserStatus
import com.quarenia.trade.modules.comment.CommentUserProtocolDialog
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.UserUtils
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.utils.extensions.compose.clickableFastFilterAndCheckLogin
import com.quarenia.trade.utils.extensions.compose.highlightText
import com.quarenia.trade.utils.extensions.compose.previewValue
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.compose.Carousel
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import kotlinx.coroutines.delay

/**
 * The order of this array sets the left-to-right order of the tabs in SortTypeTab. Each value is
 * also the string compared with selectedType and passed to onChange.
 */
private val sortTypes = arrayOf("HOT", "TOP", "NEW")

/**
 * 语言切换
 */
@Composable
fun LanguageSelector(
    currentLanguage: String,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on currentLanguage, so a new currentLanguage resets the choice. The choice starts as
    // "EN" when CommentUtils.isEnglishChannel is true, otherwise as currentLanguage. Example: with
    // currentLanguage "DE" and the flag false, the left chip starts highlighted. If
    // currentLanguage is itself "EN", both chips count as selected and neither tap calls onChange.
    val language = remember(currentLanguage) { mutableStateOf(if (CommentUtils.isEnglishChannel) "EN" else currentLanguage) }
    Column {
        Row(
            modifier = modifier
                .height(24.dp)
                .background(AppTheme.colors.surface, RoundedCornerShape(20.dp))
                .padding(horizontal = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .background(
                        if (language.value == currentLanguage) AppTheme.colors.selectedBackground else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable {
                        // A tap on the chip that is already selected returns early, so onChange
                        // fires only on a real switch. onChange(false) means the current language
                        // was chosen, and here the callback runs before the local state changes.
                        if (language.value == currentLanguage) return@clickable
                        onChange.invoke(false)
                        language.value = currentLanguage
                    }
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = currentLanguage,
                    color = if (language.value == currentLanguage) AppTheme.colors.primary else AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
            }

            Box(
                modifier = Modifier
                    .height(20.dp)
                    .background(
                        if (language.value == "EN") AppTheme.colors.selectedBackground else Color.Transparent,
                        RoundedCornerShape(20.dp)
                    )
                    .clickable {
                        // This branch updates the local state first and then calls onChange(true),
                        // the reverse of the order used for the other chip.
                        if (language.value == "EN") return@clickable
                        language.value = "EN"
                        onChange.invoke(true)
                    }
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "EN",
                    color = if (language.value == "EN") AppTheme.colors.primary else AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Shows a 240dp-wide bubble with a downward arrow, centred horizontally over the first anchorWidth
 * of the layout that calls it and lifted so it sits above that layout. A tap outside, a back press
 * or the close icon calls onDismissRequest.
 */
@Composable
private fun TipPopup(anchorWidth: Dp, onDismissRequest: () -> Unit) {
    // offsetY starts at 0, so on the first frame the popup sits at the anchor's top edge. After
    // the popup is measured it is moved up by its own height.
    val offsetY = remember { mutableIntStateOf(0) }
    var offsetX = 0
    val density = LocalDensity.current
    // 弹窗水平居中于图标，并整体位于图标上方
    with(density) {
        // The shift is half the width difference, made negative. Example: anchorWidth 16dp at
        // density 2 gives (240 − 16)dp = 448px, then −448 / 2 = −224px, which puts the bubble
        // centre over the icon centre. Integer division truncates an odd pixel count toward zero.
        offsetX = -(240.dp - anchorWidth).roundToPx() / 2
    }
    // focusable = true makes the Popup take focus, so a back press or an outside tap calls
    // onDismissRequest.
    Popup(
        offset = IntOffset(offsetX, offsetY.intValue),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true)
    ) {
        Box(
            modifier = Modifier.onSizeChanged {
                // A negative height moves the popup up by its full measured height, bubble and
                // arrow together, so the arrow tip meets the top of the anchor. This update
                // changes the Popup offset and triggers a second placement.
                offsetY.intValue = -it.height
            }
        ) {
            Column(
                modifier = Modifier.width(240.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .background(AppTheme.colors.prompt, RoundedCornerShape(8.dp))
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.comment_tip_tips),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.white,
                        style = AppTheme.textStyles.body
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_close_s24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp, top = 2.dp)
                            .size(14.dp)
                            .clickable { onDismissRequest.invoke() },
                        colorFilter = ColorFilter.tint(AppTheme.colors.iconSecondary)
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    val context = LocalContext.current
                    // Draws the arrow drawable at its own pixel size from the canvas origin,
                    // inside a 20x9dp area centred under the bubble. The !! means a missing
                    // drawable throws while drawing.
                    Canvas(
                        modifier = Modifier
                            .width(20.dp)
                            .height(9.dp)
                    ) {
                        val paint = Paint().apply {
                            isAntiAlias = true
                            isFilterBitmap = false
                            color = ContextCompat.getColor(context, R.color.color_prompt)
                        }
                        drawIntoCanvas {
                            it.nativeCanvas.drawBitmap(
                                ContextCompat.getDrawable(context, R.drawable.ic_guide_message_bottom_arrow)!!.toBitmap(),
                                0f,
                                0f,
                                paint
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CommentActivityCarousel(list: List<CommentActivity>, modifier: Modifier = Modifier) {
    // clip comes before border and the children, so the decorative image that overflows at the
    // top-end corner is cut to the 12dp rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .clickableFastFilter { },
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_comment_activity),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(40.dp)
                .align(Alignment.CenterStart)
        )
        // The offset pushes this 114x82dp image 15dp past the right and bottom edges of the
        // 80dp-high box, so only part of it shows and the clip trims the rest.
        Image(
            painter = painterResource(id = R.drawable.ic_bg_home_publicity),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(width = 114.dp, height = 82.dp)
                .offset(x = 15.dp, y = 15.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.surface)
        )

        // The 64dp start padding keeps page text clear of the 40dp icon placed 16dp from the start
        // (16 + 40 = 56dp, leaving an 8dp gap). pageCount follows list.size, and page indexes into
        // list directly.
        Carousel(
            pageCount = list.size,
            contentPadding = PaddingValues(start = 64.dp, end = 16.dp)
        ) { page ->
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableFastFilter {
                        // An item with an empty url does nothing on tap. Any other url goes to
                        // DeepLinkRouter with the current context.
                        if (list[page].url.isNotEmpty()) {
                            DeepLinkRouter.gotoDeepLink(context, list[page].url)
                        }
                    },
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = list[page].title,
                    modifier =  Modifier.padding(end = 16.dp),
                    color = AppTheme.colors.textHint,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.textStyles.title
                )
                Text(
                    text = list[page].subTitle,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = AppTheme.colors.textTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.subtitle)
                )
            }
        }
    }
}

/**
 * 评论回复
 */
@Composable
fun CommentReplyIcon(
    count: Int,
    onClick: () -> Unit,
    liked: Boolean,
    modifier: Modifier = Modifier,
    iconSize: Dp = 16.dp
) {
    // liked gates the whole control. When it is false the icon and count are drawn in the
    // secondary colour and taps are ignored. When it is true they use the primary text colour and
    // taps call onClick.
    val color = if(!liked) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary
    Row(
        modifier = modifier.clickable {
            if (liked) onClick.invoke()
        }
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_uniform_stroke_message_s24),
            contentDescription = "",
            modifier = Modifier.size(iconSize),
            colorFilter = ColorFilter.tint(color)
        )
        // A zero count hides the number. Any non-zero value, including a negative one, is shown as
        // is.
        if (count != 0) {
            Text(
                text = count.toString(),
                color = color,
                style = AppTheme.typography.caption,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }
}

/**
 * 打赏
 */
@Composable
fun CommentTipIcon(
    count: Int,
    isTiped: Boolean,
    onClick: (FragmentManager) -> Unit,
    modifier: Modifier = Modifier,
    guide: Boolean = false,
    iconSize: Dp = 16.dp,
    fragmentManager: @Composable () -> FragmentManager = {
        (LocalContext.current as AppCompatActivity).supportFragmentManager
    }
) {
    // fragmentManager is a composable lambda so a caller can supply its own manager. The default
    // casts the context to AppCompatActivity and throws ClassCastException in any other host. The
    // manager is handed to onClick on each tap.
    val manager = fragmentManager()
    Row(
        modifier = modifier
            .clickableFastFilter { onClick.invoke(manager) }
    ) {
        Image(
            painter = painterResource(id = if (isTiped) R.drawable.ic_uniform_fill_tip_s24 else R.drawable.ic_uniform_stroke_tip_s24),
            contentDescription = "",
            modifier = Modifier.size(iconSize),
            colorFilter = ColorFilter.tint(if (isTiped) AppTheme.colors.primary else AppTheme.colors.textPrimary)
        )
        if (count != 0) {
            Text(
                text = count.toString(),
                color = if (isTiped) AppTheme.colors.primary else AppTheme.colors.textPrimary,
                style = AppTheme.textStyles.body,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
        if (guide) {
            // Visibility is read once from CommentUtils.hasShownTipPop when this icon first
            // composes with guide true. It is remembered, so later flag changes do not hide a
            // popup that is already showing.
            val canShow = remember { mutableStateOf(!CommentUtils.hasShownTipPop) }
            if (canShow.value) {
                // The shared flag is set during composition while the popup is visible. Any tip
                // icon composed after that starts with canShow false, so the guide is not shown
                // again while the flag stays set.
                CommentUtils.setTipPopShown()
                // The popup hides itself 3000ms after it appears unless it was closed earlier. The
                // effect is cancelled if the popup leaves composition first.
                LaunchedEffect(Unit) {
                    delay(3000L)
                    canShow.value = false
                }
                // The icon size is passed as the anchor width, so the popup centres over the icon
                // at the start of this Row and not over the count text.
                TipPopup(iconSize) {
                    canShow.value = false
                }
            }
        }
    }
}

/**
 * 评论点赞
 */
@Composable
fun CommentVoteUpIcon(
    count: Int,
    checked: Boolean,
    onClick: () -> Unit,
    liked: Boolean,
    modifier: Modifier = Modifier,
    iconSize: Dp = 16.dp,
    contentDesc: String? = null
) {
    // isLiked is true only while the thumb-up animation is playing and the animation replaces the
    // static icon. rememberSaveable keeps the flag across activity recreation.
    val isLiked = rememberSaveable { mutableStateOf(false) }
    // The Lottie composition loads from the app assets. compositionResult.value is null until
    // loading finishes.
    val compositionResult = rememberLottieComposition(spec = LottieCompositionSpec.Asset("anim_comment_thumb_up.json"))
    val fragmentManager = (LocalContext.current as AppCompatActivity).supportFragmentManager
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colour rule: liked false gives the secondary text colour. liked true with checked true
        // gives the sunset accent colour. liked true with checked false gives the primary text
        // colour. The count text below uses the same colour.
        val color = if (!liked) {
            AppTheme.colors.textSecondary
        } else {
            if (checked) {
                colorResource(id = R.color.color_sunset_500)
            } else {
                AppTheme.colors.textPrimary
            }
        }
        Box(
            modifier = Modifier.size(iconSize)
        ) {
            if (!isLiked.value) {
                Image(
                    painter = painterResource(id = if (checked) R.drawable.ic_uniform_fill_like_s24 else R.drawable.ic_uniform_stroke_like_s24),
                    contentDescription = "",
                    modifier = Modifier
                        .size(iconSize)
                        .clickableFastFilterAndCheckLogin(onClickLabel = contentDesc) {
                            if (liked) {
                                // Until the comment agreement is accepted, the protocol dialog is
                                // shown instead and onClick is not called.
                                if (!UserSession.isViewCommentUserAgreement2()) {
                                    showDialogFragment(CommentUserProtocolDialog(), fragmentManager)
                                } else {
                                    if (!isLiked.value) {
                                        // The animation starts only when
                                        // UserUtils.isPerpetualLimitOrderNotice2() is true and the
                                        // vote is being added. Example: checked false sets isLiked
                                        // to true and plays it. checked true sets it to false, so
                                        // removing a vote never animates. onClick runs in both
                                        // cases.
                                        if (UserUtils.isPerpetualLimitOrderNotice2()) isLiked.value = !checked
                                    }
                                    onClick.invoke()
                                }
                            }
                        },
                    colorFilter = ColorFilter.tint(color)
                )
            } else {
                // Progress runs once from 0 to 1. When the progress lambda reads 1f it clears
                // isLiked, which swaps back to the static icon drawn with whatever checked value
                // the caller passes by then.
                val progress = animateLottieCompositionAsState(composition = compositionResult.value)
                LottieAnimation(
                    composition = compositionResult.value,
                    progress = {
                        if (progress.value == 1f) {
                            isLiked.value = false
                        }
                        progress.value
                    },
                    modifier = Modifier
                        .requiredSize(1.5f * iconSize)
                        .align(Alignment.CenterStart)
                )
            }
        }
        if (count != 0) {
            Text(
                text = count.toString(),
                modifier = Modifier.padding(start = 4.dp),
                color = color,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * 评论点踩
 */
@Composable
fun CommentVoteDownIcon(
    count: Int,
    onClick: () -> Unit,
    liked: Boolean,
    modifier: Modifier = Modifier,
    iconSize: Dp = 16.dp,
    contentDesc: String? = null
) {
    // The cast needs an AppCompatActivity host. The manager is only used to show the agreement
    // dialog.
    val fragmentManager = (LocalContext.current as AppCompatActivity).supportFragmentManager
    val color = if (!liked) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary
    // Here count is not drawn. Only the value −1 selects the filled dislike icon, and any other
    // value shows the outline.
    Image(
        painter = painterResource(id = if (count == -1) R.drawable.ic_uniform_fill_dislike_s24 else R.drawable.ic_uniform_stroke_dislike_s24),
        contentDescription = "",
        modifier = modifier
            .size(iconSize)
            .clickableFastFilterAndCheckLogin(onClickLabel = contentDesc) {
                // As with voting up, liked false disables the tap and the protocol dialog replaces
                // the action until the comment agreement is accepted.
                if (!liked) return@clickableFastFilterAndCheckLogin
                if (!UserSession.isViewCommentUserAgreement2()) {
                    showDialogFragment(CommentUserProtocolDialog(), fragmentManager)
                } else {
                    onClick.invoke()
                }
            },
        colorFilter = ColorFilter.tint(color)
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CommentUserInfo(
    state: CommentUserState,
    time: Long,
    avatarSize: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The account drawable is shown both while the avatar loads and when loading fails.
            // clickable comes before clip in the chain, so the whole square size handles the tap,
            // not only the circle.
            GlideImage(
                model = state.avatarUrl,
                contentDescription = "",
                modifier = Modifier
                    .size(avatarSize)
                    .clickableFastFilter {
                        onClick.invoke()
                    }
                    .clip(CircleShape),
                loading = placeholder(R.drawable.ic_account),
                failure = placeholder(R.drawable.ic_account)
            )
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.SpaceAround
            ) {
                // For a signed-off user a single label replaces the name, VIP badge and account
                // line. The label still calls onClick.
                if (state.userSignOff) {
                    Box(
                        modifier = Modifier
                            .background(AppTheme.colors.surface, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                            .clickableFastFilter {
                                onClick.invoke()
                            }
                    ) {
                        Text(
                            text = stringResource(id = R.string.comment_user_sign_off),
                            modifier = Modifier.align(Alignment.Center),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body.copy(lineHeight = 14.sp)
                        )
                    }

                } else {
                    Column(
                        modifier = Modifier.clickableFastFilter {
                            onClick.invoke()
                        }
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, fill = false) lets a long name shrink and end with an
                            // ellipsis so the VIP badge stays visible. A short name takes no extra
                            // width.
                            Text(
                                text = state.userNameDisplay,
                                modifier = Modifier.weight(1f, fill = false),
                                color = AppTheme.colors.textPrimary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.caption)
                            )
                            if (state.canShowVip) {
                                Image(
                                    painter = painterResource(id = state.vipIcon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(width = 40.dp, height = 13.dp)
                                )
                            }
                        }
                        Text(
                            text = "@" + state.accountName,
                            modifier = Modifier.padding(top = 2.dp),
                            color = AppTheme.colors.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyleWeights.withNormalWeight(AppTheme.textStyles.caption)
                        )
                    }
                }
            }
        }
        // In inspection mode a fixed sample text is shown in place of TimeUtils output. The start
        // padding is the avatar size plus the 8dp column gap, so the time lines up under the name.
        // Example: avatarSize 32dp gives 40dp.
        Text(
            text = if (LocalInspectionMode.current) "10分钟前" else TimeUtils.formatRelativeTime(LocalContext.current, time),
            color = AppTheme.colors.textHint,
            style = AppTheme.typography.footnote,
            modifier = Modifier.padding(start = 8.dp + avatarSize, top = 4.dp)
        )
    }
}

@Composable
fun CommentSortTab(
    isHot: Boolean,
    selected: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The background is applied before the padding and clickable after it, so the coloured pill
    // covers the full width but the 12dp side paddings do not respond to taps.
    Row(
        modifier = modifier
            .height(24.dp)
            .background(
                if (selected) AppTheme.colors.primaryLight else AppTheme.colors.surfaceVariant,
                RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 12.dp)
            .clickableFastFilter {
                onClick.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if(isHot) {
            // The 4dp end padding sits inside the 14dp size, so the gap before the text comes out
            // of the icon's own box and the flame is drawn about 10dp wide.
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_fill_hot_s24),
                contentDescription = "",
                modifier = Modifier
                    .size(14.dp)
                    .padding(end = 4.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_sunset_500))
            )
        }
        Text(
            text = text,
            color = if (selected) AppTheme.colors.white else AppTheme.colors.textHint,
            style = AppTheme.textStyles.title
        )
    }

}

@Composable
fun CommentUserBanned(status: CommentUserStatus, modifier: Modifier = Modifier) {
    // Only "no_permission" and "banned" produce text. For "banned", a bannedUntil of 0 means the
    // permanent message. Any other value is formatted by TimeUtils.formatSeconds with the pattern
    // yyyy-MM-dd HH:mm:ss and passed through previewValue together with a fixed sample date.
    val showContent = when(status.status) {
        "no_permission" -> stringResource(id = R.string.comment_no_permission)
        "banned" -> if(status.bannedUntil == 0L)
            stringResource(id = R.string.comment_banned_permanent) else
            stringResource(
                R.string.comment_banned_until,
                previewValue("2025/10/10 10:10:10") {
                    TimeUtils.formatSeconds(status.bannedUntil, "yyyy-MM-dd HH:mm:ss")
                })
        else -> null
    }
    // Any other status, including an empty one, renders nothing.
    if(showContent == null) return

    // Only a ban is tappable and shows the trailing arrow. The no-permission banner is plain text.
    val clickable = status.status == "banned"
    val context = LocalContext.current
    // The caller's modifier comes first, so its modifiers apply outside the clickable, background
    // and padding added below.
    val rowModifier = if(clickable) modifier.clickableFastFilter {
        // The dialog opens only when the context is a BaseActivity. In any other host the tap does
        // nothing.
        if(context is BaseActivity) {
            showBannedDialog(context, status)
        }
    } else modifier
    Row(
        modifier = rowModifier
            .heightIn(min = 32.dp)
            .background(AppTheme.colors.background, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_attention_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
            Text(
                text = showContent,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.textStyles.title
            )
        }
        if(clickable) {
            Image(
                painter = painterResource(id = R.drawable.ic_uniform_stroke_arrow_end_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
            )
        }
    }
}

@Composable
fun SortTypeTab(selectedType: String, onChange: (String) -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each tab passes its own constant to onChange. A selectedType that is not in sortTypes
        // leaves no tab selected. Only "HOT" gets the flame icon.
        sortTypes.forEach {
            when (it) {
                "HOT" -> {
                    CommentSortTab(
                        isHot = true,
                        selected = selectedType == "HOT",
                        text = "HOT",
                        onClick = {
                            onChange.invoke("HOT")
                        }
                    )
                }

                "TOP" -> {
                    CommentSortTab(
                        isHot = false,
                        selected = selectedType == "TOP",
                        text = "TOP",
                        onClick = {
                            onChange.invoke("TOP")
                        }
                    )
                }

                "NEW" -> {
                    CommentSortTab(
                        isHot = false,
                        selected = selectedType == "NEW",
                        text = "NEW",
                        onClick = {
                            onChange.invoke("NEW")
                        }
                    )
                }
            }
        }
    }
}

/**
 * Builds a cancelable centre dialog whose body is Compose content: the ban end time, or a
 * permanent label, in a tinted box, then the reason text with a tappable highlighted part. The
 * dialog is shown as soon as it is built.
 */
fun showBannedDialog(context: BaseActivity, status: CommentUserStatus) {
    CommonCenterDialog.SimpleDialogBuilder(context)
        .setCancelable(true)
        .setTitleRes(R.string.comment_banned_dialog_title)
        .setContentViewFactory(
            CenterDialogComposeContentViewAdapter {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .background(AppTheme.colors.surfaceSecondary, RoundedCornerShape(12.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The same rule as the banner applies: a bannedUntil of 0 picks the
                        // permanent label and value. Any other value picks the end-time label and
                        // formats the value with TimeUtils.
                        Text(
                            text = stringResource(id = if(status.bannedUntil == 0L) R.string.banned_time else R.string.banned_end_time),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.textStyles.body
                        )
                        Text(
                            text = if(status.bannedUntil == 0L) stringResource(id = R.string.permanent) else TimeUtils.formatSeconds(status.bannedUntil, "yyyy-MM-dd HH:mm:ss"),
                            color = AppTheme.colors.textTertiary,
                            style = TextStyleWeights.withMediumWeight(AppTheme.textStyles.body)
                        )
                    }

                    // bannedReason is inserted into the content string. highlightText colours part
                    // of the result in the primary colour and runs the lambda on tap. The lambda
                    // opens a hybrid page for a support request form, with a path built from
                    // LanguageUtils.getDefaultLanguageTag().
                    Text(
                        text = stringResource(id = R.string.comment_banned_dialog_content, status.bannedReason).highlightText(
                            AppTheme.colors.primary
                        ) {
                            CommonHybridActivity.jump(
                                context,
                                String.format("https://support.example/hc/%1\$s/requests/new", LanguageUtils.getDefaultLanguageTag())
                            )
                        },
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.textStyles.body
                    )
                }
            }
        )
        .show()
}
