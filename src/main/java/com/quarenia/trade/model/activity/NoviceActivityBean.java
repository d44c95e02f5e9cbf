/*
 * Holds an activity record that Gson reads from JSON, with the nested ActivityData holding an id
 * and a status; each annotated field takes its value from the snake_case key in its annotation,
 * such as "start_at" for startAt.
 */
package com.quarenia.trade.model.activity;

import com.google.gson.annotations.SerializedName;

public class NoviceActivityBean {

    @SerializedName("activity_data")
    private ActivityData activityData;
    @SerializedName("activity_type")
    private String activityType;
    /**
     * endAt and startAt are primitives, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("end_at")
    private long endAt;
    @SerializedName("start_at")
    private long startAt;
    /**
     * Without an annotation Gson reads this field from the key "title" itself.
     */
    private String title;

    public ActivityData getActivityData() {
        return activityData;
    }

    public String getActivityType() {
        return activityType;
    }

    public long getEndAt() {
        return endAt;
    }

    public long getStartAt() {
        return startAt;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityData(ActivityData activityData) {
        this.activityData = activityData;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ActivityData {

        /**
         * These two fields carry no annotations, so their JSON keys are simply "id" and "status".
         */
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
