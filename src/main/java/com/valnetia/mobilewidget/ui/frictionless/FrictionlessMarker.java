/*
 * Interface with no methods, so implementing it adds no behaviour.
 */
package com.valnetia.mobilewidget.ui.frictionless;

public interface FrictionlessMarker {
}
