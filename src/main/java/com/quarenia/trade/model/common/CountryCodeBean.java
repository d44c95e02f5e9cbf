/*
 * Holds one country or region entry read from JSON by Gson: the country code and name, a list of
 * forbidden country and region pairs, a message, KYC data, and flags for the forbidden,
 * reminder-only, IP-reminder-only and KYC-required states. Gson fills the private fields directly
 * through their @SerializedName keys, so the getters and setters serve only the app's own code.
 * When a JSON key is absent, the matching string, list or kycCompliance stays null and the
 * matching flag stays false.
 */
package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryCodeBean {

    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("forbidden_list")
    private List<ForbiddenListBean> forbiddenList;
    @SerializedName("forbidden_message")
    private String forbiddenMessage;
    /**
     * The key is "country_ip_reminded_only", with no "is_" prefix, unlike the other three flags.
     * Gson matches keys by the annotation, not by the field name.
     */
    @SerializedName("country_ip_reminded_only")
    private boolean isCountryIpRemindedOnly;
    @SerializedName("is_forbidden")
    private boolean isForbidden;
    @SerializedName("is_reminded_only")
    private boolean isRemindedOnly;
    @SerializedName("is_kyc_required")
    private boolean isKycRequired;
    @SerializedName("kyc_compliance")
    private KycCompliance kycCompliance;
    /**
     * This field has no annotation, so under Gson's default naming it is read from a JSON key
     * spelled exactly "province".
     */
    private String province;
    @SerializedName("region_name")
    private String regionName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Returns the field itself, so changes made through this reference change this bean. It is
     * null when "forbidden_list" is missing.
     */
    public List<ForbiddenListBean> getForbiddenList() {
        return forbiddenList;
    }

    public String getForbiddenMessage() {
        return forbiddenMessage;
    }

    public KycCompliance getKycCompliance() {
        return kycCompliance;
    }

    public String getProvince() {
        return province;
    }

    public String getRegionName() {
        return regionName;
    }

    public boolean isCountryIpRemindedOnly() {
        return isCountryIpRemindedOnly;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public boolean isKycRequired() {
        return isKycRequired;
    }

    public boolean isRemindedOnly() {
        return isRemindedOnly;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The setters drop the "is" prefix of the flag fields. The fields and their JSON keys keep
     * their own spelling, so renaming a setter does not change deserialization.
     */
    public void setCountryIpRemindedOnly(boolean countryIpRemindedOnly) {
        isCountryIpRemindedOnly = countryIpRemindedOnly;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setForbidden(boolean forbidden) {
        isForbidden = forbidden;
    }

    public void setForbiddenList(List<ForbiddenListBean> forbiddenList) {
        this.forbiddenList = forbiddenList;
    }

    public void setForbiddenMessage(String forbiddenMessage) {
        this.forbiddenMessage = forbiddenMessage;
    }

    public void setKycCompliance(KycCompliance kycCompliance) {
        this.kycCompliance = kycCompliance;
    }

    public void setKycRequired(boolean kycRequired) {
        isKycRequired = kycRequired;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRemindedOnly(boolean remindedOnly) {
        isRemindedOnly = remindedOnly;
    }

    /**
     * One forbidden entry, as a country and region pair. Either string is null when its key is
     * absent.
     */
    public static class ForbiddenListBean {

        @SerializedName("country")
        private String country;
        @SerializedName("region")
        private String region;

        public String getCountry() {
            return country;
        }

        public String getRegion() {
            return region;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
