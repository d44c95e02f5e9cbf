/*
 * Static entry points that call Glide.with for a context, view, fragment or activity and cast the
 * request manager it returns to AppGlideRequests.
 */
package com.quarenia.trade.modules;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry points that return {@link AppGlideRequests} for a context, view or host screen.
 */
public final class GlideWith {
    @NonNull
    public static AppGlideRequests with(@NonNull Context context) {
        // Each cast succeeds only when Glide's request manager for that host is an
        // AppGlideRequests; otherwise it throws ClassCastException.
        return (AppGlideRequests) Glide.with(context);
    }

    @NonNull
    public static AppGlideRequests with(@NonNull View view) {
        return (AppGlideRequests) Glide.with(view);
    }

    @NonNull
    public static AppGlideRequests with(@NonNull Fragment fragment) {
        return (AppGlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static AppGlideRequests with(@NonNull FragmentActivity activity) {
        return (AppGlideRequests) Glide.with(activity);
    }
}
