package com.quarenia.trade.model.quotation;

import java.util.List;

/**
 * Data the API sends or takes for PriceRemindDeleteBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PriceRemindDeleteBody {
    private List<Long> ids;

    public PriceRemindDeleteBody() {
    }

    public PriceRemindDeleteBody(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
