/*
 * Models one verification requirement as parsed by Gson, with snake_case JSON names mapped onto
 * the properties.
 */
package com.quarenia.trade.model.p2p.verify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The type, key and status strings are meant to hold values from VerifyItemType, VerifyItemKey and
 * VerifyItemStatus, though nothing here checks them.
 */
data class VerifyItem(
    val id: String,
    @SerializedName("merchant_id")
    val merchantId: String,
    val type: String,
    val key: String,
    val name: String,
    val desc: String,
    val status: String,
    @SerializedName("can_edit")
    val canEdit: Boolean,
    val params: VerifyItemParams? = null,
    @SerializedName("created_at")
    val createdAt: Long = 0L,
    @SerializedName("updated_at")
    val updatedAt: Long = 0L
) : Serializable
