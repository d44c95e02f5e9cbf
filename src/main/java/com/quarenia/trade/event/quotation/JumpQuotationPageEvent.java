package com.quarenia.trade.event.quotation;

/**
 * Sticky jump to a page of the markets tab, posted through EventBusUtils.postNewEvent, so the
 * constructors take boxed types. The section names a tab inside the on-chain page, or is null.
 */
public class JumpQuotationPageEvent {

    private Integer page;

    private String section;

    public JumpQuotationPageEvent(Integer page) {
        this.page = page;
    }

    public JumpQuotationPageEvent(Integer page, String section) {
        this.page = page;
        this.section = section;
    }

    public Integer getPage() {
        return page;
    }

    public String getSection() {
        return section;
    }
}
