package com.quarenia.trade.model.account.kyc;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for KycBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class KycBody {
    private String country;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String value3;

    public KycBody() {
    }

    public KycBody(String country, String firstName, String lastName, String value3) {
        this.country = country;
        this.firstName = firstName;
        this.lastName = lastName;
        this.value3 = value3;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }
}
