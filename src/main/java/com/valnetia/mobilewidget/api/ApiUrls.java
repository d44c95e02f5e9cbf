/*
 * Builds the absolute endpoint URLs the widget calls, picking a base string for one of four
 * environments at call time and then appending path segments or query parameters to it by plain
 * string concatenation. Every builder fetches the widget from WidgetAccess.requireWidget(), reads
 * its ValnetiaEnvironment, and maps SANDBOX, QA, PROD or DEV to a base with a switch. The bases
 * fall into three host families: widget API paths under v1 or v2, public service paths, and
 * card-entry service paths. A few builders delegate to another builder, and getCardCreateUrl
 * passes its base to appendFlowParams to add a flow query. No state is kept between calls, so each
 * call reads the environment again.
 */
package com.valnetia.mobilewidget.api;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.model.response.OperationType;

import kotlin.NoWhenBranchMatchedException;

/**
 * Declared abstract, so it cannot be instantiated directly; it has no fields, and every member is
 * a static method that returns a new String.
 */
public abstract class ApiUrls {

    /**
     * Returns the v2 request URL of one request with "/quote" after it; for requestUUID "r1" the
     * result ends in "/v2/request/r1/quote". The id is appended exactly as given and is not
     * encoded, so it must already be a valid path segment; a null id becomes the literal text
     * "null" through string concatenation.
     */
    public static String getQuoteUrl(String requestUUID) {
        // Every widget API builder in this class reads the environment through getEnvironment(),
        // while every public-service and card-entry builder reads configuration().environment;
        // each builder keeps to the accessor its family uses.
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        // A switch on an enum value throws NullPointerException when that value is null, so a
        // widget with no environment fails here before any base is chosen.
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/request/";
                break;
            default:
                // Reached only by a ValnetiaEnvironment constant other than the four listed cases.
                // The Kotlin runtime exception then propagates to the caller, so adding a constant
                // to that enum needs a matching case in every builder in this class, or those
                // builders will throw for it.
                throw new NoWhenBranchMatchedException();
        }

