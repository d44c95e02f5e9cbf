/*
 * Maps one maintenance notice's details from JSON through Gson. It covers a jump-page flag, title,
 * content and a separate new content field, URL, start and end times, id and scope. The getters
 * and setters pass values through unchanged.
 */
package com.quarenia.trade.model.maintenance;

import com.google.gson.annotations.SerializedName;

public class MaintenanceInfoDetailBean {

    /**
     * A missing jump_page_enabled key leaves this false, which reads the same as an explicit
     * false.
     */
    @SerializedName("jump_page_enabled")
    private boolean jumpPageEnabled;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * content and new_content come from separate keys, and nothing here picks one over the other,
     * so the caller chooses which to show.
     */
    @SerializedName("new_content")
    private String newContent;
    @SerializedName("url")
    private String url;
    /**
     * Absent time keys leave these at 0.
     */
    @SerializedName("ended_at")
    private long endedAt;
    @SerializedName("started_at")
    private long startedAt;
    @SerializedName("id")
    private String id;
    /**
     * Here scope is a single String, while CurrentMaintenanceInfoBean maps the same key as a List,
     * so values do not pass between the two beans without conversion.
     */
    @SerializedName("scope")
    private String scope;

    public String getContent() {
        return content;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public String getId() {
        return id;
    }

    public String getNewContent() {
        return newContent;
    }

    public String getScope() {
        return scope;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isJumpPageEnabled() {
        return jumpPageEnabled;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpPageEnabled(boolean jumpPageEnabled) {
        this.jumpPageEnabled = jumpPageEnabled;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
