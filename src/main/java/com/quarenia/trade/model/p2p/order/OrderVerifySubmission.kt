/*
 * Gson-mapped record of a submitted item: its id, files, review and item status, descriptive
 * fields, params and merchant id, made Serializable for Java serialization.
 */
package com.quarenia.trade.model.p2p.order

import com.quarenia.trade.model.p2p.verify.VerifyItemParams
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only id is required in Kotlin construction; review_status and merchant_id come from snake_case
 * JSON keys, the rest from their property names.
 */
data class OrderVerifySubmission(
    val id: String,
    val files: List<VerificationFileRef>? = null,
    @SerializedName("review_status")
    val reviewStatus: String? = null,
    val key: String? = null,
    val name: String? = null,
    val type: String? = null,
    val desc: String? = null,
    val params: VerifyItemParams? = null,
    val status: String? = null,
    @SerializedName("merchant_id")
    val merchantId: String? = null
) : Serializable
