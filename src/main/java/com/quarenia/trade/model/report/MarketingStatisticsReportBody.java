package com.quarenia.trade.model.report;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a report type and an id, both strings and both set in the constructor, which Gson writes
 * under the keys report_type and id as a marketing statistics report request.
 */
public class MarketingStatisticsReportBody {

    @SerializedName("report_type")
    private String reportType;

    @SerializedName("id")
    private String id;

    /**
     * Stores both arguments as given without checks, so null values are left out of the JSON by
     * Gson's default.
     */
    public MarketingStatisticsReportBody(String reportType, String id) {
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
