/*
 * Holds one entry of a perpetual account's asset history: the asset, its balance and change, a
 * business string, raw time and month values with display strings beside them, the user id and a
 * nested detail. The class has no annotations, so any mapper that reads it by field name matches
 * only keys spelled exactly like these snake_case fields, and the getters and setters keep those
 * names. It does no parsing or formatting itself; the display strings are stored as given.
 */
package com.quarenia.trade.model.assets.perpetual;

public class PerpetualAssetHistoryBean {

    private String asset;
    private String balance;
    private String business;
    private String change;
    private String day_display;
    private DetailBean detail;
    private String display;
    private String month;
    private String month_display;
    /**
     * Held as a double, so not every integral value above 2^53 can be stored exactly, and such
     * values may be rounded.
     */
    private double time;
    private String time_display;
    private int user_id;

    public String getAsset() {
        return asset;
    }

    public String getBalance() {
        return balance;
    }

    public String getBusiness() {
        return business;
    }

    public String getChange() {
        return change;
    }

    public String getDay_display() {
        return day_display;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public String getDisplay() {
        return display;
    }

    public String getMonth() {
        return month;
    }

    public String getMonth_display() {
        return month_display;
    }

    public double getTime() {
        return time;
    }

    public String getTime_display() {
        return time_display;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setDay_display(String day_display) {
        this.day_display = day_display;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonth_display(String month_display) {
        this.month_display = month_display;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setTime_display(String time_display) {
        this.time_display = time_display;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Declared static so it can be created without an outer instance, as reflection-based parsers
     * need. It holds the entry's market, amount, price, funding rate and position id, with
     * position_id as an int and the rest as Strings.
     */
    public static class DetailBean {

        private String amount;
        private String funding_rate;
        private String market;
        private int position_id;
        private String price;

        public String getAmount() {
            return amount;
        }

        public String getFunding_rate() {
            return funding_rate;
        }

        public String getMarket() {
            return market;
        }

        public int getPosition_id() {
            return position_id;
        }

        public String getPrice() {
            return price;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setFunding_rate(String funding_rate) {
            this.funding_rate = funding_rate;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
