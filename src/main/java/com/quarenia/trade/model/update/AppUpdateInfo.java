/*
 * Plain holder for app upgrade details and a launch advertisement's URL and display window, with a
 * getter and setter for each field. Every field is a String, so versions, build numbers and times
 * are stored unparsed, and any field never set reads as null. The three public constants are
 * string labels, and nothing in this class links them to a field.
 */
package com.quarenia.trade.model.update;

public class AppUpdateInfo {

    /**
     * upgrade_level is a free String set by its setter, and this class never checks it against
     * these constants.
     */
    public static final String NONE = "none";
    public static final String NOTICE = "notice";
    public static final String FORCE = "force";

    /**
     * A field that is never assigned stays null, so callers must handle null for each getter.
     */
    private String download_url;
    private String upgrade_desc;
    private String upgrade_version;
    private String upgrade_build;
    private String upgrade_level;
    private String platform;

    /**
     * The start and end times are raw strings, so any comparison with the current time must parse
     * them first.
     */
    private String ad_url;
    private String ad_start_time;
    private String ad_end_time;

    public String getAd_end_time() {
        return ad_end_time;
    }

    public String getAd_start_time() {
        return ad_start_time;
    }

    public String getAd_url() {
        return ad_url;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUpgrade_build() {
        return upgrade_build;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public String getUpgrade_level() {
        return upgrade_level;
    }

    public String getUpgrade_version() {
        return upgrade_version;
    }

    public void setAd_end_time(String ad_end_time) {
        this.ad_end_time = ad_end_time;
    }

    public void setAd_start_time(String ad_start_time) {
        this.ad_start_time = ad_start_time;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUpgrade_build(String upgrade_build) {
        this.upgrade_build = upgrade_build;
    }

    public void setUpgrade_desc(String upgrade_desc) {
        this.upgrade_desc = upgrade_desc;
    }

    public void setUpgrade_level(String upgrade_level) {
        this.upgrade_level = upgrade_level;
    }

    public void setUpgrade_version(String upgrade_version) {
        this.upgrade_version = upgrade_version;
    }
}
