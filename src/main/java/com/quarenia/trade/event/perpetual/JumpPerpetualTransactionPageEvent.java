/*
 * Pairs a PerpetualMarketInfo object with a trade type string. Both fields are mutable through
 * setters.
 */
package com.quarenia.trade.event.perpetual;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;

public class JumpPerpetualTransactionPageEvent {

    private PerpetualMarketInfo perpetualMarketInfo;
    private String tradeType;

    /**
     * This constructor leaves both fields null, so the getters return null until the setters are
     * called.
     */
    public JumpPerpetualTransactionPageEvent() {
    }

    /**
     * Both values are stored exactly as given, with no null checks.
     */
    public JumpPerpetualTransactionPageEvent(PerpetualMarketInfo perpetualMarketInfo, String tradeType) {
        this.perpetualMarketInfo = perpetualMarketInfo;
        this.tradeType = tradeType;
    }

    public PerpetualMarketInfo getPerpetualMarketInfo() {
        return perpetualMarketInfo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setPerpetualMarketInfo(PerpetualMarketInfo perpetualMarketInfo) {
        this.perpetualMarketInfo = perpetualMarketInfo;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
