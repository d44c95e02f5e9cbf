/*
 * Holds a user's verification state parsed from JSON and derives yes/no checks from it. The raw
 * strings are mapped to enums through fromString, and isAllVerificationPassed combines the KYC,
 * mobile and CPF checks.
 */
package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

data class QuickBuyValidation(
    @SerializedName("kyc_status")
    val kycStatus: String,
    @SerializedName("kyc_type")
    val kycType: String,
    @SerializedName("has_mobile")
    val hasMobile: Boolean,
    @SerializedName("cpf_status")
    val cpfStatus: String?,
    @SerializedName("cpf_loc")
    val cpfLoc: String?
) {
    // Helper methods
    fun isIndividual(): Boolean = KycType.fromString(kycType) == KycType.INDIVIDUAL
    fun isInstitution(): Boolean = KycType.fromString(kycType) == KycType.INSTITUTION
    /**
     * Needs an institution type and cpfLoc exactly "BRA", compared case-sensitively.
     */
    fun isBrazilianInstitution(): Boolean = isInstitution() && cpfLoc == "BRA"
    fun isKycPassed(): Boolean = KycStatus.fromString(kycStatus) == KycStatus.PASSED
    fun isMobileVerified(): Boolean = hasMobile
    /**
     * A Brazilian institution with passed KYC counts as CPF-verified even when cpfStatus is null.
     * Everyone else needs cpfStatus exactly "PASSED".
     */
    fun isCpfVerified(): Boolean = when {
        isBrazilianInstitution() && isKycPassed() -> true  // 认证机构KYC通过后,自动具备CPF权限
        else -> cpfStatus == "PASSED"  // 其他情况按CPF状态判断
    }
    /**
     * All three checks must hold. For example, passed KYC with hasMobile false gives false.
     */
    fun isAllVerificationPassed(): Boolean = isKycPassed() && isMobileVerified() && isCpfVerified()
    fun shouldShowInstitutionInfo(): Boolean = isInstitution()
    
    fun getKycTypeEnum(): KycType = KycType.fromString(kycType)
    fun getKycStatusEnum(): KycStatus = KycStatus.fromString(kycStatus)
    fun getCpfStatusEnum(): CpfStatus = CpfStatus.fromString(cpfStatus)
}
