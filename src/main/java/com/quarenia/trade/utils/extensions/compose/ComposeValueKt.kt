package com.quarenia.trade.utils.extensions.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import kotlinx.coroutines.delay

/** compute's result, computed again only when key changes. */
@Composable
fun <K, T> rememberComputed(key: K, compute: () -> T): T = remember(key) { compute() }

/**
 * A value read again every second (a running clock such as the current server second). It
 * starts at initial; a preview keeps initial.
 */
@Composable
fun <T> runningSecondTime(initial: T, read: () -> T): T {
    val inPreview = LocalInspectionMode.current
    val value by produceState(initial, inPreview) {
        if (inPreview) return@produceState
        while (true) {
            value = read()
            delay(1000)
        }
    }
    return value
}
