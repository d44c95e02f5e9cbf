/*
 * Holds one currency unit with its group key and checked flag; sorting compares only the unit
 * strings, so group and checked never affect the order.
 */
package com.quarenia.trade.modules.setting.currency.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class CurrencyItem implements Comparable<CurrencyItem> {

    public String unit;
    public String group;
    public boolean checked;

    public CurrencyItem(String unit, boolean checked) {
        this.unit = unit;
        this.checked = checked;
        // Group defaults to the unit's first character, so an empty unit makes substring throw.
        this.group = unit.substring(0, 1);
    }

    public CurrencyItem(String unit, String group, boolean checked) {
        this.unit = unit;
        this.checked = checked;
        this.group = group;
    }

    @Override
    public int compareTo(@NonNull CurrencyItem o) {
        return unit.compareTo(o.unit);
    }

}
