/*
 * Builds ColorStateLists for ripples from one base color by replacing its alpha for each state.
 * createFillColors uses stronger alphas than createSurfaceColors. Each has one set for API 28 (P)
 * and above and another for lower levels, and createStateColors chooses between the two by a type
 * code. A ColorStateList returns the first entry whose states all match, so the array order sets
 * precedence.
 */
package com.quarenia.uicommon.view.common

import android.content.res.ColorStateList
import android.os.Build
import androidx.core.graphics.ColorUtils

object StateColors {

    private val statePressed = intArrayOf(android.R.attr.state_pressed)
    /**
     * Matches only when the view is hovered and focused at once.
     */
    private val stateHoveredFocused = intArrayOf(android.R.attr.state_hovered, android.R.attr.state_focused)
    private val stateFocused = intArrayOf(android.R.attr.state_focused)
    private val stateHovered = intArrayOf(android.R.attr.state_hovered)
    private val stateEnabled = intArrayOf(android.R.attr.state_enabled)

    /**
     * Type code that createStateColors maps to the fill alphas.
     */
    const val DEFAULT = 2

    @JvmStatic
    fun createFillColors(color: Int): ColorStateList {

        val other: IntArray
        val states: Array<IntArray>
        val values: IntArray

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Alpha values are truncated to whole numbers: 0.24 gives 61 and 0.4 gives 102 out of
            // 255, so pressed white becomes white at alpha 61.
            other = intArrayOf(
                ColorUtils.setAlphaComponent(color, (0.24 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.4 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.4 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.4 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.24 * 255).toInt()),
            )
        } else {
            // Below P, the pressed, hover-and-focus, focus and default entries get 122 (0.48),
            // while hover alone gets 40 (0.16).
            other = intArrayOf(
                ColorUtils.setAlphaComponent(color, (0.48 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.48 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.48 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.16 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.48 * 255).toInt()),
            )
        }
        // The empty state set matches every state, so it has to stay last as the fallback.
        // Hovered-and-focused comes before focused alone and hovered alone, so it wins when both
        // apply.
        states = arrayOf(
            statePressed,
            stateHoveredFocused,
            stateFocused,
            stateHovered,
            IntArray(0),
        )
        values = other
        return ColorStateList(states, values)
    }

    @JvmStatic
    fun createSurfaceColors(color: Int): ColorStateList {

        val other: IntArray
        val states: Array<IntArray>
        val values: IntArray

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Surface alphas on P and above: 0.12 gives 30 for pressed and default, and 0.2 gives
            // 51 for the hover and focus entries.
            other = intArrayOf(
                ColorUtils.setAlphaComponent(color, (0.12 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.2 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.2 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.2 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.12 * 255).toInt()),
            )
        } else {
            // Below P, 0.24 gives 61 for every entry except hover alone, which gets 0.08, that is
            // 20.
            other = intArrayOf(
                ColorUtils.setAlphaComponent(color, (0.24 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.24 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.24 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.08 * 255).toInt()),
                ColorUtils.setAlphaComponent(color, (0.24 * 255).toInt()),
            )
        }

        states = arrayOf(
            statePressed, stateHoveredFocused, stateFocused, stateHovered,
            IntArray(0),
        )
        values = other
        return ColorStateList(states, values)
    }

    @JvmStatic
    fun createStateColors(color: Int, type: Int): ColorStateList {
        // Only DEFAULT selects fill colors; every other type, unknown ones included, selects
        // surface colors.
        return if (type == DEFAULT) createFillColors(color) else {
            createSurfaceColors(color)
        }
    }
}
