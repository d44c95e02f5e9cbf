/*
 * Holds a staking-status notification whose layout root is a single TextWithDrawableView. bind
 * does no id lookups: it rejects a null root and casts it, so getRoot() and statusView return the
 * same object. inflate builds item_staking_status_notification and hands the root to bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

/**
 * 质押状态通知
 */
public final class ItemStakingStatusNotificationBinding implements ViewBinding {

    /**
     * Same instance as statusView, because both come from the one cast in bind.
     */
    @NonNull
    private final TextWithDrawableView rootView;

    @NonNull
    public final TextWithDrawableView statusView;

    private ItemStakingStatusNotificationBinding(@NonNull TextWithDrawableView rootView,
            @NonNull TextWithDrawableView statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public TextWithDrawableView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStakingStatusNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view whose layout parameters are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStakingStatusNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams here; a true attachToParent needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.item_staking_status_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStakingStatusNotificationBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id error; a null root is rejected here with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the status view; a root of another type throws ClassCastException.
        TextWithDrawableView statusView = (TextWithDrawableView) rootView;

        return new ItemStakingStatusNotificationBinding((TextWithDrawableView) rootView, statusView);
    }
}
