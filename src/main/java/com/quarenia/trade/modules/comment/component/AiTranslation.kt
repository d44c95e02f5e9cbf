/*
 * Draws a tappable AI-translation chip for a comment, driven by a shared TranslationState whose
 * integer status sets what it shows and what a tap does. A float animation tied to isExpanded
 * grows the chip's padding and shrinks its corners. Status 1 spins the icon once and swaps the
 * label for the animated ProcessDot. For other statuses, TranslationStatus picks the label, and
 * TranslationText lays out the translated string below, at zero height while not expanded.
 */
package com.quarenia.trade.modules.comment.component

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.trade.utils.TranslationState

private val aiTextColor = Color(0xFFAD6AFD)

@Composable
fun AiTranslation(
    translationState: TranslationState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Runs from 0 to 1 as isExpanded turns true, and the sizes below are interpolated by it: at
    // 0.5 the horizontal padding is 10dp, the vertical padding 7dp and the corner radius 12dp.
    val horizontalFractionAnimatable by animateFloatAsState(
        targetValue = if (translationState.isExpanded) 1f else 0f,
        label = "horizontalFractionAnimatable"
    )

    // The effect below is keyed on Unit and never restarts, so it reads status through this
    // updated state to see the latest value instead of the one captured at first composition.
    val stateUpdated by rememberUpdatedState(translationState.status)

    // 翻译中动画，360后位置不变
    val aiIconRotate = remember { Animatable(0f, Float.VectorConverter) }
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current status at start and then on each change, so a chip first
        // composed at status 1 still spins. The animatable is never reset, so a later return to
        // status 1 finds it already at the target and the icon does not turn again.
        snapshotFlow { stateUpdated }.collect {
            // 1: translating
            if (stateUpdated == 1) {
                aiIconRotate.animateTo(
                    targetValue = 360f,
                    // Configure the animation duration.
                    animationSpec = tween(durationMillis = 1000)
                )
            }
        }
    }

    val layoutDirection = LocalLayoutDirection.current
    Box(
        modifier = modifier
            .clickable {
                // Status 3 only toggles expansion locally and 1 swallows the tap. Every other
                // value, 0 and 2 included, goes to onClick, so the caller decides what starts or
                // retries a translation.
                when (translationState.status) {
                    // Translated: toggle the translation text.
                    3 -> {
                        translationState.isExpanded = !translationState.isExpanded
                    }

                    // Translating.
                    1 -> {
                        // Ignore.
                    }

                    else -> {
                        onClick()
                    }
                }
            }
            .drawBehind {
                // The 8%-alpha end of the gradient sits at the layout's start edge, so in
                // right-to-left layouts the tint is on the right and fades leftward.
                val brush = Brush.linearGradient(
                    if (layoutDirection == LayoutDirection.Ltr) {
                        listOf(aiTextColor.copy(alpha = 0.08f), aiTextColor.copy(alpha = 0f))
                    } else {
                        listOf(aiTextColor.copy(alpha = 0f), aiTextColor.copy(alpha = 0.08f))
                    }
                )
                drawRoundRect(
                    brush = brush,
                    cornerRadius = CornerRadius((16.dp - (8 * horizontalFractionAnimatable).dp).toPx())
                )
            }
            .widthIn(min = 105.dp)
            .padding(
                horizontal = 8.dp + (4 * horizontalFractionAnimatable).dp,
                vertical = 2.dp + (10 * horizontalFractionAnimatable).dp
            )
    ) {
        Column {
            Row(
                modifier = Modifier.height(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_uniform_stroke_ai_s24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .graphicsLayer { rotationZ = aiIconRotate.value },
                    colorFilter = ColorFilter.tint(aiTextColor)
                )
                // TranslationStatus is never called with 1 from here, because that status shows
                // the dots instead of a label.
                if (translationState.status == 1) {
                    ProcessDot()
                } else {
                    TranslationStatus(translationState.status)
                }
            }
            TranslationText(
                visible = translationState.isExpanded,
                translation = translationState.translation
            )
        }
    }
}

@Composable
private fun ProcessDot() {
    // Counts 0, 1, 2, 3 and wraps, one step per 200ms, so the text shows "", ".", "..", "..." and
    // repeats every 800ms until the effect is cancelled.
    var visibleDotCharacters by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        while (isActive) {
            //延迟200毫秒。
            delay(200)
            //重组UI
            visibleDotCharacters = (visibleDotCharacters + 1) % 4
        }
    }
    Text(
        text = "...".take(visibleDotCharacters),
        modifier = Modifier.padding(start = 4.dp),
        color = aiTextColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.caption,
    )
}

@Composable
private fun TranslationStatus(status: Int) {
    // Stays empty for any status other than 0, 2 and 3, so such a value renders a blank label.
    var content = ""
    when (status) {
        // Not translated yet.
        0 -> {
            content = stringResource(R.string.ai_translation)
        }

        // Translated.
        3 -> {
            content = stringResource(R.string.ai_translation)
        }

        // Translation failed.
        2 -> {
            content =
                stringResource(R.string.ai_translation_failed_try_again)
        }
    }
    Text(
        text = content,
        modifier = Modifier.padding(start = 4.dp),
        color = aiTextColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.caption,
    )
}

@Composable
private fun TranslationText(
    visible: Boolean,
    translation: String,
    modifier: Modifier = Modifier,
) {
    val text = CommentUtils.buildAnnotatedText(translation, AppTheme.colors.highlight)
    // ContentOrLtr takes the direction from the translated text's own characters, falling back to
    // left-to-right, so it can differ from the chip's layout direction.
    val style = AppTheme.typography.body.copy(textDirection = TextDirection.ContentOrLtr)
    val color = AppTheme.colors.textPrimary
    Text(
        text = text,
        modifier = modifier
            .animateContentSize()
            .then(
                if (visible) {
                    // The collapsed 105dp width equals the chip's minimum width, so a hidden
                    // translation adds no width of its own. When expanded, the text fills the
                    // width the parent allows, and animateContentSize animates between the two
                    // sizes.
                    Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                } else {
                    // Collapsed: keep the minimum width but no height.
                    Modifier
                        .width(105.dp)
                        .height(0.dp)
                        .padding(top = 0.dp)
                }
            ),
        color = color,
        style = style,
    )
}
