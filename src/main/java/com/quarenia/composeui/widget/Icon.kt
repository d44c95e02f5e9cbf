/*
 * Hosts a platform ImageView inside Compose: the factory builds the view once, and the update
 * block applies resId to that same view with setImageResource.
 */
package com.quarenia.composeui.widget

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun MultiColorIcon(
    resId: Int,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { createImageView(it) },
        modifier = modifier,
        update = { setIconResource(resId, it) },
    )
}

private fun createImageView(ctx: Context) = ImageView(ctx)
private fun setIconResource(r: Int, v: ImageView) {
    v.setImageResource(r)
}
