/*
 * Use case holding MobileApi.INSTANCE and three entries from the widget's repo provider: the
 * wallet repository, the session state holder and the email state store.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetTermsUseCase extends UseCase {

    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final SessionStateHolder sessionStateHolder;
    public final EmailStateStore emailStateStore;

    /**
     * Calls requireWidget() once per repository, three times in all, so the widget has to exist
     * before construction.
     */
    public GetTermsUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
