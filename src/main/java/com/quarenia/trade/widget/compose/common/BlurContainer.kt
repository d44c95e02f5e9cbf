/*
 * Wraps Compose content in a PartBlurFrameLayout through AndroidView, nesting it in a ComposeView,
 * and sets that layout's blur region and radius in pixels. The region's origin comes from offset.
 * Its size comes from width and height or, when these are null, from the first size reported by
 * onSizeChanged. Those sizes live in state read by the update lambda, so storing them runs the
 * update again.
 */
package com.quarenia.trade.widget.compose.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.viewinterop.AndroidView
import com.quarenia.trade.widget.PartBlurFrameLayout

@Composable
fun BlurContainer(
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset.Zero,
    width: Dp? = null,
    height: Dp? = null,
    radius: Int = 25,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current

    // 未指定宽高时，使用首次测量到的尺寸
    var measuredWidth by remember { mutableStateOf(width) }
    var measuredHeight by remember { mutableStateOf(height) }

    val blurViewFactory = remember(content) {
        { context: Context ->
            val blurLayout = PartBlurFrameLayout(context)
            val composeView = ComposeView(context).apply {
                setContent(content)
            }
            blurLayout.addView(composeView)
            blurLayout
        }
    }

    val blurViewUpdate = remember(density, offset, radius) {
        { blurLayout: PartBlurFrameLayout ->
            with(density) {
                val offsetXInPx = offset.x.roundToPx()
                val offsetYInPx = offset.y.roundToPx()
                // With neither a given nor a measured size yet, the view's current pixel size is
                // used, which is 0 before its first layout.
                val targetWidth = measuredWidth?.roundToPx() ?: blurLayout.width
                val targetHeight = measuredHeight?.roundToPx() ?: blurLayout.height
                blurLayout.setBlurRegion(offsetXInPx, offsetYInPx, targetWidth, targetHeight)
                blurLayout.setRadius(radius)
            }
        }
    }

    AndroidView(
        factory = blurViewFactory,
        modifier = modifier.onSizeChanged {
            with(density) {
                // Only the first measured size is kept, and a size given by the caller is never
                // overwritten.
                if (measuredWidth == null) measuredWidth = it.width.toDp()
                if (measuredHeight == null) measuredHeight = it.height.toDp()
            }
        },
        update = blurViewUpdate
    )
}
