/*
 * Use case holding MobileApi.INSTANCE and four entries from the widget's repo provider: the wallet
 * repository, the email state holder, the session state holder and the email state store. Both
 * email types are kept side by side as separate fields.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateHolder;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.WalletRepository;

public final class GetDocumentsUseCase extends UseCase {

    public final MobileApi apiService;
    public final WalletRepository walletRepository;
    public final EmailStateHolder emailStateHolder;
    public final SessionStateHolder sessionStateHolder;
    public final EmailStateStore emailStateStore;

    /**
     * Calls requireWidget() four times, once per repository, so the widget must exist before
     * construction.
     */
    public GetDocumentsUseCase() {
        this.apiService = MobileApi.INSTANCE;
        this.walletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository;
        this.emailStateHolder = WidgetAccess.requireWidget().repoProvider().emailStateHolder;
        this.sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
