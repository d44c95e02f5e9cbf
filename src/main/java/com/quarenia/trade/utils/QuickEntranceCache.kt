/*
 * Caches quick-entrance items and a list of Long sort values, both in memory and as JSON strings
 * in KvStore. fetchEntrances refreshes the cache from the API. With demo trading enabled, it zips
 * the sort and item requests and stores both results; otherwise it fetches only the items and
 * leaves the sort list as it was. The getters return the in-memory list, or parse the stored JSON
 * when that list is null.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.QuickEntranceItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object QuickEntranceCache {

    private const val QUICK_ENTRANCE_SORT_LIST_KEY = "sp_quick_entrance_sort_list"
    private const val QUICK_ENTRANCE_ITEM_LIST_KEY = "sp_quick_entrance_item_list"

    private var sortList: List<Long>? = null
    private var itemList: List<QuickEntranceItem>? = null

    @JvmStatic
    fun clearCache() {
        KvStore.putString(QUICK_ENTRANCE_SORT_LIST_KEY, "[]")
        KvStore.putString(QUICK_ENTRANCE_ITEM_LIST_KEY, "[]")
        sortList = null
        itemList = null
    }

    @JvmStatic
    fun fetchEntrances(callback: (() -> Unit)?) {
        if (UserSession.isDemoTradingEnabled()) {
            Observable.zip(
                ApiClient.getInstance().api.fetchNewEntrancesSort(),
                ApiClient.getInstance().api.fetchNewEntrances()
            ) { sortResult, itemResult ->
                val sortList = if (sortResult.code == 0) sortResult.data ?: emptyList() else emptyList()
                val itemList = if (itemResult.code == 0) itemResult.data ?: emptyList() else emptyList()
                Pair(sortList, itemList)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<Pair<List<Long>, List<QuickEntranceItem>>>() {
                    // If either request errors, zip emits no pair, so neither setter runs and both
                    // caches keep their earlier values.
                    override fun onSuccess(pair: Pair<List<Long>, List<QuickEntranceItem>>) {
                        setSortList(pair.first)
                        setItemList(pair.second)
                    }
                    override fun onFailure(error: ResponseError) {}
                    // The callback runs from onFinish and is skipped when it is null.
                    override fun onFinish() { callback?.invoke() }
                })
        } else {
            ApiClient.getInstance().api.fetchNewEntrances()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<HttpResult<List<QuickEntranceItem>>>() {
                    override fun onFailure(error: ResponseError) {}
                    override fun onFinish() { callback?.invoke() }
                    // A non-zero code or null data clears the cached items to an empty list.
                    override fun onSuccess(result: HttpResult<List<QuickEntranceItem>>) {
                        val data = result.data
                        if (result.code == 0 && data != null) {
                            setItemList(data)
                        } else {
                            setItemList(emptyList())
                        }
                    }
                })
        }
    }

    @JvmStatic
    fun getItemList(): List<QuickEntranceItem> {
        // The parsed list is not assigned back, so each call made while itemList is null parses
        // storage again.
        return itemList ?: Gson().fromJson<List<QuickEntranceItem>>(
            KvStore.getString(QUICK_ENTRANCE_ITEM_LIST_KEY, "[]"),
            object : TypeToken<List<QuickEntranceItem>>() {}.type
        )
    }

    @JvmStatic
    fun getSortList(): List<Long> {
        // As with items, parsing from storage does not fill sortList, so each such call parses
        // again.
        return sortList ?: Gson().fromJson<List<Long>>(
            KvStore.getString(QUICK_ENTRANCE_SORT_LIST_KEY, "[]"),
            object : TypeToken<List<Long>>() {}.type
        )
    }

    @JvmStatic
    fun setItemList(list: List<QuickEntranceItem>) {
        // Memory is updated before persisting, so the getters return this list without parsing.
        itemList = list
        KvStore.putString(QUICK_ENTRANCE_ITEM_LIST_KEY, Gson().toJson(list))
    }

    @JvmStatic
    fun setSortList(list: List<Long>) {
        sortList = list
        KvStore.putString(QUICK_ENTRANCE_SORT_LIST_KEY, Gson().toJson(list))
    }
}
