package com.quarenia.composeui.widget.tabrow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme

/**
 * Default used only where no style is provided; the lambda runs on first read, after tabPadding
 * and tabSpacing below are initialised.
 */
val LocalTabStyle = compositionLocalOf {
    TabContentSpec(
        iconSize = tabPadding,
        iconTextGap = tabSpacing,
        textMaxLines = 1
    )
}

private val tabPadding = 16.dp
private val tabSpacing = 4.dp
private val dotInnerSize = 6.dp
private val dotOuterSize = 8.dp

val tabIndicatorSpacing = 4.dp
val tabIndicatorOffset = (-4).dp

@Composable
fun TabBadgeDot(modifier: Modifier = Modifier) {
    // An 8dp primary circle with a centred 6dp onPrimary circle, leaving a 1dp ring.
    Box(
        modifier = modifier
            .size(dotOuterSize)
            .background(AppTheme.colors.primary, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(dotInnerSize)
                .background(AppTheme.colors.onPrimary, shape = CircleShape)
        )
    }
}

/**
 * No indication, so taps show no ripple.
 */
fun Modifier.tabClickable(enabled: Boolean, onClick: () -> Unit) = clickable(
    interactionSource = null,
    indication = null,
    enabled = enabled,
    onClick = onClick
)

fun TabRowContent.Tab(
    text: String,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    addTab(enabled, selected, onClick) {
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = LocalTabStyle.current.textMaxLines
        )
    }
}

/**
 * Each entry takes Tab's defaults, with no onClick.
 */
fun TabRowContent.Tabs(
    tabs: List<String>,
) {
    tabs.forEach { Tab(it) }
}
