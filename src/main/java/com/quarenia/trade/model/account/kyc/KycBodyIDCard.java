/*
 * Extends the KYC request body with one more long value, the backside image file, which Gson
 * writes and reads under the JSON key backside_image_file.
 */
package com.quarenia.trade.model.account.kyc;

import com.google.gson.annotations.SerializedName;

public class KycBodyIDCard extends KycBody {

    @SerializedName("backside_image_file")
    private long backsideImageFile;

    /**
     * Passes every argument except backsideImageFile to the parent constructor; here
     * backsideImageFile arrives ninth, between countryCode and expireDate, so positional callers
     * must follow this order.
     */
    public KycBodyIDCard(String firstName, String lastName, String idCard, String idType,
                         long frontsideImageFile, long selfieImageFile, String birthday,
                         String countryCode, long backsideImageFile, String expireDate) {
        super(firstName, lastName, idCard, idType, frontsideImageFile, selfieImageFile, birthday,
                countryCode, expireDate);
        this.backsideImageFile = backsideImageFile;
    }

    public long getBacksideImageFile() {
        return backsideImageFile;
    }

    public void setBacksideImageFile(long backsideImageFile) {
        this.backsideImageFile = backsideImageFile;
    }
}
