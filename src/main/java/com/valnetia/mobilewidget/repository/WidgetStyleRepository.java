/*
 * Marker interface with no methods; WidgetStyleStore implements it.
 */
package com.valnetia.mobilewidget.repository;

public interface WidgetStyleRepository {
}
