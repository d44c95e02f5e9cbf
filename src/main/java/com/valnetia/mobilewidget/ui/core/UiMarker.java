/*
 * An interface with no members, so implementing it adds no behaviour.
 */
package com.valnetia.mobilewidget.ui.core;

public interface UiMarker {
}
