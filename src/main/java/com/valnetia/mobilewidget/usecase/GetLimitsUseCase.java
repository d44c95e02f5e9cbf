/*
 * Use case holding MobileApi.INSTANCE, the email state store and the wallet repository from the
 * widget's repo provider, and a RiskConfigProvider of its own.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetLimitsUseCase extends UseCase {

    public final MobileApi apiService;
    public final EmailStateStore emailStateStore;
    public final WalletRepository walletRepository;
    public final RiskConfigProvider riskConfigProvider;

    /**
     * Needs requireWidget() to succeed for both repositories.
     */
    public GetLimitsUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        // Creates a new RiskConfigProvider for each instance rather than using one from the
        // widget.
        this.riskConfigProvider = new RiskConfigProvider();
    }
}
