/*
 * Carries an assets type data object and an optional list position. The two-argument constructor
 * sets both, while the one-argument constructor sets only the data and leaves position at its
 * initial value.
 */
package com.quarenia.trade.event.wallet;

import androidx.annotation.Keep;

import com.quarenia.trade.model.assets.typedata.AssetsTypeData;

@Keep
public class UpdateAssetsTypeDataEvent {

    private AssetsTypeData assetsTypeData;

    /**
     * -1 stays here when the one-argument constructor is used, so a negative getPosition() tells a
     * receiver that no position was given.
     */
    private int position = -1;

    public UpdateAssetsTypeDataEvent(int position, AssetsTypeData assetsTypeData) {
        this.position = position;
        this.assetsTypeData = assetsTypeData;
    }

    public UpdateAssetsTypeDataEvent(AssetsTypeData assetsTypeData) {
        this.assetsTypeData = assetsTypeData;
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
