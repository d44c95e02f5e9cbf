/*
 * Describes one app activity entry read by Gson: its type, a begin and end window stored as longs,
 * light and dark picture URLs, a jump target and a sort key. trans maps each key of a JSON object
 * to a title and subtitle pair, so one entry can carry several text variants chosen by key. This
 * class does not check that beginAt comes before endAt, and it does not pick between the two
 * pictures.
 */
package com.quarenia.trade.model.activity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AppActivateBean {

    @SerializedName("activate_type")
    private String activateType;
    @SerializedName("begin_at")
    private long beginAt;
    @SerializedName("end_at")
    private long endAt;
    /**
     * The light and dark URLs are stored separately, and either one is null when its key is
     * absent.
     */
    @SerializedName("light_pic_url")
    private String lightPicUrl;
    @SerializedName("dark_pic_url")
    private String darkPicUrl;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("jump_uri")
    private String jumpUri;
    /**
     * sortId is a long that reads 0 when absent, so every entry without a sort_id shares the same
     * sort value.
     */
    @SerializedName("sort_id")
    private long sortId;
    /**
     * The field is declared as HashMap, so Gson builds a HashMap whose iteration order does not
     * follow the JSON key order; look entries up by key rather than by position.
     */
    private HashMap<String, TitleDescription> trans;

    public String getActivateType() {
        return activateType;
    }

    public long getBeginAt() {
        return beginAt;
    }

    public String getDarkPicUrl() {
        return darkPicUrl;
    }

    public long getEndAt() {
        return endAt;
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

    public HashMap<String, TitleDescription> getTrans() {
        return trans;
    }

    public void setActivateType(String activateType) {
        this.activateType = activateType;
    }

    public void setBeginAt(long beginAt) {
        this.beginAt = beginAt;
    }

    public void setDarkPicUrl(String darkPicUrl) {
        this.darkPicUrl = darkPicUrl;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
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

    public void setTrans(HashMap<String, TitleDescription> trans) {
        this.trans = trans;
    }

    /**
     * The value type for trans: title comes from the key title and subTitle from sub_title, and
     * either is null when missing.
     */
    public static class TitleDescription {
        private String title;
        @SerializedName("sub_title")
        private String subTitle;

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
