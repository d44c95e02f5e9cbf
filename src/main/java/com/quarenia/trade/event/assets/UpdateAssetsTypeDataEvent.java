/*
 * Pairs an AssetsTypeData object with an int position. Both fields can be changed after
 * construction through the setters.
 */
package com.quarenia.trade.event.assets;

import androidx.annotation.Keep;

import com.quarenia.trade.model.assets.typedata.AssetsTypeData;

@Keep
public class UpdateAssetsTypeDataEvent {

    private int position;

    private AssetsTypeData assetsTypeData;

    public UpdateAssetsTypeDataEvent(int position, AssetsTypeData assetsTypeData) {
        this.position = position;
        this.assetsTypeData = assetsTypeData;
    }

    /**
     * Without a position argument the field becomes -1, which lies outside any zero-based index
     * range and so marks that no position was given.
     */
    public UpdateAssetsTypeDataEvent(AssetsTypeData data) {
        this.assetsTypeData = data;
        this.position = -1;
    }

    public AssetsTypeData getAssetsTypeData() {
        return assetsTypeData;
    }

    public int getPosition() {
        return position;
    }

    public void setAssetsTypeData(AssetsTypeData assetsTypeData) {
        this.assetsTypeData = assetsTypeData;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
