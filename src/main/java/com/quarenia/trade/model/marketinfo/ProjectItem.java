/*
 * Holds summary data for one project as bound by Gson, sharing keys such as full_name, short_name
 * and vote2_project_id with ProjectInfoItem while adding thumbnail_logo. Each accessor reads or
 * writes one field with no checks or derived values.
 */
package com.quarenia.trade.model.marketinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectItem implements Serializable {

    @SerializedName("full_name")
    private String fullName;
    private String logo;
    @SerializedName("short_name")
    private String shortName;
    private String status;
    @SerializedName("thumbnail_logo")
    private String thumbnailLogo;
    /**
     * A primitive int, so an absent key leaves 0. ProjectInfoItem keeps the same key as a String.
     */
    @SerializedName("vote2_project_id")
    private int vote2ProjectId;
    /**
     * A primitive int that defaults to 0, so a missing votes key looks the same as zero votes.
     */
    private int votes;

    public String getFullName() {
        return fullName;
    }

    public String getLogo() {
        return logo;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailLogo() {
        return thumbnailLogo;
    }

    public int getVote2ProjectId() {
        return vote2ProjectId;
    }

    public int getVotes() {
        return votes;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailLogo(String thumbnailLogo) {
        this.thumbnailLogo = thumbnailLogo;
    }

    public void setVote2ProjectId(int vote2ProjectId) {
        this.vote2ProjectId = vote2ProjectId;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }
}
