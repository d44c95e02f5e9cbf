package com.quarenia.trade.model.account.announcement;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for QuareNiaAnnouncementItem; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class QuareNiaAnnouncementItem {
    private String title;
    private String url;
    @SerializedName("created_at")
    private String createdAt;
    private String id;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
