/*
 * Serializable recycler row for one loan: create and expiry times as longs, market and coin
 * labels, and loan, unflat and interest amounts and a day rate kept as strings, plus a loan id, a
 * status string and a renew flag. The accessors copy values in and out with no checks, so each
 * string field stays null until it is set.
 */
package com.quarenia.trade.modules.exchange.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

import java.io.Serializable;

@Keep
public class LoanRecord implements MultiHolderAdapter.IRecyclerItem, Serializable {

    /**
     * Both times are plain longs with no unit enforced here, and they stay 0 when never set.
     */
    private long create_time;
    private long expire_time;
    private String loan_id;
    private String market_type;
    private String coin_type;
    /**
     * Amounts and the rate stay as strings, so any arithmetic needs the caller to parse them
     * first.
     */
    private String loan_amount;
    private String unflat_amount;
    private String day_rate;
    private String status;
    private boolean is_renew;
    private String interest_amount;

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * The boolean getter is named isIs_renew, following the field name.
     */
    public boolean isIs_renew() {
        return is_renew;
    }

    public void setIs_renew(boolean is_renew) {
        this.is_renew = is_renew;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUnflat_amount() {
        return unflat_amount;
    }

    public void setUnflat_amount(String unflat_amount) {
        this.unflat_amount = unflat_amount;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public String getDay_rate() {
        return day_rate;
    }

    public void setDay_rate(String day_rate) {
        this.day_rate = day_rate;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public String getMarket_type() {
        return market_type;
    }

    public void setMarket_type(String market_type) {
        this.market_type = market_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The interest accessors use camel case, unlike the other accessors, which keep the underscore
     * field names.
     */
    public String getInterestAmount() {
        return interest_amount;
    }

    public void setInterestAmount(String interest_amount) { this.interest_amount = interest_amount; }
}
