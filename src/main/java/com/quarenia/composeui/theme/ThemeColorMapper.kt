package com.quarenia.composeui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

/**
 * Creates a ripple configuration for a specified color.
 * Configures ripple effects for different interaction states (drag, focus, hover, press).
 *
 * @param color The base color to use for ripple effects
 * @return Configured RippleConfiguration
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("createRippleConfig")
fun createRippleConfig(color: Color): RippleConfiguration {
    // Configure opacity for different interaction states
    return RippleConfiguration(
        color = color,
        rippleAlpha = RippleAlpha(
            draggedAlpha = 0.08f,      // 8% opacity for drag state
            focusedAlpha = 0.12f,      // 12% opacity for focus state
            hoveredAlpha = 0.04f,      // 4% opacity for hover state
            pressedAlpha = 0.12f       // 12% opacity for press state
        )
    )
}
