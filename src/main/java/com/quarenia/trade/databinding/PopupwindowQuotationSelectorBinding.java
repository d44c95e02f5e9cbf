/*
 * Binds the popupwindow_quotation_selector layout, whose root is a FrameLayout holding a
 * SelectorCommonView with id selector_common_view. inflate creates the view tree and hands its
 * root to bind. bind finds the selector child and returns a binding over the root, the root again
 * as frameLayout, and the selector, or throws naming the missing id.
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
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class PopupwindowQuotationSelectorBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself rather than looking up
     * a child with this name.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final SelectorCommonView selectorCommonView;

    private PopupwindowQuotationSelectorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout, @NonNull SelectorCommonView selectorCommonView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.selectorCommonView = selectorCommonView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowQuotationSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent, so no layout params come from a container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowQuotationSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params; the addView below does
        // the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.popupwindow_quotation_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowQuotationSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast throws ClassCastException if the passed view is not a FrameLayout, before
            // any child lookup; that failure does not go through the missing-id message below.
            FrameLayout frameLayout = (FrameLayout) rootView;
            SelectorCommonView selectorCommonView = (SelectorCommonView) ViewBindings.findChildViewById(rootView, R.id.selector_common_view);
            if (selectorCommonView == null) {
                id = R.id.selector_common_view;
                break missingId;
            }

            return new PopupwindowQuotationSelectorBinding((FrameLayout) rootView, frameLayout, selectorCommonView);
        }
        // Reached only after a break; getResourceName turns the stored numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
