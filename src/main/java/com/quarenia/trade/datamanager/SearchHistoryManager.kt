package com.quarenia.trade.datamanager

import com.google.gson.reflect.TypeToken
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.GsonHolder

/**
 * Recently opened search results, one list per type ("asset", ...), newest first. A value opened
 * again moves to the front; each list keeps at most MAX_RECORDS entries.
 */
object SearchHistoryManager {
    private const val MAX_RECORDS = 10

    private fun key(type: String) = "search_history_record_$type"

    @JvmStatic
    fun getRecords(type: String): List<String> {
        val json = KvStore.getString(key(type), "[]")
        return GsonHolder.gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
            ?: emptyList()
    }

    @JvmStatic
    fun saveRecord(type: String, value: String) {
        if (value.isEmpty()) return
        val records = getRecords(type).toMutableList()
        records.remove(value)
        records.add(0, value)
        KvStore.putString(key(type), GsonHolder.gson.toJson(records.take(MAX_RECORDS)))
    }

    @JvmStatic
    fun clearRecords(type: String) {
        KvStore.putString(key(type), "[]")
    }
}
