package com.quarenia.trade.modules.account.header

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * Helper to apply gradient foreground to a [TextView] using [LinearGradient] shader.
 */
object GradientTextHelper {
    fun applyGradientText(view: TextView, startColor: Int, endColor: Int) {
        setGradientShader(view, startColor, endColor)
    }

    private fun setGradientShader(view: TextView, startColor: Int, endColor: Int) {
        // Set base color to white
        view.setTextColor(0xFFFFFFFF.toInt())

        // Extract the text height using font metrics
        val fm = view.paint.fontMetrics
        // fontMetrics.descent is a positive value pointing downward, ascent points upward
        val gradientHeight = fm.descent - fm.ascent

        // Vertical gradient spanning one line of glyphs; CLAMP repeats the end colors below it.
        // For example, ascent −30 and descent 8 give a 38px gradient.
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            gradientHeight,
            startColor,
            endColor,
            Shader.TileMode.CLAMP,
        )
        view.paint.shader = shader
        view.invalidate()
    }
}
