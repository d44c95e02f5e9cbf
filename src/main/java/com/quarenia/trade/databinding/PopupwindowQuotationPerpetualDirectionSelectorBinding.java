/*
 * Wraps the popupwindow_quotation_perpetual_direction_selector layout, whose root is a
 * ConstraintLayout holding one SelectorCommonView with id selector_common_view. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the selector child and
 * returns a binding that exposes it and the root, or throws naming the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class PopupwindowQuotationPerpetualDirectionSelectorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id among the root's descendants, so it is a distinct child view, never the root
     * itself.
     */
    @NonNull
    public final SelectorCommonView selectorCommonView;

    private PopupwindowQuotationPerpetualDirectionSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull SelectorCommonView selectorCommonView) {
        this.rootView = rootView;
        this.selectorCommonView = selectorCommonView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static PopupwindowQuotationPerpetualDirectionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowQuotationPerpetualDirectionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the check below, so attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.popupwindow_quotation_perpetual_direction_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowQuotationPerpetualDirectionSelectorBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup stores its id and breaks out of this labelled block, so the code after
        // the block runs only when the required view is missing; a successful lookup returns from
        // inside.
        missingId: {
            SelectorCommonView selectorCommonView = (SelectorCommonView) ViewBindings.findChildViewById(rootView, R.id.selector_common_view);
            if (selectorCommonView == null) {
                id = R.id.selector_common_view;
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout; it runs only after the child lookup succeeds.
            return new PopupwindowQuotationPerpetualDirectionSelectorBinding((ConstraintLayout) rootView, selectorCommonView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
