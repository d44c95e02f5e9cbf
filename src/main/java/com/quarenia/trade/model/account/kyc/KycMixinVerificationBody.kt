/*
 * Holds the fields of an identity verification request, with Gson using the snake_case key from
 * each SerializedName annotation; properties without one, such as country or name, use their own
 * names as keys.
 */
package com.quarenia.trade.model.account.kyc

import com.google.gson.annotations.SerializedName

/**
 * Only backImageId has a default, so it is the one field callers may leave out; every other field
 * must be passed.
 */
data class KycMixinVerificationBody(

    // Front side image file id
    @SerializedName("frontside_image_file")
    val frontImageId: Long,

    // Back side image file id, may be absent
    @SerializedName("backside_image_file")
    val backImageId: Long? = null,

    // Face image file id
    @SerializedName("face_image_file")
    val faceImageId: Long,

    val country: String,

    val nationality: String,

    @SerializedName("id_type")
    val idType: String,

    @SerializedName("id_number")
    val idNumber: String,

    val gender: String,

    @SerializedName("date_of_birth")
    val dateOfBirth: String,

    val name: String,

    val address: String,

    @SerializedName("address_file_ids")
    val addressFileIds: List<Int>,

    @SerializedName("address_file_category")
    val addressFileCategory: String,

    @SerializedName("address_file_type")
    val addressFileType: String,
)
