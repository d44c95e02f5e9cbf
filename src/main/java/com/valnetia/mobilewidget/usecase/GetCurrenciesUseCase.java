/*
 * Use case holding MobileApi.INSTANCE, the wallet repository and the email state store from the
 * widget's repo provider, and a RiskConfigProvider of its own.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetCurrenciesUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateStore emailStateStore;
    public final RiskConfigProvider riskConfigProvider;

    public GetCurrenciesUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        // Created for each use case rather than taken from the provider, so instances do not share
        // this object.
        this.riskConfigProvider = new RiskConfigProvider();
    }
}
