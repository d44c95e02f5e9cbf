/*
 * Turns a list of bitmaps into item content for a lazy list: each call draws the bitmap at the
 * given index as a full-width image with 4 dp above and below, and no content description.
 */
package com.quarenia.trade.widget.dialog

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

fun BitmapItemContent(
    bitmaps: List<Bitmap>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val currentBitmap = bitmaps[index]
    Image(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        bitmap = currentBitmap.asImageBitmap(),
        contentDescription = null,
    )
}
