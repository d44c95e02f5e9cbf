/*
 * Forms the JSON body of a status metrics report: the device id, a list of status events under
 * "events" and a "report_user" flag. The device id is not a constructor parameter. It is read when
 * the object is created, through the field initializer.
 */
package com.quarenia.trade.model.metrics;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DeviceUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusMetricsReportBody {
    /**
     * The initializer runs before the constructor body on every instantiation. Creating a body
     * therefore calls DeviceUtils with the application context obtained from AppContext at that
     * moment.
     */
    @SerializedName("device_id")
    private String deviceID = DeviceUtils.getDeviceId(AppContext.getContext());
    @SerializedName("events")
    private List<StatusMetricsItem> eventList;
    @SerializedName("report_user")
    private boolean reportUser;

    /**
     * Stores the caller's list as given, together with the reportUser flag.
     */
    public StatusMetricsReportBody(List<StatusMetricsItem> list, boolean reportUser) {
        eventList = list;
        this.reportUser = reportUser;
    }

    public List<StatusMetricsItem> getEventList() {
        return eventList;
    }

    public void setEventList(List<StatusMetricsItem> list) {
        eventList = list;
    }

    public boolean isReportUser() {
        return reportUser;
    }

    public void setReportUser(boolean reportUser) {
        this.reportUser = reportUser;
    }
}
