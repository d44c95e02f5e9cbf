package com.quarenia.trade.datamanager;

import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.model.perpetual.PerpetualAsset;

import java.util.HashMap;
import java.util.List;

/**
 * The perpetual side of TradeDataCache under the names the older perpetual screens use: market
 * states, positions and assets as the data services last stored them.
 */
public class PerpetualDataManager {

    private static final PerpetualDataManager INSTANCE = new PerpetualDataManager();

    private PerpetualDataManager() {
    }

    public static PerpetualDataManager getInstance() {
        return INSTANCE;
    }

    /** The live map of market states by market name; null before the first update. */
    public HashMap<String, PerpetualStateData> getStateMap() {
        return TradeDataCache.getInstance().getPerpetualStates();
    }

    public HashMap<String, PerpetualStateData> getStateDataMap() {
        return getStateMap();
    }

    public PerpetualStateData getState(String market) {
        return TradeDataCache.getInstance().getPerpetualState(market);
    }

    public PerpetualStateData getStateData(String market) {
        return getState(market);
    }

    public PerpetualStateData getPerpetualStateData(String market) {
        return getState(market);
    }

    /** The first open position of the market, whichever side; null when there is none. */
    public PerpetualPosition getPosition(String market) {
        return TradeDataCache.getInstance().getPosition(market);
    }

    /** The live list of one-way positions; null before the first update. */
    public List<PerpetualPosition> getPositions() {
        return TradeDataCache.getInstance().getPositionList();
    }

    public PerpetualAsset getAsset(String asset) {
        return TradeDataCache.getInstance().getPerpetualAsset(asset);
    }
}
