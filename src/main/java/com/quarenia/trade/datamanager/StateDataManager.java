package com.quarenia.trade.datamanager;

import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.perpetual.PerpetualStateData;

import java.util.HashMap;

/**
 * Market states from TradeDataCache under the names the older market screens use: spot states and
 * perpetual states by market name, as the data services last stored them.
 */
public class StateDataManager {

    private static final StateDataManager INSTANCE = new StateDataManager();

    private StateDataManager() {
    }

    public static StateDataManager getInstance() {
        return INSTANCE;
    }

    /** The live map of spot market states; null before the first update. */
    public HashMap<String, StateData> getStateMap() {
        return TradeDataCache.getInstance().getStates();
    }

    public HashMap<String, StateData> getStateDataMap() {
        return getStateMap();
    }

    public StateData getState(String market) {
        return TradeDataCache.getInstance().getState(market);
    }

    public StateData getStateData(String market) {
        return getState(market);
    }

    /** The live map of perpetual market states; null before the first update. */
    public HashMap<String, PerpetualStateData> getPerpetualStates() {
        return TradeDataCache.getInstance().getPerpetualStates();
    }

    public HashMap<String, PerpetualStateData> getPerpetualStateMap() {
        return getPerpetualStates();
    }

    public PerpetualStateData getPerpetualStateData(String market) {
        return TradeDataCache.getInstance().getPerpetualState(market);
    }
}
