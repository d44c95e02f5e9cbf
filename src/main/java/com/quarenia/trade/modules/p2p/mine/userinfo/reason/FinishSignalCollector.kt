package com.quarenia.trade.modules.p2p.mine.userinfo.reason

import kotlinx.coroutines.flow.FlowCollector

/** Closes the screen once the block request reports success. */
internal class FinishSignalCollector(
    private val activity: P2pBlockReasonActivity
) : FlowCollector<Boolean> {

    /**
     * A false emission is ignored and the screen stays open.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.finish()
        }
    }
}
