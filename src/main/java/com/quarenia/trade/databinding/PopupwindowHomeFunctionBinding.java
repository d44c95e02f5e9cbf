/*
 * Binds the popupwindow_home_function layout, a FrameLayout root containing a LinearLayout and two
 * TextWithDrawableView items, to a holder with final fields. Both inflate overloads end in bind.
 * bind looks up ll_container, tv_payment and tv_scan in that order and throws NullPointerException
 * naming the first id not present.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class PopupwindowHomeFunctionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Typed as TextWithDrawableView, as is scanText. bind therefore rejects a plain TextView under
     * tv_payment or tv_scan with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final TextWithDrawableView paymentText;

    @NonNull
    public final TextWithDrawableView scanText;

    private PopupwindowHomeFunctionBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull TextWithDrawableView paymentText,
            @NonNull TextWithDrawableView scanText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.paymentText = paymentText;
        this.scanText = scanText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowHomeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowHomeFunctionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets attachToRoot false so the root of this layout is returned. The
        // explicit addView attaches it only when attachToParent is true, and a null parent then
        // fails.
        View root = inflater.inflate(R.layout.popupwindow_home_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowHomeFunctionBinding bind(@NonNull View rootView) {
        int id;
        // If both tv_payment and tv_scan are missing, the break after tv_payment fires first, so
        // the message names tv_payment.
        missingId: {
            id = R.id.ll_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.tv_payment;
            TextWithDrawableView paymentText = ViewBindings.findChildViewById(rootView, id);
            if (paymentText == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextWithDrawableView scanText = ViewBindings.findChildViewById(rootView, id);
            if (scanText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout last, after all children are found; a root of
            // another class fails here with ClassCastException.
            return new PopupwindowHomeFunctionBinding((FrameLayout) rootView, containerLayout,
                paymentText, scanText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
