/*
 * Holds one record of long and short position totals, with the user count on each side, plus a
 * creation time and a separate display time. All values are kept as strings behind plain getters
 * and setters.
 */
package com.quarenia.trade.model.perpetual;

public class PerpetualOpenAmount {

    /**
     * Amounts and user counts are stored as strings, so this class does no numeric parsing or
     * checking; an empty or non-numeric value passes through unchanged.
     */
    private String create_time;
    private String position_long_amount;
    private String position_long_users;
    private String position_short_amount;
    private String position_short_users;

    /**
     * displayTime is independent of create_time. Nothing in this class derives it, so it stays
     * null until setDisplayTime is called.
     */
    private String displayTime;

    public String getCreate_time() {
        return create_time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getPosition_long_amount() {
        return position_long_amount;
    }

    public String getPosition_long_users() {
        return position_long_users;
    }

    public String getPosition_short_amount() {
        return position_short_amount;
    }

    public String getPosition_short_users() {
        return position_short_users;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setPosition_long_amount(String position_long_amount) {
        this.position_long_amount = position_long_amount;
    }

    public void setPosition_long_users(String position_long_users) {
        this.position_long_users = position_long_users;
    }

    public void setPosition_short_amount(String position_short_amount) {
        this.position_short_amount = position_short_amount;
    }

    public void setPosition_short_users(String position_short_users) {
        this.position_short_users = position_short_users;
    }
}
