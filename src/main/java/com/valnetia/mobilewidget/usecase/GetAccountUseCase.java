/*
 * Use case holding MobileApi.INSTANCE, the wallet repository and the email state store, which is
 * kept in a field named stateHolder. It adds no methods of its own.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetAccountUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateStore stateHolder;

    /**
     * Needs the widget to be available, because both repositories come from
     * requireWidget().repoProvider().
     */
    public GetAccountUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.stateHolder = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
