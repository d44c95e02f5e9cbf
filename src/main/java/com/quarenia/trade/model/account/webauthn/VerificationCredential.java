package com.quarenia.trade.model.account.webauthn;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for VerificationCredential; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerificationCredential {
    private String id;
    private String encode;
    private String response;
    private String type;
    @SerializedName("authenticator_attachment")
    private String authenticatorAttachment;

    public VerificationCredential() {
    }

    public VerificationCredential(String id, String encode, String response, String type, String authenticatorAttachment) {
        this.id = id;
        this.encode = encode;
        this.response = response;
        this.type = type;
        this.authenticatorAttachment = authenticatorAttachment;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthenticatorAttachment() {
        return authenticatorAttachment;
    }

    public void setAuthenticatorAttachment(String authenticatorAttachment) {
        this.authenticatorAttachment = authenticatorAttachment;
    }
}
