/*
 * Gathers the shared MobileApi client with the provider's emailStateStore, walletRepository and
 * otpStateHolder, the same set ExchangeUseCase holds. Each field is final and read once at
 * construction, so replacing a store in the provider later does not reach an existing instance.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class TrustlySessionUseCase extends UseCase {

    public final MobileApi apiService = MobileApi.INSTANCE;
    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
    public final OtpStateHolder limitRepository = WidgetAccess.requireWidget().repoProvider().otpStateHolder;

}
