package com.quarenia.trade.modules.perpetualtrial

import android.view.ViewTreeObserver
import com.quarenia.trade.databinding.ActivityPerpetualTrialBinding

/**
 * Watches the trial fee card's layout. The card is clipped to PerpetualTrialOutlineProvider's
 * rounded outline, which is worked out from the card's size, so each time the size changes the
 * outline is recomputed and the corner status badge stays inside the rounded corner.
 */
class PerpetualTrialLayoutListener(
    private val binding: ActivityPerpetualTrialBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastWidth = -1
    private var lastHeight = -1

    override fun onGlobalLayout() {
        val card = binding.clPerpetualFee
        if (card.width != lastWidth || card.height != lastHeight) {
            lastWidth = card.width
            lastHeight = card.height
            card.invalidateOutline()
        }
    }
}
