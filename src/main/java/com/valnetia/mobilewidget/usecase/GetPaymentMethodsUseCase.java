/*
 * Use case holding MobileApi.INSTANCE plus the wallet repository and the email state store from
 * the widget's repo provider, with no further members.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetPaymentMethodsUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateStore emailStateStore;

    /**
     * Construction depends on requireWidget() returning a widget whose repoProvider() exposes both
     * stores.
     */
    public GetPaymentMethodsUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
