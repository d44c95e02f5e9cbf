/*
 * Marker interface that declares no methods for implementers to provide.
 */
package com.valnetia.mobilewidget.repository;

public interface SettingsRepository {
}
