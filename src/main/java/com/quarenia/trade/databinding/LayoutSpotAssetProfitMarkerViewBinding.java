/*
 * Binds layout_spot_asset_profit_marker_view: a LinearLayout root with two TextViews, tv_date and
 * tv_profit, and a FrameLayout, view_dot. inflate passes the inflated root to bind, which looks
 * the three children up in that order and builds the binding only when each is found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutSpotAssetProfitMarkerViewBinding implements ViewBinding {

    @NonNull
    public final TextView dateText;

    /**
     * A FrameLayout rather than a plain View, so any other view type at view_dot fails the cast in
     * bind.
     */
    @NonNull
    public final FrameLayout dotView;

    @NonNull
    public final TextView profitText;

    @NonNull
    private final LinearLayout rootLayout;

    private LayoutSpotAssetProfitMarkerViewBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView dateText, @NonNull TextView profitText, @NonNull FrameLayout dotView) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.profitText = profitText;
        this.dotView = dotView;
    }

    /**
     * Each lookup reuses the shared view and id variables. When one returns null, control skips
     * the remaining blocks and the exception names the last id tried; for example, tv_profit when
     * tv_date exists but tv_profit does not.
     */
    @NonNull
    public static LayoutSpotAssetProfitMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        View view;
        id = R.id.tv_date;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            TextView dateText = (TextView) view;
            id = R.id.tv_profit;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                TextView profitText = (TextView) view;
                id = R.id.view_dot;
                view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    FrameLayout dotView = (FrameLayout) view;
                    // The LinearLayout cast of the root comes last, after all three children are
                    // found, so a wrong root type never masks a missing child.
                    return new LayoutSpotAssetProfitMarkerViewBinding((LinearLayout) rootView, dateText, profitText, dotView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutSpotAssetProfitMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSpotAssetProfitMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_spot_asset_profit_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
