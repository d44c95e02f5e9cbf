/*
 * Pairs an asset string with its logo string, and implements Serializable so instances can pass
 * through Java serialization.
 */
package com.quarenia.trade.model.assets.asset;

import java.io.Serializable;

public class AssesLogoBean implements Serializable {

    private String asset;
    private String logo;

    public String getAsset() {
        return asset;
    }

    public String getLogo() {
        return logo;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
