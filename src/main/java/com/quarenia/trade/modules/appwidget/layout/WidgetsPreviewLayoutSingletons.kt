/*
 * Gives widget previews the launcher icon as a composable lambda. The icon is stretched with
 * FillBounds to whatever size its parent gives.
 */
package com.quarenia.trade.modules.appwidget.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.ContentScale
import com.quarenia.trade.play.R

object WidgetsPreviewLayoutSingletons {
    /**
     * Uses the same image and settings as appIconLambda in WidgetsLayoutSingletons, but is held as
     * a separate instance.
     */
    val previewIconLambda: @Composable () -> Unit =  {
        Image(
            provider = ImageProvider(R.mipmap.ic_launcher),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
    }
}
