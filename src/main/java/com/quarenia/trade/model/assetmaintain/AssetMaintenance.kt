/*
 * Models a JSON list of per-asset maintenance records and turns each record into a display item
 * with localized text. The companion object maps a maintenance type string to string resource ids
 * for a content message and a short tag. The `assetMaintenanceUIItem` getter looks up both ids,
 * reads the strings through StringResources, and adds a fixed title. Types the companion does not
 * recognise give empty content and tag text.
 */
package com.quarenia.trade.model.assetmaintain

import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Wraps the top-level "data" array; each element is one maintenance record.
 */
data class AssetMaintenance(
    @SerializedName("data")
    val data: List<AssetMaintain>,
) : Serializable {

    data class AssetMaintain(
        @SerializedName("asset")
        val asset: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("platform")
        val platform: String,
        @SerializedName("started_at")
        val startedAt: Long,
        @SerializedName("ended_at")
        val endedAt: Long,
        @SerializedName("jump_id")
        val jumpId: Int?,
        @SerializedName("jump_page_enabled")
        val jumpPageEnabled: Boolean,
        @SerializedName("jump_type")
        val jumpType: String,
        @SerializedName("jump_url")
        val jumpUrl: String?,
        @SerializedName("tag_pages")
        val tagPages: List<String>,
        @SerializedName("maintain_type")
        val maintainType: String,
    ) : Serializable {

        /**
         * A computed getter, so the resources are looked up again on every access and nothing is
         * cached. For example, maintainType "FOO" yields content "" and tag "", but the title is
         * still filled. The asset, id, platform, endedAt, jumpId, jumpType and tagPages fields are
         * not copied into the item.
         */
        val assetMaintenanceUIItem: AssetMaintenanceUIItem get() {
            val content = contentResOf(maintainType)?.let { StringResources.getString(it) } ?: ""
            val tag = tagResOf(maintainType)?.let { StringResources.getString(it) } ?: ""
            val title = StringResources.getString(R.string.please_attention)
            return AssetMaintenanceUIItem(
                maintenanceType = maintainType,
                jumpUrl = jumpUrl,
                maintenanceContent = content,
                tag = tag,
                title = title,
                jumpPageEnabled = jumpPageEnabled,
                startedAt = startedAt,
            )
        }
    }

    /**
     * Its JSON keys are the same four strings as the MAINTAIN_TYPE_* constants below.
     */
    data class MaintenanceText(
        @SerializedName("ST")
        val st: String,
        @SerializedName("OFFLINE")
        val offline: String,
        @SerializedName("MAINTAIN")
        val maintain: String,
        @SerializedName("SHORT_TERM_RISK")
        val shortTermRisk: String, //临时风险
    ) : Serializable

    /**
     * Holds strings that are already resolved, so it can be displayed without any further resource
     * lookup.
     */
    data class AssetMaintenanceUIItem(
        val maintenanceType: String,
        val jumpUrl: String?,
        val maintenanceContent: String,
        val tag: String,
        val title: String,
        val jumpPageEnabled: Boolean,
        val startedAt: Long,
    ) : Serializable

    companion object {
        /**
         * Matched exactly and case-sensitively against maintainType, so "st" is not treated as
         * "ST".
         */
        const val MAINTAIN_TYPE_ST = "ST"
        const val MAINTAIN_TYPE_OFFLINE = "OFFLINE"
        const val MAINTAIN_TYPE_MAINTAIN = "MAINTAIN"
        const val MAINTAIN_TYPE_SHORT_TERM_RISK = "SHORT_TERM_RISK"

        const val TAG_PAGE_ASSET_DATA = "ASSET_DATA"
        const val TAG_PAGE_DEPOSIT_WITHDRAWAL = "DEPOSIT_WITHDRAWAL"
        const val TAG_PAGE_STRATEGY_ASSET_LIST = "STRATEGY_ASSET_LIST"
        const val TAG_PAGE_EXCHANGE_ASSET_LIST = "EXCHANGE_ASSET_LIST"

        /**
         * Returns null for any other value, and the getter turns that null into empty text.
         */
        fun contentResOf(maintainType: String): Int? {
            return when (maintainType) {
                MAINTAIN_TYPE_ST -> R.string.maintenance_content_st
                MAINTAIN_TYPE_OFFLINE -> R.string.maintenance_content_offline
                MAINTAIN_TYPE_MAINTAIN -> R.string.maintenance_content_maintenance
                MAINTAIN_TYPE_SHORT_TERM_RISK -> R.string.maintenance_content_temporary_risk
                else -> null
            }
        }

        /**
         * Uses the same four keys as contentResOf. A new type must be added to both functions, or
         * one of its texts will be empty.
         */
        fun tagResOf(maintainType: String): Int? {
            return when (maintainType) {
                MAINTAIN_TYPE_ST -> R.string.st
                MAINTAIN_TYPE_OFFLINE -> R.string.delistting
                MAINTAIN_TYPE_MAINTAIN -> R.string.maintenance
                MAINTAIN_TYPE_SHORT_TERM_RISK -> R.string.temporary_risk
                else -> null
            }
        }
    }
}
