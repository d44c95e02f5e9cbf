/*
 * Models a user's KYC record as parsed by Gson. Every field is nullable and defaults to null, so a
 * missing JSON key leaves that property null. The derived flags read status and kycType when
 * accessed and are not stored. Parcelable support is written out by hand: writeToParcel and
 * createFromParcel handle the fourteen fields in one shared order, so changing either one means
 * changing both.
 */
package com.quarenia.trade.model.account.kyc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * isInstitution only checks for the institution value, so any other kycType, including null,
 * counts as not an institution.
 */
private const val KYC_TYPE_INDIVIDUAL = "individual"
private const val KYC_TYPE_INSTITUTION = "institution"

data class KycStatus(
    @SerializedName("kyc_status") var status: String? = null,
    @SerializedName("kyc_name") var name: String? = null,
    @SerializedName("kyc_id_type") var idType: String? = null,
    @SerializedName("kyc_number") var idNumber: String? = null,
    @SerializedName("kyc_country_name") var countryName: String? = null,
    @SerializedName("kyc_nationality") val nationality: String? = null,
    @SerializedName("kyc_reject_reason") var rejectReason: String? = null,
    @SerializedName("company_name") var companyName: String? = null,
    @SerializedName("company_register_code") var companyRegisterCode: String? = null,
    @SerializedName("company_country") var companyCountry: String? = null,
    @SerializedName("beneficiary_name") var beneficiaryName: String? = null,
    @SerializedName("beneficiary_id_number") var beneficiaryIdNumber: String? = null,
    @SerializedName("beneficiary_id_type") var beneficiaryIdType: String? = null,
    @SerializedName("kyc_type") var kycType: String? = null
) : Parcelable {

    val isInstitution: Boolean
        get() = kycType == KYC_TYPE_INSTITUTION

    /**
     * Goes through toEnum, so this is true only when status is exactly "pass".
     */
    val isPass: Boolean
        get() = toEnum() == KycStatusEnum.PASS

    /**
     * Example: status "pass" with kycType "individual" or null gives true, while status "pass"
     * with kycType "institution" gives false.
     */
    val isSupportKycPro: Boolean
        get() = isPass && !isInstitution

    // Unknown or missing status values are treated as failed
    fun toEnum(): KycStatusEnum {
        // Matching is exact and case-sensitive, so "Pass" or "PASS" maps to FAIL.
        return when (status) {
            "no" -> KycStatusEnum.NO
            "pass" -> KycStatusEnum.PASS
            "processing" -> KycStatusEnum.PROCESSING
            else -> KycStatusEnum.FAIL
        }
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor declaration order and ignores flags; createFromParcel reads
     * back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(name)
        parcel.writeString(idType)
        parcel.writeString(idNumber)
        parcel.writeString(countryName)
        parcel.writeString(nationality)
        parcel.writeString(rejectReason)
        parcel.writeString(companyName)
        parcel.writeString(companyRegisterCode)
        parcel.writeString(companyCountry)
        parcel.writeString(beneficiaryName)
        parcel.writeString(beneficiaryIdNumber)
        parcel.writeString(beneficiaryIdType)
        parcel.writeString(kycType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KycStatus> = object : Parcelable.Creator<KycStatus> {
            override fun createFromParcel(parcel: Parcel): KycStatus {
                // Arguments are positional and must follow the write order exactly; any reordering
                // silently assigns values to the wrong properties.
                return KycStatus(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Gives the Parcelable framework a null-filled array of the requested size.
            override fun newArray(size: Int): Array<KycStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
