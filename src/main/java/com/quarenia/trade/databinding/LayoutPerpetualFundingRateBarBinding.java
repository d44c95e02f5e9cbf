/*
 * Gives typed access to a funding rate bar whose views are inflated straight into a parent the
 * caller supplies, not under a root of their own. inflate adds the layout's views to that parent
 * and then binds against the parent itself, so getRoot returns the parent. bind can also be called
 * directly on any view that already contains the three children. A missing child stops the lookups
 * and throws with its resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutPerpetualFundingRateBarBinding implements ViewBinding {
    /**
     * Held as a plain View and never cast, so bind accepts a container of any type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivAttention;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvContent;

    private LayoutPerpetualFundingRateBarBinding(@NonNull View rootView,
            @NonNull ImageView ivAttention,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvContent
    ) {
        this.rootView = rootView;
        this.ivAttention = ivAttention;
        this.progressBar = progressBar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpetualFundingRateBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is not enforced at runtime, so a null parent is rejected here before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated views to parent.
        // Its return value is the parent itself, so it is not kept.
        inflater.inflate(R.layout.layout_perpetual_funding_rate_bar, parent);
        // Binding the parent means the three lookups run over all of its children, including any
        // that were there before this call.
        return bind(parent);
    }

    @NonNull
    public static LayoutPerpetualFundingRateBarBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.iv_attention;
            ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
            if (ivAttention == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new LayoutPerpetualFundingRateBarBinding(rootView, ivAttention, progressBar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
