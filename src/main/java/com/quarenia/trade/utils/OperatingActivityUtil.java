/*
 * Looks up campaign data for deposits, trades and mining in a static ActivityBean that is set
 * elsewhere. Every lookup returns null, false or an empty string while that bean is null. Deposit
 * and mining searches return the first entry in list order whose coin, market or asset matches.
 * Trade searches first filter by market kind and finish status, then look for the market name in
 * each activity's market list.
 */
package com.quarenia.trade.utils;

import com.quarenia.trade.model.activity.ActivityBean;

import java.util.ArrayList;
import java.util.List;

public class OperatingActivityUtil {
    /**
     * Shared by all lookups; null means no activity data.
     */
    public static ActivityBean activityBean;

    public static ActivityBean.DepositActivityBean findDepositActivity(String currencyName, boolean onlyNotFinish) {
        if (activityBean == null) {
            return null;
        }
        List<ActivityBean.DepositActivityBean> depositActivities = activityBean.getDepositActivity();
        if (CollectionUtils.isNotEmpty(depositActivities)) {
            for (int i = 0; i < depositActivities.size(); i++) {
                ActivityBean.DepositActivityBean depositActivityBean = depositActivities.get(i);
                // Only the lowercase status "finish" is skipped here, and only when onlyNotFinish
                // is set.
                if (onlyNotFinish && "finish".equals(depositActivityBean.getStatus())) {
                    continue;
                }
                // currencyName must be non-null because equals is called on it.
                if (currencyName.equals(depositActivityBean.getDepositCoin())) {
                    return depositActivityBean;
                }
            }
        }
        return null;
    }

    public static boolean hasTradeActivity(int market, String marketName, boolean hasStarted) {
        if (activityBean == null) {
            return false;
        }
        List<ActivityBean.TradeActivityBean> tradeActivityList = activityBean.getTradeActivity();
        if (CollectionUtils.isNotEmpty(tradeActivityList)) {
            for (int i = 0; i < tradeActivityList.size(); i++) {
                ActivityBean.TradeActivityBean tradeActivityBean = tradeActivityList.get(i);
                Logger.logDebug("OperatingActivityUtil", tradeActivityBean.toString());
                String type = tradeActivityBean.getType();
                // Market 0 keeps spot types and 1 keeps perpetual types; a PERPETUAL_TRADE
                // activity is skipped for market 0, and any other market value applies no type
                // filter.
                if ((market == 0 && !("SPOT_TRADE".equals(type) || "SPOT_NET_BUY".equals(type)))
                    || (market == 1 && !("PERPETUAL_TRADE".equals(type) || "PERPETUAL_INCOME".equals(type) || "PERPETUAL_INCOME_RATE".equals(type)))) {
                    continue;
                }
                // With hasStarted set, activities whose status is FINISHED are skipped; without
                // it, finished ones still count.
                if (hasStarted && "FINISHED".equals(tradeActivityBean.getStatus())) {
                    continue;
                }
                List<String> marketList = tradeActivityBean.getMarket();
                if (CollectionUtils.isNotEmpty(marketList)) {
                    for (int j = 0; j < marketList.size(); j++) {
                        // Returns on the first activity listing the market, so list order does not
                        // change the result.
                        if (marketName.equals(marketList.get(j))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static String getSingleTradeActivityId(int market, String marketName) {
        if (activityBean == null) {
            return "";
        }
        List<String> tradeActivityIds = new ArrayList<>();
        List<ActivityBean.TradeActivityBean> tradeActivityList = activityBean.getTradeActivity();
        if (CollectionUtils.isNotEmpty(tradeActivityList)) {
            for (int i = 0; i < tradeActivityList.size(); i++) {
                ActivityBean.TradeActivityBean tradeActivityBean = tradeActivityList.get(i);
                String type = tradeActivityBean.getType();
                if ((market == 0 && !("SPOT_TRADE".equals(type) || "SPOT_NET_BUY".equals(type)))
                    || (market == 1 && !("PERPETUAL_TRADE".equals(type) || "PERPETUAL_INCOME".equals(type) || "PERPETUAL_INCOME_RATE".equals(type)))) {
                    continue;
                }
                // Finished activities are always excluded here, whatever the caller passes.
                if ("FINISHED".equals(tradeActivityBean.getStatus())) {
                    continue;
                }
                List<String> marketList = tradeActivityBean.getMarket();
                if (CollectionUtils.isNotEmpty(marketList)) {
                    for (int j = 0; j < marketList.size(); j++) {
                        if (marketName.equals(marketList.get(j))) {
                            // Every match is collected rather than returned, so the count below
                            // can be checked.
                            tradeActivityIds.add(tradeActivityBean.getTradeActivityId());
                        }
                    }
                }
            }
        }
        // An ID is returned only when exactly one was collected; none or several give an empty
        // string, e.g. two unfinished spot activities on the same market.
        if (tradeActivityIds.size() == 1) {
            return tradeActivityIds.get(0);
        } else {
            return "";
        }
    }

    public static ActivityBean.AMMMiningActivityBean findAmmMiningActivity(String marketName) {
        // An empty name or no bean gives null before any list is read.
        if (StringMaskUtils.isNullOrEmpty(marketName) || activityBean == null) {
            return null;
        }
        List<ActivityBean.AMMMiningActivityBean> ammMiningActivities = activityBean.getAmmMiningActivity();
        if (ammMiningActivities == null) {
            return null;
        }
        for (int i = 0; i < ammMiningActivities.size(); i++) {
            // Matches on the mining market name and returns the first hit.
            if (marketName.equals(ammMiningActivities.get(i).getMining_market())) {
                return ammMiningActivities.get(i);
            }
        }
        return null;
    }

    public static ActivityBean.PledgeMiningActivityBean findPledgeMiningActivity(String assetName) {
        if (StringMaskUtils.isNullOrEmpty(assetName) || activityBean == null) {
            return null;
        }
        List<ActivityBean.PledgeMiningActivityBean> pledgeMiningActivities = activityBean.getPledgeMiningActivity();
        if (pledgeMiningActivities == null) {
            return null;
        }
        for (int i = 0; i < pledgeMiningActivities.size(); i++) {
            // Matches on the mining asset name and returns the first hit in list order.
            if (assetName.equals(pledgeMiningActivities.get(i).getMining_asset())) {
                return pledgeMiningActivities.get(i);
            }
        }
        return null;
    }
}
