package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for PerpetualAssetsConfig; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class PerpetualAssetsConfig {
    private String assets;
    private String name;

    public String getAssets() {
        return assets;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
