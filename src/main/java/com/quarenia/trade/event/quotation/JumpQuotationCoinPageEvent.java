package com.quarenia.trade.event.quotation;

/**
 * Sticky jump to a page of the coin markets list, posted through EventBusUtils.postNewEvent, so
 * the constructor takes a boxed Integer.
 */
public class JumpQuotationCoinPageEvent {

    private Integer page;

    public JumpQuotationCoinPageEvent(Integer page) {
        this.page = page;
    }

    public Integer getPage() {
        return page;
    }
}
