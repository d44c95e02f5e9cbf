/*
 * Converts the server's country KYC entries into the app's country and ID-type models, copying
 * code, name and the two-step flag and mapping each ID type in list order. The service type
 * decides the support flags: SUMSUB sets both, MANUAL_AUDIT sets only app support, and any other
 * value sets neither.
 */
@file:JvmName("KycSupportedCountryKt")

package com.quarenia.trade.model.account.kyc

private const val KYC_SERVICE_TYPE_MANUAL_AUDIT = "MANUAL_AUDIT"
private const val KYC_SERVICE_TYPE_SUMSUB = "SUMSUB"

fun KycSupportedCountry.toCountryWithIdTypes(): CountryWithIdTypes {
    return CountryWithIdTypes(
        countryCode = countryCode,
        countryName = countryName,
        isTwoStepVerificationRequired = kyc.isTwoStepVerificationRequired,
        idTypes = kyc.idTypes.map { idType -> idType.toIdType() }.toMutableList()
    )
}

fun KycIdType.toIdType(): IdType {
    return IdType(
        acquisitionConfig = AcquisitionConfig(backSide = backSide),
        idType = idType,
        isSumSubSupported = serviceType == KYC_SERVICE_TYPE_SUMSUB,
        isNonDoc = supportNonDoc,
        isAppSupported = serviceType == KYC_SERVICE_TYPE_SUMSUB || serviceType == KYC_SERVICE_TYPE_MANUAL_AUDIT
    )
}
