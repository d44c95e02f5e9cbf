/*
 * Use case holding the email state store and the session state holder from the widget's repo
 * provider, plus MobileApi.INSTANCE.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.MobileApi;
import com.valnetia.mobilewidget.core.UseCase;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;

public final class GetVerificationUseCase extends UseCase {

    public final EmailStateStore emailStateStore;
    public final MobileApi apiService;
    public final SessionStateHolder sessionStateHolder;

    /**
     * The widget must be set up before construction, because both stores are read through
     * requireWidget().
     */
    public GetVerificationUseCase() {
        this.emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        this.apiService = MobileApi.INSTANCE;
        this.sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
    }
}
