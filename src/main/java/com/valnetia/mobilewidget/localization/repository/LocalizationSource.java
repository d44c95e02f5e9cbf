/*
 * Member-less type through which LocalizationManager holds its LocalizationRepository.
 */
package com.valnetia.mobilewidget.localization.repository;

public interface LocalizationSource {
}
