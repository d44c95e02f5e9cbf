/*
 * Complaint status codes and their customer-service label resources.
 */
package com.quarenia.trade.model.p2p

import com.quarenia.trade.play.R

object P2pComplaintStatus {
    const val CREATED = "CREATED" // 客服介入
    const val CANCELED = "CANCELED" // 撤诉
    const val PENDING = "PENDING" // 已介入
    const val FINISHED = "FINISHED" //已结束

    /**
     * Only CREATED, PENDING and FINISHED have their own label, so CANCELED and any unrecognised
     * status both show complaint_cancel.
     */
    fun getCustomerServiceStatusRes(status: String): Int {
        return when (status) {
            CREATED -> R.string.customer_service_going_intervention // 客服介入
            PENDING -> R.string.customer_service_already_intervention // 已介入
            FINISHED -> R.string.complaint_finished
            else -> R.string.complaint_cancel
        }
    }
}
