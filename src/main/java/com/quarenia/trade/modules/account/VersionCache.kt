/*
 * Persists the newest known version as an int in the key-value store, reading 0 when it is unset.
 */
package com.quarenia.trade.modules.account

import com.quarenia.trade.utils.KvStore

internal object VersionCache {

    fun getNewestVersion() = KvStore.getInt2("key_newest_version", 0)

    /**
     * True only when the stored version is lower than the given one; any read exception gives
     * false.
     */
    fun isUpdateAvailable(version: Int) = try {
        getNewestVersion() < version
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    fun setNewestVersion(version: Int) {
        KvStore.putInt2("key_newest_version", version)
    }

}
