/*
 * Use case holding the wallet repository and user preferences repository from the widget's repo
 * provider, the widget's language manager, and MobileApi.INSTANCE.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetSettingsUseCase extends UseCase {

    public final WalletRepository walletRepository;
    public final UserPreferencesRepository userPreferencesRepository;
    public final LanguageManager languageManager;
    public final MobileApi apiService;

    /**
     * Three fields come through requireWidget(), so the widget must be set up first. Only
     * apiService does not depend on it.
     */
    public GetSettingsUseCase() {
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.userPreferencesRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
        this.languageManager = WidgetAccess.requireWidget().languageManager();
        this.apiService = MobileApi.INSTANCE;
    }
}
