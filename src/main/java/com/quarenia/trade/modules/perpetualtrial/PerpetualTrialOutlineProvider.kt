package com.quarenia.trade.modules.perpetualtrial

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.quarenia.uicommon.utils.DensityUtils

/**
 * Clips the trial fee card to a rounded rectangle, so the status badge in its corner
 * (shape_round_solid_topend_bottomstart_r12) meets the card's 12dp corner.
 */
class PerpetualTrialOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dp2px(view.context, 12f).toFloat())
    }
}
