/*
 * Use case holding MobileApi.INSTANCE with the wallet repository and the email state store taken
 * from the widget's repo provider. It declares no methods.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetNetworksUseCase extends UseCase {
    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateStore emailStateStore;

    /**
     * All fields are final and set here, so the widget must be available when this runs.
     */
    public GetNetworksUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
