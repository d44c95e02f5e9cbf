/*
 * Holds the P2P trading configuration, built from JSON whose key names are given by the
 * SerializedName annotations. The top-level config carries fiat and asset lists, per-asset
 * precision, fiat-to-channel maps and the limit and timeout values, most of them as strings. Pay
 * channels come as PayChannelItem lists, and each channel carries FormItem entries describing its
 * input fields. A channel's equality and hash depend on its id alone, and isChecked is selection
 * state kept outside the JSON.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Channels are looked up by fiat through maps keyed by fiat code, while countryPayChannels and
 * normalPayChannels hold the full channel objects.
 */
data class P2pConfig(
        @SerializedName("area_recommend_channels")
        val areaRecommendChannels: List<String>,
        @SerializedName("asset_precision")
        val assetPrecision: Map<String, Int>,
        val assets: List<String>,
        @SerializedName("country_pay_channels")
        val countryPayChannels: List<PayChannelItem>,
        @SerializedName("daily_merchant_cancel_order_limit")
        val dailyMerchantCancelOrderLimit: String,
        @SerializedName("daily_user_cancel_order_limit")
        val dailyUserCancelOrderLimit: String,
        @SerializedName("default_fiat")
        val defaultFiat: String,
        @SerializedName("fiat_pay_channels")
        val fiatPayChannels: Map<String, List<String>>,
        @SerializedName("all_fiats")
        val allFiats: List<String>,

        @SerializedName("merchant_asset_direction_limit")
        val merchantAssetDirectionLimit: String,
        @SerializedName("merchant_max_active_adv_limit")
        val merchantMaxActiveAdvLimit: String,
        @SerializedName("merchant_max_active_order_limit")
        val merchantMaxActiveOrderLimit: String,
        @SerializedName("normal_pay_channels")
        val normalPayChannels: List<PayChannelItem>,
        @SerializedName("order_confirm_timeout")
        val orderConfirmTimeout: String,
        @SerializedName("payment_timeliness")
        val paymentTimeliness: List<Int>,
        @SerializedName("recommend_fiat")
        val recommendFiat: String,
        @SerializedName("user_max_active_order_limit")
        val userMaxActiveOrderLimit: String,
        @SerializedName("area_fiat_recommend_channels")
        val areaFiatRecommendChannels: Map<String, List<String>>,
        @SerializedName("merchant_fiats")
        val merchantFiats: List<String>,
        @SerializedName("face_verify_enabled")
        val faceVerifyEnabled: Boolean? = null
) {

    // isChecked is marked transient on the JVM field, so default Gson ignores it on read and
    // write, and Java serialization drops it. A deserialized item therefore always starts
    // unchecked.
    data class PayChannelItem(
            @SerializedName("active_status")
            val activeStatus: String,
            val color: String?,
            @SerializedName("config_type")
            val configType: String,
            @SerializedName("created_at")
            val createdAt: Long,
            val form: List<FormItem>,
            val id: String,
            @SerializedName("is_need_name")
            val isNeedName: Boolean,
            val name: String,
            @SerializedName("name_field")
            val nameField: String,
            val rank: String,
            val status: String,
            @SerializedName("updated_at")
            val updatedAt: Long,
            @Transient
            var isChecked: Boolean = false,
    ) : Serializable {

        /**
         * Any status other than exactly "INACTIVE" counts as active, including an empty or
         * lowercase value.
         */
        fun isActive(): Boolean {
            return activeStatus != "INACTIVE"
        }

        /**
         * Matches equals by hashing only id, plus the constant 544 (17 * 32), so equal items
         * always share a hash.
         */
        override fun hashCode(): Int {
            return 17 * 32 + id.hashCode()
        }

        /**
         * Equality ignores every field but id, so a set or distinct() keeps one item per id,
         * whatever its status or isChecked.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // After this check the cast below cannot fail.
            if (javaClass != other?.javaClass) return false

            val item = other as PayChannelItem
            if (id != item.id) return false

            return true
        }

        /**
         * value and fileUrl are mutable so the form can be filled in on the same objects.
         */
        data class FormItem(
                @SerializedName("field_name")
                val fieldName: String,
                @SerializedName("filed_type")
                val filedType: String,
                val key: String,
                val required: Boolean,
                var value: String?,
                @SerializedName("file_url")
                var fileUrl: String?
        ) : Serializable
    }
}
