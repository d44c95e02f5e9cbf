/*
 * Marker interface with no methods; EmailPrefsRepository implements it.
 */
package com.valnetia.mobilewidget.repository;

public interface EmailRepository {
}
