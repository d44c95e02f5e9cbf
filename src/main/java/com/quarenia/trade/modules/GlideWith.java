package com.quarenia.trade.modules;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.q;

import com.bumptech.glide.c;

/**
 * Entry points that return {@link AppGlideRequests} for a context, view or host screen.
 */
public final class GlideWith {
    /**
     * Each overload casts the inherited result, so a request manager of any other type fails right
     * here with ClassCastException.
     */
    @NonNull
    public static AppGlideRequests with(@NonNull Context context) {
        return (AppGlideRequests) c.t(context);
    }

    @NonNull
    public static AppGlideRequests with(@NonNull View view) {
        return (AppGlideRequests) c.u(view);
    }

    @NonNull
    public static AppGlideRequests with(@NonNull q fragment) {
        return (AppGlideRequests) c.v(fragment);
    }

    @NonNull
    public static AppGlideRequests with(@NonNull FragmentActivity activity) {
        return (AppGlideRequests) c.w(activity);
    }
}
