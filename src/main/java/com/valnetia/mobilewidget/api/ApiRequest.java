package com.valnetia.mobilewidget.api;

import android.os.Build;

import com.valnetia.mobilewidget.KeysConfig;
import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.data.ApiError;
import com.valnetia.mobilewidget.api.data.PropertyError;
import com.valnetia.mobilewidget.api.data.QuoteValidationErrorResponse;
import com.valnetia.mobilewidget.core.DeviceInfo2;
import com.valnetia.mobilewidget.core.JsonConfig;
import com.valnetia.mobilewidget.model.ModelMapper;
import com.valnetia.mobilewidget.model.local.LanguageMapper;
import com.valnetia.mobilewidget.model.local.ValnetiaLanguage;

import io.sentry.Sentry;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.threeten.bp.ZonedDateTime;

/**
 * Builds one HTTP call on the widget's shared OkHttpClient and turns non-2xx responses into
 * ApiException values.
 */
public final class ApiRequest {
    public static final kotlinx.serialization.json.b json =
            (kotlinx.serialization.json.b) JsonConfig.lazyJson.getValue();

    public final String url;
    public final HttpMethod method;
    public final String authorization;
    public final RequestBody body;
    public final boolean includeDeviceHeaders;
    public final OkHttpClient httpClient;
    public final LanguageManager languageManager;
    public final boolean includeLocaleHeader;

    // Bits of defaultsMask: 4 drops the authorization, 8 drops the body,
    // 0x10 turns off the device headers and 0x80 turns off the locale header.
    public ApiRequest(
            String url,
            HttpMethod method,
            String authorization,
            RequestBody body,
            int defaultsMask
    ) {
        // Client and language manager are captured when the request is built, not when it is
        // executed.
        OkHttpClient okHttpClient = WidgetAccess.requireWidget().getOkHttpClient();
        LanguageManager languageManager = WidgetAccess.requireWidget().languageManager();
        this.url = url;
        this.method = method;
        this.authorization = (defaultsMask & 4) != 0 ? null : authorization;
        this.body = (defaultsMask & 8) != 0 ? null : body;
        this.includeDeviceHeaders = (defaultsMask & 0x10) == 0;
        this.httpClient = okHttpClient;
        this.languageManager = languageManager;
        this.includeLocaleHeader = (defaultsMask & 0x80) == 0;
    }

    /**
     * Returns the body of a 2xx response, and the caller must close it. Failures propagate
     * unchecked: the mapped server exception, ApiException.Network for timeouts and unknown hosts,
     * or the original throwable.
     */
    public final ResponseBody executeRequest() {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (authorization != null) {
                builder.addHeader("Authorization", authorization);
            }
            builder.addHeader("Content-Type", "application/json");
            // The SDK version appears in both X-SDK-Version and X-PB-User-Agent, so keep the two
            // in step.
            builder.addHeader("X-SDK-Version", "2.2.28");
            builder.addHeader("X-PB-User-Agent", "pb-widget-sdk/2.2.28 (Android)");
            builder.addHeader("X-API-Version", "2.0");
            builder.addHeader("X-OS-Name", "Android");
            builder.addHeader("X-OS-Version", Build.VERSION.RELEASE);
            builder.addHeader("X-Device-Model", DeviceInfo2.deviceName());

            // X-User-Locale is always sent with some code unless mask bit 0x80 is set.
            if (includeLocaleHeader) {
                String code = ((ValnetiaLanguage) languageManager.language.getValue()).code();
                if (code == null) {
                    // Fall back to the device locale, then to English
                    code = LanguageMapper.fromCode(languageManager.locale.getLanguage()).code();
                    if (code == null) {
                        code = "en";
                    }
                }
                builder.addHeader("X-User-Locale", code);
            }

            if (includeDeviceHeaders) {
                // X-Partner-ID is added only when a keys config and its partner id both exist.
                builder.addHeader("X-Device-ID", WidgetAccess.requireWidget().obneRenDeviceId());

                KeysConfig config = WidgetAccess.requireWidget().keysConfig();
                if (config != null) {
                    String partnerID = config.partner.id;
                    if (partnerID != null) {
                        builder.addHeader("X-Partner-ID", partnerID);
                    }
                }
            }

            // OkHttp rejects a null body for methods that require one, such as POST, so mask bit 8
            // suits only methods without a body.
            Request request = builder.method(method.toString(), body).build();

            try {
                Response response = httpClient.newCall(request).execute();

                if (!response.isSuccessful()) {
                    // A non-2xx response becomes the exception returned by toException, which
                    // reads the error body.
                    throw toException(response);
                }

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    return responseBody;
                }

                // A 2xx response without a body counts as a failure.
                throw new IllegalStateException("Response body is empty");
            } catch (IOException e) {
                // Only these two IOException types become the shared Network instance. Every other
                // IOException goes to Sentry.captureException and is rethrown as is.
                if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                    throw ApiException.Network.INSTANCE;
                }

                Sentry.captureException(e);
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so callers see the original exception type, checked or
            // not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps an error response to an exception. A session-not-found code wins for any status. Next
     * come the HTTP status branches, and after those the error code for all other statuses.
     * Reading the body may throw IOException, and a too-early code without a time throws instead
     * of returning.
     */
    public static Throwable toException(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new IllegalStateException("Response body is empty");
        }

        // The parser never throws, so an unreadable body still maps by HTTP status with code
        // "500".
        ApiError error = ApiErrorParser.parseErrorResponse(responseBody.string());

