/*
 * Wraps a HashMap from String keys to StateData values, kept by reference, with a getter and
 * setter.
 */
package com.quarenia.trade.event.floatwindow;

import com.quarenia.trade.model.assets.state.StateData;

import java.util.HashMap;

public class FloatWindowStateUpdateEvent {

    private HashMap<String, StateData> stateMap;

    /**
     * Null is accepted here and simply stored.
     */
    public FloatWindowStateUpdateEvent(HashMap<String, StateData> stateMap) {
        this.stateMap = stateMap;
    }

    public HashMap<String, StateData> getStateMap() {
        return stateMap;
    }

    public void setStateMap(HashMap<String, StateData> stateMap) {
        this.stateMap = stateMap;
    }
}
