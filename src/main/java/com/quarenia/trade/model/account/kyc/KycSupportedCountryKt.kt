@file:JvmName("KycSupportedCountryKt")

package com.quarenia.trade.model.account.kyc

private const val KYC_SERVICE_TYPE_MANUAL_AUDIT = "MANUAL_AUDIT"
private const val KYC_SERVICE_TYPE_SUMSUB = "SUMSUB"

/**
 * Builds the result from kyc alone, keeping the order of kyc.idTypes; kycPro is ignored here.
 */
fun KycSupportedCountry.toCountryWithIdTypes(): CountryWithIdTypes {
    return CountryWithIdTypes(
        countryCode = countryCode,
        countryName = countryName,
        isTwoStepVerificationRequired = kyc.isTwoStepVerificationRequired,
        idTypes = kyc.idTypes.map { idType -> idType.toIdType() }
    )
}

/**
 * Only SUMSUB turns on needLive. SUMSUB and MANUAL_AUDIT both allow device upload, and any other
 * service type allows neither.
 */
fun KycIdType.toIdType(): IdType {
    return IdType(
        acquisitionConfig = AcquisitionConfig(needBackside = backSide),
        idType = idType,
        needLive = serviceType == KYC_SERVICE_TYPE_SUMSUB,
        needFull = supportNonDoc,
        supportDeviceUpload = serviceType == KYC_SERVICE_TYPE_SUMSUB || serviceType == KYC_SERVICE_TYPE_MANUAL_AUDIT
    )
}
