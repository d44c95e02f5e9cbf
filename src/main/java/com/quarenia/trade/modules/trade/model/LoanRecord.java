/*
 * Holds one loan entry as a MultiHolderAdapter list item that can also go through Java
 * serialization, with plain getters and setters over its fields. Amounts, rates and status are
 * kept as strings exactly as stored and are never parsed here, while create_time and expire_time
 * are longs. @Keep stops shrinking from removing or renaming the class and its members.
 */
package com.quarenia.trade.modules.trade.model;

import androidx.annotation.Keep;

import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;

import java.io.Serializable;

@Keep
public class LoanRecord implements MultiHolderAdapter.IRecyclerItem, Serializable {

    /**
     * String fields are null until set, so callers reading loan_id or any amount must expect null.
     */
    private String loan_id;
    private String day_rate;
    private String loan_amount;
    private String interest_amount;
    private String unflat_amount;
    /**
     * As a primitive long, an unset create_time reads as 0 rather than null, and the same holds
     * for expire_time.
     */
    private long create_time;
    private long expire_time;
    private String status;
    /**
     * Read through isIs_renew, which keeps the field name as-is after the boolean "is" prefix.
     */
    private boolean is_renew;
    private String coin_type;
    private String market_type;

    @Override
    public int getItemType() {
        return 1;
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

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getInterestAmount() {
        return interest_amount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interest_amount = interestAmount;
    }

    public String getUnflat_amount() {
        return unflat_amount;
    }

    public void setUnflat_amount(String unflat_amount) {
        this.unflat_amount = unflat_amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isIs_renew() {
        return is_renew;
    }

    public void setIs_renew(boolean is_renew) {
        this.is_renew = is_renew;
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
}
