/*
 * Binds the final step of the demo trading guide popup. It holds a reset-guide FrameLayout, arrow
 * and previous-step images, a complete text, and content, step and title texts. There is no
 * next-step view. inflate creates the layout and bind resolves the seven children in order,
 * building the binding only when all are found and otherwise throwing with the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopWindowDemoTradingGuideThirdStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FrameLayout because bind finds it that way; callers can attach listeners or
     * children to it without a cast.
     */
    @NonNull
    public final FrameLayout flResetGuide;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivPreviousStep;

    /**
     * The complete text is required, like every other child here.
     */
    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvTitle;

    private PopWindowDemoTradingGuideThirdStepBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flResetGuide, @NonNull ImageView ivArrow,
            @NonNull ImageView ivPreviousStep, @NonNull TextView tvComplete,
            @NonNull TextView tvContent, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flResetGuide = flResetGuide;
        this.ivArrow = ivArrow;
        this.ivPreviousStep = ivPreviousStep;
        this.tvComplete = tvComplete;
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
    public static PopWindowDemoTradingGuideThirdStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the step view detached; the caller must attach or show getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowDemoTradingGuideThirdStepBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the step's root, which bind expects.
        View root = inflater.inflate(R.layout.pop_window_demo_trading_guide_third_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowDemoTradingGuideThirdStepBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block collects all seven null checks into one failure path ending in the
        // throw below.
        missingId: {
            // fl_reset_guide is checked first, so a layout missing it and any other view reports
            // fl_reset_guide.
            id = R.id.fl_reset_guide;
            FrameLayout flResetGuide = ViewBindings.findChildViewById(rootView, id);
            if (flResetGuide == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_previous_step;
            ImageView ivPreviousStep = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviousStep == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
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

            // Requires the root to be a LinearLayout; otherwise this cast throws after all seven
            // lookups pass.
            return new PopWindowDemoTradingGuideThirdStepBinding((LinearLayout) rootView,
                    flResetGuide, ivArrow, ivPreviousStep, tvComplete, tvContent, tvStep, tvTitle);
        }
        // Reached only when a lookup returned null; the numeric id is turned into a resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
