/*
 * Pairs a market string with a depth accuracy string, both mutable through setters.
 */
package com.quarenia.trade.event.quotation;

public class ExchangeUpdateDepthAccuracyEvent {

    private String depthAccuracy;
    private String market;

    /**
     * Market comes first and depthAccuracy second, the reverse of the field order; because both
     * are strings, swapping them still compiles.
     */
    public ExchangeUpdateDepthAccuracyEvent(String market, String depthAccuracy) {
        this.market = market;
        this.depthAccuracy = depthAccuracy;
    }

    public String getDepthAccuracy() {
        return depthAccuracy;
    }

    public String getMarket() {
        return market;
    }

    public void setDepthAccuracy(String depthAccuracy) {
        this.depthAccuracy = depthAccuracy;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
