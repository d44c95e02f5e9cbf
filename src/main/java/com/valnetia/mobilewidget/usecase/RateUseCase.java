/*
 * Gathers the shared MobileApi client, the provider's emailStateStore and its walletRepository
 * into final fields; since each is read through WidgetAccess.requireWidget(), the widget must be
 * reachable before the first instance is built.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class RateUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;

}
