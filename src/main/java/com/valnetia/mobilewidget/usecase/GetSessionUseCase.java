package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetSessionUseCase extends UseCase {
    public final EmailStateStore emailStateStore;
    public final MobileApi apiService;
    public final TrustlySessionUseCase quoteUseCase;
    public final GetBalanceUseCase balanceUseCase;
    public final WalletRepository walletRepository;

    /**
     * Builds its own TrustlySessionUseCase and GetBalanceUseCase; GetBalanceUseCase also calls
     * requireWidget(), so the widget must be set up before any of this runs.
     */
    public GetSessionUseCase() {
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        this.apiService = MobileApi.INSTANCE;
        this.quoteUseCase = new TrustlySessionUseCase();
        this.balanceUseCase = new GetBalanceUseCase();
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
    }
}
