/*
 * Holds a Gson-parsed KYC popup type and optional deadline, and upgrades a deadline reminder to
 * the mandatory popup once server time reaches the deadline.
 */
package com.quarenia.trade.model.common

import com.quarenia.trade.utils.TimeUtils
import com.google.gson.annotations.SerializedName

data class KycCompliance(
    @SerializedName("popup_type")
    val popupType: String,
    @SerializedName("deadline_at")
    val deadlineAt: Long? = null
) {
    companion object {
        const val POPUP_TYPE_NONE = "none"
        const val POPUP_TYPE_PROMPT = "kyc_prompt"
        const val POPUP_TYPE_MANDATORY = "kyc_mandatory"
        const val POPUP_TYPE_DEADLINE_REMINDER = "kyc_deadline_reminder"

        fun isForceType(popupType: String?): Boolean {
            return popupType == POPUP_TYPE_MANDATORY || popupType == POPUP_TYPE_DEADLINE_REMINDER
        }
    }

    fun effectivePopupType(): String {
        return if (isDeadlinePassed()) POPUP_TYPE_MANDATORY else popupType
    }

    /**
     * True only for a deadline reminder with a deadline set; for example, deadline 1000 at server
     * time 1000 gives true, so effectivePopupType returns mandatory.
     */
    fun isDeadlinePassed(): Boolean {
        return popupType == POPUP_TYPE_DEADLINE_REMINDER &&
            deadlineAt != null &&
            TimeUtils.getServerTimeSeconds() >= deadlineAt
    }
}
