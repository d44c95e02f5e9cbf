/*
 * For each value, takes it as a UiStateSuccess holding a SumSubToken, builds an HTML page from the
 * token's access token and the view model's apiUrl and levelName, and loads that page into the
 * activity's web view with a fixed base URL so relative references resolve against it.
 */
package com.valnetia.mobilewidget.ui.check;

import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.databinding.WebSumsubBinding;
import com.valnetia.mobilewidget.model.response.SumSubToken;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HtmlContentCollector implements FlowCollector {
    public final WebSumSubActivity activity;

    public HtmlContentCollector(WebSumSubActivity webSumSubActivity) {
        this.activity = webSumSubActivity;
    }

    @Override
    public final Object emit(Object next, Continuation continuation) {
        UiStateSuccess state = (UiStateSuccess) next;
        // The viewModel field is a Lazy, so getValue creates the view model on first use and both
        // reads here get the same instance.
        final String html = WebSumSubActivity.buildSumSubHtml(((SumSubToken) state.data).accessToken, ((CheckStatusViewModel) ((Lazy) this.activity.viewModel).getValue()).apiUrl, ((CheckStatusViewModel) ((Lazy) this.activity.viewModel).getValue()).levelName);
        ((WebSumsubBinding) this.activity.requireViewBinding()).webView.loadDataWithBaseURL("https://static.sumsub.com", html, "text/html; charset=utf-8", "UTF-8", null);
        return Unit.INSTANCE;
    }
}
