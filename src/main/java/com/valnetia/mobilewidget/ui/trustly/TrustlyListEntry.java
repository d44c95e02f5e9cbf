/*
 * Base type for adapter rows, tagged with a type string such as "add".
 */
package com.valnetia.mobilewidget.ui.trustly;

public abstract class TrustlyListEntry {
    public final String type;

    public TrustlyListEntry(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
