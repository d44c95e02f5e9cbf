/*
 * Empty marker interface; ErrorStateCollector receives the fragment's parent listener as this
 * type.
 */
package com.valnetia.mobilewidget.ui.trustly;

public interface TrustlyListItem {
}
