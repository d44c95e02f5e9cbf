/*
 * Use case keeping MobileApi.INSTANCE, the email state store and the wallet repository, each final
 * and assigned once in the constructor.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetOrdersUseCase extends UseCase {
    public final MobileApi apiService;
    public final EmailStateStore emailStateStore;
    public final WalletRepository walletRepository;

    /**
     * Reads both repositories through WidgetAccess.requireWidget().repoProvider(), so the widget
     * must be set up first.
     */
    public GetOrdersUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
    }
}
