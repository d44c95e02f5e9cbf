/*
 * Gives typed access to a banner layout whose root is a FrameLayout holding one
 * TextWithDrawableView. Callers either inflate the layout through one of the inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up the text view by
 * id and builds the binding only when that view exists; otherwise it throws with the resource name
 * of the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutPerpetualDormantDaysBannerBinding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to FrameLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextWithDrawableView tvBannerText;

    private LayoutPerpetualDormantDaysBannerBinding(@NonNull FrameLayout rootView,
            @NonNull TextWithDrawableView tvBannerText) {
        this.rootView = rootView;
        this.tvBannerText = tvBannerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerpetualDormantDaysBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters declared on the root element are not turned into
        // LayoutParams and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerpetualDormantDaysBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, so the parent only supplies layout parameters and the
        // returned root is the inflated view, not the parent. A true flag with a null parent fails
        // at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_perpetual_dormant_days_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerpetualDormantDaysBannerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.tv_banner_text;
            TextWithDrawableView tvBannerText = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a FrameLayout,
            // even though the child was found.
            return new LayoutPerpetualDormantDaysBannerBinding((FrameLayout) rootView, tvBannerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
