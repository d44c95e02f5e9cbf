/*
 * Gson-mapped status of the advanced KYC check, holding the submitted country, address, name,
 * rejection reason and address file ids and URLs, with constants for the status strings.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycProStatus(
    @SerializedName("kyc_pro_status")
    val kycProStatus: String,
    val country: String,
    val address: String,
    @SerializedName("rejection_reason")
    val rejectionReason: String,
    @SerializedName("kyc_name")
    val kycName: String,
    @SerializedName("address_file_ids")
    val addressFileIds: List<String>,
    @SerializedName("address_file_urls")
    val addressFileUrls: List<String>
) {

    /**
     * Expected values of kycProStatus; nothing in this class checks the field against them.
     */
    companion object {
        const val STATUS_NONE = "none"
        const val STATUS_PROCESSING = "processing"
        const val STATUS_PASS = "pass"
        const val STATUS_FAIL = "fail"
    }
}
