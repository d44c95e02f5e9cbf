/*
 * Maps each int id back to its property name in a static SparseArray. The array is filled once
 * when the class loads, so looking up an id yields its name text.
 */
package com.valnetia.mobilewidget;

import android.util.SparseArray;

public abstract class BindingNameMap {
    public static final SparseArray<String> namesById;

    static {
        // Capacity 30 matches the thirty entries, ids 0 through 29, which mirror the constants in
        // BR one for one. An id outside that range gives null from get.
        SparseArray<String> sparseArray = new SparseArray<>(30);
        namesById = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "amountReceived");
        sparseArray.put(2, "bankDetails");
        sparseArray.put(3, "bindingVm");
        sparseArray.put(4, "currency");
        sparseArray.put(5, "dataSource");
        sparseArray.put(6, "fees");
        sparseArray.put(7, "firstText");
        sparseArray.put(8, "hasConnection");
        sparseArray.put(9, "isError");
        sparseArray.put(10, "isLoading");
        sparseArray.put(11, "isQuoteCreation");
        sparseArray.put(12, "isUserBanned");
        sparseArray.put(13, "isZeroHash");
        sparseArray.put(14, "item");
        sparseArray.put(15, "listSubmitted");
        sparseArray.put(16, "loading");
        sparseArray.put(17, "maxLines");
        sparseArray.put(18, "name");
        sparseArray.put(19, "payPressed");
        sparseArray.put(20, "promoText");
        sparseArray.put(21, "receiveEnabled");
        sparseArray.put(22, "secondText");
        sparseArray.put(23, "selected");
        sparseArray.put(24, "showFooterLogo");
        sparseArray.put(25, "success");
        sparseArray.put(26, "text");
        sparseArray.put(27, "txHistoryLoading");
        sparseArray.put(28, "viewModel");
        sparseArray.put(29, "vm");
    }
}
