/*
 * Holds the empty composable that GlanceDivider uses as its Box content.
 */
package com.quarenia.trade.modules.appwidget.layout

import androidx.compose.runtime.Composable

object GlanceDividerSingletons {
    val glanceDividerLambda: @Composable () -> Unit = {}
}
