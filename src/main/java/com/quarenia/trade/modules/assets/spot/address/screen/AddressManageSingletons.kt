/*
 * Holds composable lambdas as properties of one object, so each is created once and every caller
 * reuses the same instance: one draws a 12 dp spacer, another a full-width empty placeholder.
 */
package com.quarenia.trade.modules.assets.spot.address.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object AddressManageSingletons {
    val spacerContent: @Composable () -> Unit = { renderSpacer() }

    val fillWidthContent: @Composable () -> Unit = { renderFillWidth() }

    private val addressContentPreview: @Composable () -> Unit = { previewAddressContent() }
}

@Composable
private fun previewAddressContent() {
    // Renders the content disabled, with callbacks that ignore every event.
    AddressManageContent(
        isContentEnable = false,
        onCloseClick = ::noopAction,
        onGoogleCodeValueChange = ::ignoreToggle,
    )
}

private fun noopAction() {
}

/**
 * Accepts the Boolean and discards it, matching the shape of the change callback.
 */
private fun ignoreToggle(value: Boolean) {
}

@Composable
private fun renderSpacer() {
    Spacer(Modifier.width(12.dp))
}

@Composable
private fun renderFillWidth() {
    AddressEmptyPlaceholder(Modifier.fillMaxWidth())
}
