/*
 * Use case holding the wallet repository and the email state store from the widget's repo
 * provider, along with MobileApi.INSTANCE. It declares no methods.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetRatesUseCase extends UseCase {

    public final WalletRepository walletRepository;
    public final MobileApi apiService;
    public final EmailStateStore emailStateStore;

    /**
     * Makes two requireWidget() calls, so the widget must be available before construction.
     */
    public GetRatesUseCase() {
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.apiService = MobileApi.INSTANCE;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }

}
