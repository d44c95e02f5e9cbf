/*
 * Request body for submitting an identity verification, serialized by Gson with snake_case keys;
 * images are referenced by numeric file IDs, and the back-side image ID is optional and defaults
 * to null.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

data class KycVerificationBody(
    @SerializedName("frontside_image_file")
    private val frontImageId: Long,
    @SerializedName("backside_image_file")
    private val backImageId: Long? = null,
    @SerializedName("face_image_file")
    private val faceImageId: Long,
    @SerializedName("country")
    private val country: String,
    @SerializedName("id_type")
    private val idType: String,
    @SerializedName("id_number")
    private val idNumber: String,
    val name: String,
    private var gender: String,
    @SerializedName("date_of_birth")
    private var dateOfBirth: String,
    private var nationality: String?,
)
