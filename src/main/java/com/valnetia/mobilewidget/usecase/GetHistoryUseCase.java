/*
 * Holds only the email state store from the widget's repo provider, under the name
 * historyRepository, and does not extend UseCase.
 */
package com.valnetia.mobilewidget.usecase;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;

public final class GetHistoryUseCase {

    public final EmailStateStore historyRepository;

    public GetHistoryUseCase() {
        this.historyRepository = WidgetAccess.requireWidget().repoProvider().emailStateStore;
    }
}