        // The base already ends in a slash, so the id goes straight after it and no separator is
        // added here.
        return uri + requestUUID + "/quote";
    }

    /**
     * Addresses one payout method of a request by its position and its id. Both index and
     * payoutMehodId are strings inserted as given, so the index must already be in text form;
     * ("r1", "0", "m7") gives a URL ending in "/v2/request/r1/payout-methods/0/m7".
     */
    public static String getPayoutMethodUrl(String requestUUID, String index, String payoutMehodId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Segment order is request id, the fixed "payout-methods" segment, index, then method id;
        // getPaymentMethodUrl builds the same shape with "payment-methods" in place of the fixed
        // segment.
        return uri + requestUUID + "/payout-methods/" + index + "/" + payoutMehodId;
    }

    /**
     * Confirms one authentication session on the public-service host family: the session id goes
     * between the session base and "/confirm", so "s1" gives a URL ending in
     * "/v1/session/s1/confirm".
     */
    public static String getSessionConfirmUrl(String session) {
        // This builder reads configuration().environment, the accessor shared by every
        // public-service and card-entry builder here.
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/authentication-service/v1/session/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/authentication-service/v1/session/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/authentication-service/v1/session/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/authentication-service/v1/session/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The session base ends in a slash here; getResendOtpUrl repeats the same base with a
        // different suffix, while getSessionUrl uses it without the slash.
        return uri + session + "/confirm";
    }

    /**
     * Returns a fixed card-entry URL for creating a checkout payment; it takes no arguments, so
     * the string chosen by the switch is the whole result.
     */
    public static String getCheckoutCreateUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/checkout/create";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/checkout/create";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/checkout/create";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/checkout/create";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Returned unchanged; unlike getCardCreateUrl, no query parameters are added to this base.
        return uri;
    }

    /**
     * Returns the buy-crypto currency-pair URL of one request. The three-argument overload appends
     * a query to this result, so the string returned here must stay free of any query part.
     */
    public static String getBuyCryptoPairUrl(String requestUUID) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // For requestUUID "r1" the result ends in "/v2/request/r1/currency-pairs/buy-crypto".
        return uri + requestUUID + "/currency-pairs/buy-crypto";
    }

    /** The payment methods of one buy pair: the pair URL with the two currencies as query. */
    public static String getBuyCryptoPairUrl(String requestUUID, String currencyFrom, String currencyTo) {
        // Delegates so the environment switch exists once for both overloads; ("r1", "EUR", "BTC")
        // gives ".../r1/currency-pairs/buy-crypto?currencyFrom=EUR&currencyTo=BTC". The currency
        // codes are not encoded, so they must not contain "&" or "=".
        return getBuyCryptoPairUrl(requestUUID) + "?currencyFrom=" + currencyFrom + "&currencyTo=" + currencyTo;
    }

    /** The payout methods of one sell pair: the pair URL with the two currencies as query. */
    public static String getSellCryptoPairUrl(String sellRequestUUID, String currencyFrom, String currencyTo) {
        // Calls the one-argument overload declared below it; Java resolves the call by parameter
        // count, not by declaration order. ("r1", "BTC", "EUR") gives
        // ".../r1/currency-pairs/sell-crypto?currencyFrom=BTC&currencyTo=EUR".
        return getSellCryptoPairUrl(sellRequestUUID) + "?currencyFrom=" + currencyFrom + "&currencyTo=" + currencyTo;
    }

    /**
     * Returns the sell-crypto currency-pair URL of one sell request, the base that the
     * three-argument overload extends with its currency query.
     */
    public static String getSellCryptoPairUrl(String sellRequestUUID) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Same shape as the buy-pair URL with "sell-crypto" as the last segment; "r2" gives a URL
        // ending in "/v2/request/r2/currency-pairs/sell-crypto".
        return uri + sellRequestUUID + "/currency-pairs/sell-crypto";
    }

    /**
     * Returns a fixed card-entry URL for creating a checkout payment paid by Google Pay; its path
     * sits under the same checkout segment as getCheckoutCreateUrl, with "google-pay" before
     * "create".
     */
    public static String getCheckoutGooglePayUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/checkout/google-pay/create";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/checkout/google-pay/create";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/checkout/google-pay/create";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/checkout/google-pay/create";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The whole per-environment string is the result, with nothing appended.
        return uri;
    }

    /**
     * Uses the v2 quote base instead of the v2 request base, so it is keyed by a quote id rather
     * than a request id: "q1" gives a URL ending in "/v2/quote/q1".
     */
    public static String getQuoteDetailsUrl(String quoteId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/quote/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/quote/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/quote/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/quote/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The quote id is the last segment, and nothing follows it.
        return uri + quoteId;
    }

    /**
     * Returns the authentication session collection URL. Its base has no trailing slash because
     * nothing is appended, whereas getSessionConfirmUrl and getResendOtpUrl use the same path with
     * a slash and then an id.
     */
    public static String getSessionUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/authentication-service/v1/session";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/authentication-service/v1/session";
                break;
            case PROD:
                uri = "https://api.provider.example/public/authentication-service/v1/session";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/authentication-service/v1/session";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Builds on the v1 request base, not the v2 base used by getQuoteUrl and
     * getInitiatePaymentUrl; getLoginUrl shares this v1 base. "r1" gives a URL ending in
     * "/v1/request/r1".
     */
    public static String getRequestUrl(String id) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v1/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v1/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v1/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v1/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The id is the final segment, so this URL names the request itself rather than a
        // sub-resource.
        return uri + id;
    }

    /** Where the wallet address (and tag) of a transaction is put: the transaction URL + "/wallet". */
    public static String getWalletDataUrl(String transactionId) {
        // Inherits getTransactionUrl's environment lookup and base; "t1" gives a URL ending in
        // "/transaction/v2/t1/wallet".
        return getTransactionUrl(transactionId) + "/wallet";
    }

    /**
     * Returns the public-service URL of one transaction. getTransactionCancelUrl, getMarkAsPaidUrl
     * and getPayoutDetailsUrl repeat this same base in their own switches instead of calling this
     * method, so a change to this base must be made in all four builders.
     */
    public static String getTransactionUrl(String transactionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/transaction/v2/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/transaction/v2/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/transaction/v2/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/transaction/v2/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // With transactionId "t1" the result ends in "/transaction/v2/t1", which getWalletDataUrl
        // then extends with "/wallet".
        return uri + transactionId;
    }

    /**
     * Returns the v2 request URL that starts payment for one request; "r1" gives a URL ending in
     * "/v2/request/r1/initiate-payment".
     */
    public static String getInitiatePaymentUrl(String requestId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The request id sits between the base and the action segment, the same layout used by
        // getQuoteUrl.
        return uri + requestId + "/initiate-payment";
    }

    /**
     * Returns the login URL of one request on the v1 request base; "r1" gives a URL ending in
     * "/v1/request/r1/login".
     */
    public static String getLoginUrl(String requestId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v1/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v1/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v1/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v1/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + requestId + "/login";
    }

    /**
     * Returns a fixed public-service URL under the apm-service v1 path; getTrustlyInitSessionUrl
     * sits next to it under the same "trustly" segment.
     */
    public static String getTrustlyPaymentMethodsUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/apm-service/v1/trustly/payment-methods";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/apm-service/v1/trustly/payment-methods";
                break;
            case PROD:
                uri = "https://api.provider.example/public/apm-service/v1/trustly/payment-methods";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/apm-service/v1/trustly/payment-methods";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // No arguments are taken, so the chosen base is returned as it is.
        return uri;
    }

    /**
     * Returns the v1 widget API user URL. It takes no arguments, so the path carries no id, and
     * the base has no trailing slash.
     */
    public static String getUserUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v1/user";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v1/user";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v1/user";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v1/user";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed card-entry URL for Google Pay settings; unlike the payment builders, its
     * path is under "settings" instead of "payment".
     */
    public static String getGooglePaySettingsUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/settings/google-pay";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/settings/google-pay";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/settings/google-pay";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/settings/google-pay";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed apm-service URL ending in "trustly/init-session"; getTrustlyCreatePaymentUrl
     * uses a different order, "payment/trustly/create", so the two paths cannot be derived from
     * each other.
     */
    public static String getTrustlyInitSessionUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/apm-service/v1/trustly/init-session";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/apm-service/v1/trustly/init-session";
                break;
            case PROD:
                uri = "https://api.provider.example/public/apm-service/v1/trustly/init-session";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/apm-service/v1/trustly/init-session";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the v2 transaction collection on the widget API host family. It differs from
     * getTransactionUrl, which uses the public-service family and appends an id.
     */
    public static String getTransactionListUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/transaction";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/transaction";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/transaction";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/transaction";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // No trailing slash is present because no id is appended.
        return uri;
    }

    /**
     * Returns the fixed v2 URL for refreshing payment methods; getRefreshPayoutMethodsUrl differs
     * only in the "payout-methods" segment.
     */
    public static String getRefreshPaymentMethodsUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/payment-methods/refresh";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/payment-methods/refresh";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/payment-methods/refresh";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/payment-methods/refresh";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the fixed v2 URL for refreshing payout methods, the counterpart of
     * getRefreshPaymentMethodsUrl.
     */
    public static String getRefreshPayoutMethodsUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/payout-methods/refresh";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/payout-methods/refresh";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/payout-methods/refresh";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/payout-methods/refresh";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the fixed authentication-service URL for refreshing a JWT, on the same
     * public-service bases as the session builders.
     */
    public static String getJwtRefreshUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/authentication-service/v1/jwt/refresh";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/authentication-service/v1/jwt/refresh";
                break;
            case PROD:
                uri = "https://api.provider.example/public/authentication-service/v1/jwt/refresh";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/authentication-service/v1/jwt/refresh";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the fixed processing v1 URL for the stay-in-app terms of the user;
     * getZerohashTermsUrl shares the "users" path and differs only in the last segment.
     */
    public static String getStayInAppTermsUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/processing/v1/users/stay-in-app-terms";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/processing/v1/users/stay-in-app-terms";
                break;
            case PROD:
                uri = "https://api.provider.example/public/processing/v1/users/stay-in-app-terms";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/processing/v1/users/stay-in-app-terms";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the fixed processing v1 URL for terms acceptance under the "users" path, alongside
     * getStayInAppTermsUrl.
     */
    public static String getZerohashTermsUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/processing/v1/users/zerohash-terms-conditions-acceptance";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/processing/v1/users/zerohash-terms-conditions-acceptance";
                break;
            case PROD:
                uri = "https://api.provider.example/public/processing/v1/users/zerohash-terms-conditions-acceptance";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/processing/v1/users/zerohash-terms-conditions-acceptance";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Addresses one payment method of a request by position and id; ("r1", "2", "p9") gives a URL
     * ending in "/v2/request/r1/payment-methods/2/p9".
     */
    public static String getPaymentMethodUrl(String requestUUID, String index, String paymentMethodId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v2/request/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v2/request/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v2/request/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v2/request/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Index and id are strings inserted as given, in the same order as in getPayoutMethodUrl.
        return uri + requestUUID + "/payment-methods/" + index + "/" + paymentMethodId;
    }

    /**
     * Returns the cancel URL of one transaction on the same base as getTransactionUrl; "t1" gives
     * a URL ending in "/transaction/v2/t1/cancel".
     */
    public static String getTransactionCancelUrl(String transactionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/transaction/v2/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/transaction/v2/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/transaction/v2/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/transaction/v2/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + transactionId + "/cancel";
    }

    /**
     * Returns a fixed card-entry URL for creating a Google Pay payment under the "bridgerpay"
     * segment; getBridgerPayCreateUrl is the same path without "google-pay".
     */
    public static String getBridgerPayGooglePayCreateUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/bridgerpay/google-pay/create";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/bridgerpay/google-pay/create";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/bridgerpay/google-pay/create";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/bridgerpay/google-pay/create";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed URL on the card-service path, not the card-payment-service path used by the
     * payment builders; getCardByIdUrl and getCardCreateUrl share this card path.
     */
    public static String getCardGooglePayUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-service/v1/card/google-pay";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-service/v1/card/google-pay";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-service/v1/card/google-pay";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-service/v1/card/google-pay";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed card-entry URL for an initial Google Pay payment under "world-pay";
     * getWorldPayInitialPaymentUrl is the same path without the "google-pay" segment.
     */
    public static String getWorldPayGooglePayInitialUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/world-pay/google-pay/initial-payment";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/world-pay/google-pay/initial-payment";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/world-pay/google-pay/initial-payment";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/world-pay/google-pay/initial-payment";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed apm-service URL for creating a payment, with "payment" before "trustly" in
     * the path, unlike the other builders under the "trustly" segment.
     */
    public static String getTrustlyCreatePaymentUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/apm-service/v1/payment/trustly/create";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/apm-service/v1/payment/trustly/create";
                break;
            case PROD:
                uri = "https://api.provider.example/public/apm-service/v1/payment/trustly/create";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/apm-service/v1/payment/trustly/create";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed card-entry URL under the checkout segment ending in "risk", next to the
     * checkout create paths.
     */
    public static String getCheckoutRiskUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/checkout/risk";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/checkout/risk";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/checkout/risk";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/checkout/risk";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns a fixed processing URL on version v2, while the terms and relevant-payment-method
     * builders use processing v1.
     */
    public static String getLivenessUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/processing/v2/sumsub-widget/liveness";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/processing/v2/sumsub-widget/liveness";
                break;
            case PROD:
                uri = "https://api.provider.example/public/processing/v2/sumsub-widget/liveness";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/processing/v2/sumsub-widget/liveness";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the apm-service URL of one invoice payment; "i1" gives a URL ending in
     * "/v1/payment/invoice/i1".
     */
    public static String getInvoicePaymentUrl(String invoiceId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/apm-service/v1/payment/invoice/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/apm-service/v1/payment/invoice/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/apm-service/v1/payment/invoice/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/apm-service/v1/payment/invoice/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The invoice id is appended as given and is the last segment.
        return uri + invoiceId;
    }

    /**
     * Places the id in the middle of the path rather than at the end: "i1" gives a URL ending in
     * "/v1/invoice/i1/request" on the widget API host family.
     */
    public static String getInvoiceRequestUrl(String id) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().getEnvironment();
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://widget-api.sandbox.provider.example/v1/invoice/";
                break;
            case QA:
                uri = "https://widget-api-qa.dev.staging.example/v1/invoice/";
                break;
            case PROD:
                uri = "https://widget-api.provider.example/v1/invoice/";
                break;
            case DEV:
                uri = "https://widget-api-widget.dev.staging.example/v1/invoice/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + id + "/request";
    }

    /**
     * Returns the URL that asks for a new one-time code for one session; "s1" gives a URL ending
     * in "/v1/session/s1/resend-otp", on the same base as getSessionConfirmUrl.
     */
    public static String getResendOtpUrl(String sessionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/authentication-service/v1/session/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/authentication-service/v1/session/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/authentication-service/v1/session/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/authentication-service/v1/session/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + sessionId + "/resend-otp";
    }

    /**
     * The path carries the fixed segment "me" before "action-config", so the applicant is not
     * passed as an argument; only the action id is appended, as in "a1" giving
     * ".../me/action-config/a1".
     */
    public static String getActionConfigUrl(String actionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/processing/v2/sumsub-applicant/me/action-config/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/processing/v2/sumsub-applicant/me/action-config/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/processing/v2/sumsub-applicant/me/action-config/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/processing/v2/sumsub-applicant/me/action-config/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + actionId;
    }

    /**
     * Returns a fixed card-entry URL for creating a payment under the "bridgerpay" segment; its
     * Google Pay variant is getBridgerPayGooglePayCreateUrl.
     */
    public static String getBridgerPayCreateUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/bridgerpay/create";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/bridgerpay/create";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/bridgerpay/create";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/bridgerpay/create";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Appends a payment id after the "world-pay/ddc/" base; "p1" gives a URL ending in
     * "/world-pay/ddc/p1". getBridgerPayDdcUrl has a similar path but takes no id.
     */
    public static String getWorldPayDdcUrl(String paymentId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/world-pay/ddc/";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/world-pay/ddc/";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/world-pay/ddc/";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/world-pay/ddc/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + paymentId;
    }

    /**
     * Returns the URL of one card on the card-service path. The base ends with a slash for the id,
     * while getCardCreateUrl uses the same path without the slash and may add a query instead.
     */
    public static String getCardByIdUrl(String cardId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-service/v1/card/";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-service/v1/card/";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-service/v1/card/";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-service/v1/card/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // "c1" gives a URL ending in "/card-service/v1/card/c1".
        return uri + cardId;
    }

    /**
     * Uses the processing v1 transaction base, not the transaction v2 base of getTransactionUrl;
     * "t1" gives a URL ending in "/v1/transaction/t1/payment-method/relevant".
     */
    public static String getRelevantPaymentMethodUrl(String transactionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/processing/v1/transaction/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/processing/v1/transaction/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/processing/v1/transaction/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/processing/v1/transaction/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + transactionId + "/payment-method/relevant";
    }

    /**
     * Returns a fixed card-entry URL for an initial payment under "world-pay", the non-Google-Pay
     * counterpart of getWorldPayGooglePayInitialUrl.
     */
    public static String getWorldPayInitialPaymentUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/world-pay/initial-payment";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/world-pay/initial-payment";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/world-pay/initial-payment";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/world-pay/initial-payment";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * Returns the mark-as-paid URL of one transaction on the transaction v2 base; "t1" gives a URL
     * ending in "/transaction/v2/t1/mark-as-paid".
     */
    public static String getMarkAsPaidUrl(String transactionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/transaction/v2/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/transaction/v2/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/transaction/v2/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/transaction/v2/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + transactionId + "/mark-as-paid";
    }

    /**
     * Returns the status URL of one card-entry payment; "u1" gives a URL ending in
     * "/v1/payment/u1/status". The uuid is inserted between the payment base and "/status" without
     * encoding.
     */
    public static String getPaymentStatusUrl(String paymentUuid) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + paymentUuid + "/status";
    }

    /**
     * Returns the payout details URL of one transaction on the transaction v2 base; "t1" gives a
     * URL ending in "/transaction/v2/t1/payout-details".
     */
    public static String getPayoutDetailsUrl(String transactionId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/transaction/v2/";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/transaction/v2/";
                break;
            case PROD:
                uri = "https://api.provider.example/public/transaction/v2/";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/transaction/v2/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + transactionId + "/payout-details";
    }

    /**
     * Returns the fixed authentication-service logout URL, which sits under "users" instead of the
     * session path.
     */
    public static String getLogoutUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/authentication-service/v1/users/logout";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/authentication-service/v1/users/logout";
                break;
            case PROD:
                uri = "https://api.provider.example/public/authentication-service/v1/users/logout";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/authentication-service/v1/users/logout";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    public static String getCashierTokenUrl(String invoice, String callback) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/apm-service/v3/cashier-token?invoice=";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/apm-service/v3/cashier-token?invoice=";
                break;
            case PROD:
                uri = "https://api.provider.example/public/apm-service/v3/cashier-token?invoice=";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/apm-service/v3/cashier-token?invoice=";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + invoice + "&return_url=" + callback;
    }

    /**
     * Query order is fixed as cardId, currency, invoice. For example, ("c1", "EUR", "i1") gives
     * "...payment-processor?cardId=c1&currency=EUR&invoice=i1".
     */
    public static String getPaymentProcessorUrl(String cardId, String currency, String invoice) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/payment-processor?cardId=";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/payment-processor?cardId=";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/payment-processor?cardId=";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/payment-processor?cardId=";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // cardId goes directly after the "?cardId=" already in the base, and the other two values
        // are added as "&" parameters without encoding.
        return uri + cardId + "&currency=" + currency + "&invoice=" + invoice;
    }

    /**
     * The invoice fills the open "?invoice=" of the base, the callback becomes return_url, and a
     * fixed provider=pay_pal parameter always comes last: ("i1", "cb") gives
     * "...payments?invoice=i1&return_url=cb&provider=pay_pal".
     */
    public static String getBridgerPayPaymentUrl(String invoice, String callback) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/apm-service/v1/bridgerpay/payments?invoice=";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/apm-service/v1/bridgerpay/payments?invoice=";
                break;
            case PROD:
                uri = "https://api.provider.example/public/apm-service/v1/bridgerpay/payments?invoice=";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/apm-service/v1/bridgerpay/payments?invoice=";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + invoice + "&return_url=" + callback + "&provider=pay_pal";
    }

    /**
     * Returns a fixed card-entry URL ending in "bridgerpay/ddc"; unlike getWorldPayDdcUrl, no
     * payment id is appended.
     */
    public static String getBridgerPayDdcUrl() {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payment/bridgerpay/ddc";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payment/bridgerpay/ddc";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payment/bridgerpay/ddc";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payment/bridgerpay/ddc";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri;
    }

    /**
     * The payout id is a path segment and the invoice is the only query parameter: ("p1", "i1")
     * gives "...payout/check/p1?invoice=i1".
     */
    public static String getPayoutCheckUrl(String payoutId, String invoiceId) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-payment-service/v1/payout/check/";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-payment-service/v1/payout/check/";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-payment-service/v1/payout/check/";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-payment-service/v1/payout/check/";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + payoutId + "?invoice=" + invoiceId;
    }

    /**
     * The base already carries an empty search value, a fixed productType of widget and the open
     * businessAccountProductUuid key, so the uuid follows directly. The page size is fixed at 15,
     * and the int page is written in decimal: ("b1", 2) gives
     * "...businessAccountProductUuid=b1&pageSize=15&page=2".
     */
    public static String getUserTransactionsUrl(String businessAccountProductUuid, int page) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://api.sandbox.provider.example/public/processing/v1/user-transaction?search=&productType=widget&businessAccountProductUuid=";
                break;
            case QA:
                uri = "https://qa.dev.staging.example/public/processing/v1/user-transaction?search=&productType=widget&businessAccountProductUuid=";
                break;
            case PROD:
                uri = "https://api.provider.example/public/processing/v1/user-transaction?search=&productType=widget&businessAccountProductUuid=";
                break;
            case DEV:
                uri = "https://widget.dev.staging.example/public/processing/v1/user-transaction?search=&productType=widget&businessAccountProductUuid=";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return uri + businessAccountProductUuid + "&pageSize=15" + "&page=" + page;
    }

    /**
     * Returns the card-service card URL, with a flow query added by appendFlowParams when one can
     * be derived from the two arguments.
     */
    public static String getCardCreateUrl(OperationType operationType, boolean isPayoutMassPay) {
        ValnetiaEnvironment valnetiaEnvironment = WidgetAccess.requireWidget().configuration().environment;
        String uri;
        switch (valnetiaEnvironment) {
            case SANDBOX:
                uri = "https://cardentry-api.sandbox.provider.example/public/card-service/v1/card";
                break;
            case QA:
                uri = "https://cardentry-api-qa.ce-dev.staging.example/public/card-service/v1/card";
                break;
            case PROD:
                uri = "https://cardentry-api.provider.example/public/card-service/v1/card";
                break;
            case DEV:
                uri = "https://cardentry-api-widget.dev.staging.example/public/card-service/v1/card";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The base has no query part and no trailing slash, which appendFlowParams needs because
        // it starts its parameters with "?".
        return appendFlowParams(uri, operationType, isPayoutMassPay);
    }

    // Adds the flow and country query parameters when a flow can be derived
    public static String appendFlowParams(String templateUrl, OperationType operationType, boolean isPayoutMassPay) {
        // country stays null except in the mass-pay case, so only that flow carries a country
        // parameter.
        String country = null;
        String flow;
        // Mass pay takes precedence: when the flag is true, operationType is never read, even if
        // it is null.
        if (isPayoutMassPay) {
            flow = "payout_masspay";
        } else if (operationType != null) {
            // The mapping follows the declaration position of the OperationType constants, not
            // their names: position 0 gives "payment" and position 1 gives "payout", so reordering
            // or inserting constants in that enum changes the flow that is sent.
            int i = operationType.ordinal();
            if (i == 0) {
                flow = "payment";
            } else if (i == 1) {
                flow = "payout";
            } else {
                // Any constant after the first two throws the Kotlin exception instead of leaving
                // the flow out.
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // A null operationType without mass pay gives no flow, and the URL is then returned
            // unchanged.
            flow = null;
        }

        // Examples: position 0 without mass pay gives "?flow=payment", position 1 gives
        // "?flow=payout", and mass pay gives "?flow=payout_masspay&country=US".
        if (flow != null) {
            if (isPayoutMassPay) {
                country = "US";
            }
            // The parameters start with "?", so templateUrl must not already contain a query.
            templateUrl += "?flow=" + flow + (country != null ? "&country=" + country : "");
        }

        // Returns the same string it was given when no flow applies.
        return templateUrl;
    }
}
