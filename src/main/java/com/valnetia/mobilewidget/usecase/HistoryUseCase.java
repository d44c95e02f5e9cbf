/*
 * Keeps three final references taken at construction: the shared MobileApi client, the provider's
 * emailStateStore and its walletRepository. CurrencyUseCase, RateUseCase and
 * ProfileSettingsUseCase gather the same three.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class HistoryUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
}
