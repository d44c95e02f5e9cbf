/*
 * Wraps a HashMap from String keys to PerpetualStateData values. The map is stored by reference at
 * construction and can be swapped out through the setter.
 */
package com.quarenia.trade.event.floatwindow;

import com.quarenia.trade.model.perpetual.PerpetualStateData;

import java.util.HashMap;

public class FloatWindowPerpetualStateUpdateEvent {

    private HashMap<String, PerpetualStateData> perpetualStateMap;

    /**
     * The map is not copied, so any later change made through another reference to it shows
     * through getPerpetualStateMap.
     */
    public FloatWindowPerpetualStateUpdateEvent(HashMap<String, PerpetualStateData> perpetualStateMap) {
        this.perpetualStateMap = perpetualStateMap;
    }

    public HashMap<String, PerpetualStateData> getPerpetualStateMap() {
        return perpetualStateMap;
    }

    public void setPerpetualStateMap(HashMap<String, PerpetualStateData> perpetualStateMap) {
        this.perpetualStateMap = perpetualStateMap;
    }
}
