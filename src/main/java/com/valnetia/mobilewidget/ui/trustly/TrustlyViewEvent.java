/*
 * Empty interface with no members, so it carries no data.
 */
package com.valnetia.mobilewidget.ui.trustly;

public interface TrustlyViewEvent {
}
