/*
 * Turns an inflated layout_two_fa_webauthn_input tree into a binding that holds its
 * ConstraintLayout root, an ImageView and two TextViews. The inflate overloads create the tree and
 * pass its root to bind, which looks up the three children in order. bind either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutTwoFaWebauthnInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivWebauthn;

    @NonNull
    public final TextView tvExchange;

    @NonNull
    public final TextView tvTips;

    private LayoutTwoFaWebauthnInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivWebauthn,
            @NonNull TextView tvExchange,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivWebauthn = ivWebauthn;
        this.tvExchange = tvExchange;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaWebauthnInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaWebauthnInputBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root for bind; attaching is
        // done separately with addView.
        View root = inflater.inflate(R.layout.layout_two_fa_webauthn_input, parent, false);
        // A null parent with attachToParent true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaWebauthnInputBinding bind(@NonNull View rootView) {
        // Keeps the current lookup's id so the error message names the first view that is missing.
        int id;
        // The return is reached only when all three lookups succeed; any null lookup jumps to the
        // throw.
        missingId: {
            id = R.id.iv_webauthn;
            ImageView ivWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (ivWebauthn == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails if the layout root has another type.
            return new LayoutTwoFaWebauthnInputBinding((ConstraintLayout) rootView, ivWebauthn,
                    tvExchange, tvTips);
        }
        // Example: if iv_webauthn is found but tv_exchange is not, id holds R.id.tv_exchange and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
