/*
 * Use case holding MobileApi.INSTANCE together with the wallet repository and the email state
 * store from the widget's repo provider.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetTransactionsUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateStore emailStateStore;

    /**
     * All three fields are final and set here, and the two repositories need the widget to be set
     * up already.
     */
    public GetTransactionsUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
