package com.quarenia.trade.model.account.webauthn;

/**
 * Data the API sends or takes for CredentialVerificationWebOption; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CredentialVerificationWebOption {
}
