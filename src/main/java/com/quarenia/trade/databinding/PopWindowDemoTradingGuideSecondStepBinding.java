/*
 * Binds the second step of the demo trading guide popup. Next to arrow, next-step, content, step
 * and title views, it holds a previous-step image, a receive-funds image and two available-assets
 * texts. inflate creates the layout and bind resolves nine children in a fixed order. The binding
 * is built only when all nine are present, and all its fields are final once set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopWindowDemoTradingGuideSecondStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivNextStep;

    /**
     * The previous-step image has no counterpart in the first-step binding and is required here
     * like every other child.
     */
    @NonNull
    public final ImageView ivPreviousStep;

    @NonNull
    public final ImageView ivReceiveFunds;

    /**
     * Content and title texts for available assets; bind requires both, even though a caller may
     * only fill one.
     */
    @NonNull
    public final TextView tvAvailableAssetsContent;

    @NonNull
    public final TextView tvAvailableAssetsTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvTitle;

    private PopWindowDemoTradingGuideSecondStepBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrow, @NonNull ImageView ivNextStep,
            @NonNull ImageView ivPreviousStep, @NonNull ImageView ivReceiveFunds,
            @NonNull TextView tvAvailableAssetsContent, @NonNull TextView tvAvailableAssetsTitle,
            @NonNull TextView tvContent, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivNextStep = ivNextStep;
        this.ivPreviousStep = ivPreviousStep;
        this.ivReceiveFunds = ivReceiveFunds;
        this.tvAvailableAssetsContent = tvAvailableAssetsContent;
        this.tvAvailableAssetsTitle = tvAvailableAssetsTitle;
        this.tvContent = tvContent;
        this.tvStep = tvStep;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowDemoTradingGuideSecondStepBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the caller places getRoot() in a popup or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowDemoTradingGuideSecondStepBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the step root rather than parent because attachToRoot is false; adding it is
        // left to the addView below.
        View root = inflater.inflate(R.layout.pop_window_demo_trading_guide_second_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowDemoTradingGuideSecondStepBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup breaks out of this block on null, so all nine checks share the single throw
        // below.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_next_step;
            ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
            if (ivNextStep == null) {
                break missingId;
            }

            // Checked after the arrow and next-step images; if both this and a later view are
            // missing, only iv_previous_step is reported.
            id = R.id.iv_previous_step;
            ImageView ivPreviousStep = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviousStep == null) {
                break missingId;
            }

            id = R.id.iv_receive_funds;
            ImageView ivReceiveFunds = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiveFunds == null) {
                break missingId;
            }

            id = R.id.tv_available_assets_content;
            TextView tvAvailableAssetsContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAssetsContent == null) {
                break missingId;
            }

            id = R.id.tv_available_assets_title;
            TextView tvAvailableAssetsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableAssetsTitle == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_step;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires a LinearLayout root; another root type fails with ClassCastException here.
            return new PopWindowDemoTradingGuideSecondStepBinding((LinearLayout) rootView, ivArrow,
                    ivNextStep, ivPreviousStep, ivReceiveFunds, tvAvailableAssetsContent,
                    tvAvailableAssetsTitle, tvContent, tvStep, tvTitle);
        }
        // Runs only after a break and names the first missing child, so it reports one id per
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
