/*
 * Keeps typed references to the two guidelines and five text views of the
 * view_coin_rank_list_title layout. An inflate overload creates the layout and passes its root to
 * bind, or a caller passes an existing root to bind directly. bind resolves the seven ids in a
 * fixed order and returns a binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCoinRankListTitleBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to ConstraintLayout, so the layout's top element must be
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a ConstraintLayout helper that draws nothing, but bind still requires both
     * guidelines. Dropping either id from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final TextView tvMarketValue;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSinceOnlineChange;

    @NonNull
    public final TextView tvSlash;

    @NonNull
    public final TextView tvTurnover;

    /**
     * Reached only from bind with every view found. The five TextView parameters are positional,
     * so the argument order in bind decides which field gets which view.
     */
    private ViewCoinRankListTitleBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull Guideline guideline1,
                                         @NonNull Guideline guideline2,
                                         @NonNull TextView tvMarketValue,
                                         @NonNull TextView tvPrice,
                                         @NonNull TextView tvSinceOnlineChange,
                                         @NonNull TextView tvSlash,
                                         @NonNull TextView tvTurnover) {
        this.rootView = rootView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.tvMarketValue = tvMarketValue;
        this.tvPrice = tvPrice;
        this.tvSinceOnlineChange = tvSinceOnlineChange;
        this.tvSlash = tvSlash;
        this.tvTurnover = tvTurnover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCoinRankListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root has no container layout params until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCoinRankListTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Told not to attach so the call returns the layout root rather than the parent. When
        // requested, the root is added to the parent manually before bind runs.
        View root = inflater.inflate(R.layout.view_coin_rank_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCoinRankListTitleBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the message after the block names the missing
        // view.
        int id;
        // Any null result breaks out of this block. Only when all seven lookups succeed does the
        // return inside it run.
        missingId:
        {
            id = R.id.guideline1;
            // If the guideline1 id is on a view of another type, this cast throws
            // ClassCastException instead of reaching the missing-id path.
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }
            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.tv_market_value;
            TextView tvMarketValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarketValue == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_since_online_change;
            TextView tvSinceOnlineChange = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSinceOnlineChange == null) {
                break missingId;
            }
            id = R.id.tv_slash;
            TextView tvSlash = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSlash == null) {
                break missingId;
            }
            id = R.id.tv_turnover;
            TextView tvTurnover = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTurnover == null) {
                break missingId;
            }
            // The root is cast to the ConstraintLayout type declared by getRoot.
            return new ViewCoinRankListTitleBinding((ConstraintLayout) rootView, guideline1, guideline2,
                    tvMarketValue, tvPrice, tvSinceOnlineChange, tvSlash, tvTurnover);
        }
        // For example, if tv_slash is the first absent id, the exception reads the fixed prefix
        // plus its package:id/tv_slash resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
