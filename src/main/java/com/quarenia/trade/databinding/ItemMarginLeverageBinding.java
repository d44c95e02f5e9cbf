/*
 * Binds the item_margin_leverage layout, whose root is itself a RadioButton, so the binding holds
 * one view under two names: the root and radioButton. inflate builds the view and attaches it if
 * asked, and bind only casts it, with no child lookup.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class ItemMarginLeverageBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    /**
     * The same object as rootView, because bind passes the one cast view for both constructor
     * arguments.
     */
    @NonNull
    public final RadioButton radioButton;

    private ItemMarginLeverageBinding(@NonNull RadioButton rootView,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarginLeverageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarginLeverageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_margin_leverage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarginLeverageBinding bind(@NonNull View rootView) {
        // With no child search here to fail first, the null root is checked explicitly. A root
        // that is not a RadioButton instead throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RadioButton view = (RadioButton) rootView;

        return new ItemMarginLeverageBinding(view, view);
    }
}
