/*
 * Draws a loading icon that turns in discrete jumps rather than smoothly. An infinite transition
 * counts an integer from 0 up toward 12 once per second, and the icon is rotated by 30 degrees for
 * each step.
 */
package com.quarenia.trade.widget.compose.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarenia.trade.play.R

@Composable
fun LoadingIcon(
    modifier: Modifier = Modifier.size(32.dp),
    color: Color = Color.Unspecified,
) {
    // RepeatMode.Restart jumps back to 0 after each 1000 ms cycle. Because the value is an Int,
    // the linear tween yields whole steps: at 500 ms the progress is 6, so the icon sits at 180
    // degrees. Step 12 would be 360 degrees, which looks the same as 0.
    val infiniteTransition =
        rememberInfiniteTransition(label = "loading transient")
    // Steps through 12 frames of 30 degrees each
    val rotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 12,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 1000,
                easing = LinearEasing,
            ), RepeatMode.Restart
        ),
        label = "",
    )

    // The rotation is appended to the caller's modifier, so a custom modifier still spins. Leaving
    // color as Unspecified draws the drawable's own colors without a tint.
    Icon(
        painter = painterResource(R.drawable.ic_loading),
        contentDescription = "loading icon",
        modifier = modifier.rotate(30f * rotation),
        tint = color,
    )
}
