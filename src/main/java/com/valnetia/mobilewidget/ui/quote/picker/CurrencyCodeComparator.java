package com.valnetia.mobilewidget.ui.quote.picker;

import java.util.Comparator;

public final class CurrencyCodeComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Orders FiatCurrencyItem values by fiat currency code; any other type throws
        // ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((FiatCurrencyItem) a).fiat.getCurrencyCode(), ((FiatCurrencyItem) b).fiat.getCurrencyCode());
    }
}
