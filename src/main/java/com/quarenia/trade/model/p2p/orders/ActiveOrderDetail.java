package com.quarenia.trade.model.p2p.orders;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for ActiveOrderDetail; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class ActiveOrderDetail {
    @SerializedName("complaint_count")
    private String complaintCount;
    @SerializedName("has_unread_complaint")
    private String hasUnreadComplaint;
    /** Orders of the user still in progress; the P2P orders tab shows it as a badge. */
    @SerializedName("order_count")
    private String orderCount;

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getComplaintCount() {
        return complaintCount;
    }

    public void setComplaintCount(String complaintCount) {
        this.complaintCount = complaintCount;
    }

    public String getHasUnreadComplaint() {
        return hasUnreadComplaint;
    }

    public void setHasUnreadComplaint(String hasUnreadComplaint) {
        this.hasUnreadComplaint = hasUnreadComplaint;
    }
}
