/*
 * Gson-mapped model of one P2P complaint: the case fields plus a list of records, each describing
 * one action on the complaint and optionally carrying image thumbnails in three sizes.
 * SerializedName maps the snake_case JSON keys, and because Gson sets fields by reflection, a
 * non-null property can still hold null when its key is missing.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pComplaintDetail(
    val id: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("order_id")
    val orderId: Long,
    @SerializedName("plaintiff_id")
    val plaintiffId: String,
    @SerializedName("defendant_id")
    val defendantId: String,
    @SerializedName("audit_id")
    val auditId: Long?,
    @SerializedName("complaint_reason")
    val complaintReason: String,
    @SerializedName("complaint_status")
    val complaintStatus: String,
    @SerializedName("order_display_id")
    val orderDisplayId: String?,
    val records: List<ComplaintRecord>?,
) {

    /**
     * One action on the complaint. opDetail, operation and extra are typed Any, so Gson gives back
     * a String, Double, List or map depending on the JSON, and readers must check the type before
     * use.
     */
    data class ComplaintRecord(
        @SerializedName("created_at")
        val createdAt: Long,
        @SerializedName("complaint_id")
        val complaintId: Long,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("user_type")
        val userType: String,
        @SerializedName("notice_type")
        val noticeType: String,
        @SerializedName("op_type")
        val opType: String,
        @SerializedName("op_detail")
        val opDetail: Any,
        @SerializedName("op_detail_thumbnail")
        val opDetailThumbnail: List<OpDetailThumbnail>?,
        @SerializedName("to_user_id")
        val toUserId: String?,
        val operation: Any?,
        val extra: Any?,
    )

    data class OpDetailThumbnail(
        @SerializedName("large_thumbnail_url")
        val largeThumbnailUrl: String,
        @SerializedName("medium_thumbnail_url")
        val mediumThumbnailUrl: String,
        @SerializedName("small_thumbnail_url")
        val smallThumbnailUrl: String,
    )
}
