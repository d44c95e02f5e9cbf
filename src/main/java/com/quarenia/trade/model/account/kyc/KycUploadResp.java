package com.quarenia.trade.model.account.kyc;

/**
 * Data the API sends or takes for KycUploadResp; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class KycUploadResp {
    private String file_id;

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
