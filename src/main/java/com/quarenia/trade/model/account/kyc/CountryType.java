/*
 * Holds a country code, a country name and a list of IDType entries, shows them as name-code text
 * in a choice dialog, and sorts so that China-CHN comes ahead of every other entry.
 */
package com.quarenia.trade.model.account.kyc;

import java.io.Serializable;
import java.util.List;

import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;

public class CountryType implements Serializable, Comparable, SingleChoiceDialog.Displayable {

    private String countryCode;
    private String countryName;

    private List<IDType> idTypes;

    @Override
    public int compareTo(Object o) {
        // Comparable is used raw, so an argument that is not a CountryType throws
        // ClassCastException here.
        CountryType target = (CountryType) o;
        String source = countryName + "-" + countryCode;
        String targetDisplay = target.countryName + "-" + target.countryCode;
        // China-CHN sorts before any other entry, whichever side of the comparison it is on.
        if ("China-CHN".equals(source)) {
            return -1;
        }
        if ("China-CHN".equals(targetDisplay)) {
            return 1;
        }
        // Otherwise plain string order of the name-code text applies, so France-FRA comes before
        // Germany-DEU.
        return source.compareTo(targetDisplay);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    @Override
    public String getDisplayText() {
        return countryName + "-" + countryCode;
    }

    public List<IDType> getIdTypes() {
        return idTypes;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIdTypes(List<IDType> idTypes) {
        this.idTypes = idTypes;
    }
}
