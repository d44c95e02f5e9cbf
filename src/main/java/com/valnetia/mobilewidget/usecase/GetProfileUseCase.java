/*
 * Use case holding MobileApi.INSTANCE, the wallet repository and the session state holder; the
 * last two come from the widget's repo provider.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetProfileUseCase extends UseCase {

    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final SessionStateHolder sessionStateHolder;

    /**
     * The widget must be set up before this constructor runs, because it calls requireWidget()
     * twice.
     */
    public GetProfileUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    }
}
