/*
 * Describes one kind of identity document: display text for a choice dialog, a type string and an
 * AcquisitionConfig, set through either constructor or through the setters.
 */
package com.quarenia.trade.model.account.kyc;

import java.io.Serializable;

import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;

public class IDType implements Serializable, SingleChoiceDialog.Displayable {

    private String displayText;
    /**
     * Stays PASSPORT unless setIdType replaces it, including when the constructor that takes a
     * config is used.
     */
    private String idType = "PASSPORT";
    private AcquisitionConfig acquisitionConfig;

    public IDType() {
    }

    public IDType(AcquisitionConfig acquisitionConfig) {
        this.acquisitionConfig = acquisitionConfig;
    }

    public AcquisitionConfig getAcquisitionConfig() {
        return acquisitionConfig;
    }

    @Override
    public String getDisplayText() {
        // Null until setDisplayText has been called.
        return displayText;
    }

    public String getIdType() {
        return idType;
    }

    public void setAcquisitionConfig(AcquisitionConfig acquisitionConfig) {
        this.acquisitionConfig = acquisitionConfig;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
