/*
 * Caches admin notifications in memory and in KvStore as JSON, and picks which ones to show on a
 * page. Reads go through loadList, which fills cachedList from storage on first use;
 * saveNotifications replaces both copies. A separately stored set of hidden ids, written by
 * dismissForPage, is checked for each notification together with its display window and page
 * match. Saving a new list first prunes that hidden set to the ids present in the list being
 * replaced.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.notification.AdminNotification
import com.google.gson.Gson

/**
 * 运营动态通知的本地缓存、展示逻辑与「不再提示」管理。
 */
object AdminNotificationManager {
    /** The object itself, for callers that reach it as AdminNotificationManager.instance. */
    @JvmStatic
    val instance: AdminNotificationManager
        get() = this


    private const val KEY_ADMIN_NOTIFICATIONS = "admin_notification"
    private const val KEY_NEED_NOT_SHOW_IDS = "need_not_shows_ids"

    /**
     * In-memory copy of the stored list; null means it is not loaded yet or nothing is stored.
     */
    private var cachedList: List<AdminNotification>? = null

    @JvmStatic
    fun saveNotifications(list: List<AdminNotification>) {
        // This must run before cachedList is replaced: loadList returns the cached copy, so the
        // prune uses the old list, not the new one.
        val previousList = loadList()
        if (previousList != null) {
            cleanNeedNotShowIds(previousList)
        }
        cachedList = list
        KvStore.putString2(KEY_ADMIN_NOTIFICATIONS, Gson().toJson(list))
    }

    fun getVisibleNotifications(
        triggerPage: String,
        triggerPageParams: String?,
        triggerPageParamsChain: String?
    ): List<AdminNotification>? {
        // Null when nothing has ever been saved; an empty result means every notification was
        // filtered out.
        val list = loadList() ?: return null
        return list.filter {
            isNeedShow(it) && isInDisplayTime(it)
                    && isMatchPage(it, triggerPage, triggerPageParams, triggerPageParamsChain)
        }
    }

    fun dismissForPage(triggerPage: String) {
        val gson = Gson()
        // Null params match every notification that lists this page, whatever params its entries
        // carry, so all of them are hidden. When no list is stored, nothing is written.
        val ids = loadIdsByPage(triggerPage) ?: return
        val idsJson = KvStore.getString2(KEY_NEED_NOT_SHOW_IDS, null)
        val needNotShowSet: MutableSet<String> = idsJson?.let {
            gson.fromJson<MutableSet<String>>(it, HiddenIdsMergeType().type)
        } ?: mutableSetOf()
        // This merges into the existing set, so earlier dismissals for other pages stay hidden,
        // and duplicate ids collapse.
        needNotShowSet.addAll(ids)
        KvStore.putString2(KEY_NEED_NOT_SHOW_IDS, gson.toJson(needNotShowSet))
    }

    private fun loadIdsByPage(triggerPage: String): List<String>? {
        val list = loadList() ?: return null
        return list.filter { isMatchPage(it, triggerPage, null, null) }
            .map { it.id.toString() }
    }

    private fun loadList(): List<AdminNotification>? {
        if (cachedList == null) {
            val dataStr = KvStore.getString2(KEY_ADMIN_NOTIFICATIONS, null)
            if (dataStr != null) {
                val type = AdminNotificationListType().type
                cachedList = Gson().fromJson(dataStr, type)
            } else {
                return null
            }
        }
        return cachedList
    }

    /**
     * Only entries whose triggerPage equals the requested page count; with no such entry, or null
     * triggerPages, the result is false. For ONCHAIN the first matching entry decides: true if the
     * caller passes neither params nor chain, or if the entry has neither; otherwise true only
     * when the chains are equal or the entry's params contain the caller's. For other pages, empty
     * caller params match at once; otherwise an entry matches when its params are empty or contain
     * the caller's, and an entry that does not match passes on to the next.
     */
    private fun isMatchPage(
        feature: AdminNotification,
        triggerPage: String,
        triggerPageParams: String?,
        triggerPageParamsChain: String?
    ): Boolean {
        feature.triggerPages?.let { triggerPages ->
            for (triggerPagesBean in triggerPages) {
                if (triggerPagesBean.triggerPage == triggerPage) {
                    if (triggerPagesBean.triggerPage == "ONCHAIN") {
                        return if (triggerPageParams.isNullOrEmpty() && triggerPageParamsChain.isNullOrEmpty()) {
                            true
                        } else {
                            if (triggerPagesBean.triggerPageParamsChain.isNullOrEmpty() && triggerPagesBean.triggerPageParams.isNullOrEmpty()) {
                                return true
                            }
                            if (triggerPagesBean.triggerPageParamsChain == triggerPageParamsChain
                                || triggerPagesBean.triggerPageParams?.contains(
                                    triggerPageParams
                                ) == true
                            ) {
                                true
                            } else {
                                false
                            }
                        }
                    } else {
                        if (!triggerPageParams.isNullOrEmpty()) {
                            if (triggerPagesBean.triggerPageParams.isNullOrEmpty()
                                || triggerPagesBean.triggerPageParams.contains(triggerPageParams)
                            ) {
                                return true
                            } else {
                                continue
                            }
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun isNeedShow(feature: AdminNotification): Boolean {
        val needNotShowList = loadNeedNotShowIds()
        return !needNotShowList.contains(feature.id.toString())
    }

    private fun isInDisplayTime(feature: AdminNotification): Boolean {
        val beginAt = feature.beginAt
        val endAt = feature.endAt
        // Times are compared in seconds and both ends are inclusive: with beginAt 100 and endAt
        // 200, a now of 200 is shown and 201 is not.
        val now = System.currentTimeMillis() / 1000
        return beginAt <= now && now <= endAt
    }

    private fun loadNeedNotShowIds(): MutableSet<String> {
        val idsJson = KvStore.getString2(KEY_NEED_NOT_SHOW_IDS, null)
        return if (idsJson != null) {
            Gson().fromJson<MutableSet<String>>(
                idsJson,
                HiddenIdsType().type
            ) ?: mutableSetOf()
        } else {
            mutableSetOf()
        }
    }

    /**
     * Keeps only the hidden ids that still appear in the given list, so dismissals for
     * notifications that are no longer delivered do not pile up. The set is written back even when
     * nothing was removed.
     */
    private fun cleanNeedNotShowIds(list: List<AdminNotification>) {
        val needNotShowSet = loadNeedNotShowIds()
        val idsSet = list.map { it.id.toString() }.toHashSet()
        val iterator = needNotShowSet.iterator()
        while (iterator.hasNext()) {
            val showId = iterator.next()
            if (!idsSet.contains(showId)) {
                iterator.remove()
            }
        }
        KvStore.putString2(KEY_NEED_NOT_SHOW_IDS, Gson().toJson(needNotShowSet))
    }
}
