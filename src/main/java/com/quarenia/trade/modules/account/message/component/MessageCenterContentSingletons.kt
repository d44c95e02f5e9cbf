/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package com.quarenia.trade.modules.account.message.component

import androidx.compose.runtime.Composable

internal object MessageCenterContentSingletons {
    val `lambda-1`: @Composable () -> Unit = {}
}
