/*
 * Use case holding the wallet repository from the widget's repo provider and MobileApi.INSTANCE.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetQuoteUseCase extends UseCase {
    public final WalletRepository walletRepository;
    public final MobileApi apiService;

    /**
     * Fetches the repository before the API, and only the repository needs the widget.
     */
    public GetQuoteUseCase() {
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.apiService = MobileApi.INSTANCE;
    }
}
