/*
 * Keeps final references to the shared MobileApi client, the provider's emailStateStore and its
 * walletRepository, taken once in field initializers, so later changes to the provider's fields do
 * not reach an existing instance.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class ProfileSettingsUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
}
