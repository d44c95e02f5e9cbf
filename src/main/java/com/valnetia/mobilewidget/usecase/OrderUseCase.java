/*
 * Holds the shared MobileApi client, three stores from the widget's repository provider and a
 * nested ExchangeUseCase, all fixed at construction.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class OrderUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;

    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;

    /**
     * Each OrderUseCase builds a fresh ExchangeUseCase, which reads walletRepository,
     * emailStateStore and otpStateHolder from the provider again, so those stores are reachable
     * through two paths.
     */
    public final ExchangeUseCase exchangeUseCase = new ExchangeUseCase();

    public final OtpStateHolder limitRepository = WidgetAccess.requireWidget().repoProvider().otpStateHolder;
}
