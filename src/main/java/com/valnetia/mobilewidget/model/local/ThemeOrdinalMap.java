/*
 * Builds the map once per instance from ValnetiaTheme.getEntries(); keys are the boxed ordinals.
 */
package com.valnetia.mobilewidget.model.local;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * Maps each ValnetiaTheme ordinal to its entry, keeping declaration order.
 */
public final class ThemeOrdinalMap {
    public final LinkedHashMap entriesByOrdinal;

    public ThemeOrdinalMap() {
        Iterable entries = ValnetiaTheme.getEntries();
        // Sized from the entry count (10 if the entries are not a Collection) and never below 16,
        // so three themes still get a capacity of 16.
        LinkedHashMap result = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
        for (Object element : entries) {
            result.put(((ValnetiaTheme) element).ordinal(), element);
        }
        this.entriesByOrdinal = result;
    }
}
