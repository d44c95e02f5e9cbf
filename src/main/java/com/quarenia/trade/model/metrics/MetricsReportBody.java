/*
 * Wraps a list of metric entries as the JSON body of a metrics report, so that Gson writes them
 * under the key "data".
 */
package com.quarenia.trade.model.metrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetricsReportBody {

    @SerializedName("data")
    private List<MetricsItem> metricsItemList;

    /**
     * Keeps the caller's list reference as given.
     */
    public MetricsReportBody(List<MetricsItem> list) {
        metricsItemList = list;
    }

    public List<MetricsItem> getMetricsItemList() {
        return metricsItemList;
    }

    public void setMetricsItemList(List<MetricsItem> list) {
        metricsItemList = list;
    }
}
