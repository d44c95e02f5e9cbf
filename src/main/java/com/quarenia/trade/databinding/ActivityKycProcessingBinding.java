/*
 * Binds the activity_kyc_processing layout, a ConstraintLayout root with five required children,
 * to final fields. inflate and bind work as a chain: inflate builds the tree, optionally adds it
 * to a parent, then bind looks up ivBack, textView13, textView60, tv_estimated_time and view17 in
 * that order. A NullPointerException names the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityKycProcessingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from id ivBack. titleText, subtitleText, estimatedTimeText and divider come from
     * textView13, textView60, tv_estimated_time and view17.
     */
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView estimatedTimeText;

    @NonNull
    public final View divider;

    private ActivityKycProcessingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView backIcon,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView estimatedTimeText,
        @NonNull View divider
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.estimatedTimeText = estimatedTimeText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKycProcessingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called before
     * bind.
     */
    @NonNull
    public static ActivityKycProcessingBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kyc_processing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKycProcessingBinding bind(@NonNull View rootView) {
        // id always holds the most recent lookup, so the final throw names the view that was not
        // found.
        int id = R.id.ivBack;
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            id = R.id.textView13;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.textView60;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.tv_estimated_time;
                    TextView estimatedTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (estimatedTimeText != null) {
                        id = R.id.view17;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            // The root is cast to ConstraintLayout only after all five children
                            // are found.
                            return new ActivityKycProcessingBinding((ConstraintLayout) rootView,
                                backIcon,
                                titleText,
                                subtitleText,
                                estimatedTimeText,
                                divider);
                        }
                    }
                }
            }
        }
        // The message ends in id/ plus the missing entry's name, for example id/tv_estimated_time.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
