/*
 * Draws a clickable translation chip driven by a shared SeekBarState. The integer progress picks
 * the status row, the icon spin and what a click does. isExpanded feeds one animated 0..1 fraction
 * that widens the padding, tightens the background corners and reveals the translated text.
 * onTranslationClick may flip isExpanded directly, and the chip then animates to match.
 */
package com.quarenia.trade.widget

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Shared tint for the icon, the status labels and the faint background gradient.
 */
private val AiIconColor = Color(0xFFAD6AFD)

@Composable
fun AiTranslation(
    state: SeekBarState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Goes from 0 to 1 when expanded. Horizontal padding goes 8→12 dp, vertical 2→12 dp and corner
    // radius 16→8 dp; at 0.5 these are 10, 7 and 12 dp.
    val horizontalFractionAnimatable by animateFloatAsState(
        targetValue = if (state.isExpanded) 1f else 0f, label = "horizontalFractionAnimatable"
    )
    // Lets the single long-lived effect below read the latest progress without being restarted
    // when it changes.
    val stateUpdated by rememberUpdatedState(state.progress)

    val aiIconRotate = remember { Animatable(0f, Float.VectorConverter) }
    val layoutDirection = LocalLayoutDirection.current
    // Keyed on Unit, so it starts once when the chip enters composition and keeps collecting from
    // then on.
    LaunchedEffect(Unit) {
        snapshotFlow {
            stateUpdated
        }.collect {
            // Spin the icon while a translation is in progress
            if (stateUpdated == 1) {
                // Resetting to 0 first gives a full 360° turn over 1000 ms each time progress
                // becomes 1, not just one turn ever.
                aiIconRotate.snapTo(0f)
                aiIconRotate.animateTo(360f, animationSpec = tween(1000))
            }
        }
    }

    Box(modifier = modifier
        .clickableFastFilter {
            // Click handling depends on progress; see onTranslationClick.
            onTranslationClick(state, onClick)
        }
        .drawBehind {
            // Drawing reads the animated fraction, so the gradient corners follow the expand
            // animation.
            drawShimmerGradient(layoutDirection, horizontalFractionAnimatable)
        }
        .widthIn(min = 105.dp)
        .padding(
            horizontal = 8.dp + (4 * horizontalFractionAnimatable).dp,
            vertical = 2.dp + (10 * horizontalFractionAnimatable).dp
        )) {
        Column {
            Row(
                modifier = Modifier.height(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_uniform_stroke_ai_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .graphicsLayer {
                            rotationZ = aiIconRotate.value
                        },
                    colorFilter = ColorFilter.tint(AiIconColor)
                )
                // Progress 1 shows the animated dots instead of a status label.
                if (state.progress == 1) {
                    ProcessDot()
                } else {
                    TranslationStatus(state.progress)
                }
            }
            // The text stays in composition even when collapsed, so its size change can animate.
            TranslationText(state.isExpanded, state.text)
        }
    }
}

/**
 * Progress 3 only toggles expansion locally and never calls onClick. Clicks are ignored while
 * progress is 1, and every other value calls onClick.
 */
private fun onTranslationClick(
    state: SeekBarState,
    onClick: () -> Unit,
) {
    if (state.progress == 3) {
        state.isExpanded = !state.isExpanded
    } else if (state.progress != 1) {
        onClick()
    }
}

// Faint gradient background whose corner radius shrinks as the translation expands
private fun DrawScope.drawShimmerGradient(
    layoutDirection: LayoutDirection,
    horizontalFractionAnimatable: Float,
) {
    // With no explicit offsets, the gradient runs from the top-left toward the bottom-right.
    // Swapping the stop order under RTL keeps the tinted end on the start side.
    val gradient = Brush.linearGradient(
        if (layoutDirection == LayoutDirection.Ltr) {
            listOf(
                AiIconColor.copy(alpha = 0.08f), AiIconColor.copy(alpha = 0f)
            )
        } else {
            listOf(
                AiIconColor.copy(alpha = 0f), AiIconColor.copy(alpha = 0.08f)
            )
        }
    )
    val radius = (16.dp - (8 * horizontalFractionAnimatable).dp).toPx()
    drawRoundRect(
        brush = gradient,
        cornerRadius = CornerRadius(radius, radius),
    )
}

@Composable
private fun ProcessDot() {
    // Cycles 0,1,2,3 every 200 ms, so take yields "", ".", "..", "..." and then repeats.
    var visibleDotCharacters by remember {
        mutableIntStateOf(0)
    }
    // The loop ends when the effect is cancelled, which happens when progress leaves 1 and the
    // dots leave composition.
    LaunchedEffect(Unit) {
        while (this.isActive) {
            delay(200)
            visibleDotCharacters = (visibleDotCharacters + 1) % 4
        }
    }

    Text(
        text = "...".take(visibleDotCharacters),
        modifier = Modifier.padding(start = 4.dp),
        color = AiIconColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.label
    )
}


@Composable
private fun TranslationStatus(
    progress: Int,
) {
    // Progress 0 and 3 share the same label, and unlisted values show an empty label.
    val text = when (progress) {
        0 -> stringResource(id = R.string.ai_translation)
        2 -> stringResource(id = R.string.ai_translation_failed_try_again)
        3 -> stringResource(id = R.string.ai_translation)
        else -> ""
    }
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp),
        color = AiIconColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.label
    )
}

@Composable
private fun TranslationText(
    isExpanded: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The theme highlight colour is passed as the style for mentions inside the text.
    val mentionSpanStyle = AppTheme.colors.highlight
    Text(
        text = CommentUtils.mentionsToAnnotatedWithId(
            text, mentionSpanStyle
        ),
        modifier = modifier
            .animateContentSize()
            .then(
                if (isExpanded) {
                    Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                } else {
                    // When collapsed, a zero height hides the text, and the 105 dp width matches
                    // the chip's minimum width. animateContentSize then grows it to full width
                    // when expanded.
                    Modifier
                        .width(105.dp)
                        .height(0.dp)
                        .padding(top = 0.dp)
                }
            ),
        color = AppTheme.colors.bodyText,
        style = AppTheme.typography.body.copy(
            textDirection = TextDirection.ContentOrLtr
        )
    )
}
