/*
 * Builds lazy-row item content for media thumbnails: each index shows its item's url through
 * Glide, cropped to fill a rounded box 64 dp wide, and a click reports that index to onItemClick.
 */
package com.quarenia.trade.widget.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter

/**
 * Opt-in is needed for Glide's experimental GlideImage. Selection is judged against the
 * initialIndex fixed when this lambda is built. With initialIndex 2, only item 2 is drawn at 64×64
 * dp and full alpha, and the rest at 64×48 dp and 0.4 alpha, until the caller builds the lambda
 * again.
 */
@OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)
fun ThumbnailItemContent(
    items: List<MultiMediaViewerDialogFragment.MediaItemArg>,
    initialIndex: Int,
    onItemClick: Function1<Int, Unit>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val cur = items[index]
    val sel = index == initialIndex
    // The selected thumbnail is drawn taller and fully opaque.
    val height = if (sel) 64.dp else 48.dp
    Box(
        modifier = Modifier
            .width(64.dp)
            .height(height)
            .clip(RoundedCornerShape(12.dp))
            .alpha(if (sel) 1f else 0.4f)
            .clickableFastFilter(onClick = remember(onItemClick, index) {
                // Keyed on onItemClick and index, so recompositions reuse the same action unless
                // either of them changes.
                IndexClickAction(onItemClick, index)
            }),
        contentAlignment = Alignment.Center
    ) {
        GlideImage(
            modifier = Modifier.fillMaxSize(),
            model = cur.url,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
