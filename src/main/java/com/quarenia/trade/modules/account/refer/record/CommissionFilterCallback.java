/*
 * Receives the commission filter dialog's confirmed code and range and stores both on
 * ReferRecordsActivity, so the next dialog opens with them. It also forwards both to the
 * commission fragment when one exists.
 */
package com.quarenia.trade.modules.account.refer.record;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class CommissionFilterCallback implements Function2<String, ReportType, Unit> {
    final ReferRecordsActivity activity;

    CommissionFilterCallback(ReferRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String filterCode, ReportType reportType) {
        activity.setFilterCode(filterCode);
        activity.setCommissionRange(reportType);
        if (activity.getCommissionFragment() != null) {
            activity.getCommissionFragment().updateFilter(filterCode, reportType);
        }
        return null;
    }
}
