/*
 * Maps a complaint result's winner code to a display string resource.
 */
package com.quarenia.trade.model.p2p

import com.quarenia.trade.play.R

object P2pCompliantWinner {

    private const val BUYER = "BUYER"
    private const val SELLER = "SELLER"
    private const val OTHER = "OTHER"

    /**
     * Matching is exact and case-sensitive, so any other value, such as "buyer" or "OTHER",
     * returns the generic other label.
     */
    fun getResultRes(winner: String): Int {
        return when (winner) {
            BUYER -> R.string.p2p_complaint_result_winner_buyer
            SELLER -> R.string.p2p_complaint_result_winner_seller
            else -> R.string.new_entrances_type_other
        }
    }
}
