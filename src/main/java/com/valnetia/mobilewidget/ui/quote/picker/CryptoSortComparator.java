package com.valnetia.mobilewidget.ui.quote.picker;

import java.util.Comparator;

import kotlin.collections.CollectionsKt;

public final class CryptoSortComparator implements Comparator {
    public final CryptoCurrencyPickerViewModel sortOrder;

    public CryptoSortComparator(CryptoCurrencyPickerViewModel viewModel) {
        this.sortOrder = viewModel;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The order follows the Integer that CollectionsKt.x0 returns for each crypto code against
        // selectedCurrencies. Items must be CryptoCurrencyItem.
        Integer firstIndex = CollectionsKt.indexOf(this.sortOrder.selectedCurrencies, ((CryptoCurrencyItem) a).crypto.getCurrencyCode());
        Integer secondIndex = CollectionsKt.indexOf(this.sortOrder.selectedCurrencies, ((CryptoCurrencyItem) b).crypto.getCurrencyCode());
        return kotlin.comparisons.ComparisonsKt.compareValues(firstIndex, secondIndex);
    }
}
