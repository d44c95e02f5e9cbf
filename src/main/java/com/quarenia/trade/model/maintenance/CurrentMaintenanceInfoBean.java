/*
 * Maps the current maintenance notice from JSON through Gson: start and end times, a URL to jump
 * to, and the list of affected scopes, behind plain getters and setters.
 */
package com.quarenia.trade.model.maintenance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentMaintenanceInfoBean {

    /**
     * A missing time stays 0 and a missing scope list stays null, so a 0 or null value means the
     * key was absent.
     */
    @SerializedName("ended_at")
    private long endedAt;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("scope")
    private List<String> scope;
    @SerializedName("started_at")
    private long startedAt;

    public long getEndedAt() {
        return endedAt;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<String> getScope() {
        return scope;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setScope(List<String> scope) {
        this.scope = scope;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }
}
