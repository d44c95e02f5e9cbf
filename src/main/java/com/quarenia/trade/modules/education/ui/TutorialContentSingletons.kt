/*
 * Holds one shared composable lambda that draws a tutorial intro placeholder. The placeholder is a
 * full-size box painted with a cropped background image, with a 44dp play icon in its centre. The
 * lambda takes a BoxScope receiver, so callers invoke it inside their own Box.
 */
package com.quarenia.trade.modules.education.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarenia.trade.play.R

object TutorialContentSingletons {
    /**
     * As a val on an object, this lambda is created once and every caller gets the same instance.
     */
    val tutorialContent: (@Composable BoxScope.() -> Unit) = {
        drawTutorialIntro()
    }

    @Composable
    private fun BoxScope.drawTutorialIntro() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(R.drawable.bg_video_intro),
                    contentScale = ContentScale.Crop
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(R.drawable.ic_education_play),
                null,
                modifier = Modifier.size(44.dp)
            )
        }
    }
}
