/*
 * Gives typed access to a marker layout with a LinearLayout root that contains a second
 * LinearLayout, two text views and one plain view. inflate creates the layout, optionally adds it
 * to a parent and hands the root to bind. bind looks up the four children by id, one after
 * another, and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutPerpetualInsuranceFundMarkerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id among the root's descendants; a different object from the root LinearLayout.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View viewDot;

    private LayoutPerpetualInsuranceFundMarkerViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContent,
            @NonNull TextView tvBalance,
            @NonNull TextView tvTime,
            @NonNull View viewDot) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvBalance = tvBalance;
        this.tvTime = tvTime;
        this.viewDot = viewDot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpetualInsuranceFundMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's declared layout parameters are not applied and the view
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerpetualInsuranceFundMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false in every case; attaching is done by addView below,
        // which throws if the flag is true and parent is null.
        View root = inflater.inflate(R.layout.layout_perpetual_insurance_fund_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerpetualInsuranceFundMarkerViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookup order is ll_content, tv_balance, tv_time, view_dot. With tv_time absent, for
        // instance, view_dot is skipped and the error names tv_time.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given a view that is not a
            // LinearLayout.
            return new LayoutPerpetualInsuranceFundMarkerViewBinding((LinearLayout) rootView, llContent, tvBalance,
                    tvTime, viewDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
