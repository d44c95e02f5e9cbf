/*
 * Keeps a most-recent-first list of fiat codes in memory and persists it as JSON in KvStore. On
 * first use, addHistory loads the stored list, then writes the whole list back after each change.
 */
package com.quarenia.trade.modules.p2p.utils

import com.quarenia.trade.utils.KvStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FiatHistoryManager {
    private const val KEY_FIAT_HISTORY = "p2p_fiat_history"
    private const val MAX_SIZE = 15
    private var history: MutableList<String>? = null

    fun loadHistory(): List<String>? {
        val json = KvStore.getString2(KEY_FIAT_HISTORY, null)
        return if (json != null && json.isNotEmpty()) {
            history =
                Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
            history
        } else {
            null
        }
    }

    fun addHistory(fiat: String) {
        if (history == null) {
            loadHistory()
        }
        if (history == null) {
            history = ArrayList()
        } else {
            history?.remove(fiat)
        }
        history?.add(0, fiat)
        // Adding a new code to a full list of 15 makes 16, so the oldest (last) entry is dropped.
        // Re-adding an existing code only moves it to the front, because the earlier remove keeps
        // each code once.
        if (history?.isNotEmpty() == true && history!!.size > MAX_SIZE) {
            history?.removeAt(history!!.lastIndex)
        }
        KvStore.putString2(KEY_FIAT_HISTORY, Gson().toJson(history))
    }
}
