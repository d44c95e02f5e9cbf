/*
 * Use case pairing MobileApi.INSTANCE with the wallet repository and the email state store, which
 * is kept under the field name stateHolder.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetFeesUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateStore stateHolder;

    /**
     * Must run only after the widget is available through WidgetAccess.requireWidget().
     */
    public GetFeesUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.stateHolder = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
