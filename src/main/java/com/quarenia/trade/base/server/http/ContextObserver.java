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

    @Override
    public void onFailure(ResponseError error) {
        if (context != null && error != null && error.getMessage() != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
