/*
 * Use case holding MobileApi.INSTANCE, the email state store and the wallet repository from the
 * widget's repo provider, and a RiskConfigProvider built for it.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetWalletUseCase extends UseCase {

    public final MobileApi apiService;
    public final EmailStateStore emailStateStore;
    public final WalletRepository walletRepository;
    public final RiskConfigProvider riskConfigProvider;

    public GetWalletUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        // Built here for each instance rather than fetched from the widget.
        this.riskConfigProvider = new RiskConfigProvider();
    }
}
