package com.quarenia.trade.model.account.kyc

/**
 * KycStatus.toEnum also returns FAIL for any unrecognised or null status.
 */
enum class KycStatusEnum {

    /**
     *
     * Did not kyc verify
     *
     */
    NO,

    /**
     *
     * Pass kyc verify
     *
     */
    PASS,

    /**
     *
     * KYC verify in processing
     *
     */
    PROCESSING,

    /**
     *
     * KYC verify failed
     *
     */
    FAIL
}
