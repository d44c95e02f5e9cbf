/*
 * Wraps one StrategyGridCopyParamsData reference, set at construction and replaceable afterwards.
 */
package com.quarenia.trade.event.perpetual;

import com.quarenia.trade.model.perpetual.strategy.StrategyGridCopyParamsData;

public class JumpPerpetualStrategyPageEvent {

    private StrategyGridCopyParamsData data;

    public JumpPerpetualStrategyPageEvent(StrategyGridCopyParamsData data) {
        this.data = data;
    }

    /**
     * The accessor names differ from the field name data, but both the getter and the setter read
     * or write that one field.
     */
    public StrategyGridCopyParamsData getStrategyGridOrder() {
        return data;
    }

    public void setStrategyGridOrder(StrategyGridCopyParamsData data) {
        this.data = data;
    }
}
