package com.quarenia.trade.base.server.wsmanager.service

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * One "depth.update" message of the spot socket: its params ([isFull, depth, market]) are merged
 * into the cached book by ExchangeDepthWorker's rules, which then posts the result. Messages with
 * no or empty params, or that are not JSON, are dropped.
 */
class DepthHandleTask(private val message: String?) : Runnable {
    override fun run() {
        if (message.isNullOrEmpty()) return
        val json = try {
            JsonParser.parseString(message) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: return
        val params = json.get("params")
        if (params == null || !params.isJsonArray || params.asJsonArray.size() <= 0) return
        ExchangeDepthWorker.applyDepthUpdate(params.asJsonArray)
    }
}
