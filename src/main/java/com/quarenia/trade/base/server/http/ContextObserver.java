package com.quarenia.trade.base.server.http;

import android.content.Context;

import android.widget.Toast;

/**
 * CommonObserver tied to a screen's context: by default a failure shows the server's message as a
 * toast while that context is still there.
 */
public abstract class ContextObserver<T> extends CommonObserver<T> {

    protected final Context context;

    public ContextObserver(Context context) {
        this.context = context;
    }

    /** Server code asking for the trade password before the request is accepted. */
    public static final int CODE_TRADE_PASSWORD_REQUIRED = 252;

    @Override
    public void onFailure(ResponseError error) {
        if (error != null && error.getCode() == CODE_TRADE_PASSWORD_REQUIRED) {
            lastError = error;
            onRelogin();
            return;
        }
        if (error != null) {
            showError(error);
        }
    }

    /** The failure that asked for the trade password, for onRelogin's default message. */
    private ResponseError lastError;

    /**
     * The server wants the trade password verified first; screens open the verification and send
     * the request again once it passes. By default the server's message is shown.
     */
    protected void onRelogin() {
        if (lastError != null) {
            showError(lastError);
        }
    }

    /** Shows the failure's message as a toast while the context is there. */
    protected void showError(ResponseError error) {
        if (context != null && error.getMessage() != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
