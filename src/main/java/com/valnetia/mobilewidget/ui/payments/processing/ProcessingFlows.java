/*
 * A ViewModel that, when constructed, builds six flow wrappers over the email flow of the widget's
 * EmailStateStore. Each wrapper gets an upstream that drops null emissions, so none of them sees a
 * null value. Construction reads the store through WidgetAccess.requireWidget().repoProvider(), so
 * that lookup must succeed before this ViewModel can be created.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import androidx.lifecycle.ViewModel;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;

import kotlinx.coroutines.flow.Flow;

public final class ProcessingFlows extends ViewModel {

    public final ErrorStateFlow errorStateFlow;
    public final ProcessingFlow processingFlow;
    public final StringMapperFlow stringFlow;
    public final ProcessingResponse responseFlow;
    public final CardEventFlow cardEventFlow;
    public final CodeFlow codeFlow;

    public ProcessingFlows() {

        EmailStateStore emailStore =
                WidgetAccess.requireWidget().repoProvider().emailStateStore;

        // filterNotNull returns a cold flow, so every collection of a wrapper re-collects
        // emailStore.email.
        Flow paymentState =
                kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email);


        this.errorStateFlow =
                new ErrorStateFlow(paymentState);

        // This and the following wrappers each get their own filterNotNull call; only
        // errorStateFlow uses the paymentState local.
        this.processingFlow =
                new ProcessingFlow(
                        kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email)
                );

        this.stringFlow =
                new StringMapperFlow(
                        kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email)
                );

        this.responseFlow =
                new ProcessingResponse(
                        kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email)
                );

        this.cardEventFlow =
                new CardEventFlow(
                        kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email)
                );

        this.codeFlow =
                new CodeFlow(
                        kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore.email)
                );
    }
}
