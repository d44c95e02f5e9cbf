/*
 * Carries one boolean, hideAssetsData, set at construction and replaceable through
 * setHideAssetsData.
 */
package com.quarenia.trade.event.wallet;

public class UpdateAssetsPrivacyConfigEvent {

    private boolean hideAssetsData;

    public UpdateAssetsPrivacyConfigEvent(boolean hideAssetsData) {
        this.hideAssetsData = hideAssetsData;
    }

    public boolean isHideAssetsData() {
        return hideAssetsData;
    }

    public void setHideAssetsData(boolean hideAssetsData) {
        this.hideAssetsData = hideAssetsData;
    }

}
