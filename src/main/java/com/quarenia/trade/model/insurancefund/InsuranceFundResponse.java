package com.quarenia.trade.model.insurancefund;

import java.util.List;

/**
 * Data the API sends or takes for InsuranceFundResponse; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class InsuranceFundResponse {
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
