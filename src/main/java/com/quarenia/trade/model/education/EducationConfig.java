package com.quarenia.trade.model.education;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for EducationConfig; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class EducationConfig {
    private String contents;
    @SerializedName("created_at")
    private String createdAt;
    private String title;
    private String desc;
    private String url;
    private String more;
    @SerializedName("op_instruction")
    private String opInstruction;
    @SerializedName("video_tutorial")
    private String videoTutorial;
    @SerializedName("feature_overview")
    private String featureOverview;
    private String faq;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getOpInstruction() {
        return opInstruction;
    }

    public void setOpInstruction(String opInstruction) {
        this.opInstruction = opInstruction;
    }

    public String getVideoTutorial() {
        return videoTutorial;
    }

    public void setVideoTutorial(String videoTutorial) {
        this.videoTutorial = videoTutorial;
    }

    public String getFeatureOverview() {
        return featureOverview;
    }

    public void setFeatureOverview(String featureOverview) {
        this.featureOverview = featureOverview;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }
}
