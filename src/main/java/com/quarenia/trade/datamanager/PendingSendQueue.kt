package com.quarenia.trade.datamanager

import com.quarenia.trade.model.im.ImSendBody

/**
 * Broadcast messages waiting for the IM connection: queued while it is down and sent, in the order
 * queued, once the conversation list sees it connected again.
 */
object PendingSendQueue {

    private val pending = ArrayList<ImSendBody>()

    @Synchronized
    fun addPending(bodies: List<ImSendBody>) {
        pending.addAll(bodies)
    }

    /** Returns every queued body and empties the queue, so each is sent once. */
    @Synchronized
    fun drainPending(): List<ImSendBody> {
        val out = ArrayList(pending)
        pending.clear()
        return out
    }
}