        if (StringsKt.H(error.code, "session-not-found", true)) {
            return ApiException.Server.SessionNotFound.INSTANCE;
        }

        if (response.code() == 400) {
            if (StringsKt.H(error.code, "expired_session", true)) {
                return ApiException.Server.SessionExpired.INSTANCE;
            } else if (error.errors == null || error.errors.isEmpty()) {
                return ApiException.Server.BadRequest.INSTANCE;
            } else {
                return new ApiException.Server.Validation(error.message, error.errors);
            }
        } else if (response.code() == 401) {
            return new ApiException.Server.Unauthorized(error.message);
        } else if (response.code() == 403) {
            if (StringsKt.H(error.code, "user-blocked", true)) {
                return new ApiException.Server.Banned(error.message);
            } else {
                return new ApiException.Server.Forbidden(error.message);
            }
        } else if (response.code() == 404) {
            return new ApiException.Server.NotFound(error.message);
        } else if (response.code() == 409) {
            return new ApiException.Server.Conflict(error.message);
        } else if (response.code() == 451) {
            return ApiException.Server.ServiceUnavailableLegal.INSTANCE;
        } else if (response.code() == 503) {
            // Maintenance is told apart by the status field, not by the code.
            if (StringsKt.H(error.status, "maintenance", true)) {
                return ApiException.Server.Maintenance.INSTANCE;
            } else {
                return ApiException.Server.ServiceUnavailable.INSTANCE;
            }
        } else if (response.code() == 504) {
            return new ApiException.Server.GatewayTimeout(error.message);
        }

        // These code checks run only for statuses other than 400, 401, 403, 404, 409, 451, 503 and
        // 504, for example 422 or 429.
        if (StringsKt.H(error.code, "wrong-otp", true)) {
            Integer attempts = error.attempts;
            // Null or zero attempts means no tries remain. Attempts 2 gives WrongOtp(2), and
            // attempts 0 gives OtpAttemptsLimit.
            if (attempts != null && attempts.intValue() != 0) {
                int attemptsLeft = error.attempts;
                return new ApiException.Server.WrongOtp(attemptsLeft);
            } else {
                return ApiException.Server.OtpAttemptsLimit.INSTANCE;
            }
        } else if (StringsKt.H(error.code, "too-early", true)) {
            String canBeResentAfter = error.canBeResentAfter;
            if (canBeResentAfter != null) {
                // The time is parsed with ModelMapper's formatter and zone holders. A malformed
                // value throws out of toException.
                t resendAfter = org.threeten.bp.g.U(
                        canBeResentAfter,
                        (org.threeten.bp.format.b) ModelMapper.isoFormatterHolder.getValue()
                ).s((org.threeten.bp.q) ModelMapper.utcZoneHolder.getValue());
                return new ApiException.Server.ResendCodeTooEarly(resendAfter);
            } else {
                // This is thrown rather than returned, so it escapes toException instead of
                // becoming the mapped error.
                throw new IllegalArgumentException("Required value was null.");
            }
        } else if (StringsKt.H(error.code, "auth_requested_payment_creation_error", true)) {
            return ApiException.Server.Payment.GPayPaymentCreationError.INSTANCE;
        } else if (StringsKt.H(error.code, "payment_creation_error", true)) {
            return ApiException.Server.Payment.PaymentCreationError.INSTANCE;
        } else if (StringsKt.H(error.code, "CRYPTOCURRENCY_NOT_AVAILABLE", true)) {
            return new ApiException.Server.CurrencyNotAvailable(error.message);
        } else if (StringsKt.H(error.code, "validation_error", true)) {
            QuoteValidationErrorResponse errorData;

            try {
                json.a();
                // errorDataJson holds the quote-swapped body. If it doesn't decode as a quote
                // error, the result is plain Validation.
                errorData = json.b(
                        QuoteValidationErrorResponse.Companion.serializer(),
                        error.errorDataJson
                );
            } catch (Throwable e) {
                e.printStackTrace();
                errorData = null;
            }

            List<PropertyError> errors = error.errors;
            PropertyError firstError = errors != null ? (PropertyError) CollectionsKt.firstOrNull(errors) : null;
            String string = firstError != null ? firstError.getMessage() : null;
            // The first property error's message is preferred, then the top-level message.
            String message = string == null ? error.message : string;

            List<PropertyError> errors2 = error.errors;
            // An absent errors list becomes an empty list for Validation.
            List<PropertyError> errors3 = errors2 == null ? CollectionsKt.l() : errors2;

            return errorData == null ?
                    new ApiException.Server.Validation(message, errors3) :
                    new ApiException.Server.QuoteValidation(message,
                            ModelMapper.mapAmount(errorData.getResponse().getAmountFrom()),
                            ModelMapper.mapAmount(errorData.getResponse().getAmountTo())
                    );
        } else if (error.errors == null || error.errors.isEmpty()) {
            return new ApiException.Server.Unknown(error.message);
        } else {
            List<PropertyError> propertyErrors = error.errors;
            if (propertyErrors != null) {
                // The message comes from the first property error, falling back to the top-level
                // message.
                PropertyError firstError = (PropertyError) CollectionsKt.firstOrNull(propertyErrors);
                String errorMessage = firstError != null ? firstError.getMessage() : null;
                if (errorMessage == null) {
                    errorMessage = error.message;
                }

                return new ApiException.Server.Validation(errorMessage, propertyErrors);
            } else {
                return new ApiException.Server.Unknown(error.message);
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type, so checked exceptions pass
        // without a throws clause. It never returns; the return type only lets callers write
        // "throw".
        throw (T) thrown;
    }
}
