/*
 * Holds the shared MobileApi client and the provider's userPreferencesRepository, used only
 * through the SettingsRepository interface; both are set at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.SettingsRepository;

public final class SessionUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;
    public final SettingsRepository transferRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;

}
