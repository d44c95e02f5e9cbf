package com.quarenia.trade.modules.perpetualv2.common

import com.quarenia.trade.utils.UserSession

/**
 * Sides are told apart only in demo position mode 2. There, side 2 is "long" and any other value
 * is "short". Every other mode gives "both".
 */
fun getPositionSideLabel(positionSide: Int): String {
    return if (UserSession.getDemoPositionMode() == 2) {
        if (positionSide == 2) {
            "long"
        } else {
            "short"
        }
    } else {
        "both"
    }
}

/** The same label as an extension of the side, the form the margin dialogs call. */
@JvmName("getPositionSideLabelOf")
fun Int.getPositionSideLabel(): String = getPositionSideLabel(this)

/** The same label under the holder name the flat-position dialogs call it through. */
object PerpetualSideUtils {
    @JvmStatic
    fun getPositionSideLabel(positionSide: Int): String =
        com.quarenia.trade.modules.perpetualv2.common.getPositionSideLabel(positionSide)
}
