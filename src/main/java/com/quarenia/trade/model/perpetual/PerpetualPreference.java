/*
 * Holds a user's per-market preference as Gson decodes it. It carries a chosen leverage string, an
 * array of leverage strings from the leverages key, position_mode and position_type codes, a
 * timestamp and a numeric user id. It implements no adapter interface and defines no equals, so it
 * serves only as a plain data holder.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

public class PerpetualPreference {

    private String leverage;
    @SerializedName("leverages")
    private String[] leverages;
    private String market;
    @SerializedName("position_mode")
    private int positionMode;
    @SerializedName("position_type")
    private int positionType;
    private double timestamp;
    @SerializedName("user_id")
    private int userId;

    public String getLeverage() {
        return leverage;
    }

    public String[] getLeverages() {
        return leverages;
    }

    public String getMarket() {
        return market;
    }

    public int getPositionMode() {
        return positionMode;
    }

    public int getPositionType() {
        return positionType;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setLeverages(String[] leverages) {
        this.leverages = leverages;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPositionMode(int positionMode) {
        this.positionMode = positionMode;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Labels the mode, type and user id with their JSON key spellings, and leaves out the
     * leverages array.
     */
    @Override
    public String toString() {
        return "PerpetualPreference{" +
                "leverage='" + leverage + '\'' +
                ", position_type=" + positionType +
                ", position_mode=" + positionMode +
                ", user_id=" + userId +
                ", timestamp=" + timestamp +
                ", market='" + market + '\'' +
                '}';
    }
}
