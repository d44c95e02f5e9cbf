/*
 * Wraps the item_quotation_trade layout so callers reach its views through typed public fields
 * instead of repeated id lookups. The inflate methods build the layout and then pass its root to
 * bind; bind can also be called on a view the caller already has. bind looks up every required
 * child by id, stops at the first one absent and throws an exception naming it, and otherwise
 * builds a binding around the root, which must be a ConstraintLayout. Every reference is final, so
 * a binding stays tied to the views that existed when it was created.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DigitalFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQuotationTradeBinding implements ViewBinding {
    /**
     * Root of the layout, taken from the view passed to bind after it is cast to ConstraintLayout,
     * and returned by getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final FrameLayout userCircle;
    public final DigitalFontTextView dynamicText;
    public final DigitalFontTextView marginText;
    public final TextView marketText;
    public final DigitalFontTextView priceText;
    public final DigitalFontTextView turnoverText;
    /**
     * Private and called only from bind, after every lookup has succeeded, so no argument reaching
     * it is null.
     */
    private ItemQuotationTradeBinding(ConstraintLayout rootLayout, FrameLayout userCircle, Guideline guideline1,
                                      Guideline guideline2, DigitalFontTextView tvDynamic, DigitalFontTextView tvMargin,
                                      TextView tvMarket, DigitalFontTextView tvPrice, DigitalFontTextView tvTurnover) {
        this.rootLayout = rootLayout;
        this.userCircle = userCircle;
        this.dynamicText = tvDynamic;
        this.marginText = tvMargin;
        this.marketText = tvMarket;
        this.priceText = tvPrice;
        this.turnoverText = tvTurnover;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemQuotationTradeBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the new root gets no layout params from a parent and
        // addView is never reached.
        return inflate(inflater, null, false);
    }

    public static ItemQuotationTradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that a parent, if given, only supplies layout
        // params; attaching happens separately below, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.item_quotation_trade, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemQuotationTradeBinding bind(View rootView) {
        int id;
        // Labeled block: each step stores its id before searching, so a break leaves id holding
        // the view that was not found, and control falls through to the throw after the block.
        missingId:
        {
            // Lookups run in alphabetical order of id name, so when several views are missing,
            // only the first of them in that order is reported.
            id = R.id.fl_user_circle;
            FrameLayout userCircle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userCircle == null) {
                break missingId;
            }
            id = R.id.guideline1;
            // A missing guideline stops binding exactly as a missing text view does, even though
            // no public field exposes the guidelines.
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }
            id = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }
            id = R.id.tv_dynamic;
            DigitalFontTextView tvDynamic = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDynamic == null) {
                break missingId;
            }
            id = R.id.tv_margin;
            DigitalFontTextView tvMargin = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }
            id = R.id.tv_market;
            TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarket == null) {
                break missingId;
            }
            id = R.id.tv_price;
            DigitalFontTextView tvPrice = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_turnover;
            DigitalFontTextView tvTurnover = (DigitalFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTurnover == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // ConstraintLayout raises ClassCastException rather than the missing-view error.
            return new ItemQuotationTradeBinding((ConstraintLayout) rootView, userCircle, guideline1, guideline2,
                    tvDynamic, tvMargin, tvMarket, tvPrice, tvTurnover);
        }
        // getResourceName returns the package-qualified name, so a missing tv_price gives a
        // message ending in ":id/tv_price" after the package name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
