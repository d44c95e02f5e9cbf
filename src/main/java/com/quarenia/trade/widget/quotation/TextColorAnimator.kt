/*
 * Flashes a TextView's text colour through a list of ARGB colours, then restores its original
 * colour state list. It keeps at most one animator per view in a weak-keyed map. animateTextColors
 * cancels any flash already on the view, captures its current colours and starts a reversing
 * ValueAnimator whose updates set the colour. When that animator ends, ColorRestoreListener
 * removes the map entry and restores the saved colours.
 */
package com.quarenia.trade.widget.quotation

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.WeakHashMap

object TextColorAnimator {
    /**
     * Weak keys let views that are no longer referenced drop out of the map.
     */
    private val runningAnimators = WeakHashMap<View, Animator>()

    fun getRunningAnimators(): WeakHashMap<View, Animator> = runningAnimators

    // ---------- 对外入口 ----------
    fun animateTextColors(target: TextView, vararg colors: Int) {
        // Cancelling first restores the previous flash's saved colours. That way the colours
        // captured next are the pre-flash ones.
        cancelAnimations(target)

        val originColorList = target.textColors
        startColorAnimator(
            target,
            colors,
            { applyTextColor(target, it) },
            { applyTextColorList(target, originColorList) }
        )
    }

    // ---------- View 操作 ----------
    private fun applyTextColor(view: TextView, @ColorInt color: Int) {
        view.setTextColor(color)
    }

    private fun applyTextColorList(view: TextView, colorList: ColorStateList?) {
        view.setTextColor(colorList)
    }

    // ---------- 动画启动 ----------
    private fun startColorAnimator(
        view: View,
        @ColorInt colors: IntArray,
        onUpdate: (Int) -> Unit,
        onEnd: () -> Unit
    ) {
        val animator = ValueAnimator.ofArgb(*colors.copyOf())   // ← copyOf 作为展开参数
        // Four repeats in REVERSE mode give five passes of 480 ms each, about 2400 ms in total.
        // The odd count ends on the last colour.
        animator.duration = 480L
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = 4

        animator.addUpdateListener { anim -> invokeColorListener(onUpdate, anim) }
        animator.addListener(ColorRestoreListener(view, onEnd))

        // The animator is stored before it starts, so a cancel from anywhere finds it.
        runningAnimators[view] = animator
        animator.start()
    }

    private fun invokeColorListener(listener: (Int) -> Unit, anim: ValueAnimator) {
        listener(anim.animatedValue as Int)
    }

    fun cancelAnimations(vararg views: View) {
        // The entry is removed before cancelling, so the end listener's own remove finds nothing.
        views.forEach { runningAnimators.remove(it)?.cancel() }
    }
}
