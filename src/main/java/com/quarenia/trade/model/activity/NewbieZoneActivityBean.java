/*
 * Holds one activity record read from JSON by Gson. @SerializedName maps the snake_case keys,
 * while title and id map under their Java names. A nested ActivityData object carries its own id
 * and status.
 */
package com.quarenia.trade.model.activity;

import com.google.gson.annotations.SerializedName;

public class NewbieZoneActivityBean {
    @SerializedName("activity_type")
    private String activityType;
    private String title;
    /**
     * endAt and startAt are primitive longs, so keys missing from the JSON leave them at 0 rather
     * than null.
     */
    @SerializedName("end_at")
    private long endAt;
    @SerializedName("start_at")
    private long startAt;
    @SerializedName("activity_status")
    private String activityStatus;
    /**
     * Defaults to false when user_activity_valid is absent.
     */
    @SerializedName("user_activity_valid")
    private boolean userActivityValid;
    /**
     * This is a boxed Long, unlike the primitive times, so an absent id stays null and callers of
     * getId must check before unboxing.
     */
    private Long id;
    @SerializedName("display_task")
    private String displayTask;
    @SerializedName("activity_data")
    private ActivityData activityData;

    public ActivityData getActivityData() {
        return activityData;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getDisplayTask() {
        return displayTask;
    }

    public long getEndAt() {
        return endAt;
    }

    public Long getId() {
        return id;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUserActivityValid() {
        return userActivityValid;
    }

    public void setActivityData(ActivityData activityData) {
        this.activityData = activityData;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDisplayTask(String displayTask) {
        this.displayTask = displayTask;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserActivityValid(boolean userActivityValid) {
        this.userActivityValid = userActivityValid;
    }

    /**
     * Read from the activity_data object. With no annotations its keys are the field names id and
     * status, and a missing id reads as 0.
     */
    public static class ActivityData {
        private long id;
        private String status;

        public long getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
