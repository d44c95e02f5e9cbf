/*
 * Inflates the view_trade_order_detail_item_style1 layout and binds its two text children. inflate
 * hands the tree to bind, which resolves tx_trade_type_amount before tx_trade_type_title. Only
 * when both lookups succeed is the private constructor called, so the public fields are never
 * null. Any missing child ends in a NullPointerException whose message carries that child's full
 * resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title and amount of a trade order detail row, both AppCompatTextView children of a LinearLayout
 * root.
 */
public final class ViewTradeOrderDetailItemStyle1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView typeAmountView;

    @NonNull
    public final AppCompatTextView typeTitleView;

    private ViewTradeOrderDetailItemStyle1Binding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView typeAmountView, @NonNull AppCompatTextView typeTitleView) {
        this.rootLayout = rootLayout;
        this.typeAmountView = typeAmountView;
        this.typeTitleView = typeTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTradeOrderDetailItemStyle1Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is left detached for the caller
        // to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTradeOrderDetailItemStyle1Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_trade_order_detail_item_style1, parent, false);
        // When attachToParent is true, parent must be non-null. The inflater is told not to
        // attach, so addView can do it after the parent's layout params are applied.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTradeOrderDetailItemStyle1Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tx_trade_type_amount;
            // The generic lookup casts to AppCompatTextView, so a different view class under this ID
            // throws ClassCastException.
            AppCompatTextView typeAmountView = ViewBindings.findChildViewById(rootView, id);
            if (typeAmountView != null) {
                id = R.id.tx_trade_type_title;
                AppCompatTextView typeTitleView = ViewBindings.findChildViewById(rootView, id);
                if (typeTitleView != null) {
                    return new ViewTradeOrderDetailItemStyle1Binding((LinearLayout) rootView, typeAmountView, typeTitleView);
                }
                // Breaks to the throw with id left as R.id.tx_trade_type_title. A missing amount
                // view instead falls out of the block with id still R.id.tx_trade_type_amount.
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
