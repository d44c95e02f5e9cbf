/*
 * Holds the shared MobileApi client, the provider's walletRepository, and the provider's
 * settingsRepository, which is typed here as AuthStateStore and named widgetRepository; all three
 * are set at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.AuthStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class WidgetUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final AuthStateStore widgetRepository = WidgetAccess.requireWidget().repoProvider().settingsRepository;
    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;

}
