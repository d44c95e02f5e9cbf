/*
 * Holds one shared composable that draws the loading dialog body: a 120dp rounded box with a
 * frame-by-frame spinner icon above a hint text. An infinite transition drives an integer index
 * over twelve drawable frames, and each recomposition paints the frame at that index, so the
 * spinner advances as the index changes.
 */
package com.quarenia.trade.widget.compose.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.ThemeShapes
import com.quarenia.trade.play.R

object CommonDialogSingletons {
    /**
     * Kept as a single val, so every ProgressDialog passes the same lambda instance as its
     * content.
     */
    val progressContentLambda: @Composable () -> Unit = @Composable {
        val infiniteTransition = rememberInfiniteTransition(label = "ProgressAnima")

        // List order is playback order. Adding or removing frames changes the animation's target
        // value and so the time each frame is shown.
        val images = listOf(
            R.drawable.progress_loading_01,
            R.drawable.progress_loading_02,
            R.drawable.progress_loading_03,
            R.drawable.progress_loading_04,
            R.drawable.progress_loading_05,
            R.drawable.progress_loading_06,
            R.drawable.progress_loading_07,
            R.drawable.progress_loading_08,
            R.drawable.progress_loading_09,
            R.drawable.progress_loading_10,
            R.drawable.progress_loading_11,
            R.drawable.progress_loading_12
        )

        // Cycles through the frame images to animate the loading indicator
        val index by infiniteTransition.animateValue(
            initialValue = 0,
            targetValue = images.size,
            typeConverter = Int.Companion.VectorConverter,
            animationSpec = infiniteRepeatable(
                animation = tween(960, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "ImageIndexAnim"
        )

        Column(
            modifier = Modifier
                .size(120.dp)
                .background(AppTheme.colors.background, ThemeShapes.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index runs linearly from 0 up to images.size over 960ms, giving 12 frames about
            // 80ms each. Near the end it can reach 12, one past the last frame, so coerceIn clamps
            // it to 11 rather than indexing out of bounds. Color.Unspecified keeps the drawable's
            // own colors instead of applying the default icon tint.
            Icon(
                painter = painterResource(images[index.coerceIn(0, images.lastIndex)]),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The hint comes from a string resource and uses AppTheme's secondary text color and
            // body2 style.
            Text(
                text = stringResource(R.string.progress_dialog_remind_tips),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body2
            )
        }
    }
}
