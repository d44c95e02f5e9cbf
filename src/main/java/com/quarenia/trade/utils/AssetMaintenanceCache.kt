/*
 * Keeps the asset maintenance list in memory, loading it lazily from KvStore as JSON and writing
 * it back on each set. Lookups go through findMaintenanceItem, which both getters wrap unchanged;
 * it matches by asset and, when one is given, by tag page, and returns the UI item of the first
 * match.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.model.assetmaintain.AssetMaintenance
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AssetMaintenanceCache {
    private var maintainList: List<AssetMaintenance.AssetMaintain>? = null

    @JvmStatic
    fun getMaintainList(): List<AssetMaintenance.AssetMaintain> {
        // An empty list counts as not loaded, so an empty stored list is read and parsed again on
        // every call.
        if (maintainList.isNullOrEmpty()) {
            val maintainListJson =
                runCatching { KvStore.getString2("sp_asset_maintenance_list", "[]") }
                    .getOrDefault("[]")
            // A failed read or parse leaves the field null, and the return below turns that into
            // an empty list.
            maintainList = runCatching {
                Gson().fromJson<List<AssetMaintenance.AssetMaintain>>(
                    maintainListJson,
                    object : TypeToken<List<AssetMaintenance.AssetMaintain?>?>() {}.type
                )
            }.getOrNull()
        }
        return maintainList ?: emptyList()
    }

    @JvmStatic
    fun findMaintenanceItem(
        asset: String?,
        tagPage: String?
    ): AssetMaintenance.AssetMaintenanceUIItem? {
        val list = getMaintainList()
        // With a null tagPage, the first entry for the asset matches whatever pages it lists.
        val maintain = if (tagPage == null) {
            list.find { it.asset == asset }
        } else {
            list.find { it.asset == asset && it.tagPages.contains(tagPage) }
        }
        return maintain?.assetMaintenanceUIItem
    }

    @JvmStatic
    fun setMaintainList(maintainList: List<AssetMaintenance.AssetMaintain>?) {
        // A null list is ignored and the previous list stays; an empty list is accepted and
        // persisted.
        if (maintainList == null) {
            return
        }
        this.maintainList = maintainList
        KvStore.putString2(
            "sp_asset_maintenance_list",
            Gson().toJson(maintainList)
        )
    }

    @JvmStatic
    fun getMaintenanceItem(asset: String?, tagPage: String?): AssetMaintenance.AssetMaintenanceUIItem? =
        findMaintenanceItem(asset, tagPage)

    @JvmStatic
    fun getMaintenance(asset: String?, tagPage: String?): AssetMaintenance.AssetMaintenanceUIItem? =
        findMaintenanceItem(asset, tagPage)
}
