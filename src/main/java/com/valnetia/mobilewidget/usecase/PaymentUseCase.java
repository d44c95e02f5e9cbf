/*
 * Holds the shared MobileApi client, the provider's walletRepository, and its
 * userPreferencesRepository seen through the SettingsRepository interface, so only that
 * interface's methods can be called through transferRepository. TransferUseCase gathers the same
 * three.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.SettingsRepository;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class PaymentUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;

    public final SettingsRepository transferRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository;
}
