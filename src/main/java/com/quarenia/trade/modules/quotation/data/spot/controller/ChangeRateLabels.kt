/*
 * Holds ten fixed change-rate bucket labels, ordered from largest rise to largest fall.
 */
package com.quarenia.trade.modules.quotation.data.spot.controller

object ChangeRateLabels {
    val labels = arrayOf(">10%", "10%", "7%", "5%", "3%", "-3%", "-5%", "-7%", "-10%", "<-10%")
}
