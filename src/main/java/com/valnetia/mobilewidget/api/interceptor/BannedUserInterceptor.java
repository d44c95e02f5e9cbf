/*
 * Inspects every response that passes through the OkHttp chain and acts only on status 403, always
 * returning the response itself to the caller. A 403 whose error body parses to the code
 * user-blocked sets the widget's isUserBanned flow to true and stops there. Any other 403,
 * including one whose body fails to parse, cancels any earlier refresh coroutine and launches a
 * new one from StartFlowLambda on the main dispatcher.
 */
package com.valnetia.mobilewidget.api.interceptor;

import com.valnetia.mobilewidget.ValnetiaSdk;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.ApiErrorParser;
import com.valnetia.mobilewidget.api.ApiRequest;
import com.valnetia.mobilewidget.api.data.ApiError;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import com.valnetia.mobilewidget.usecase.WidgetCloseUseCase;
import com.valnetia.mobilewidget.widget.ValnetiaWidget;

import java.io.IOException;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class BannedUserInterceptor implements Interceptor {
    /**
     * Holds only the latest launched coroutine. It is read and replaced only inside the
     * synchronized block in intercept, so 403s arriving together on different OkHttp threads
     * cannot leave two jobs tracked.
     */
    public Job refreshJob;
    public final TokenStorage repository;
    public final WidgetCloseUseCase useCase;

    public BannedUserInterceptor() {
        // The token storage is read when the interceptor is constructed, so the widget must
        // already be available at that point.
        TokenStorage tokenStorage = WidgetAccess.requireWidget().repoProvider().tokenStorage;
        WidgetCloseUseCase widgetCloseUseCase = new WidgetCloseUseCase();
        this.repository = tokenStorage;
        this.useCase = widgetCloseUseCase;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 403) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response. Long.MAX_VALUE sets no limit on the copy.
            String body = response.peekBody(Long.MAX_VALUE).string();
            parse:
            {
                ApiError parseErrorResponse;
                try {
                    Json json = ApiRequest.json;
                    parseErrorResponse = ApiErrorParser.parseErrorResponse(body);
                } catch (Throwable unused) {
                    // A parse failure leaves the labeled block and falls through to the refresh
                    // path, like a code that does not match.
                    break parse;
                }
                // The comparison ignores case, so USER-BLOCKED also matches.
                if (StringsKt.equals(parseErrorResponse.getCode(), "user-blocked", true)) {
                    Json sdkJson = ValnetiaSdk.json;
                    ValnetiaWidget valnetiaWidget = ValnetiaSdk.widget;
                    if (valnetiaWidget != null) {
                        MutableStateFlow isUserBanned = valnetiaWidget.isUserBanned();
                        if (isUserBanned != null) {
                            isUserBanned.setValue(Boolean.TRUE);
                        }
                    }
                    return response;
                }
            }
            synchronized (this) {
                Job job = this.refreshJob;
                if (job != null) {
                    // Cancelling first means a burst of 403s leaves only the last started job
                    // running.
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                StartFlowLambda refreshBlock = new StartFlowLambda(this);
                // The immediate main dispatcher runs the block at once when already on the main
                // thread and posts it there otherwise.
                this.refreshJob = kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> refreshBlock.invoke(scope, continuation));
            }
            return response;
        }
        return response;
    }
}
