package com.quarenia.trade.utils;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;

import java.util.List;

/**
 * The online perpetual markets for screens, under the names their callers use. The market config
 * itself is kept by PerpetualMarketUtils.
 */
public class ContractUtils {

    public static List<PerpetualMarketInfo> getMarkets() {
        return PerpetualMarketUtils.onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getMarketList() {
        return PerpetualMarketUtils.onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getPerpetualMarketList() {
        return PerpetualMarketUtils.onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getPerpetualMarketInfoList() {
        return PerpetualMarketUtils.onlineMarkets();
    }

    public static List<PerpetualMarketInfo> getForwardMarketInfoList() {
        return PerpetualMarketUtils.onlineForwardMarkets();
    }

    public static List<PerpetualMarketInfo> getInverseMarketInfoList() {
        return PerpetualMarketUtils.onlineInverseMarkets();
    }

    public static PerpetualMarketInfo getMarketInfo(String market) {
        return PerpetualMarketUtils.onlineMarketByName(market);
    }

    public static PerpetualMarketInfo getPerpetualMarketInfo(String market) {
        return PerpetualMarketUtils.onlineMarketByName(market);
    }

    /** The contract type of the market (1 forward, 2 inverse). */
    public static int getContractType(String market) {
        return PerpetualMarketUtils.marketTypeByName(market);
    }
}
