/*
 * Receives the six values confirmed in the recommend filter dialog and writes each into
 * ReferRecordsActivity, so the next dialog opens preloaded with them. It then passes them to the
 * recommend fragment if it exists.
 */
package com.quarenia.trade.modules.account.refer.record;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

class RecommendFilterCallback implements Function6<String, String, Long, Long, ReferTradeFilter, ReferStatusFilter, Unit> {
    final ReferRecordsActivity activity;

    RecommendFilterCallback(ReferRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String recommendCode, String filterCode, Long startTime, Long endTime, ReferTradeFilter recommendStatus, ReferStatusFilter referStatusFilter) {
        activity.setRecommendCode(recommendCode);
        activity.setFilterCode(filterCode);
        // startTime and endTime arrive boxed and are unboxed into long setters, so a null Long
        // here throws NullPointerException.
        activity.setStartTime(startTime);
        activity.setEndTime(endTime);
        activity.setRecommendStatus(recommendStatus);
        activity.setRecommendLevel(referStatusFilter);
        if (activity.getRecommendFragment() != null) {
            activity.getRecommendFragment().updateFilter(recommendCode, filterCode, startTime, endTime, recommendStatus, referStatusFilter);
        }
        return null;
    }
}
