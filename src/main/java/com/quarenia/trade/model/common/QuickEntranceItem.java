/*
 * Describes one quick-entrance entry read by Gson: its entrance type, picture URLs for dark and
 * light, jump type and URI, sort order, default and first flags, a version string and a
 * string-to-string map named trans. The fields without @SerializedName (id, trans and version) are
 * read from JSON keys spelled like the field. A missing key leaves strings and the map null,
 * numbers 0 and flags false.
 */
package com.quarenia.trade.model.common;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class QuickEntranceItem {

    @SerializedName("api_field")
    private String apiField;
    @SerializedName("dark_pic_url")
    private String darkPicUrl;
    @SerializedName("entrance_type")
    private String entranceType;
    /**
     * This field has no annotation, so Gson reads it from the key "id". It is a long and stays 0
     * when that key is absent.
     */
    private long id;
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("is_first")
    private boolean isFirst;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("jump_uri")
    private String jumpUri;
    @SerializedName("light_pic_url")
    private String lightPicUrl;
    @SerializedName("sort_id")
    private long sortId;
    /**
     * Declared as HashMap, so Gson builds a HashMap from a JSON object here. It is null when
     * "trans" is absent, and the JSON order of its entries is not kept.
     */
    private HashMap<String, String> trans;
    private String version;

    public String getApiField() {
        return apiField;
    }

    public String getDarkPicUrl() {
        return darkPicUrl;
    }

    public String getEntranceType() {
        return entranceType;
    }

    public long getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUri() {
        return jumpUri;
    }

    public String getLightPicUrl() {
        return lightPicUrl;
    }

    public long getSortId() {
        return sortId;
    }

    public HashMap<String, String> getTrans() {
        return trans;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setApiField(String apiField) {
        this.apiField = apiField;
    }

    public void setDarkPicUrl(String darkPicUrl) {
        this.darkPicUrl = darkPicUrl;
    }

    /**
     * The parameter is named aDefault because default is a Java keyword.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUri(String jumpUri) {
        this.jumpUri = jumpUri;
    }

    public void setLightPicUrl(String lightPicUrl) {
        this.lightPicUrl = lightPicUrl;
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    public void setTrans(HashMap<String, String> trans) {
        this.trans = trans;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
