/*
 * Binds the radio_group_buy_sell layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The parent becomes the binding root, and bind
 * looks up the rb_buy and rb_sell radio buttons beneath it. There is no inflate overload without a
 * parent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class RadioGroupBuySellBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever view was passed in, not a view taken from
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioButton buyButton;

    @NonNull
    public final RadioButton sellButton;

    private RadioGroupBuySellBinding(@NonNull View rootView, @NonNull RadioButton buyButton,
            @NonNull RadioButton sellButton) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.sellButton = sellButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupBuySellBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check fails fast with the message "parent" before the inflater is touched,
        // even though the parameter is annotated @NonNull.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind runs on parent,
        // and the buttons are found among its descendants.
        inflater.inflate(R.layout.radio_group_buy_sell, parent);
        return bind(parent);
    }

    @NonNull
    public static RadioGroupBuySellBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rb_buy is checked before rb_sell, so when both are missing the exception names
            // rb_buy.
            RadioButton buyButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_buy);
            if (buyButton == null) {
                id = R.id.rb_buy;
                break missingId;
            }

            RadioButton sellButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_sell);
            if (sellButton == null) {
                id = R.id.rb_sell;
                break missingId;
            }

            // No cast of the root is needed, because the field accepts any View.
            return new RadioGroupBuySellBinding(rootView, buyButton, sellButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
