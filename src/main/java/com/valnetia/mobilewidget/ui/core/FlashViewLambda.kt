/*
 * Flashes a view: makes it visible, suspends one second, then sets it to GONE.
 */
package com.valnetia.mobilewidget.ui.core

import android.view.View
import kotlinx.coroutines.delay

@Suppress("MagicNumber")
internal class FlashViewLambda(private val view: View) {
    suspend fun run() {
        view.visibility = View.VISIBLE
        delay(1_000L)
        view.visibility = View.GONE
    }
}
