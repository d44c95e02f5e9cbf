package com.quarenia.trade.model.account.kyc;

import com.google.gson.annotations.SerializedName;

/**
 * The identity verification submitted for KYC: the issuing country, the holder's name, the ID
 * document's type and number, the uploaded images' file ids (the holder with the document, and
 * the document's front), gender, birthday and nationality. The ID-card form adds the back image.
 */
public class KycBody {

    @SerializedName("country")
    private String country;

    @SerializedName("name")
    private String name;

    @SerializedName("id_type")
    private String idType;

    @SerializedName("id_number")
    private String idNumber;

    @SerializedName("handheld_image_file")
    private Long handheldImageFile;

    @SerializedName("frontside_image_file")
    private Long frontsideImageFile;

    @SerializedName("gender")
    private String gender;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("nationality")
    private String nationality;

    public KycBody(String country, String name, String idType, String idNumber, Long handheldImageFile,
                   Long frontsideImageFile, String gender, String birthday, String nationality) {
        this.country = country;
        this.name = name;
        this.idType = idType;
        this.idNumber = idNumber;
        this.handheldImageFile = handheldImageFile;
        this.frontsideImageFile = frontsideImageFile;
        this.gender = gender;
        this.birthday = birthday;
        this.nationality = nationality;
    }
}
