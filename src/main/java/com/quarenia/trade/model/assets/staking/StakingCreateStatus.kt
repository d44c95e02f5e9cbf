/*
 * Wraps a status string; each check is an exact, case-sensitive match.
 */
package com.quarenia.trade.model.assets.staking

data class StakingCreateStatus(val status: String) {
    fun isFinished(): Boolean = status == "FINISHED"

    fun isProcessing(): Boolean = status == "PROCESSING"
}
