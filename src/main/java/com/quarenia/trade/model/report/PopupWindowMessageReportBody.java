/*
 * Request body that Gson writes out as the two keys id and report_type.
 */
package com.quarenia.trade.model.report;

import com.google.gson.annotations.SerializedName;

public class PopupWindowMessageReportBody {
    @SerializedName("id")
    private String id;

    @SerializedName("report_type")
    private String reportType;

    /**
     * The report type comes first and the id second, the reverse of the field order, so callers
     * must pass the arguments in this order.
     */
    public PopupWindowMessageReportBody(String reportType, String id) {
        this.reportType = reportType;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getReportType() {
        return reportType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
