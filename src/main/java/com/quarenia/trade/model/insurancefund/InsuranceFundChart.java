package com.quarenia.trade.model.insurancefund;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Data the API sends or takes for InsuranceFundChart; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class InsuranceFundChart {
    @SerializedName("latest_funds")
    private String latestFunds;
    @SerializedName("selected_asset")
    private String selectedAsset;
    private String value2;

    public InsuranceFundChart() {
    }

    public InsuranceFundChart(String latestFunds, String selectedAsset, String value2) {
        this.latestFunds = latestFunds;
        this.selectedAsset = selectedAsset;
        this.value2 = value2;
    }

    public String getLatestFunds() {
        return latestFunds;
    }

    public void setLatestFunds(String latestFunds) {
        this.latestFunds = latestFunds;
    }

    public String getSelectedAsset() {
        return selectedAsset;
    }

    public void setSelectedAsset(String selectedAsset) {
        this.selectedAsset = selectedAsset;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
