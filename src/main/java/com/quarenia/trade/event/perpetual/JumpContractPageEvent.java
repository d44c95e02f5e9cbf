/*
 * Bundles a perpetual market, a trade type string and a page number into one object. The
 * no-argument constructor leaves all three null, and page has no setter, so only the
 * three-argument constructor can give it a value.
 */
package com.quarenia.trade.event.perpetual;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;

public class JumpContractPageEvent {

    private PerpetualMarketInfo perpetualMarketInfo;
    private String tradeType;
    /**
     * Boxed Integer, so it may be null; unboxing getPage() into an int throws NullPointerException
     * when no page was set.
     */
    private Integer page;

    public JumpContractPageEvent() {
    }

    public JumpContractPageEvent(
            PerpetualMarketInfo perpetualMarketInfo,
            String tradeType,
            Integer page) {
        this.perpetualMarketInfo = perpetualMarketInfo;
        this.tradeType = tradeType;
        this.page = page;
    }

    public Integer getPage() {
        return page;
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
