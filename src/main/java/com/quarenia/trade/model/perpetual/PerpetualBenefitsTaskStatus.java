/*
 * Gson-mapped status of one pool: four task-completion flags plus lottery and winning flags, keyed
 * by pool id. The Java field names differ from the JSON keys, so the @SerializedName values are
 * what bind them. Renaming a field is harmless, but changing an annotation string breaks parsing.
 * A key missing from the JSON leaves its boolean at false and the pool id at null.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualBenefitsTaskStatus {

    @SerializedName("pool_id")
    private String poolId;

    @SerializedName("task_1_finished")
    private boolean taskOneFinished;

    @SerializedName("task_2_finished")
    private boolean taskTwoFinished;

    @SerializedName("task_3_finished")
    private boolean taskThreeFinished;

    @SerializedName("task_4_finished")
    private boolean taskFourFinished;

    /**
     * The field keeps the is prefix, so its getter is isLottery() and its setter is setLottery().
     * Gson reads and writes the field itself through the annotation, not through these accessors.
     * The same holds for isWinning below.
     */
    @SerializedName("is_lottery")
    private boolean isLottery;

    @SerializedName("is_winning")
    private boolean isWinning;

    public String getPoolId() {
        return poolId;
    }

    public boolean isLottery() {
        return isLottery;
    }

    public boolean isTaskFourFinished() {
        return taskFourFinished;
    }

    public boolean isTaskOneFinished() {
        return taskOneFinished;
    }

    public boolean isTaskThreeFinished() {
        return taskThreeFinished;
    }

    public boolean isTaskTwoFinished() {
        return taskTwoFinished;
    }

    public boolean isWinning() {
        return isWinning;
    }

    public void setLottery(boolean lottery) {
        isLottery = lottery;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public void setTaskFourFinished(boolean taskFourFinished) {
        this.taskFourFinished = taskFourFinished;
    }

    public void setTaskOneFinished(boolean taskOneFinished) {
        this.taskOneFinished = taskOneFinished;
    }

    public void setTaskThreeFinished(boolean taskThreeFinished) {
        this.taskThreeFinished = taskThreeFinished;
    }

    public void setTaskTwoFinished(boolean taskTwoFinished) {
        this.taskTwoFinished = taskTwoFinished;
    }

    public void setWinning(boolean winning) {
        isWinning = winning;
    }
}
