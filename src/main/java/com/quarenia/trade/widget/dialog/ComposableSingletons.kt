/*
 * Holds two shared composable lambdas, a back icon and a download icon, both tinted white, so
 * callers reuse the same instances instead of building new lambdas.
 */
package com.quarenia.trade.widget.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quarenia.trade.play.R

internal object ComposableSingletons {
    /**
     * Each lambda is created once with the object, and every call site gets the same reference.
     */
    val backIcon: @Composable () -> Unit = {
        BackIconContent()
    }
    val downloadIcon: @Composable () -> Unit = {
        DownloadIconContent()
    }

    @Composable
    private fun BackIconContent() {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_arrow_start_s24),
            contentDescription = stringResource(R.string.back),
            tint = Color.White
        )
    }

    @Composable
    private fun DownloadIconContent() {
        Icon(
            painter = painterResource(R.drawable.ic_uniform_stroke_save_s24),
            contentDescription = stringResource(R.string.download),
            tint = Color.White
        )
    }
}
