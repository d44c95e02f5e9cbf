/*
 * Collects the shared MobileApi client and three stores from the widget's repository provider:
 * walletRepository, emailStateStore and otpStateHolder. All fields are final and fixed at
 * construction, and OrderUseCase builds its own instance of this class.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class ExchangeUseCase extends UseCase {

    public final WalletRepository userRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
    public final MobileApi apiService = MobileApi.INSTANCE;
    public final EmailStateStore currencyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    public final OtpStateHolder limitRepository = WidgetAccess.requireWidget().repoProvider().otpStateHolder;

}
