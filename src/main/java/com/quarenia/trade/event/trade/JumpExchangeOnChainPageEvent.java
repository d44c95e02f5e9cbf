/*
 * Immutable carrier for an optional token id and an optional trade type; there are no setters, so
 * values are fixed at construction.
 */
package com.quarenia.trade.event.trade;

public class JumpExchangeOnChainPageEvent {

    private Long tokenId = null;
    private String tradeType = null;

    /**
     * Leaves both fields null, and each one-argument constructor leaves the other field null, so
     * callers of the getters must handle null.
     */
    public JumpExchangeOnChainPageEvent() {
    }

    public Long getTokenId() {
        return tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public JumpExchangeOnChainPageEvent(Long tokenId) {
        this.tokenId = tokenId;
    }

    public JumpExchangeOnChainPageEvent(String tradeType) {
        this.tradeType = tradeType;
    }

    public JumpExchangeOnChainPageEvent(Long tokenId, String tradeType) {
        this.tokenId = tokenId;
        this.tradeType = tradeType;
    }
}
