package com.quarenia.trade.modules.quickbuy.order.model

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Resolve a ResourceMessage to a string using Context.
 */
fun ResourceMessage.resolveText(context: Context): String {
    // Text takes precedence over resId. The public constructors always set one of them; if both
    // are null, the result is an empty string.
    return when {
        text != null -> text
        resId != null -> context.getString(resId, *formatArgs)
        else -> ""
    }
}

/**
 * Resolve a ResourceMessage to a string using Compose.
 */
@Composable
fun ResourceMessage.resolveComposeText(): String {
    return when {
        text != null -> text
        resId != null -> stringResource(resId, *formatArgs)
        else -> ""
    }
}
