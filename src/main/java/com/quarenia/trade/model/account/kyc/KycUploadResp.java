package com.quarenia.trade.model.account.kyc;

/**
 * Data the API sends or takes for KycUploadResp; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class KycUploadResp {
    private String file_id;
    private String file_url;

    public String getFileId() {
        return file_id;
    }

    public String getFileUrl() {
        return file_url;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
